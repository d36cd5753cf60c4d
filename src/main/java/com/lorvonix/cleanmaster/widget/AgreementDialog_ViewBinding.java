/*
 * Connects the four clickable views of AgreementDialog's layout to its onViewClicked, and unbind
 * takes those connections down again. The one-argument constructor searches the dialog window's
 * decor view, so the content view has to be set first. AgreementDialog does this by binding after
 * setContentView. Every listener forwards the clicked view itself, so the dialog tells the four
 * apart by id.
 */
package com.lorvonix.cleanmaster.widget;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvonix.cleanmaster.R;

public class AgreementDialog_ViewBinding implements Unbinder {
  private AgreementDialog target;

  private View tvAgreeView;
  private View tvDisagreeView;
  private View tvPrivacyView;
  private View tvUserAgreementView;

  public AgreementDialog_ViewBinding(AgreementDialog target) {
    // getWindow().getDecorView() holds the inflated dialog_agreement content, provided
    // setContentView has already run.
    this(target, target.getWindow().getDecorView());
  }

  public AgreementDialog_ViewBinding(final AgreementDialog target, View source) {
    this.target = target;

    // findRequiredView throws when the id is missing from the layout, and the string names the
    // bound method in that error.
    tvAgreeView = Utils.findRequiredView(source, R.id.tv_agree, "method 'onViewClicked'");
    // The debouncing listener drops a click that closely follows another one. A double tap
    // therefore calls onViewClicked only once.
    tvAgreeView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    tvDisagreeView = Utils.findRequiredView(source, R.id.tv_disagree, "method 'onViewClicked'");
    tvDisagreeView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    tvPrivacyView = Utils.findRequiredView(source, R.id.tv_privacy, "method 'onViewClicked'");
    tvPrivacyView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    tvUserAgreementView = Utils.findRequiredView(source, R.id.tv_user_agreement, "method 'onViewClicked'");
    tvUserAgreementView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    // Bindings can be cleared only once. A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Clearing every listener means later taps on these views no longer reach the dialog.
    tvAgreeView.setOnClickListener(null);
    tvAgreeView = null;
    tvDisagreeView.setOnClickListener(null);
    tvDisagreeView = null;
    tvPrivacyView.setOnClickListener(null);
    tvPrivacyView = null;
    tvUserAgreementView.setOnClickListener(null);
    tvUserAgreementView = null;
  }
}
