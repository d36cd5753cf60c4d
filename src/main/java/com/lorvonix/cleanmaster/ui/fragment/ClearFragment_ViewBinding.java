/*
 * Connects ClearFragment to its inflated layout: the constructor looks up each required view by
 * id, assigns the fragment's bound fields and attaches debouncing click listeners that all call
 * onViewClicked. The views that get listeners are also kept in private fields so unbind can detach
 * those listeners. unbind nulls the fragment's fields and the kept views; it can run once, and a
 * second call throws IllegalStateException.
 */
package com.lorvonix.cleanmaster.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvonix.cleanmaster.R;
import com.lorvonix.cleanmaster.view.HomeScrollview;
import com.lorvonix.cleanmaster.view.homeclear.MovingBigCircleView;
import com.lorvonix.cleanmaster.view.homeclear.MovingCircleView;
import com.lorvonix.cleanmaster.view.homeclear.MovingDotView;

/**
 * target is set from construction until unbind, which clears it.
 */
public class ClearFragment_ViewBinding implements Unbinder {
  /**
   * Doubles as the unbound marker: null means unbind has already run.
   */
  private ClearFragment target;

  /**
   * Thirteen listener views, kept only so unbind can remove their listeners; eight of them are
   * click-only and have no field on the fragment.
   */
  private View rlAppManagerView;
  private View rlCellManagerView;
  private View tvLookRubbishDetailView;
  private View tvClearRubbishView;
  private View ivTipsView;
  private View tvPhotoClearView;
  private View tvPhoneSpeedClearView;
  private View ivNoticeVlearView;
  private View tvSmallVideoClearView;
  private View tvPhoneClearView;
  private View tvPhoneCooldownClearView;
  private View tvWechatClearView;
  private View ivQqVlearView;

