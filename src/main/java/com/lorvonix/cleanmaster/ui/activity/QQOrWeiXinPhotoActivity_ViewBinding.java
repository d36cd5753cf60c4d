/*
 * Binds QQOrWeiXinPhotoActivity's title bar, grid, clear button and select-all icon from a root
 * view. Clicks on the button and the icon both go to onViewClicked, which tells them apart by view
 * id. The two clickable views are kept so that unbind can remove their listeners, and unbind
 * throws if it is called a second time.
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

public class QQOrWeiXinPhotoActivity_ViewBinding implements Unbinder {
  private QQOrWeiXinPhotoActivity target;

  private View btnClearView;

  private View ivCheckView;

  /**
   * The root is the decor view, so the activity's content view must be set before this runs.
   */
  public QQOrWeiXinPhotoActivity_ViewBinding(QQOrWeiXinPhotoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public QQOrWeiXinPhotoActivity_ViewBinding(final QQOrWeiXinPhotoActivity target, View source) {
    this.target = target;

    View view;
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    // Found untyped so the same view can fill btnClear and also receive a debounced click
    // listener.
    view = Utils.findRequiredView(source, R.id.btn_clear, "field 'btnClear' and method 'onViewClicked'");
    target.btnClear = Utils.castView(view, R.id.btn_clear, "field 'btnClear'", AppCompatButton.class);
    btnClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_check, "field 'ivCheck' and method 'onViewClicked'");
    target.ivCheck = Utils.castView(view, R.id.iv_check, "field 'ivCheck'", ImageView.class);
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
    QQOrWeiXinPhotoActivity target = this.target;
    // Guards against a second unbind after the fields are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.recyclerview = null;
    target.btnClear = null;
    target.ivCheck = null;

    // Removing the listeners drops their references to the activity.
    btnClearView.setOnClickListener(null);
    btnClearView = null;
    ivCheckView.setOnClickListener(null);
    ivCheckView = null;
  }
}
