/* Replacement for XUI's XUIGroupListView (library not served): a small working version with the members this app calls. */
package com.xuexiang.xui.widget.grouplist;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 分组列表：由 Section 把若干行加入本控件（竖直排列）
 */
public class XUIGroupListView extends LinearLayout {

    public XUIGroupListView(Context context) {
        this(context, null);
    }

    public XUIGroupListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public static Section newSection(Context context) {
        return new Section(context);
    }

    public XUICommonListItemView createItemView(CharSequence text) {
        XUICommonListItemView itemView = new XUICommonListItemView(getContext());
        itemView.setText(text);
        return itemView;
    }

    public static class Section {

        private final List<XUICommonListItemView> mItemViews = new ArrayList<>();

        /**
         * The context is ignored in this stub, and no title or description is built. XUI's Section
         * uses the context to create those views.
         */
        public Section(Context context) {
        }

        public Section addItemView(XUICommonListItemView itemView, View.OnClickListener listener) {
            itemView.setOnClickListener(listener);
            mItemViews.add(itemView);
            return this;
        }

        public void addTo(XUIGroupListView groupListView) {
            for (XUICommonListItemView itemView : mItemViews) {
                groupListView.addView(itemView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
        }
    }
}
