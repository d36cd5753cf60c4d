/*
 * Lists running apps from AppUtil.getTopPackage and, when asked, kills their background processes.
 * init fills the adapter and the count label once per creation. Each onResume either shows the
 * success panel when the application flag isShengDian is set, or calls checkAuth. checkAuth shows
 * the permission prompt until hasPermissionToReadNetworkStats returns true, and otherwise plays a
 * 0 to 99 count before it reveals the list. The save-power button counts down over the list, then
 * calls clean, shows the success panel and finishes 500 ms later.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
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
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 功耗优化
 */
public class EnergyConservationActivity extends BaseActivity {

    private static final String TAG = "clear";

    @BindView(R.id.titleBar)
    TitleBar titleBar;

    @BindView(R.id.tv_analyzingProgress)
    TextView tvAnalyzingProgress;
    @BindView(R.id.vg_clearSuccess)
    ViewGroup vgClearSuccess;
    @BindView(R.id.vg_check_auth)
    RelativeLayout vgCheckAuth;
    @BindView(R.id.vg_analyzing)
    LinearLayout vgAnalyzing;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.tv_appCount)
    TextView tvAppCount;
    @BindView(R.id.vg_appList)
    ViewGroup vgAppList;
    @BindView(R.id.rl_snow)
    RelativeLayout rlSnow;
    @BindView(R.id.tv_clearCount)
    TextView tvClearCount;

    /**
     * Created in initRecycleView. The save-power countdown and clean both read its item count and
     * items, so init has to run before any click.
     */
    private RunningAppListAdapter appListAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.act_energy_conservation;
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
        appListAdapter = new RunningAppListAdapter(this);
        recyclerView.setAdapter(appListAdapter);
        // A null or empty result leaves the adapter empty and tvAppCount with its layout text. The
        // list is read only here, not again on resume.
        List<AppInfo> topPackageList = AppUtil.getTopPackage(this);
        if (topPackageList != null && topPackageList.size() != 0) {
            appListAdapter.replaceAll(topPackageList);
            tvAppCount.setText(String.valueOf(topPackageList.size()));
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // When the flag is already set, the success panel covers the screen and no permission
        // check or analysis runs.
        if (ClearApplication.getApplication().isShengDian) {
            vgClearSuccess.setVisibility(View.VISIBLE);
        } else {
            vgClearSuccess.setVisibility(View.GONE);
            checkAuth();
        }
    }

    private void checkAuth() {
        // The permission is checked first. The analysis runs only when the permission holds and
        // the list is not yet visible, so resuming after a finished analysis does not replay it.
        if (!hasPermissionToReadNetworkStats()) {
            setTitleBar(true);
            vgCheckAuth.setVisibility(View.VISIBLE);
        } else if (vgAppList.getVisibility() != View.VISIBLE) {
            setTitleBar(true);
            vgCheckAuth.setVisibility(View.GONE);
            vgAnalyzing.setVisibility(View.VISIBLE);

            // Emits 0 to 99, one value every 20 ms starting at once, so the count takes about two
            // seconds. The interval ticks off the main thread, and observeOn moves each tick to
            // the main thread before the TextView is touched.
            Flowable.intervalRange(0, 100, 0, 20, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext(new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) throws Exception {
                            // The label shows 0 through 99, because the range of 100 values starts
                            // at 0.
                            tvAnalyzingProgress.setText(String.valueOf(aLong));
                        }
                    })
                    .doOnComplete(new Action() {
                        @Override
                        public void run() throws Exception {
                            // false switches to the black title and the title_left_next icon,
                            // which suit the list panel shown next.
                            setTitleBar(false);
                            vgAnalyzing.setVisibility(View.GONE);
                            vgAppList.setVisibility(View.VISIBLE);
                        }
                    })
                    .subscribe();
        }
    }

    @OnClick({R.id.btn_open, R.id.btn_save_power})
    void onClickView(View v) {
        switch (v.getId()) {
            case R.id.btn_open:
                requestReadNetworkStats();
                break;

            case R.id.btn_save_power:
                rlSnow.setVisibility(View.VISIBLE);
                // One tick per listed app, 30 ms apart. For 5 apps the ticks are 0 to 4, and the
                // label shows 5-0-1=4 down to 5-4-1=0. clean runs only after the last tick.
                Flowable.intervalRange(0, appListAdapter.getItemCount(), 0, 30, TimeUnit.MILLISECONDS).
                        observeOn(AndroidSchedulers.mainThread()).
                        doOnNext(aLong -> {
                            tvClearCount.setText(String.valueOf(appListAdapter.getItemCount() - aLong - 1));
                        }).doOnComplete(() -> {
                    clean();
                    rlSnow.setVisibility(View.GONE);
                    vgClearSuccess.setVisibility(View.VISIBLE);
                    // This runs on the main thread after observeOn, so the Handler posts the
                    // delayed finish to the main looper.
                    new Handler().postDelayed(() -> {
                        finish();
                    }, 500);
                }).subscribe();
                break;
        }
    }

    /**
     * true gives a white title and white back icon for the prompt and analysis panels. false gives
     * black text and title_left_next.
     */
    private void setTitleBar(boolean noAuth) {
        titleBar.setTitle(R.string.one_power_saving);
        titleBar.setTitleTextColor(ContextCompat.getColor(this, noAuth ? R.color.white : R.color.black_000000));
        titleBar.setIvBack(noAuth ? R.drawable.title_back_white : R.drawable.title_left_next);
    }

    /**
     * Opens the system usage-access settings and closes this instance, so returning from settings
     * goes back to the previous screen.
     */
    private void requestReadNetworkStats() {
        startActivity(new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS));
        finish();
    }

    /**
     * Calls killBackgroundProcesses once per adapter item, in list order, using each item's
     * package name. An adapter with null data kills nothing.
     */
    public void clean() {
        ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        if (appListAdapter.getData() != null) {
            for (int i = 0; i < appListAdapter.getData().size(); i++) {
                am.killBackgroundProcesses(appListAdapter.getItem(i).getPackageName());
            }
        }
    }

}
