/* Replacement for XUI's MaterialDialog (library not served): a small working version with the members this app calls.
 * Backed by androidx.appcompat's AlertDialog: title, a content TextView (scrolling) or an item list, and two buttons. */
package com.xuexiang.xui.widget.dialog.materialdialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.ArrayRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;

import com.xuexiang.xui.utils.DensityUtils;

public class MaterialDialog extends AlertDialog {

    private final Builder mBuilder;
    private final TextView mContentView;

    protected MaterialDialog(Builder builder) {
        super(builder.context);
        mBuilder = builder;
        setTitle(builder.title);
        setCancelable(builder.cancelable);

        mContentView = new TextView(builder.context);
        int padding = DensityUtils.dp2px(builder.context, 24);
        mContentView.setPadding(padding, padding / 2, padding, 0);
        if (builder.items != null) {
            ListView listView = new ListView(builder.context);
            listView.setAdapter(new ArrayAdapter<>(builder.context, android.R.layout.simple_list_item_1, builder.items));
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (mBuilder.listCallback != null) {
                        mBuilder.listCallback.onSelection(MaterialDialog.this, view, position, mBuilder.items[position]);
                    }
                    if (mBuilder.autoDismiss) {
                        dismiss();
                    }
                }
            });
            setView(listView);
        } else {
            setContent(builder.content);
            ScrollView scrollView = new ScrollView(builder.context);
            scrollView.addView(mContentView);
            setView(scrollView);
        }
        // 按钮点击在 onCreate 中接管（autoDismiss 为 false 时点击不关闭）
        if (builder.positiveText != null) {
            setButton(BUTTON_POSITIVE, builder.positiveText, (DialogInterface.OnClickListener) null);
        }
        if (builder.negativeText != null) {
            setButton(BUTTON_NEGATIVE, builder.negativeText, (DialogInterface.OnClickListener) null);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindButton(getButton(BUTTON_POSITIVE), DialogAction.POSITIVE, mBuilder.onPositiveCallback);
        bindButton(getButton(BUTTON_NEGATIVE), DialogAction.NEGATIVE, mBuilder.onNegativeCallback);
    }

    private void bindButton(Button button, final DialogAction action, final SingleButtonCallback callback) {
        if (button == null) {
            return;
        }
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onClick(MaterialDialog.this, action);
                }
                if (mBuilder.autoDismiss) {
                    dismiss();
                }
            }
        });
    }

    /**
     * 设置内容文字（为空时隐藏内容区）
     */
    public void setContent(CharSequence content) {
        mContentView.setText(content);
        mContentView.setVisibility(content == null || content.length() == 0 ? View.GONE : View.VISIBLE);
    }

    /**
     * @return 内容文字控件
     */
    public TextView getContentView() {
        return mContentView;
    }

    public interface SingleButtonCallback {
        void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which);
    }

    public interface ListCallback {
        void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text);
    }

    public static class Builder {

        protected final Context context;
        protected CharSequence title;
        protected CharSequence content;
        protected CharSequence[] items;
        protected CharSequence positiveText;
        protected CharSequence negativeText;
        protected SingleButtonCallback onPositiveCallback;
        protected SingleButtonCallback onNegativeCallback;
        protected ListCallback listCallback;
        protected boolean cancelable = true;
        protected boolean autoDismiss = true;

        public Builder(@NonNull Context context) {
            this.context = context;
        }

        public Builder title(@StringRes int titleRes) {
            return title(context.getText(titleRes));
        }

        public Builder title(@NonNull CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder content(@NonNull CharSequence content) {
            this.content = content;
            return this;
        }

        public Builder items(@ArrayRes int itemsRes) {
            this.items = context.getResources().getTextArray(itemsRes);
            return this;
        }

        public Builder itemsCallback(@NonNull ListCallback callback) {
            this.listCallback = callback;
            return this;
        }

        public Builder positiveText(@StringRes int positiveRes) {
            return positiveText(context.getText(positiveRes));
        }

        public Builder positiveText(@NonNull CharSequence message) {
            this.positiveText = message;
            return this;
        }

        public Builder negativeText(@StringRes int negativeRes) {
            return negativeText(context.getText(negativeRes));
        }

        public Builder negativeText(@NonNull CharSequence message) {
            this.negativeText = message;
            return this;
        }

        public Builder onPositive(@NonNull SingleButtonCallback callback) {
            this.onPositiveCallback = callback;
            return this;
        }

        public Builder onNegative(@NonNull SingleButtonCallback callback) {
            this.onNegativeCallback = callback;
            return this;
        }

        public Builder cancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        /**
         * 点击按钮或列表项后是否自动关闭
         */
        public Builder autoDismiss(boolean dismiss) {
            this.autoDismiss = dismiss;
            return this;
        }

        public MaterialDialog build() {
            return new MaterialDialog(this);
        }

        public MaterialDialog show() {
            MaterialDialog dialog = build();
            dialog.show();
            return dialog;
        }
    }
}
