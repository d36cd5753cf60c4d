/*
 * Fills AppManagerActivity's title bar, app-count text and list fields from a root view. The
 * one-argument constructor uses the window's decor view as that root.
 */
package com.lorvonix.cleanmaster.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvonix.cleanmaster.R;
import com.lorvonix.cleanmaster.view.TitleBar;

/**
 * ButterKnife binding for AppManagerActivity. It looks up each bound field under the given root;
 * unbind clears them.
 */
public class AppManagerActivity_ViewBinding implements Unbinder {
  private AppManagerActivity target;

  public AppManagerActivity_ViewBinding(AppManagerActivity target) {
    // Delegates with the decor view, so every id is looked up across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  public AppManagerActivity_ViewBinding(AppManagerActivity target, View source) {
    this.target = target;

    // Throws if the id is absent or the view is not of the given class; the quoted text names the
    // field in the error.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.tvAppCount = Utils.findRequiredViewAsType(source, R.id.tv_appCount, "field 'tvAppCount'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AppManagerActivity target = this.target;
    // target doubles as the bound flag: null means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tvAppCount = null;
    target.recyclerView = null;
  }
}
