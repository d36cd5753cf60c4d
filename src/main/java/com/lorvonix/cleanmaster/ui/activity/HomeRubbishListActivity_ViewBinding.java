/*
 * ButterKnife view binding for HomeRubbishListActivity. The constructor fills the title bar, total
 * label, expandable list and clean button fields from a root view. It sends clean-button taps to
 * onViewClicked(View) through a debouncing listener. unbind nulls the four fields, detaches that
 * listener and may run only once.
 */
package com.lorvonix.cleanmaster.ui.activity;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvonix.cleanmaster.R;
import com.lorvonix.cleanmaster.view.TitleBar;

public class HomeRubbishListActivity_ViewBinding implements Unbinder {
  private HomeRubbishListActivity target;

  /**
   * The button is kept apart from target.btnClear so that unbind can detach its listener after the
   * activity's field is nulled.
   */
  private View btnClearView;

  public HomeRubbishListActivity_ViewBinding(HomeRubbishListActivity target) {
    // Uses the decor view as the root, so the activity's content view must be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public HomeRubbishListActivity_ViewBinding(final HomeRubbishListActivity target, View source) {
    this.target = target;

    View view;
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
    target.expandableList = Utils.findRequiredViewAsType(source, R.id.expandable_list, "field 'expandableList'", ExpandableListView.class);
    view = Utils.findRequiredView(source, R.id.btn_clear, "field 'btnClear' and method 'onViewClicked'");
    target.btnClear = Utils.castView(view, R.id.btn_clear, "field 'btnClear'", AppCompatButton.class);
    btnClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HomeRubbishListActivity target = this.target;
    // A second unbind throws here because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.tvTotal = null;
    target.expandableList = null;
    target.btnClear = null;

    btnClearView.setOnClickListener(null);
    btnClearView = null;
  }
}
