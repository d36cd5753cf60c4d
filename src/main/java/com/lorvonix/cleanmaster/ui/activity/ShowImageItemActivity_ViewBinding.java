/*
 * Connects ShowImageItemActivity to its layout. It finds the list, the clear label and the title
 * bar by id and stores them in the activity's fields. It gives the clear label a debounced click
 * listener that calls the no-argument onViewClicked. unbind nulls those fields and removes the
 * listener, and a second call to it throws.
 */
package com.lorvonix.cleanmaster.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvonix.cleanmaster.R;
import com.lorvonix.cleanmaster.view.TitleBar;

public class ShowImageItemActivity_ViewBinding implements Unbinder {
  private ShowImageItemActivity target;

  private View tvClearView;

  public ShowImageItemActivity_ViewBinding(ShowImageItemActivity target) {
    // Uses the activity window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public ShowImageItemActivity_ViewBinding(final ShowImageItemActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    // The view is kept in a field so that unbind can later remove its click listener.
    view = Utils.findRequiredView(source, R.id.tv_clear, "field 'tvClear' and method 'onViewClicked'");
    target.tvClear = Utils.castView(view, R.id.tv_clear, "field 'tvClear'", TextView.class);
    tvClearView = view;
    // The tapped view is not passed on, because the handler takes no arguments.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
  }

  @Override
  public void unbind() {
    ShowImageItemActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.tvClear = null;
    target.titlebar = null;

    // Clearing the listener stops the label from keeping a reference to the activity after
    // unbinding.
    tvClearView.setOnClickListener(null);
    tvClearView = null;
  }
}
