/* Replacement for SmartRefreshLayout's SmartViewHolder (library not served): a small working version with the members
 * this app calls. */
package com.scwang.smartrefresh.layout.adapter;

import android.view.View;

import androidx.annotation.IdRes;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 列表项的 ViewHolder：整项可点击
 */
public class SmartViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    private final OnItemClickListener mListener;

    public SmartViewHolder(View itemView, OnItemClickListener listener) {
        super(itemView);
        mListener = listener;
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int position = getBindingAdapterPosition();
        if (mListener != null && position != RecyclerView.NO_POSITION) {
            mListener.onItemClick(v, position);
        }
    }

    /**
     * 找列表项里的子视图
     */
    public View findView(@IdRes int id) {
        return itemView.findViewById(id);
    }

    /**
     * 列表项点击监听
     */
    public interface OnItemClickListener {
        void onItemClick(View itemView, int position);
    }
}
