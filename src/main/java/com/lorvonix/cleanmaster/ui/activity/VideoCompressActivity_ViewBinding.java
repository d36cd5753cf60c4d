/*
 * Binds VideoCompressActivity's title bar and tab host to its layout's views, and clears both in
 * unbind.
 */
package com.lorvonix.cleanmaster.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.corelibs.views.tab.InterceptedFragmentTabHost;
import com.lorvonix.cleanmaster.R;
import com.lorvonix.cleanmaster.view.TitleBar;

public class VideoCompressActivity_ViewBinding implements Unbinder {
  private VideoCompressActivity target;

  public VideoCompressActivity_ViewBinding(VideoCompressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VideoCompressActivity_ViewBinding(VideoCompressActivity target, View source) {
    this.target = target;

    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
    // The tab host is found by the framework's tabhost id; a missing view, or a view that is not
    // an InterceptedFragmentTabHost, throws.
    target.tabhost = Utils.findRequiredViewAsType(source, android.R.id.tabhost, "field 'tabhost'", InterceptedFragmentTabHost.class);
  }

  @Override
  public void unbind() {
    VideoCompressActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a second unbind throws instead of clearing the
    // fields twice.
    this.target = null;

    target.titlebar = null;
    target.tabhost = null;
  }
}
