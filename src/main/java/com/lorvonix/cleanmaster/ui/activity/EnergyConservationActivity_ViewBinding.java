/*
 * Connects EnergyConservationActivity's view fields to their layout ids and sends clicks on
 * btn_open and btn_save_power to onClickView. The one-argument constructor looks views up in the
 * window's decor view, so the content view must already be set. unbind clears every field and both
 * listeners, and a second call throws.
 */
package com.lorvonix.cleanmaster.ui.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvonix.cleanmaster.R;
import com.lorvonix.cleanmaster.view.TitleBar;

public class EnergyConservationActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind. The next unbind call uses that null to detect that the bindings are
     * already cleared.
     */
    private EnergyConservationActivity target;

    /**
     * The button views are kept so that unbind can remove their listeners.
     */
    private View btnOpenView;
    private View btnSavePowerView;

    @UiThread
    public EnergyConservationActivity_ViewBinding(EnergyConservationActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EnergyConservationActivity_ViewBinding(final EnergyConservationActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws when the id is missing or the view has another type. The
        // quoted string names the field in that error.
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
        target.tvAnalyzingProgress = Utils.findRequiredViewAsType(source, R.id.tv_analyzingProgress, "field 'tvAnalyzingProgress'", TextView.class);
        target.vgClearSuccess = Utils.findRequiredViewAsType(source, R.id.vg_clearSuccess, "field 'vgClearSuccess'", ViewGroup.class);
        target.vgCheckAuth = Utils.findRequiredViewAsType(source, R.id.vg_check_auth, "field 'vgCheckAuth'", RelativeLayout.class);
        target.vgAnalyzing = Utils.findRequiredViewAsType(source, R.id.vg_analyzing, "field 'vgAnalyzing'", LinearLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
        target.tvAppCount = Utils.findRequiredViewAsType(source, R.id.tv_appCount, "field 'tvAppCount'", TextView.class);
        target.vgAppList = Utils.findRequiredViewAsType(source, R.id.vg_appList, "field 'vgAppList'", ViewGroup.class);
        target.rlSnow = Utils.findRequiredViewAsType(source, R.id.rl_snow, "field 'rlSnow'", RelativeLayout.class);
        target.tvClearCount = Utils.findRequiredViewAsType(source, R.id.tv_clearCount, "field 'tvClearCount'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_open, "method 'onClickView'");
        btnOpenView = view;
        // DebouncingOnClickListener drops a click that comes right after another, so a double tap
        // does not start two countdowns.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Both buttons share onClickView, which tells them apart by view id.
                target.onClickView(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_save_power, "method 'onClickView'");
        btnSavePowerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // A local copy lets this.target be cleared before the fields are nulled.
        EnergyConservationActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.tvAnalyzingProgress = null;
        target.vgClearSuccess = null;
        target.vgCheckAuth = null;
        target.vgAnalyzing = null;
        target.recyclerView = null;
        target.tvAppCount = null;
        target.vgAppList = null;
        target.rlSnow = null;
        target.tvClearCount = null;

        // Removing the listeners stops the buttons from keeping a reference to the activity after
        // unbind.
        btnOpenView.setOnClickListener(null);
        btnOpenView = null;
        btnSavePowerView.setOnClickListener(null);
        btnSavePowerView = null;
    }
}
