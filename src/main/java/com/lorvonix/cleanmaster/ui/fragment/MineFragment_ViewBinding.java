/*
 * Binds the two rows of MineFragment's layout to its onViewClicked(View) through debouncing click
 * listeners, and releases them in unbind. Both rows share one handler, which branches on the id of
 * the view passed in.
 */
package com.lorvonix.cleanmaster.ui.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvonix.cleanmaster.R;

public class MineFragment_ViewBinding implements Unbinder {
    private MineFragment target;

    private View rlYinsiView;
    private View rlXieyiView;

    public MineFragment_ViewBinding(final MineFragment target, View source) {
        this.target = target;

        rlYinsiView = Utils.findRequiredView(source, R.id.rl_yinsi, "method 'onViewClicked'");
        rlYinsiView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        rlXieyiView = Utils.findRequiredView(source, R.id.rl_xieyi, "method 'onViewClicked'");
        rlXieyiView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Guards against a repeated unbind, because after the first call target is null and the
        // view fields are cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // Detaching each listener drops the fragment reference that the listener captured.
        rlYinsiView.setOnClickListener(null);
        rlYinsiView = null;
        rlXieyiView.setOnClickListener(null);
        rlXieyiView = null;
    }
}
