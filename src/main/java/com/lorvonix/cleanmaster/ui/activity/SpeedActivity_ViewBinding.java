/*
 * Connects SpeedActivity to its layout. Each view is found by id, checked against the field's type
 * and stored in the activity's fields. Three clickable views are routed to the activity's
 * onViewClicked method. The clickable views are also kept here, so that unbind can remove their
 * listeners and then clear every bound field.
 */
package com.lorvonix.cleanmaster.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvonix.cleanmaster.R;
import com.lorvonix.cleanmaster.view.TitleBar;

public class SpeedActivity_ViewBinding implements Unbinder {
  /**
   * This is null once unbind has run, and unbind uses that to detect a second call.
   */
  private SpeedActivity target;

  private View btnClearView;

  private View tvClearWechatFileView;

  private View tvClearPhotoView;

  public SpeedActivity_ViewBinding(SpeedActivity target) {
    // The window's decor view is used as the root, so all ids are searched in the activity's whole
    // content.
    this(target, target.getWindow().getDecorView());
  }

  public SpeedActivity_ViewBinding(SpeedActivity target, View source) {
    this.target = target;

    View view;
    // The descriptive string only appears in the exception thrown when the id is missing or the
    // view has another type.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.tvClearCount = Utils.findRequiredViewAsType(source, R.id.tv_clearCount, "field 'tvClearCount'", TextView.class);
    target.vgCount = Utils.findRequiredViewAsType(source, R.id.vg_count, "field 'vgCount'", LinearLayout.class);
    target.vgClear = Utils.findRequiredViewAsType(source, R.id.vg_clear, "field 'vgClear'", RelativeLayout.class);
    target.tvAppCount = Utils.findRequiredViewAsType(source, R.id.tv_appCount, "field 'tvAppCount'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.vgAppList = Utils.findRequiredViewAsType(source, R.id.vg_appList, "field 'vgAppList'", LinearLayout.class);
    target.vgTop = Utils.findRequiredViewAsType(source, R.id.vg_top, "field 'vgTop'", LinearLayout.class);
    target.vgClearSuccess = Utils.findRequiredViewAsType(source, R.id.vg_clearSuccess, "field 'vgClearSuccess'", LinearLayout.class);
    // The clear button has no field of its own, so its view is kept only here, for unbind.
    view = Utils.findRequiredView(source, R.id.btn_clear, "method 'onViewClicked'");
    btnClearView = view;
    // The debouncing listener filters rapid repeat taps, so a double tap cannot start the kill
    // pass twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_clearWechatFile, "method 'onViewClicked'");
    tvClearWechatFileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_clearPhoto, "method 'onViewClicked'");
    tvClearPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SpeedActivity target = this.target;
    // A second unbind throws instead of failing on fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so any later unbind hits the check above.
    this.target = null;

    target.titleBar = null;
    target.tvClearCount = null;
    target.vgCount = null;
    target.vgClear = null;
    target.tvAppCount = null;
    target.recyclerView = null;
    target.vgAppList = null;
    target.vgTop = null;
    target.vgClearSuccess = null;

    // The listeners are removed so the views no longer hold callbacks into the activity.
    btnClearView.setOnClickListener(null);
    btnClearView = null;
    tvClearWechatFileView.setOnClickListener(null);
    tvClearWechatFileView = null;
    tvClearPhotoView.setOnClickListener(null);
    tvClearPhotoView = null;
  }
}
