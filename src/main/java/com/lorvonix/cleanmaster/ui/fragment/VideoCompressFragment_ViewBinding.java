/*
 * Binds VideoCompressFragment's recycler view and tv_clear button, and routes the button's clicks
 * through a debouncing listener to the no-argument onViewClicked. unbind clears both fields and
 * the listener.
 */
package com.lorvonix.cleanmaster.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvonix.cleanmaster.R;

public class VideoCompressFragment_ViewBinding implements Unbinder {
    private VideoCompressFragment target;

    private View tvClearView;

    public VideoCompressFragment_ViewBinding(final VideoCompressFragment target, View source) {
        this.target = target;

        View view;
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
        // One lookup serves both the field and the click binding; castView then checks the view's
        // type and throws if it is not a TextView.
        view = Utils.findRequiredView(source, R.id.tv_clear, "field 'tvClear' and method 'onViewClicked'");
        target.tvClear = Utils.castView(view, R.id.tv_clear, "field 'tvClear'", TextView.class);
        tvClearView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        VideoCompressFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerview = null;
        target.tvClear = null;

        // tvClearView keeps its own reference because target.tvClear was nulled just above, and
        // the listener still has to be removed.
        tvClearView.setOnClickListener(null);
        tvClearView = null;
    }
}
