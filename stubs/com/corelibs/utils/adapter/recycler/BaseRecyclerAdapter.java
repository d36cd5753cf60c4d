/*
 * Stand-in for the corelibs recycler adapter, which no registry serves: a RecyclerView adapter
 * over one item layout and its own list of items; subclasses bind one item to its view.
 */
package com.corelibs.utils.adapter.recycler;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<BaseRecyclerAdapter.ViewHolder> {

    public interface OnItemClickListener<T> {
        void onItemClick(View view, T item, int position);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final SparseArray<View> views = new SparseArray<>();

        public ViewHolder(View itemView) {
            super(itemView);
        }

        @SuppressWarnings("unchecked")
        public <V extends View> V getView(int id) {
            View view = views.get(id);
            if (view == null) {
                view = itemView.findViewById(id);
                views.put(id, view);
            }
            return (V) view;
        }
    }

    protected final Context context;
    private final int layoutResId;
    private final List<T> data = new ArrayList<>();
    private OnItemClickListener<T> onItemClickListener;

    public BaseRecyclerAdapter(Context context, int layoutResId) {
        this.context = context;
        this.layoutResId = layoutResId;
    }

    /** Binds item, at position, to the views of holder. */
    protected abstract void convert(ViewHolder holder, T item, int position);

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(layoutResId, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final T item = data.get(position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int current = holder.getAdapterPosition();
                if (onItemClickListener != null && current != RecyclerView.NO_POSITION) {
                    onItemClickListener.onItemClick(v, data.get(current), current);
                }
            }
        });
        convert(holder, item, position);
    }

    /** Replaces the items with a copy of list. */
    public void replaceAll(List<T> list) {
        data.clear();
        data.addAll(list);
        notifyDataSetChanged();
    }

    /** The adapter's own, live list of items. */
    public List<T> getData() {
        return data;
    }

    public T getItem(int position) {
        return data.get(position);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        this.onItemClickListener = listener;
    }
}
