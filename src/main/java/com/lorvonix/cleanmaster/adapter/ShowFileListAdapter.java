package com.lorvonix.cleanmaster.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.corelibs.utils.adapter.recycler.BaseRecyclerAdapter;
import com.lorvonix.cleanmaster.R;
import com.lorvonix.cleanmaster.bean.FileInfo;
import com.lorvonix.cleanmaster.listener.ShowSelectCheckListener;
import com.lorvonix.cleanmaster.util.TimeUtil;

/**
 * Rows of files: name, size and time, and a check mark. A tap on the check mark toggles the
 * file's Selected flag and tells the listener; a tap on the row goes to the item click listener.
 */
public class ShowFileListAdapter extends BaseRecyclerAdapter<FileInfo> {

    private final ShowSelectCheckListener listener;

    public ShowFileListAdapter(Context context, int layoutResId, ShowSelectCheckListener listener) {
        super(context, layoutResId);
        this.listener = listener;
    }

    @Override
    protected void convert(ViewHolder holder, final FileInfo item, int position) {
        ((TextView) holder.getView(R.id.tv_name)).setText(item.fileName);
        ((TextView) holder.getView(R.id.tv_info)).setText(item.fileSizeString + "  " + TimeUtil.dateConvert(String.valueOf(item.fileTime)));
        final ImageView ivSelect = holder.getView(R.id.iv_select);
        ivSelect.setImageResource(item.Selected ? R.drawable.file_select_1 : R.drawable.file_select_2);
        ivSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                item.Selected = !item.Selected;
                ivSelect.setImageResource(item.Selected ? R.drawable.file_select_1 : R.drawable.file_select_2);
                listener.selectCheck();
            }
        });
    }
}
