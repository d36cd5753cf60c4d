package com.lorvonix.cleanmaster.adapter;

import android.content.Context;
import android.widget.TextView;

import com.corelibs.utils.adapter.recycler.BaseRecyclerAdapter;
import com.lorvonix.cleanmaster.R;
import com.lorvonix.cleanmaster.bean.ShowImageBean;
import com.lorvonix.cleanmaster.util.GlideUtil;
import com.lorvonix.cleanmaster.util.SizeUtil;

import java.io.File;

/**
 * Rows of albums: the first image, the name, the number of images and the total size.
 */
public class ShowIamgeListAdapter extends BaseRecyclerAdapter<ShowImageBean> {

    /**
     * type is not used: the album list has one kind of row.
     */
    public ShowIamgeListAdapter(Context context, int layoutResId, int type) {
        super(context, layoutResId);
    }

    @Override
    protected void convert(ViewHolder holder, ShowImageBean item, int position) {
        GlideUtil.loadLocalImageRound(context, new File(item.getParth()), holder.getView(R.id.iv_image));
        ((TextView) holder.getView(R.id.tv_name)).setText(item.getName());
        ((TextView) holder.getView(R.id.tv_count)).setText(context.getString(R.string.file_image_count, item.getCount()));
        ((TextView) holder.getView(R.id.tv_size)).setText(SizeUtil.getFormatSize(item.getSize()));
    }
}
