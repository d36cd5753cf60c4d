/*
 * Connects ShowFileActivtiy to its layout. It looks up each annotated view by id and stores it in
 * the matching field of the activity. The sort label, the delete button and the check icon each
 * get a debounced click listener that passes the tapped view to onViewClicked. unbind later clears
 * those fields and listeners.
 */
package com.lorvonix.cleanmaster.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvonix.cleanmaster.R;
import com.lorvonix.cleanmaster.view.TitleBar;

public class ShowFileActivtiy_ViewBinding implements Unbinder {
  private ShowFileActivtiy target;

  private View tvSortView;

  private View btnSavePowerView;

  private View ivCheckView;

  /**
   * Uses the activity window's decor view as the root for the view lookups.
   */
  public ShowFileActivtiy_ViewBinding(ShowFileActivtiy target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShowFileActivtiy_ViewBinding(final ShowFileActivtiy target, View source) {
    this.target = target;

    View view;
    // Butterknife's required-view lookup throws if the id is missing from the layout. The quoted
    // text names the field in that error.
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    // The plain view is kept first so that a listener can be set on it, and then cast into the
    // field.
    view = Utils.findRequiredView(source, R.id.tv_sort, "field 'tvSort' and method 'onViewClicked'");
    target.tvSort = Utils.castView(view, R.id.tv_sort, "field 'tvSort'", TextView.class);
    tvSortView = view;
    // Butterknife's debouncing listener ignores extra clicks that come in before it re-enables on
    // the next frame. onViewClicked then tells the three buttons apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_save_power, "field 'btnSavePower' and method 'onViewClicked'");
    target.btnSavePower = Utils.castView(view, R.id.btn_save_power, "field 'btnSavePower'", AppCompatButton.class);
    btnSavePowerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_check, "field 'ivCheck' and method 'onViewClicked'");
    target.ivCheck = Utils.castView(view, R.id.iv_check, "field 'ivCheck'", ImageView.class);
    ivCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ShowFileActivtiy target = this.target;
    // A second call to unbind throws, because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.recyclerview = null;
    target.tvCount = null;
    target.tvSort = null;
    target.btnSavePower = null;
    target.ivCheck = null;

    // Removing the listeners means the views no longer hold the inner classes that point back to
    // the activity.
    tvSortView.setOnClickListener(null);
    tvSortView = null;
    btnSavePowerView.setOnClickListener(null);
    btnSavePowerView = null;
    ivCheckView.setOnClickListener(null);
    ivCheckView = null;
  }
}
