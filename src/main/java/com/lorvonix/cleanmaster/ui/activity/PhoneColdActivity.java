/*
 * Shows one of three panels. If the application's isCold flag is set, it shows the success panel
 * at once; otherwise it shows the app list from AppUtil.getTopPackage. The cool-down button swaps
 * the list for the cooling panel and starts both the snow animation and a timed progress count.
 * When the count completes, the screen ends the listed apps' background processes, stops the
 * animation, shows the success panel and sets isCold. coolDown later reads runningAppListAdapter,
 * which only initRecycleView fills.
 */
package com.lorvonix.cleanmaster.ui.activity;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.corelibs.base.BaseActivity;
import com.corelibs.base.BasePresenter;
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

/**
 * 手机降温: lists the recently used user apps and ends their background processes behind a short
 * cooling animation. After one pass, the application-wide isCold flag makes later visits open
 * straight onto the cooled panel.
 */
public class PhoneColdActivity extends BaseActivity {

    /**
     * The cooling animation runs COOL_STEPS steps, COOL_STEP_MS apart: about 1.5 s.
     */
    private static final int COOL_STEPS = 30;
    private static final long COOL_STEP_MS = 50;

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.vg_appList)
    LinearLayout vgAppList;
    @BindView(R.id.tv_appCount)
    TextView tvAppCount;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.vg_cooling)
    RelativeLayout vgCooling;
    @BindView(R.id.iv_snow)
    ImageView ivSnow;
    @BindView(R.id.tv_coolProgress)
    TextView tvCoolProgress;
    @BindView(R.id.vg_coldSuccess)
    LinearLayout vgColdSuccess;
    /**
     * Created only when the list is shown; coolDown reads its data, so the list must have been
     * built first.
     */
    private RunningAppListAdapter runningAppListAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_phone_cold;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        titleBar.setTitle(R.string.speed_title_cool_down);
        if (ClearApplication.getApplication().isCold) {
            vgColdSuccess.setVisibility(View.VISIBLE);
        } else {
            initRecycleView();
        }
    }

    private void initRecycleView() {
        vgAppList.setVisibility(View.VISIBLE);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        runningAppListAdapter = new RunningAppListAdapter(this);
        recyclerView.setAdapter(runningAppListAdapter);
        // getTopPackage gives null only when the usage query itself does; the list then stays empty.
        List<AppInfo> appInfos = AppUtil.getTopPackage(this);
        if (appInfos != null) {
            runningAppListAdapter.replaceAll(appInfos);
        }
        // The count shown is what the adapter holds, so it is 0 when getTopPackage gave null.
        tvAppCount.setText(String.valueOf(runningAppListAdapter.getItemCount()));
    }

    @OnClick(R.id.btn_cool_down)
    public void onViewClicked() {
        vgAppList.setVisibility(View.GONE);
        vgCooling.setVisibility(View.VISIBLE);
        startSnowAnim();
        // Emits 1 to COOL_STEPS, the first value at once and then one every COOL_STEP_MS.
        // intervalRange runs on a background scheduler, hence the observeOn before any view is
        // touched. Progress is step * 100 / COOL_STEPS in integer math, so step 1 shows 3%, step
        // 15 shows 50% and step 30 shows 100%.
        Flowable.intervalRange(1, COOL_STEPS, 0, COOL_STEP_MS, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(step -> tvCoolProgress.setText(step * 100 / COOL_STEPS + "%"))
                .doOnComplete(() -> {
                    // Runs after the last step, so the processes end only once the progress has
                    // reached 100%.
                    coolDown();
                    ivSnow.clearAnimation();
                    vgCooling.setVisibility(View.GONE);
                    vgColdSuccess.setVisibility(View.VISIBLE);
                    // Set after the panel switch; later init calls see it and skip the app list.
                    ClearApplication.getApplication().isCold = true;
                })
                .subscribe();
    }

    /**
     * Ends the background processes of every listed app (KILL_BACKGROUND_PROCESSES).
     */
    private void coolDown() {
        ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        // An empty list ends nothing; otherwise each package is passed to killBackgroundProcesses
        // in turn.
        for (AppInfo appInfo : runningAppListAdapter.getData()) {
            activityManager.killBackgroundProcesses(appInfo.getPackageName());
        }
    }

    /**
     * The snowflake falls from above its place, over and over, until the cooling ends.
     */
    private void startSnowAnim() {
        // Y runs from -2.0 to 0.0 of the icon's own height, so each fall starts two heights above
        // its place and lands on it.
        TranslateAnimation fall = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, -2.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        // One fall takes 500 ms and repeats without end, so the clearAnimation call in the
        // completion step is what stops it.
        fall.setDuration(500);
        fall.setRepeatCount(Animation.INFINITE);
        ivSnow.startAnimation(fall);
    }
}
