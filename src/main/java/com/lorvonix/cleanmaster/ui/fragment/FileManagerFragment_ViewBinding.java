/*
 * ButterKnife binding for FileManagerFragment. The constructor finds fifteen views in the source
 * layout and assigns them to the fragment's fields. The six category rows also get a click
 * listener that forwards to onViewClicked, and each of those rows is kept in a field of its own.
 * unbind clears the fragment's fields, detaches those six listeners and drops the kept views, and
 * it can be used only once.
 */
package com.lorvonix.cleanmaster.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvonix.cleanmaster.R;
import com.lorvonix.cleanmaster.widget.MultistageProgress;

public class FileManagerFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled. It becomes null in unbind, which is how a repeated
   * unbind is detected.
   */
  private FileManagerFragment target;

  /**
   * The six row views are held here rather than read back from the fragment, because unbind clears
   * the fragment's fields before it removes the listeners.
   */
  private View llImageView;

  private View llVideoView;

  private View llAppView;

  private View llFileView;

  private View llOtherView;

  private View llAudioView;

  /**
   * Every lookup is required: a missing id or a view of the wrong type makes ButterKnife throw,
   * with the quoted description in the message. init uses these fields directly, so binding has to
   * happen before it runs.
   */
  public FileManagerFragment_ViewBinding(final FileManagerFragment target, View source) {
    this.target = target;

    View view;
    target.tvIamge = Utils.findRequiredViewAsType(source, R.id.tv_iamge, "field 'tvIamge'", TextView.class);
    target.tvStorageText = Utils.findRequiredViewAsType(source, R.id.tv_storage_text, "field 'tvStorageText'", TextView.class);
    target.tvVideo = Utils.findRequiredViewAsType(source, R.id.tv_video, "field 'tvVideo'", TextView.class);
    // Rows that are both fields and click targets are fetched as plain Views first and then cast,
    // so the same view can be kept and given the listener.
    view = Utils.findRequiredView(source, R.id.ll_image, "field 'llImage' and method 'onViewClicked'");
    target.llImage = Utils.castView(view, R.id.ll_image, "field 'llImage'", LinearLayout.class);
    llImageView = view;
    // This is ButterKnife's debouncing listener: after one click it ignores further clicks until
    // it re-enables itself on the next main-thread pass, so a fast double tap does not open two
    // screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_video, "field 'llVideo' and method 'onViewClicked'");
    target.llVideo = Utils.castView(view, R.id.ll_video, "field 'llVideo'", LinearLayout.class);
    llVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_app, "field 'llApp' and method 'onViewClicked'");
    target.llApp = Utils.castView(view, R.id.ll_app, "field 'llApp'", LinearLayout.class);
    llAppView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_file, "field 'llFile' and method 'onViewClicked'");
    target.llFile = Utils.castView(view, R.id.ll_file, "field 'llFile'", LinearLayout.class);
    llFileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_other, "field 'llOther' and method 'onViewClicked'");
    target.llOther = Utils.castView(view, R.id.ll_other, "field 'llOther'", LinearLayout.class);
    llOtherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_audio, "field 'llAudio' and method 'onViewClicked'");
    target.llAudio = Utils.castView(view, R.id.ll_audio, "field 'llAudio'", LinearLayout.class);
    llAudioView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The remaining views are fields only and take no listener.
    target.tvApp = Utils.findRequiredViewAsType(source, R.id.tv_app, "field 'tvApp'", TextView.class);
    target.tvAudio = Utils.findRequiredViewAsType(source, R.id.tv_audio, "field 'tvAudio'", TextView.class);
    target.tvFile = Utils.findRequiredViewAsType(source, R.id.tv_file, "field 'tvFile'", TextView.class);
    target.tvOther = Utils.findRequiredViewAsType(source, R.id.tv_other, "field 'tvOther'", TextView.class);
    target.multiplyProgress = Utils.findRequiredViewAsType(source, R.id.multiplyProgress, "field 'multiplyProgress'", MultistageProgress.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
  }

  /**
   * The fragment's fields are cleared before the listeners are removed. The kept row views still
   * reach the views, so detaching works after the fragment's fields are null.
   */
  @Override
  public void unbind() {
    FileManagerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvIamge = null;
    target.tvStorageText = null;
    target.tvVideo = null;
    target.llImage = null;
    target.llVideo = null;
    target.llApp = null;
    target.llFile = null;
    target.llOther = null;
    target.llAudio = null;
    target.tvApp = null;
    target.tvAudio = null;
    target.tvFile = null;
    target.tvOther = null;
    target.multiplyProgress = null;
    target.recyclerview = null;

    // Removing each listener stops clicks from reaching a fragment whose views are already gone.
    llImageView.setOnClickListener(null);
    llImageView = null;
    llVideoView.setOnClickListener(null);
    llVideoView = null;
    llAppView.setOnClickListener(null);
    llAppView = null;
    llFileView.setOnClickListener(null);
    llFileView = null;
    llOtherView.setOnClickListener(null);
    llOtherView = null;
    llAudioView.setOnClickListener(null);
    llAudioView = null;
  }
}
