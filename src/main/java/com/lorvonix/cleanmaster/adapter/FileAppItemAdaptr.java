/*
 * Lists AppInfo entries with icon and name, and shows as the size the sum of storage, data and
 * cache bytes formatted by SizeUtil.
 */
package com.lorvonix.cleanmaster.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.corelibs.utils.adapter.recycler.BaseRecyclerAdapter;
import com.lorvonix.cleanmaster.R;
import com.lorvonix.cleanmaster.bean.AppInfo;
import com.lorvonix.cleanmaster.util.SizeUtil;

/**
 * Rows of apps: icon, name and size (app, data and cache together).
 */
public class FileAppItemAdaptr extends BaseRecyclerAdapter<AppInfo> {

    public FileAppItemAdaptr(Context context, int layoutResId) {
        super(context, layoutResId);
    }

    /**
     * getSize is not used here. For example, 10 MB of app, 4 MB of data and 1 MB of cache show as
     * the formatted total of 15 MB.
     */
    @Override
    protected void convert(ViewHolder holder, AppInfo item, int position) {
        ((ImageView) holder.getView(R.id.iv_icon)).setImageDrawable(item.getDrawable());
        ((TextView) holder.getView(R.id.tv_name)).setText(item.getName());
        ((TextView) holder.getView(R.id.tv_size)).setText(SizeUtil.getFormatSize(item.getStorageBytes() + item.getDataBytes() + item.getCacheBytes()));
    }
}
