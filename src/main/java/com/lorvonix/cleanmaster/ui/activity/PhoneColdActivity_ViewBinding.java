/*
 * Builds PhoneColdActivity's view fields from one root, with eight lookups by id and class. The
 * cool-down button is then fetched only for its click and gets no field of its own. Its clicks
 * pass through a debouncing listener to the no-argument onViewClicked. unbind nulls target first,
 * then clears the eight fields and the button's listener.
 */
package com.lorvonix.cleanmaster.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvonix.cleanmaster.R;
import com.lorvonix.cleanmaster.view.TitleBar;

/**
 * ButterKnife binding for PhoneColdActivity. It looks up each bound field under the given root and
 * routes the cool-down button to onViewClicked. unbind reverses both.
 */
public class PhoneColdActivity_ViewBinding implements Unbinder {
  private PhoneColdActivity target;

  /**
   * This is the only handle on the cool-down button, since the activity keeps no field for it;
   * unbind needs it to remove the listener.
   */
  private View btnCoolDownView;

  public PhoneColdActivity_ViewBinding(PhoneColdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PhoneColdActivity_ViewBinding(final PhoneColdActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails at bind time if the id is missing or the view is of another
    // class; for example, recyclerview must be a RecyclerView.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.vgAppList = Utils.findRequiredViewAsType(source, R.id.vg_appList, "field 'vgAppList'", LinearLayout.class);
    target.tvAppCount = Utils.findRequiredViewAsType(source, R.id.tv_appCount, "field 'tvAppCount'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.vgCooling = Utils.findRequiredViewAsType(source, R.id.vg_cooling, "field 'vgCooling'", RelativeLayout.class);
    target.ivSnow = Utils.findRequiredViewAsType(source, R.id.iv_snow, "field 'ivSnow'", ImageView.class);
    target.tvCoolProgress = Utils.findRequiredViewAsType(source, R.id.tv_coolProgress, "field 'tvCoolProgress'", TextView.class);
    target.vgColdSuccess = Utils.findRequiredViewAsType(source, R.id.vg_coldSuccess, "field 'vgColdSuccess'", LinearLayout.class);
    // The description names only the method, because this view fills no field.
    view = Utils.findRequiredView(source, R.id.btn_cool_down, "method 'onViewClicked'");
    btnCoolDownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    PhoneColdActivity target = this.target;
    // A second unbind throws here, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.vgAppList = null;
    target.tvAppCount = null;
    target.recyclerView = null;
    target.vgCooling = null;
    target.ivSnow = null;
    target.tvCoolProgress = null;
    target.vgColdSuccess = null;

    btnCoolDownView.setOnClickListener(null);
    btnCoolDownView = null;
  }
}
