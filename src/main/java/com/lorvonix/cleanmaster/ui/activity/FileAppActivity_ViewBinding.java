/*
 * ButterKnife view binding for FileAppActivity. The constructor looks up the title bar and the two
 * app-type text views under a root view and stores them in the activity's fields. Taps on either
 * text view go to the same onViewClicked(View), which tells them apart by the view it is given.
 * unbind clears the fields and the listeners, and it may run only once.
 */
package com.lorvonix.cleanmaster.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvonix.cleanmaster.R;
import com.lorvonix.cleanmaster.view.TitleBar;

public class FileAppActivity_ViewBinding implements Unbinder {
  private FileAppActivity target;

  /**
   * These raw views are kept apart from the activity's fields, so unbind can still detach their
   * listeners after it has nulled those fields.
   */
  private View tvUserAppView;

  private View tvSystemAppView;

  public FileAppActivity_ViewBinding(FileAppActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FileAppActivity_ViewBinding(final FileAppActivity target, View source) {
    this.target = target;

    View view;
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
    view = Utils.findRequiredView(source, R.id.tv_user_app, "field 'tvUserApp' and method 'onViewClicked'");
    target.tvUserApp = Utils.castView(view, R.id.tv_user_app, "field 'tvUserApp'", TextView.class);
    tvUserAppView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_system_app, "field 'tvSystemApp' and method 'onViewClicked'");
    target.tvSystemApp = Utils.castView(view, R.id.tv_system_app, "field 'tvSystemApp'", TextView.class);
    tvSystemAppView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FileAppActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing anything.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.tvUserApp = null;
    target.tvSystemApp = null;

    tvUserAppView.setOnClickListener(null);
    tvUserAppView = null;
    tvSystemAppView.setOnClickListener(null);
    tvSystemAppView = null;
  }
}
