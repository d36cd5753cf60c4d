/*
 * ButterKnife view binding for NoticeManageActivity. It fills the title bar and recycler view
 * fields from a root view, which is the decor view by default, and unbind nulls them again; no
 * click listeners are set.
 */
package com.lorvonix.cleanmaster.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvonix.cleanmaster.R;
import com.lorvonix.cleanmaster.view.TitleBar;

public class NoticeManageActivity_ViewBinding implements Unbinder {
  private NoticeManageActivity target;

  public NoticeManageActivity_ViewBinding(NoticeManageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NoticeManageActivity_ViewBinding(NoticeManageActivity target, View source) {
    this.target = target;

    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    NoticeManageActivity target = this.target;
    // unbind is one-shot: a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.recyclerview = null;
  }
}
