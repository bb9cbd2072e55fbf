/* Replacement for XUI's BottomSheet (library not served): a small working version with the members this app calls. */
package com.xuexiang.xui.widget.dialog.bottomsheet;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;

import androidx.annotation.DrawableRes;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部弹窗（宫格）：从屏幕底部弹出，每项为 BottomSheetItemView
 */
public class BottomSheet extends Dialog {

    public BottomSheet(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    public void show() {
        super.show();
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * 宫格样式的构建器：所有项排在同一行
     */
    public static class BottomGridSheetBuilder {

        private final Context mContext;
        private final List<Item> mFirstLine = new ArrayList<>();
        private OnSheetItemClickListener mListener;

        public BottomGridSheetBuilder(Context context) {
            mContext = context;
        }

        /**
         * The style argument is ignored here, so every item goes into a single row, whereas in XUI
         * the style picks the first or the second line of the grid.
         */
        public BottomGridSheetBuilder addItem(@DrawableRes int imageRes, CharSequence text, Object tag, int style) {
            mFirstLine.add(new Item(imageRes, text, tag));
            return this;
        }

        public BottomGridSheetBuilder setOnSheetItemClickListener(OnSheetItemClickListener listener) {
            mListener = listener;
            return this;
        }

        public BottomSheet build() {
            final BottomSheet dialog = new BottomSheet(mContext);
            LinearLayout root = new LinearLayout(mContext);
            root.setOrientation(LinearLayout.VERTICAL);
            root.setBackgroundColor(Color.WHITE);
            addLine(root, mFirstLine, dialog);
            dialog.setContentView(root);
            return dialog;
        }

        private void addLine(LinearLayout root, List<Item> line, final BottomSheet dialog) {
            if (line.isEmpty()) {
                return;
            }
            LinearLayout row = new LinearLayout(mContext);
            row.setOrientation(LinearLayout.HORIZONTAL);
            for (Item item : line) {
                final BottomSheetItemView itemView = new BottomSheetItemView(mContext);
                itemView.getImageView().setImageResource(item.imageRes);
                itemView.getTextView().setText(item.text);
                itemView.setTag(item.tag);
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mListener != null) {
                            mListener.onClick(dialog, itemView);
                        }
                    }
                });
                row.addView(itemView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            }
            root.addView(row);
        }

        public interface OnSheetItemClickListener {
            void onClick(BottomSheet dialog, BottomSheetItemView itemView);
        }

        private static class Item {
            final int imageRes;
            final CharSequence text;
            final Object tag;

            Item(int imageRes, CharSequence text, Object tag) {
                this.imageRes = imageRes;
                this.text = text;
                this.tag = tag;
            }
        }
    }
}
