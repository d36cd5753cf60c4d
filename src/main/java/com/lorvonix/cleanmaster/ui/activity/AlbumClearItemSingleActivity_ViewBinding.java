/*
 * ButterKnife binding for AlbumClearItemSingleActivity. It fills the title bar and image fields
 * from a root view and wires the delete button to onViewClicked; unbind undoes both.
 */
package com.lorvonix.cleanmaster.ui.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvonix.cleanmaster.R;
import com.lorvonix.cleanmaster.view.TitleBar;

public class AlbumClearItemSingleActivity_ViewBinding implements Unbinder {
  private AlbumClearItemSingleActivity target;

  private View btnDeleteView;

  public AlbumClearItemSingleActivity_ViewBinding(AlbumClearItemSingleActivity target) {
    // Without an explicit root, lookups start at the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public AlbumClearItemSingleActivity_ViewBinding(final AlbumClearItemSingleActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from the layout or the view is of another class; the quoted text
    // names the field in that error.
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_delete, "method 'onViewClicked'");
    btnDeleteView = view;
    // Debounced, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    AlbumClearItemSingleActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.ivImage = null;

    // Removing the listener drops the button's reference to the activity.
    btnDeleteView.setOnClickListener(null);
    btnDeleteView = null;
  }
}
