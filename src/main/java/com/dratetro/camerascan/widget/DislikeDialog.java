/*
 * Custom dislike dialog for the ad SDK. onCreate turns the DislikeInfo's filter words into list
 * rows and adds the personalization prompt as a footer row when there is one. A tap closes the
 * dialog and is routed to one of two optional callbacks. The callbacks are read at tap time, so
 * either may be unset, and then the tap only closes the dialog.
 */
package com.dratetro.camerascan.widget;

import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.DislikeInfo;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.PersonalizationPrompt;
import com.bytedance.sdk.openadsdk.TTDislikeDialogAbstract;
import com.dratetro.camerascan.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义广告"不喜欢"弹窗：列出不喜欢的原因，有"为什么看到此广告"时放在列表末尾
 */
public class DislikeDialog extends TTDislikeDialogAbstract {

    public interface OnDislikeItemClick {
        void onItemClick(FilterWord filterWord);
    }

    public interface OnPersonalizationPromptClick {
        void onClick(PersonalizationPrompt personalizationPrompt);
    }

    /**
     * Read in onCreate, so it and its filter-word list must be non-null by the time the dialog is
     * created.
     */
    private final DislikeInfo mDislikeInfo;
    private OnDislikeItemClick mOnDislikeItemClick;
    private OnPersonalizationPromptClick mOnPersonalizationPromptClick;

    public DislikeDialog(Context context, DislikeInfo dislikeInfo) {
        super(context);
        mDislikeInfo = dislikeInfo;
    }

    public void setOnDislikeItemClick(OnDislikeItemClick onDislikeItemClick) {
        mOnDislikeItemClick = onDislikeItemClick;
    }

    public void setOnPersonalizationPromptClick(OnPersonalizationPromptClick onPersonalizationPromptClick) {
        mOnPersonalizationPromptClick = onPersonalizationPromptClick;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs first because the list is then looked up in the layout that getLayoutId names.
        super.onCreate(savedInstanceState);
        List<FilterWord> words = mDislikeInfo.getFilterWords();
        List<String> names = new ArrayList<>();
        for (FilterWord word : words) {
            names.add(word.getName());
        }
        ListView listView = findViewById(R.id.lv_dislike);
        PersonalizationPrompt prompt = mDislikeInfo.getPersonalizationPrompt();
        if (prompt != null) {
            // Inflated with the list as parent but not attached, so it gets list layout params;
            // addFooterView then adds it after every filter word.
            TextView footer = (TextView) getLayoutInflater().inflate(android.R.layout.simple_list_item_1, listView, false);
            footer.setText(prompt.getName());
            // The footer is added before setAdapter, which older platforms require for ListView
            // footers.
            listView.addFooterView(footer);
        }
        listView.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, names));
        listView.setOnItemClickListener((parent, view, position, id) -> {
            // The dialog closes on every tap, even when the matching callback is unset.
            dismiss();
            // Positions below words.size() are filter words, and the only other position is the
            // footer: with three words, position 3 is the prompt.
            if (position < words.size()) {
                if (mOnDislikeItemClick != null) {
                    mOnDislikeItemClick.onItemClick(words.get(position));
                }
            } else if (mOnPersonalizationPromptClick != null) {
                mOnPersonalizationPromptClick.onClick(prompt);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_dislike;
    }

    @Override
    public int[] getTTDislikeListViewIds() {
        return new int[]{R.id.lv_dislike};
    }

    @Override
    public ViewGroup.LayoutParams getLayoutParams() {
        return null;
    }
}
