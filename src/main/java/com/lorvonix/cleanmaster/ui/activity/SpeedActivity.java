/*
 * Shows the apps listed by AppUtil and, when the user clears, asks the system to kill each one's
 * background processes, one every 30 ms. The kill pass counts down on screen. When it completes, a
 * success panel is shown and the application-wide isSpeed flag is set. With that flag set, any
 * later opening of this screen skips the list and shows the success panel at once. Both the list
 * load and the kill pass are held in one CompositeDisposable so that onDestroy can stop them. Two
 * links open the chat-app and album cleaning screens.
 */
package com.lorvonix.cleanmaster.ui.activity;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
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
import com.lorvonix.cleanmaster.util.AppUtil;
import com.lorvonix.cleanmaster.util.Constants;
import com.lorvonix.cleanmaster.view.TitleBar;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import java.util.concurrent.TimeUnit;

public class SpeedActivity extends BaseActivity {


    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.tv_clearCount)
    TextView tvClearCount;
    @BindView(R.id.vg_count)
    LinearLayout vgCount;
    @BindView(R.id.vg_clear)
    RelativeLayout vgClear;
    @BindView(R.id.tv_appCount)
    TextView tvAppCount;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.vg_appList)
    LinearLayout vgAppList;
    @BindView(R.id.vg_top)
    LinearLayout vgTop;
    @BindView(R.id.vg_clearSuccess)
    LinearLayout vgClearSuccess;
    private RunningAppListAdapter runningAppListAdapter;
    /**
     * Holds the app-list load and the kill pass, so both are cancelled together in onDestroy.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected int getLayoutId() {
        return R.layout.act_speed;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    private void setTitleBar(){
        titleBar.setTitle(R.string.phone_speed_up);
        titleBar.setTitleTextColor(ContextCompat.getColor(this, R.color.black_000000));
        titleBar.setIvBack(R.drawable.title_left_next);
        setLightStatusBar();
    }
    @Override
    protected void init(Bundle savedInstanceState) {
        setTitleBar();
        // The flag lives on the application object, so it outlasts this screen. While the process
        // runs, every reopening after a clear goes straight to the success panel.
        if (ClearApplication.getApplication().isSpeed){
            vgClearSuccess.setVisibility(View.VISIBLE);
        }else {
            initRecycleView();
        }

    }

    private void initRecycleView() {
        vgAppList.setVisibility(View.VISIBLE);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        runningAppListAdapter = new RunningAppListAdapter(this);
        recyclerView.setAdapter(runningAppListAdapter);
        // The adapter is created before loading starts, so btn_clear can read its item count even
        // before any result arrives.
        disposables.add(AppUtil.getInstalledAppInfoUsingObservableForSize(this, 0)
                .subscribe(appInfos -> {
                    // A null or empty result leaves the adapter and the app count as they were, so
                    // the list stays empty.
                    if (appInfos != null && appInfos.size() != 0) {
                        runningAppListAdapter.replaceAll(appInfos);
                        tvAppCount.setText(String.valueOf(appInfos.size()));
                    }
                }, Throwable::printStackTrace));
    }

    @Override
    protected void onDestroy() {
        // Leaving stops the app load and the kill pass, which would go on touching this screen.
        disposables.clear();
        super.onDestroy();
    }


    @OnClick({R.id.btn_clear, R.id.tv_clearWechatFile, R.id.tv_clearPhoto})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_clear:
                vgClear.setVisibility(View.VISIBLE);
                vgAppList.setVisibility(View.GONE);
                // The number of apps is fixed at click time. Example: with 5 items there are
                // exactly 5 ticks, and the items are indexed 0 to 4. With 0 items the range emits
                // nothing and goes straight to completion.
                int allCount = runningAppListAdapter.getItemCount();
                // A one-element array lets the lambda advance the index, because Java lambdas can
                // only capture effectively final locals. It holds the index of the next app to
                // kill.
                int[] count = new int[]{0};
                ActivityManager activityManager = (ActivityManager)getSystemService(Context.ACTIVITY_SERVICE);
                // Kill one listed app every 30 ms, counting down the remaining number
                disposables.add(Flowable.intervalRange(0, allCount, 0, 30, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnNext(second -> {
                            // This shows how many apps remain after this one. With allCount 5, the
                            // first tick shows 4 and the fifth tick shows 0.
                            tvClearCount.setText(String.valueOf(allCount - count[0]-1));
                            // The ticks are observed on the main thread, so the adapter is only
                            // read from the UI thread while its items are walked in order.
                            activityManager.killBackgroundProcesses(runningAppListAdapter.getItem(count[0]).getPackageName());
                            ++count[0];
                        })
                        .doOnComplete(() -> {
                            // On completion, the progress panel is swapped for the success panel.
                            // The flag is then set so that init skips the list next time.
                            vgClear.setVisibility(View.GONE);
                            vgClearSuccess.setVisibility(View.VISIBLE);
                            ClearApplication.getApplication().isSpeed = true;
                        })
                        .subscribe());
                break;
            case R.id.tv_clearWechatFile:
                // The chat cleaning screen is opened in its WeChat mode through its own
                // launch-intent helper.
                startActivity(QQOrWeiXinClearActivity.getLaunchIntent(this, Constants.CLEAR_FOR_WEIXIN));
                break;
            case R.id.tv_clearPhoto:
                startActivity(new Intent(this, AlbumClearActivity.class));
                break;
        }
    }
}
