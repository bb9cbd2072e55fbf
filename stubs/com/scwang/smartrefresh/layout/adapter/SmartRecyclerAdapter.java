/* Replacement for SmartRefreshLayout's SmartRecyclerAdapter (library not served): a small working version with the
 * members this app calls. */
package com.scwang.smartrefresh.layout.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 单一布局的列表适配器，数据保存在自己的列表里
 *
 * @param <T> 数据类型
 */
public abstract class SmartRecyclerAdapter<T> extends RecyclerView.Adapter<SmartViewHolder> {

    private final int mLayoutId;
    private final List<T> mList;
    private SmartViewHolder.OnItemClickListener mListener;

    public SmartRecyclerAdapter(@LayoutRes int layoutId) {
        this(new ArrayList<T>(), layoutId);
    }

    public SmartRecyclerAdapter(Collection<T> collection, @LayoutRes int layoutId) {
        mList = new ArrayList<>(collection);
        mLayoutId = layoutId;
    }

    @NonNull
    @Override
    public SmartViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SmartViewHolder(LayoutInflater.from(parent.getContext()).inflate(mLayoutId, parent, false), mListener);
    }

    @Override
    public void onBindViewHolder(@NonNull SmartViewHolder holder, int position) {
        onBindViewHolder(holder, mList.get(position), position);
    }

    /**
     * 把 model 的数据显示到列表项上
     */
    protected abstract void onBindViewHolder(SmartViewHolder holder, T model, int position);

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * 设置列表项点击监听（在列表项创建之前设置）
     */
    public SmartRecyclerAdapter<T> setOnItemClickListener(SmartViewHolder.OnItemClickListener listener) {
        // The listener is this stub's own interface with (itemView, position), not the
        // AdapterView.OnItemClickListener that the library's adapter takes.
        mListener = listener;
        return this;
    }

    /**
     * 用新数据替换全部数据
     */
    public SmartRecyclerAdapter<T> refresh(Collection<T> collection) {
        mList.clear();
        mList.addAll(collection);
        notifyDataSetChanged();
        return this;
    }

    /**
     * 在末尾追加数据
     */
    public SmartRecyclerAdapter<T> loadMore(Collection<T> collection) {
        mList.addAll(collection);
        notifyDataSetChanged();
        return this;
    }
}
