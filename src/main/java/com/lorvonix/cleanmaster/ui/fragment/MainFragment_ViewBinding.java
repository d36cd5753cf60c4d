/*
 * Connects the seven row views of MainFragment's layout to its one onViewClicked(View) handler.
 * The constructor looks up each view in the inflated root and keeps it in a field. It then
 * installs a debouncing listener on each view that passes the tapped view through, so the fragment
 * tells the rows apart by view id. unbind is meant to run once after construction: it detaches
 * every listener and drops the view references.
 */
package com.lorvonix.cleanmaster.ui.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvonix.cleanmaster.R;

public class MainFragment_ViewBinding implements Unbinder {
    /**
     * Set from construction until unbind; a null value marks the binding as already released.
     */
    private MainFragment target;

    private View rlLajiqingliView;
    private View rlTupianqingliView;
    private View rlRuanjianguanliView;
    private View rlShoujijiasuView;
    private View rlNeicunqingliView;
    private View rlShoujijiangwenView;
    private View rlYijianshengdianView;

    public MainFragment_ViewBinding(final MainFragment target, View source) {
        this.target = target;

        // findRequiredView throws if the id is missing from the layout and puts the quoted text in
        // its message, so a removed row fails at bind time rather than on first tap.
        rlLajiqingliView = Utils.findRequiredView(source, R.id.rl_lajiqingli, "method 'onViewClicked'");
        // The debouncing base class drops a click that arrives while an earlier one is still being
        // handled, so a quick double tap reaches onViewClicked once.
        rlLajiqingliView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        rlTupianqingliView = Utils.findRequiredView(source, R.id.rl_tupianqingli, "method 'onViewClicked'");
        rlTupianqingliView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        rlRuanjianguanliView = Utils.findRequiredView(source, R.id.rl_ruanjianguanli, "method 'onViewClicked'");
        rlRuanjianguanliView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        rlShoujijiasuView = Utils.findRequiredView(source, R.id.rl_shoujijiasu, "method 'onViewClicked'");
        rlShoujijiasuView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        rlNeicunqingliView = Utils.findRequiredView(source, R.id.rl_neicunqingli, "method 'onViewClicked'");
        rlNeicunqingliView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        rlShoujijiangwenView = Utils.findRequiredView(source, R.id.rl_shoujijiangwen, "method 'onViewClicked'");
        rlShoujijiangwenView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        rlYijianshengdianView = Utils.findRequiredView(source, R.id.rl_yijianshengdian, "method 'onViewClicked'");
        rlYijianshengdianView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // A second unbind fails here instead of dereferencing view fields that were already
        // nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // Each anonymous listener captures target, so removing it stops the view tree from keeping
        // the fragment reachable.
        rlLajiqingliView.setOnClickListener(null);
        rlLajiqingliView = null;
        rlTupianqingliView.setOnClickListener(null);
        rlTupianqingliView = null;
        rlRuanjianguanliView.setOnClickListener(null);
        rlRuanjianguanliView = null;
        rlShoujijiasuView.setOnClickListener(null);
        rlShoujijiasuView = null;
        rlNeicunqingliView.setOnClickListener(null);
        rlNeicunqingliView = null;
        rlShoujijiangwenView.setOnClickListener(null);
        rlShoujijiangwenView = null;
        rlYijianshengdianView.setOnClickListener(null);
        rlYijianshengdianView = null;
    }
}
