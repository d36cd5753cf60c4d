/*
 * Fills the shared sort drop-down with the file_sort_names strings and passes each tapped row to
 * the listener. The type numbers are simply row positions, so they follow the order of that array.
 */
package com.lorvonix.cleanmaster.widget;

import android.content.Context;

import com.lorvonix.cleanmaster.R;

/**
 * The sort choices of the file lists: type 0 time, 1 size, 2 name, 3 type.
 */
public class FileSortPopwindow extends SortPopwindow {

    public interface FilePopwindowListener {
        void filePopClick(int type, String name);
    }

    private final FilePopwindowListener listener;

    public FileSortPopwindow(Context context, FilePopwindowListener listener) {
        super(context, context.getResources().getStringArray(R.array.file_sort_names));
        this.listener = listener;
    }

    @Override
    protected void onChoice(int index, String name) {
        // The row index is passed on unchanged as the sort type, so reordering the array changes
        // what each type number means.
        listener.filePopClick(index, name);
    }
}
