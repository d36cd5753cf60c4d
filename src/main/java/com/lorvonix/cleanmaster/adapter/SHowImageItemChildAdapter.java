package com.lorvonix.cleanmaster.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.corelibs.utils.adapter.recycler.BaseRecyclerAdapter;
import com.lorvonix.cleanmaster.R;
import com.lorvonix.cleanmaster.bean.ImageFolder;
import com.lorvonix.cleanmaster.listener.ShowSelectCheckListener;
import com.lorvonix.cleanmaster.util.GlideUtil;

import java.io.File;

/**
 * A grid of image thumbnails, each with a check mark. A tap on the check mark toggles the image's
 * select flag and tells the listener; a tap on the image goes to the item click listener.
 */
public class SHowImageItemChildAdapter extends BaseRecyclerAdapter<ImageFolder> {

    private ShowSelectCheckListener showSelectCheckListener;

    public SHowImageItemChildAdapter(Context context, int layoutResId, ShowSelectCheckListener showSelectCheckListener) {
        super(context, layoutResId);
        this.showSelectCheckListener = showSelectCheckListener;
    }

    @Override
    protected void convert(ViewHolder holder, final ImageFolder item, int position) {
        ImageView ivImage = holder.getView(R.id.iv_image);
        final ImageView ivSelect = holder.getView(R.id.iv_select);
        GlideUtil.loadLocalImage(context, new File(item.getPath()), ivImage);
        ivSelect.setImageResource(item.isSelect() ? R.drawable.file_select_1 : R.drawable.file_select_2);
        ivSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                item.setSelect(!item.isSelect());
                ivSelect.setImageResource(item.isSelect() ? R.drawable.file_select_1 : R.drawable.file_select_2);
                showSelectCheckListener.selectCheck();
            }
        });
    }
}
