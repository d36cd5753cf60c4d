/*
 * Connects the fields of VideoCompressDetailActivity to views in its layout and sends taps on the
 * stop button to the activity's onViewClicked. The constructor looks up each view once and fails
 * if one is absent or of the wrong type. It keeps the button so that unbind can later clear the
 * fields and detach its listener.
 */
package com.lorvonix.cleanmaster.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvonix.cleanmaster.R;
import com.lorvonix.cleanmaster.view.TitleBar;
import com.lorvonix.cleanmaster.widget.RoundedProgressBar;

public class VideoCompressDetailActivity_ViewBinding implements Unbinder {
  private VideoCompressDetailActivity target;

  private View btnStopView;

  /**
   * Uses the window's decor view as the root, so the lookups search the whole activity layout.
   */
  public VideoCompressDetailActivity_ViewBinding(VideoCompressDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VideoCompressDetailActivity_ViewBinding(final VideoCompressDetailActivity target,
      View source) {
    this.target = target;

    View view;
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
    target.tvSize = Utils.findRequiredViewAsType(source, R.id.tv_size, "field 'tvSize'", TextView.class);
    target.roundProgess = Utils.findRequiredViewAsType(source, R.id.round_progess, "field 'roundProgess'", RoundedProgressBar.class);
    view = Utils.findRequiredView(source, R.id.btn_stop, "field 'btnStop' and method 'onViewClicked'");
    target.btnStop = Utils.castView(view, R.id.btn_stop, "field 'btnStop'", AppCompatImageButton.class);
    // Kept apart from the target's field because unbind clears that field but still needs this
    // view to remove its click listener.
    btnStopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
  }

  @Override
  public void unbind() {
    VideoCompressDetailActivity target = this.target;
    // A second unbind call fails here instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImage = null;
    target.tvSize = null;
    target.roundProgess = null;
    target.btnStop = null;
    target.titleBar = null;

    btnStopView.setOnClickListener(null);
    btnStopView = null;
  }
}
