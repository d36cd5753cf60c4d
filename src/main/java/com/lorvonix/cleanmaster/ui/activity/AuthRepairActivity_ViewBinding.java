/*
 * ButterKnife binding that fills AuthRepairActivity's title bar and list fields from a root view,
 * the decor view by default, and clears them in unbind.
 */
package com.lorvonix.cleanmaster.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvonix.cleanmaster.R;
import com.lorvonix.cleanmaster.view.TitleBar;

public class AuthRepairActivity_ViewBinding implements Unbinder {
  private AuthRepairActivity target;

  public AuthRepairActivity_ViewBinding(AuthRepairActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AuthRepairActivity_ViewBinding(AuthRepairActivity target, View source) {
    this.target = target;

    // Throws if either id is missing or bound to a view of another class.
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AuthRepairActivity target = this.target;
    // A second unbind throws, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.recyclerview = null;
  }
}
