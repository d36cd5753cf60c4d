/*
 * Lists running apps and, once access is granted, plays a scan animation before revealing that
 * list. On demand it counts down over the apps, kills their background processes and closes. init
 * fills the adapter from AppUtil.getTopPackage. Each onResume then checks access and shows either
 * the permission prompt or the scan, whose end reveals the app list. The visibility of vgAppList
 * marks a finished scan, so later resumes do not start the scan again.
 */
package com.lorvonix.cleanmaster.ui.activity;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.corelibs.base.BaseActivity;
import com.corelibs.base.BasePresenter;
import com.corelibs.utils.DisplayUtil;
import com.lorvonix.cleanmaster.ClearApplication;
import com.lorvonix.cleanmaster.R;
import com.lorvonix.cleanmaster.adapter.RunningAppListAdapter;
import com.lorvonix.cleanmaster.bean.AppInfo;
import com.lorvonix.cleanmaster.util.AppUtil;
import com.lorvonix.cleanmaster.view.TitleBar;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class YiJianShengDianActivity extends BaseActivity {

    private static final String TAG = "clear";
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.tv_analyzingProgress)
    TextView tvAnalyzingProgress; //解析中
    @BindView(R.id.vg_clearSuccess)
    ViewGroup vgClearSuccess;  //清理成功
    @BindView(R.id.vg_check_auth)
    RelativeLayout vgCheckAuth; //点击查看权限

    @BindView(R.id.tv_appCount)
    TextView tvAppCount;  //应用个数
    @BindView(R.id.vg_appList)
    ViewGroup vgAppList;

    private RunningAppListAdapter runningAppListAdapter;

    @BindView(R.id.rl_snow)
    RelativeLayout rlSnow; //下雪布局
    @BindView(R.id.tv_clearCount)
    TextView tvClearCount;

    @BindView(R.id.rl_scan)
    RelativeLayout rlScan;
    @BindView(R.id.scan_line)
    View scanLine;

    @BindView(R.id.rl_cool_down)
    RelativeLayout rlCoolDown;
    @BindView(R.id.btn_save_power)
    AppCompatButton btn_save_power;

    @OnClick({R.id.btn_open, R.id.btn_save_power})
    void onClickView(View v) {
        switch (v.getId()) {
            case R.id.btn_open:
                requestReadNetworkStats();
                break;
            case R.id.btn_save_power:
                rlSnow.setVisibility(View.VISIBLE);
                // Emits 0 to n-1, one every 30 ms starting at once, where n is the adapter's item
                // count when the button is tapped, so with 10 apps the last tick comes after 270
                // ms. A count of zero completes straight away. Ticks arrive off the main thread,
                // so observeOn moves them there before any view is touched.
                Flowable.intervalRange(0, runningAppListAdapter.getItemCount(), 0, 30, TimeUnit.MILLISECONDS).
                        observeOn(AndroidSchedulers.mainThread()).
                        doOnNext(aLong -> {
                            // Counts down as ticks arrive. For example, with 10 apps the first
                            // tick shows 9 and the last shows 0.
                            tvClearCount.setText(String.valueOf(runningAppListAdapter.getItemCount() - aLong - 1));
                        }).
                        doOnComplete(() -> {
                            //清理结束后自动关闭
                            clean();
                            rlSnow.setVisibility(View.GONE);
                            vgClearSuccess.setVisibility(View.VISIBLE);
                            // Created inside a main-thread callback, so it posts to the main
                            // looper. The 500 ms pause keeps the success view on screen before the
                            // activity closes.
                            new Handler().postDelayed(() -> {
                                finish();
                            }, 500);

                        }).
                        subscribe();
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_yi_jian_sheng_dian;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        initRecycleView();
    }

    private void initRecycleView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        runningAppListAdapter = new RunningAppListAdapter(this);
        recyclerView.setAdapter(runningAppListAdapter);
        // The list and the count are filled only when apps were found. Otherwise the adapter stays
        // empty and the count text keeps its layout value.
        List<AppInfo> appInfos = AppUtil.getTopPackage(this);
        if (appInfos != null && appInfos.size() != 0) {
            runningAppListAdapter.replaceAll(appInfos);
            tvAppCount.setText(String.valueOf(appInfos.size()));
        }

        btn_save_power.setText("立即加速");
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The application-wide flag decides whether the success view shows straight away.
        // Otherwise the view is hidden and the access check picks the next step.
        if (ClearApplication.getApplication().isShengDian) {
            vgClearSuccess.setVisibility(View.VISIBLE);
        } else {
            vgClearSuccess.setVisibility(View.GONE);
            checkAuth();
        }
        checkAuth();
    }

    private void checkAuth() {
        // Without access, the title bar switches to its light style over the prompt, and the
        // prompt's button leads to requestReadNetworkStats.
        if (!hasPermissionToReadNetworkStats()) {
            setTitleBar(true);
            vgCheckAuth.setVisibility(View.VISIBLE);
        } else {
            //已经授权了但是没进行扫描
            if (vgAppList.getVisibility() != View.VISIBLE){
                setTitleBar(true);
                vgCheckAuth.setVisibility(View.GONE);
                startScanAnim();
                setTitleBar(false);
            }
        }
    }

    /**
     * true gives white title text with the white back icon, and false gives black text with the
     * other back icon.
     */
    private void setTitleBar(boolean isCheckAuth) {
        titleBar.setTitle(R.string.one_power_saving);
        titleBar.setTitleTextColor(ContextCompat.getColor(this, isCheckAuth ? R.color.white : R.color.black_000000));
        titleBar.setIvBack(isCheckAuth ? R.drawable.title_back_white : R.drawable.title_left_next);
    }

    private void requestReadNetworkStats() {

        // Opens the system usage-access settings and finishes this activity, so this instance is
        // not resumed when the user comes back.
        startActivity(new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS));
        finish();
    }

    public void clean() {
        // Kills background processes for each package in the adapter, in list order. A null data
        // list is skipped.
        ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        if (runningAppListAdapter.getData() != null) {
            for (int i = 0; i < runningAppListAdapter.getData().size(); i++) {
                activityManager.killBackgroundProcesses(runningAppListAdapter.getItem(i).getPackageName());
            }
        }
    }

    //扫描线动画
    private void startScanAnim() {
        // Index 0 of the display array is taken as the width. The line starts one width to the
        // left and slides into place over 2 s, playing once.
        int width = DisplayUtil.getScreenDispaly(this)[0];
        TranslateAnimation animation_translation = new TranslateAnimation(-width, 0, 0, 0);
        animation_translation.setDuration(2000);
        animation_translation.setRepeatCount(0);
        animation_translation.setRepeatMode(Animation.RESTART);
        scanLine.startAnimation(animation_translation);
        // When that single slide ends, the scan area gives way to the app list.
        animation_translation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                closeScanAnim();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    private void closeScanAnim() {
        scanLine.clearAnimation();
        titleBar.getTitle().setTextColor(getResources().getColor(R.color.black_000000));
        titleBar.getBack().setImageResource(R.drawable.title_left_next);
        rlScan.setVisibility(View.GONE);

        // The offsets are relative to the list's own width, so it starts one full width to the
        // right and slides into place in 500 ms. It is made visible at once so it shows as the
        // slide begins.
        TranslateAnimation animationTranslate = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);

        animationTranslate.setDuration(500);
        animationTranslate.setRepeatCount(0);

        vgAppList.startAnimation(animationTranslate);
        vgAppList.setVisibility(View.VISIBLE);

    }
}
