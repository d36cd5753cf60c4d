/*
 * Binds AlbumClearActivity's views by id into its fields and attaches click listeners to the
 * screenshot and duplicate rows, which forward to onViewClicked. The two row views are also kept
 * in fields of this class, so unbind can detach their listeners after it has nulled the activity's
 * fields. Every lookup is required, so a missing id or a wrong view type fails during binding
 * rather than later.
 */
package com.lorvonix.cleanmaster.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvonix.cleanmaster.R;
import com.lorvonix.cleanmaster.view.TitleBar;

public class AlbumClearActivity_ViewBinding implements Unbinder {
  private AlbumClearActivity target;

  private View rlJietuView;
  private View rlChongfuView;

  public AlbumClearActivity_ViewBinding(AlbumClearActivity target) {
    // Uses the window's decor view as the root, so lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public AlbumClearActivity_ViewBinding(final AlbumClearActivity target, View source) {
    this.target = target;

    View view;
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
    target.tvBigDataSize = Utils.findRequiredViewAsType(source, R.id.tv_big_data_size, "field 'tvBigDataSize'", TextView.class);
    target.tvMb = Utils.findRequiredViewAsType(source, R.id.tv_mb, "field 'tvMb'", TextView.class);
    target.ivJietu = Utils.findRequiredViewAsType(source, R.id.iv_jietu, "field 'ivJietu'", ImageView.class);
    target.tvJietuCount = Utils.findRequiredViewAsType(source, R.id.tv_jietu_count, "field 'tvJietuCount'", TextView.class);
    target.ivNext = Utils.findRequiredViewAsType(source, R.id.iv_next, "field 'ivNext'", ImageView.class);
    // One lookup serves both the field and the click target, which is why the error text names
    // both the field and the method.
    view = Utils.findRequiredView(source, R.id.rl_jietu, "field 'rlJietu' and method 'onViewClicked'");
    target.rlJietu = Utils.castView(view, R.id.rl_jietu, "field 'rlJietu'", RelativeLayout.class);
    rlJietuView = view;
    // DebouncingOnClickListener ignores repeat clicks until its re-enable runs on the main thread,
    // so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerviewJietu = Utils.findRequiredViewAsType(source, R.id.recyclerview_jietu, "field 'recyclerviewJietu'", RecyclerView.class);
    target.tvClearJietuSize = Utils.findRequiredViewAsType(source, R.id.tv_clear_jietu_size, "field 'tvClearJietuSize'", TextView.class);
    target.ivChongfu = Utils.findRequiredViewAsType(source, R.id.iv_chongfu, "field 'ivChongfu'", ImageView.class);
    target.tvChongfuCount = Utils.findRequiredViewAsType(source, R.id.tv_chongfu_count, "field 'tvChongfuCount'", TextView.class);
    target.ivNext2 = Utils.findRequiredViewAsType(source, R.id.iv_next2, "field 'ivNext2'", ImageView.class);
    // The duplicate row is bound the same way, and onViewClicked tells the two rows apart by view
    // id.
    view = Utils.findRequiredView(source, R.id.rl_chongfu, "field 'rlChongfu' and method 'onViewClicked'");
    target.rlChongfu = Utils.castView(view, R.id.rl_chongfu, "field 'rlChongfu'", RelativeLayout.class);
    rlChongfuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerviewChongfu = Utils.findRequiredViewAsType(source, R.id.recyclerview_chongfu, "field 'recyclerviewChongfu'", RecyclerView.class);
    target.tvChongfuClearSize = Utils.findRequiredViewAsType(source, R.id.tv_chongfu_clear_size, "field 'tvChongfuClearSize'", TextView.class);
  }

  @Override
  public void unbind() {
    AlbumClearActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.tvBigDataSize = null;
    target.tvMb = null;
    target.ivJietu = null;
    target.tvJietuCount = null;
    target.ivNext = null;
    target.rlJietu = null;
    target.recyclerviewJietu = null;
    target.tvClearJietuSize = null;
    target.ivChongfu = null;
    target.tvChongfuCount = null;
    target.ivNext2 = null;
    target.rlChongfu = null;
    target.recyclerviewChongfu = null;
    target.tvChongfuClearSize = null;

    // Listeners are removed from the stored row views, not through the activity's fields, which
    // are already null at this point.
    rlJietuView.setOnClickListener(null);
    rlJietuView = null;
    rlChongfuView.setOnClickListener(null);
    rlChongfuView = null;
  }
}
