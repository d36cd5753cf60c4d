package com.lorvonix.cleanmaster.widget;

import android.content.Context;

import com.lorvonix.cleanmaster.R;

/**
 * The sort choices of the app lists: position 0 cache + data, 1 cache + data + app size.
 */
public class FileAppSortPopwindow extends SortPopwindow {

    public interface FilePopwindowListener {
        void filePopClick(int position, String name);
    }

    private final FilePopwindowListener listener;

    public FileAppSortPopwindow(Context context, FilePopwindowListener listener) {
        super(context, context.getResources().getStringArray(R.array.app_sort_names));
        this.listener = listener;
    }

    @Override
    protected void onChoice(int index, String name) {
        listener.filePopClick(index, name);
    }
}
