/*
 * Connects the fields of YiJianShengDianActivity to views in its layout. Taps on both the save
 * button and the open button go to the activity's single onClickView, which tells them apart by
 * view id. The constructor looks up each view once and fails if one is absent or of the wrong
 * type. It keeps both buttons so that unbind can detach their listeners after clearing the fields.
 */
package com.lorvonix.cleanmaster.ui.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvonix.cleanmaster.R;
import com.lorvonix.cleanmaster.view.TitleBar;

public class YiJianShengDianActivity_ViewBinding implements Unbinder {
  private YiJianShengDianActivity target;

  private View btnSavePowerView;

  private View btnOpenView;

  public YiJianShengDianActivity_ViewBinding(YiJianShengDianActivity target) {
    // Binds against the decor view, so the search covers the whole window.
    this(target, target.getWindow().getDecorView());
  }

  public YiJianShengDianActivity_ViewBinding(final YiJianShengDianActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.tvAnalyzingProgress = Utils.findRequiredViewAsType(source, R.id.tv_analyzingProgress, "field 'tvAnalyzingProgress'", TextView.class);
    target.vgClearSuccess = Utils.findRequiredViewAsType(source, R.id.vg_clearSuccess, "field 'vgClearSuccess'", ViewGroup.class);
    target.vgCheckAuth = Utils.findRequiredViewAsType(source, R.id.vg_check_auth, "field 'vgCheckAuth'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.tvAppCount = Utils.findRequiredViewAsType(source, R.id.tv_appCount, "field 'tvAppCount'", TextView.class);
    target.vgAppList = Utils.findRequiredViewAsType(source, R.id.vg_appList, "field 'vgAppList'", ViewGroup.class);
    target.rlSnow = Utils.findRequiredViewAsType(source, R.id.rl_snow, "field 'rlSnow'", RelativeLayout.class);
    target.tvClearCount = Utils.findRequiredViewAsType(source, R.id.tv_clearCount, "field 'tvClearCount'", TextView.class);
    // Bound as a plain View because the activity only animates it.
    target.scanLine = Utils.findRequiredView(source, R.id.scan_line, "field 'scanLine'");
    target.rlScan = Utils.findRequiredViewAsType(source, R.id.rl_scan, "field 'rlScan'", RelativeLayout.class);
    target.rlCoolDown = Utils.findRequiredViewAsType(source, R.id.rl_cool_down, "field 'rlCoolDown'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_save_power, "field 'btn_save_power' and method 'onClickView'");
    target.btn_save_power = Utils.castView(view, R.id.btn_save_power, "field 'btn_save_power'", AppCompatButton.class);
    btnSavePowerView = view;
    // Each listener passes the tapped view through, since onClickView switches on its id. The
    // debouncing base class drops taps that arrive too close together.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    // The open button has no field in the activity, so it is looked up only to attach the listener
    // and is kept here for unbind.
    view = Utils.findRequiredView(source, R.id.btn_open, "method 'onClickView'");
    btnOpenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    YiJianShengDianActivity target = this.target;
    // Calling unbind a second time fails here, since the first call already set the target to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tvAnalyzingProgress = null;
    target.vgClearSuccess = null;
    target.vgCheckAuth = null;
    target.recyclerView = null;
    target.tvAppCount = null;
    target.vgAppList = null;
    target.rlSnow = null;
    target.tvClearCount = null;
    target.scanLine = null;
    target.rlScan = null;
    target.rlCoolDown = null;
    target.btn_save_power = null;

    // Listeners are removed through the stored views rather than the target, because the target's
    // fields were just cleared and the open button never had one.
    btnSavePowerView.setOnClickListener(null);
    btnSavePowerView = null;
    btnOpenView.setOnClickListener(null);
    btnOpenView = null;
  }
}
