/* Replacement for XUI's MultiLineEditText (library not served): a small working version with the members this app calls.
 * It extends EditText, so the same layout view serves callers that take it as a plain EditText. */
package com.xuexiang.xui.widget.edittext;

import android.content.Context;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 多行输入框：setMaxCount 限制最多字数，setContentText 设置内容
 */
public class MultiLineEditText extends EditText {

    public MultiLineEditText(Context context) {
        super(context);
    }

    public MultiLineEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MultiLineEditText setMaxCount(int maxCount) {
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxCount)});
        return this;
    }

    public MultiLineEditText setContentText(String content) {
        setText(content);
        return this;
    }
}
