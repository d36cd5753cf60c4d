/*
 * Fills each VideoFolder row with a rounded thumbnail, name, size, date and duration. The
 * selection mark is shown only when the adapter is built with type 0. The date is stored in
 * seconds and multiplied by 1000 into epoch ms before TimeUtil formats it, so 1,600,000,000
 * becomes 1,600,000,000,000. The mark reflects the item's select flag, but this adapter sets no
 * click handler on it.
 */
package com.lorvonix.cleanmaster.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.corelibs.utils.TimeUtils;
import com.corelibs.utils.adapter.recycler.BaseRecyclerAdapter;
import com.lorvonix.cleanmaster.R;
import com.lorvonix.cleanmaster.bean.VideoFolder;
import com.lorvonix.cleanmaster.util.GlideUtil;
import com.lorvonix.cleanmaster.util.SizeUtil;
import com.lorvonix.cleanmaster.util.TimeUtil;

import java.io.File;

/**
 * Rows of videos: thumbnail, name, size, date and duration. In type 0 (not yet compressed) a
 * check mark shows whether the video is selected for compression; type 1 (compressed) has none.
 */
public class VideoCompressAdapter extends BaseRecyclerAdapter<VideoFolder> {

    /**
     * 0 shows the check mark; any other value hides it.
     */
    private final int type;

    public VideoCompressAdapter(Context context, int layoutResId, int type) {
        super(context, layoutResId);
        this.type = type;
    }

    @Override
    protected void convert(ViewHolder holder, VideoFolder item, int position) {
        // getPath must not be null, because the File constructor rejects a null path.
        GlideUtil.loadLocalImageRound(context, new File(item.getPath()), holder.getView(R.id.iv_video));
        ((TextView) holder.getView(R.id.tv_video_name)).setText(item.getName());
        ((TextView) holder.getView(R.id.tv_video_size)).setText(SizeUtil.getFormatSize(item.getSize()));
        ((TextView) holder.getView(R.id.tv_video_time)).setText(TimeUtil.dateConvert(item.getDate() * 1000L + ""));
        ((TextView) holder.getView(R.id.tv_video_duration)).setText(TimeUtils.timeParse(item.getDuration()));
        ImageView ivSelect = holder.getView(R.id.iv_select);
        ivSelect.setVisibility(type == 0 ? View.VISIBLE : View.GONE);
        // The image is set on every bind, even when the mark is hidden, so a recycled row never
        // keeps another video's check state.
        ivSelect.setImageResource(item.isSelect() ? R.drawable.file_select_1 : R.drawable.file_select_2);
    }
}
