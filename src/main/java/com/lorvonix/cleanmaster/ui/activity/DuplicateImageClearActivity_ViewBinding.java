/*
 * ButterKnife binding for DuplicateImageClearActivity. It looks up the title bar, tips text, list
 * and clear button under a root view, the window's decor view by default, and sends clear-button
 * clicks to onViewClicked. unbind nulls the fields and detaches the listener, and may run only
 * once.
 */
package com.lorvonix.cleanmaster.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvonix.cleanmaster.R;
import com.lorvonix.cleanmaster.view.TitleBar;

public class DuplicateImageClearActivity_ViewBinding implements Unbinder {
  private DuplicateImageClearActivity target;

  private View btnClearView;

  public DuplicateImageClearActivity_ViewBinding(DuplicateImageClearActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DuplicateImageClearActivity_ViewBinding(final DuplicateImageClearActivity target, View source) {
    this.target = target;

    View view;
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    // The clear button is both a field and a click target, so it is found once as a plain View and
    // then cast.
    view = Utils.findRequiredView(source, R.id.btn_clear, "field 'btnClear' and method 'onViewClicked'");
    // castView throws if the view is not an AppCompatButton, naming the field in the message.
    target.btnClear = Utils.castView(view, R.id.btn_clear, "field 'btnClear'", AppCompatButton.class);
    btnClearView = view;
    // Debounced, so a quick double tap runs the delete loop once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    DuplicateImageClearActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.tvTips = null;
    target.recyclerview = null;
    target.btnClear = null;

    // Removing the listener drops the button's reference to the activity.
    btnClearView.setOnClickListener(null);
    btnClearView = null;
  }
}
