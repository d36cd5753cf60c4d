/*
 * Renders each BaseShowMedia as a month title above a nested four-column grid run by
 * SHowImageItemChildAdapter. Every check toggle in the nested grid is reported to the listener
 * given to this adapter.
 */
package com.lorvonix.cleanmaster.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.corelibs.utils.adapter.recycler.BaseRecyclerAdapter;
import com.lorvonix.cleanmaster.R;
import com.lorvonix.cleanmaster.bean.BaseShowMedia;
import com.lorvonix.cleanmaster.listener.ShowSelectCheckListener;

/**
 * One row per month: the month's title over a grid of its selectable images. Each toggle in the
 * grid goes to the listener. A month whose images were all deleted shows nothing.
 */
public class ShowImageItemAdapter extends BaseRecyclerAdapter<BaseShowMedia> {

    private static final int GRID_COLUMNS = 4;

    private final ShowSelectCheckListener listener;

    public ShowImageItemAdapter(Context context, int layoutResId, ShowSelectCheckListener listener) {
        super(context, layoutResId);
        this.listener = listener;
    }

    @Override
    protected void convert(ViewHolder holder, BaseShowMedia item, int position) {
        TextView tvTime = holder.getView(R.id.tv_time);
        tvTime.setText(item.getCreateTime());
        // An empty image list hides the title; getImageFolderList must not return null, or isEmpty
        // throws.
        tvTime.setVisibility(item.getImageFolderList().isEmpty() ? View.GONE : View.VISIBLE);
        RecyclerView grid = holder.getView(R.id.recyclerview);
        // A recycled row keeps its grid's adapter, so the layout manager and child adapter are
        // created only the first time a row view is bound. Later binds only replace the data.
        SHowImageItemChildAdapter childAdapter = (SHowImageItemChildAdapter) grid.getAdapter();
        if (childAdapter == null) {
            grid.setLayoutManager(new GridLayoutManager(context, GRID_COLUMNS));
            childAdapter = new SHowImageItemChildAdapter(context, R.layout.item_show_image_child, listener);
            grid.setAdapter(childAdapter);
        }
        // replaceAll swaps in this month's images, so a recycled grid never keeps the previous
        // month's thumbnails.
        childAdapter.replaceAll(item.getImageFolderList());
    }
}
