/*
 * Connects VideoClearActivity to its layout. It stores each found view into the activity's fields
 * after checking its type, and sends clicks on the two row layouts to onViewClicked. The two rows
 * are kept here so that unbind can remove their listeners before clearing every bound field.
 */
package com.lorvonix.cleanmaster.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvonix.cleanmaster.R;
import com.lorvonix.cleanmaster.view.TitleBar;

public class VideoClearActivity_ViewBinding implements Unbinder {
  private VideoClearActivity target;

  private View videoCompressView;

  private View audioClearView;

  public VideoClearActivity_ViewBinding(VideoClearActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VideoClearActivity_ViewBinding(VideoClearActivity target, View source) {
    this.target = target;

    View view;
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
    target.tvVideoCompress = Utils.findRequiredViewAsType(source, R.id.tv_video_compress, "field 'tvVideoCompress'", TextView.class);
    // A single lookup serves both the field and the click handler. The field is filled by a
    // checked cast of that same view.
    view = Utils.findRequiredView(source, R.id.rl_video_compress, "field 'rlVideoCompress' and method 'onViewClicked'");
    target.rlVideoCompress = Utils.castView(view, R.id.rl_video_compress, "field 'rlVideoCompress'", RelativeLayout.class);
    videoCompressView = view;
    // A debouncing listener filters rapid repeat taps, so one tap does not open the same screen
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvAudioClear = Utils.findRequiredViewAsType(source, R.id.tv_audio_clear, "field 'tvAudioClear'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_audio_clear, "field 'rlAudioClear' and method 'onViewClicked'");
    target.rlAudioClear = Utils.castView(view, R.id.rl_audio_clear, "field 'rlAudioClear'", RelativeLayout.class);
    audioClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvVideoClearSize = Utils.findRequiredViewAsType(source, R.id.tv_video_clear_size, "field 'tvVideoClearSize'", TextView.class);
    target.tvAudioClearSize = Utils.findRequiredViewAsType(source, R.id.tv_audio_clear_size, "field 'tvAudioClearSize'", TextView.class);
  }

  @Override
  public void unbind() {
    VideoClearActivity target = this.target;
    // Calling unbind twice throws, because the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.tvVideoCompress = null;
    target.rlVideoCompress = null;
    target.tvAudioClear = null;
    target.rlAudioClear = null;
    target.tvVideoClearSize = null;
    target.tvAudioClearSize = null;

    // The listeners are removed so the rows stop calling into the activity after unbind.
    videoCompressView.setOnClickListener(null);
    videoCompressView = null;
    audioClearView.setOnClickListener(null);
    audioClearView = null;
  }
}
