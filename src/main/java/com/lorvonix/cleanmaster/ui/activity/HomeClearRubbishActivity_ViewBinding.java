/*
 * ButterKnife view binding for HomeClearRubbishActivity. It fills six view fields of the activity
 * from one root view and sets no click listeners, so unbind only has to null those fields. Every
 * lookup is required, so a layout that lacks any of these ids fails here, at bind time, rather
 * than later in the activity.
 */
package com.lorvonix.cleanmaster.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvonix.cleanmaster.R;
import com.lorvonix.cleanmaster.view.TitleBar;

public class HomeClearRubbishActivity_ViewBinding implements Unbinder {
  private HomeClearRubbishActivity target;

  /**
   * Binds against the activity's decor view, so setContentView must already have run.
   */
  public HomeClearRubbishActivity_ViewBinding(HomeClearRubbishActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HomeClearRubbishActivity_ViewBinding(HomeClearRubbishActivity target, View source) {
    this.target = target;

    // Each lookup checks both the id and the view's class; for example, tv_deleteSize must be a
    // TextView.
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
    target.tvDeleteSize = Utils.findRequiredViewAsType(source, R.id.tv_deleteSize, "field 'tvDeleteSize'", TextView.class);
    target.tvDeleteSizeUnit = Utils.findRequiredViewAsType(source, R.id.tv_deleteSizeUnit, "field 'tvDeleteSizeUnit'", TextView.class);
    target.ivDianzan = Utils.findRequiredViewAsType(source, R.id.iv_dianzan, "field 'ivDianzan'", ImageView.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    target.llClear = Utils.findRequiredViewAsType(source, R.id.ll_clear, "field 'llClear'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    HomeClearRubbishActivity target = this.target;
    // unbind is one-shot: the first call nulls target, so a second call throws instead of touching
    // an activity whose fields are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.tvDeleteSize = null;
    target.tvDeleteSizeUnit = null;
    target.ivDianzan = null;
    target.tvTips = null;
    target.llClear = null;
  }
}
