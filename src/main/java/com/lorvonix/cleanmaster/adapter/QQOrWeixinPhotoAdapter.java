package com.lorvonix.cleanmaster.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.corelibs.utils.adapter.recycler.BaseRecyclerAdapter;
import com.lorvonix.cleanmaster.R;
import com.lorvonix.cleanmaster.bean.QQOrWeiXinBean;
import com.lorvonix.cleanmaster.listener.ShowSelectCheckListener;
import com.lorvonix.cleanmaster.util.GlideUtil;
import com.lorvonix.cleanmaster.util.SizeUtil;

import java.io.File;

/**
 * A grid cell per QQ or WeChat file: thumbnail, size and check mark, plus a play mark for videos.
 * A tap on the check mark toggles the item and tells the listener; a tap elsewhere goes to the
 * item click listener.
 */
public class QQOrWeixinPhotoAdapter extends BaseRecyclerAdapter<QQOrWeiXinBean> {

    private ShowSelectCheckListener showSelectCheckListener;
    private boolean isVideo;

    public QQOrWeixinPhotoAdapter(Context context, int layoutResId, ShowSelectCheckListener showSelectCheckListener, boolean isVideo) {
        super(context, layoutResId);
        this.showSelectCheckListener = showSelectCheckListener;
        this.isVideo = isVideo;
    }

    @Override
    protected void convert(ViewHolder holder, QQOrWeiXinBean item, int position) {
        ImageView ivImage = holder.getView(R.id.iv_image);
        ImageView ivSelect = holder.getView(R.id.iv_select);
        TextView tvSize = holder.getView(R.id.tv_size);
        // Glide takes a frame of a video file as its thumbnail.
        GlideUtil.loadLocalImage(context, new File(item.getPath()), ivImage);
        holder.getView(R.id.iv_video).setVisibility(isVideo ? View.VISIBLE : View.GONE);
        tvSize.setText(SizeUtil.getFormatSize(item.getSize()));
        ivSelect.setImageResource(item.isSelect() ? R.drawable.file_select_1 : R.drawable.file_select_2);
        ivSelect.setOnClickListener(v -> {
            item.setSelect(!item.isSelect());
            ivSelect.setImageResource(item.isSelect() ? R.drawable.file_select_1 : R.drawable.file_select_2);
            showSelectCheckListener.selectCheck();
        });
    }
}
