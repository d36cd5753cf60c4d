/*
 * Shows each ImageFolder in a recycler list as a rounded thumbnail that GlideUtil loads from the
 * image's path; the caller supplies the row layout.
 */
package com.lorvonix.cleanmaster.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.corelibs.utils.adapter.recycler.BaseRecyclerAdapter;
import com.lorvonix.cleanmaster.R;
import com.lorvonix.cleanmaster.bean.ImageFolder;
import com.lorvonix.cleanmaster.util.GlideUtil;

import java.io.File;

/**
 * The photo clean's preview grid: one rounded thumbnail per image.
 */
public class AlbumClearAdapter extends BaseRecyclerAdapter<ImageFolder> {

    public AlbumClearAdapter(Context context, int layoutResId) {
        super(context, layoutResId);
    }

    @Override
    protected void convert(ViewHolder holder, ImageFolder item, int position) {
        ImageView ivImage = holder.getView(R.id.iv_image);
        // getPath must not be null, because the File constructor throws NullPointerException on a
        // null path.
        GlideUtil.loadLocalImageRound(context, new File(item.getPath()), ivImage);
    }
}
