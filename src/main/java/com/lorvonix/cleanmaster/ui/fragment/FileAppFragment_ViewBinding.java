/*
 * ButterKnife binding for FileAppFragment. The constructor finds the count text, the sort text and
 * the list in the source view, stores them in the fragment's fields, and routes tv_sort clicks to
 * onViewClicked. unbind undoes this once, and calling it again throws.
 */
package com.lorvonix.cleanmaster.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvonix.cleanmaster.R;

public class FileAppFragment_ViewBinding implements Unbinder {
  private FileAppFragment target;

  /**
   * Kept so that unbind can detach the click listener from tv_sort after the fragment's fields are
   * cleared.
   */
  private View tvSortView;

  public FileAppFragment_ViewBinding(final FileAppFragment target, View source) {
    this.target = target;

    View view;
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_sort, "field 'tvSort' and method 'onViewClicked'");
    target.tvSort = Utils.castView(view, R.id.tv_sort, "field 'tvSort'", TextView.class);
    tvSortView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FileAppFragment target = this.target;
    // target is set to null right after this check, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCount = null;
    target.tvSort = null;
    target.recyclerview = null;

    tvSortView.setOnClickListener(null);
    tvSortView = null;
  }
}
