package com.lorvonix.cleanmaster.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lorvonix.cleanmaster.R;

/**
 * A drop-down list of sort choices, one row per name; a tap on a row hands its index and name to
 * onChoice. A tap outside closes it.
 */
abstract class SortPopwindow extends PopupWindow {

    SortPopwindow(Context context, String[] names) {
        super(LayoutInflater.from(context).inflate(R.layout.pop_sort, null),
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        setBackgroundDrawable(new ColorDrawable(0));
        setOutsideTouchable(true);
        LinearLayout list = getContentView().findViewById(R.id.ll_sort);
        for (int i = 0; i < names.length; i++) {
            final int index = i;
            final String name = names[i];
            TextView row = (TextView) LayoutInflater.from(context).inflate(R.layout.item_pop_sort, list, false);
            row.setText(name);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onChoice(index, name);
                }
            });
            list.addView(row);
        }
    }

    /** A row was tapped. */
    protected abstract void onChoice(int index, String name);
}
