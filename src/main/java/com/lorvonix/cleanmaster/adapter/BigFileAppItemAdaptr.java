/*
 * Lists FileInfo entries by name and preformatted size text, and opens a tapped file by passing
 * its filePath to FileUtil.openFile.
 */
package com.lorvonix.cleanmaster.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.corelibs.utils.adapter.recycler.BaseRecyclerAdapter;
import com.lorvonix.cleanmaster.R;
import com.lorvonix.cleanmaster.bean.FileInfo;
import com.lorvonix.cleanmaster.util.FileUtil;

/**
 * Rows of big files: name and size. A tap opens the file.
 */
public class BigFileAppItemAdaptr extends BaseRecyclerAdapter<FileInfo> {

    public BigFileAppItemAdaptr(Context context, int layoutResId) {
        super(context, layoutResId);
        // The listener is set once in the constructor and uses the constructor's context
        // parameter, so every row of this adapter opens its file on tap.
        setOnItemClickListener(new OnItemClickListener<FileInfo>() {
            @Override
            public void onItemClick(View view, FileInfo item, int position) {
                FileUtil.openFile(context, item.filePath);
            }
        });
    }

    /**
     * fileSizeString is shown exactly as stored; nothing here formats fileSize.
     */
    @Override
    protected void convert(ViewHolder holder, FileInfo item, int position) {
        ((TextView) holder.getView(R.id.tv_name)).setText(item.fileName);
        ((TextView) holder.getView(R.id.tv_size)).setText(item.fileSizeString);
    }
}
