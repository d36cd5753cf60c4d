/*
 * Binds the views of a QQOrWeiXinClearActivity layout to the activity's fields and sends clicks on
 * two of them to its onViewClicked method. The constructor looks up each view by id under a root
 * view and fails if a required view is missing or has the wrong type. It keeps the two clickable
 * views so that unbind can detach their listeners. unbind clears every field the constructor set,
 * and it can run only once per binding.
 */
package com.lorvonix.cleanmaster.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvonix.cleanmaster.R;
import com.lorvonix.cleanmaster.view.TitleBar;

public class QQOrWeiXinClearActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind runs; a null value afterwards marks the binding as cleared.
   */
  private QQOrWeiXinClearActivity target;

  /**
   * Kept only so that unbind can remove the click listener set on it.
   */
  private View ivNextView;

  private View btnClearView;

  /**
   * Uses the window's decor view as the root, so the activity's content view must already be set.
   */
  public QQOrWeiXinClearActivity_ViewBinding(QQOrWeiXinClearActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public QQOrWeiXinClearActivity_ViewBinding(final QQOrWeiXinClearActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent under source or the view is not of the
    // given class; the quoted text names the field in that error.
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
    target.tvDataSize = Utils.findRequiredViewAsType(source, R.id.tv_data_size, "field 'tvDataSize'", TextView.class);
    target.tvMb = Utils.findRequiredViewAsType(source, R.id.tv_mb, "field 'tvMb'", TextView.class);
    target.ivJietu = Utils.findRequiredViewAsType(source, R.id.iv_jietu, "field 'ivJietu'", ImageView.class);
    target.tvFangxin = Utils.findRequiredViewAsType(source, R.id.tv_fangxin, "field 'tvFangxin'", TextView.class);
    target.tvHeartSize = Utils.findRequiredViewAsType(source, R.id.tv_heart_size, "field 'tvHeartSize'", TextView.class);
    // Looked up untyped first so the same view can be cast into the field and also be given a
    // listener.
    view = Utils.findRequiredView(source, R.id.iv_next, "field 'ivNext' and method 'onViewClicked'");
    target.ivNext = Utils.castView(view, R.id.iv_next, "field 'ivNext'", ImageView.class);
    ivNextView = view;
    // ButterKnife's DebouncingOnClickListener ignores further clicks on any debounced view until
    // the main thread runs its re-enable post, so a fast double tap reaches onViewClicked only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlHeartClear = Utils.findRequiredViewAsType(source, R.id.rl_heart_clear, "field 'rlHeartClear'", RelativeLayout.class);
    target.recyclerviewHeart = Utils.findRequiredViewAsType(source, R.id.recyclerview_heart, "field 'recyclerviewHeart'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_clear, "field 'btnClear' and method 'onViewClicked'");
    target.btnClear = Utils.castView(view, R.id.btn_clear, "field 'btnClear'", AppCompatButton.class);
    btnClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerviewMore = Utils.findRequiredViewAsType(source, R.id.recyclerview_more, "field 'recyclerviewMore'", RecyclerView.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
  }

  @Override
  public void unbind() {
    QQOrWeiXinClearActivity target = this.target;
    // A second unbind call throws here instead of working on fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.tvDataSize = null;
    target.tvMb = null;
    target.ivJietu = null;
    target.tvFangxin = null;
    target.tvHeartSize = null;
    target.ivNext = null;
    target.rlHeartClear = null;
    target.recyclerviewHeart = null;
    target.btnClear = null;
    target.recyclerviewMore = null;
    target.tvTips = null;

    // Detaching the listeners drops the anonymous listeners' references to the activity.
    ivNextView.setOnClickListener(null);
    ivNextView = null;
    btnClearView.setOnClickListener(null);
    btnClearView = null;
  }
}
