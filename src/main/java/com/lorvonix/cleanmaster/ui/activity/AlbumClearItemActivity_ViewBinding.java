/*
 * Binds AlbumClearItemActivity's title bar, grid, clear button and check icon by id into its
 * fields. The button and icon also get click listeners that forward to onViewClicked. The
 * clickable views are kept in fields of this class so unbind can detach their listeners.
 */
package com.lorvonix.cleanmaster.ui.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvonix.cleanmaster.R;
import com.lorvonix.cleanmaster.view.TitleBar;

public class AlbumClearItemActivity_ViewBinding implements Unbinder {
  private AlbumClearItemActivity target;

  private View btnClearView;
  private View ivCheckView;

  public AlbumClearItemActivity_ViewBinding(AlbumClearItemActivity target) {
    // Uses the window's decor view as the root, so lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public AlbumClearItemActivity_ViewBinding(final AlbumClearItemActivity target, View source) {
    this.target = target;

    View view;
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_clear, "field 'btn_clear' and method 'onViewClicked'");
    target.btn_clear = Utils.castView(view, R.id.btn_clear, "field 'btn_clear'", AppCompatButton.class);
    btnClearView = view;
    // The debouncing listener ignores repeat clicks until it re-enables on the main thread, so one
    // fast double tap on clear runs the delete loop once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_check, "field 'iv_check' and method 'onViewClicked'");
    target.iv_check = Utils.castView(view, R.id.iv_check, "field 'iv_check'", ImageView.class);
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
    AlbumClearItemActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.recyclerview = null;
    target.btn_clear = null;
    target.iv_check = null;

    // Listeners are removed through the stored views, because the activity's fields were nulled
    // just above.
    btnClearView.setOnClickListener(null);
    btnClearView = null;
    ivCheckView.setOnClickListener(null);
    ivCheckView = null;
  }
}