  /**
   * source is the root searched for each id; a required lookup throws if the id is missing, and
   * the quoted text names the field or method in that error.
   */
  public ClearFragment_ViewBinding(final ClearFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType finds and casts in one step; the cast fails if the layout's view is
    // of another type.
    target.layHeader = Utils.findRequiredViewAsType(source, R.id.lay_header, "field 'layHeader'", RelativeLayout.class);
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", HomeScrollview.class);
    // Reused for each clickable view so the found view can both be cast for the fragment's field
    // and be stored for unbind.
    View view;
    view = Utils.findRequiredView(source, R.id.rl_app_manager, "field 'rlAppManager' and method 'onViewClicked'");
    target.rlAppManager = Utils.castView(view, R.id.rl_app_manager, "field 'rlAppManager'", RelativeLayout.class);
    rlAppManagerView = view;
    // DebouncingOnClickListener ignores taps on any debounced view until the reset it posts after
    // the first tap has run, so a quick double tap starts one activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The listener captures the fragment through the final target parameter, so it keeps the
        // fragment reachable until unbind detaches it.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_cell_manager, "field 'rlCellManager' and method 'onViewClicked'");
    target.rlCellManager = Utils.castView(view, R.id.rl_cell_manager, "field 'rlCellManager'", RelativeLayout.class);
    rlCellManagerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handling are only assigned, with nothing to undo in unbind but the
    // field.
    target.mMovingDotView = Utils.findRequiredViewAsType(source, R.id.main_movingView, "field 'mMovingDotView'", MovingDotView.class);
    target.tvAllcount = Utils.findRequiredViewAsType(source, R.id.tv_allcount, "field 'tvAllcount'", TextView.class);
    target.mainMovingCircleView = Utils.findRequiredViewAsType(source, R.id.main_movingCircleView, "field 'mainMovingCircleView'", MovingCircleView.class);
    target.mainMoovingBigCircleView = Utils.findRequiredViewAsType(source, R.id.main_moovingBigCircleView, "field 'mainMoovingBigCircleView'", MovingBigCircleView.class);
    target.rlHeadBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlHeadBottom'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_look_rubbish_detail, "field 'tvLookRubbishDetail' and method 'onViewClicked'");
    target.tvLookRubbishDetail = Utils.castView(view, R.id.tv_look_rubbish_detail, "field 'tvLookRubbishDetail'", TextView.class);
    tvLookRubbishDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_clear_rubbish, "field 'tvClearRubbish' and method 'onViewClicked'");
    target.tvClearRubbish = Utils.castView(view, R.id.tv_clear_rubbish, "field 'tvClearRubbish'", TextView.class);
    tvClearRubbishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivClearOk = Utils.findRequiredViewAsType(source, R.id.iv_clear_ok, "field 'ivClearOk'", ImageView.class);
    target.tvTodayClearSize = Utils.findRequiredViewAsType(source, R.id.tv_today_clear_size, "field 'tvTodayClearSize'", TextView.class);
    target.llHeadOk = Utils.findRequiredViewAsType(source, R.id.ll_head_ok, "field 'llHeadOk'", LinearLayout.class);
    target.tvAllcountMb = Utils.findRequiredViewAsType(source, R.id.tv_allcount_mb, "field 'tvAllcountMb'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_tips, "field 'ivTips' and method 'onViewClicked'");
    target.ivTips = Utils.castView(view, R.id.iv_tips, "field 'ivTips'", ImageView.class);
    ivTipsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Click-only views are found for their listener and never cast or stored on the fragment.
    view = Utils.findRequiredView(source, R.id.tv_photo_clear, "method 'onViewClicked'");
    tvPhotoClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_phone_speed_clear, "method 'onViewClicked'");
    tvPhoneSpeedClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_notice_vlear, "method 'onViewClicked'");
    ivNoticeVlearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_small_video_clear, "method 'onViewClicked'");
    tvSmallVideoClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_phone_clear, "method 'onViewClicked'");
    tvPhoneClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_phone_cooldown_clear, "method 'onViewClicked'");
    tvPhoneCooldownClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wechat_clear, "method 'onViewClicked'");
    tvWechatClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_qq_vlear, "method 'onViewClicked'");
    ivQqVlearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ClearFragment target = this.target;
    // A second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so this binding no longer refers to the fragment.
    this.target = null;

    // Fragment code that reads these fields after this point gets null.
    target.layHeader = null;
    target.scrollview = null;
    target.rlAppManager = null;
    target.rlCellManager = null;
    target.mMovingDotView = null;
    target.tvAllcount = null;
    target.mainMovingCircleView = null;
    target.mainMoovingBigCircleView = null;
    target.rlHeadBottom = null;
    target.tvLookRubbishDetail = null;
    target.tvClearRubbish = null;
    target.ivClearOk = null;
    target.tvTodayClearSize = null;
    target.llHeadOk = null;
    target.tvAllcountMb = null;
    target.ivTips = null;

    // Each listener is detached before the view reference is dropped, so the view no longer holds
    // the fragment through it.
    rlAppManagerView.setOnClickListener(null);
    rlAppManagerView = null;
    rlCellManagerView.setOnClickListener(null);
    rlCellManagerView = null;
    tvLookRubbishDetailView.setOnClickListener(null);
    tvLookRubbishDetailView = null;
    tvClearRubbishView.setOnClickListener(null);
    tvClearRubbishView = null;
    ivTipsView.setOnClickListener(null);
    ivTipsView = null;
    tvPhotoClearView.setOnClickListener(null);
    tvPhotoClearView = null;
    tvPhoneSpeedClearView.setOnClickListener(null);
    tvPhoneSpeedClearView = null;
    ivNoticeVlearView.setOnClickListener(null);
    ivNoticeVlearView = null;
    tvSmallVideoClearView.setOnClickListener(null);
    tvSmallVideoClearView = null;
    tvPhoneClearView.setOnClickListener(null);
    tvPhoneClearView = null;
    tvPhoneCooldownClearView.setOnClickListener(null);
    tvPhoneCooldownClearView = null;
    tvWechatClearView.setOnClickListener(null);
    tvWechatClearView = null;
    ivQqVlearView.setOnClickListener(null);
    ivQqVlearView = null;
  }
}
