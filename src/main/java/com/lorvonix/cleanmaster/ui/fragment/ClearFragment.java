/*
 * Drives the home cleaning screen: each resume either shows the finished header, when the static
 * clearSuccess flag is true, or starts a new background scan of external storage. The scan walks
 * directories depth-first, sorts matching files into the public static log, temp, large, empty and
 * apk lists and sums their sizes. onPostExecute then stops the header animations and sets the
 * button label to the clear_rubbish string. onViewClicked routes tile taps to other activities;
 * the clear button acts only once that label is set, and the detail button sends the current lists
 * over RxBus. onDestroy removes pending handler callbacks and cancels the latest scan.
 */
package com.lorvonix.cleanmaster.ui.fragment;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.corelibs.base.BaseFragment;
import com.corelibs.base.BasePresenter;
import com.corelibs.utils.rxbus.RxBus;
import com.lorvonix.cleanmaster.ClearApplication;
import com.lorvonix.cleanmaster.R;
import com.lorvonix.cleanmaster.bean.AppInfo;
import com.lorvonix.cleanmaster.bean.FileInfo;
import com.lorvonix.cleanmaster.event.ScanPubbish;
import com.lorvonix.cleanmaster.ui.activity.AppManagerActivity;
import com.lorvonix.cleanmaster.ui.activity.AuthRepairActivity;
import com.lorvonix.cleanmaster.ui.activity.EnergyConservationActivity;
import com.lorvonix.cleanmaster.ui.activity.HomeClearRubbishActivity;
import com.lorvonix.cleanmaster.ui.activity.HomeRubbishListActivity;
import com.lorvonix.cleanmaster.ui.activity.NoticeManageActivity;
import com.lorvonix.cleanmaster.ui.activity.PhoneColdActivity;
import com.lorvonix.cleanmaster.ui.activity.AlbumClearActivity;
import com.lorvonix.cleanmaster.ui.activity.QQOrWeiXinClearActivity;
import com.lorvonix.cleanmaster.ui.activity.ScanPhoneClearActivity;
import com.lorvonix.cleanmaster.ui.activity.SpeedActivity;
import com.lorvonix.cleanmaster.ui.activity.VideoClearActivity;
import com.lorvonix.cleanmaster.util.AppUtil;
import com.lorvonix.cleanmaster.util.Constants;
import com.lorvonix.cleanmaster.util.FileUtil;
import com.lorvonix.cleanmaster.util.SizeUtil;
import com.lorvonix.cleanmaster.view.HomeScrollview;
import com.lorvonix.cleanmaster.view.homeclear.MovingBigCircleView;
import com.lorvonix.cleanmaster.view.homeclear.MovingCircleView;
import com.lorvonix.cleanmaster.view.homeclear.MovingDotView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ClearFragment extends BaseFragment {
    @BindView(R.id.lay_header)
    RelativeLayout layHeader;
    @BindView(R.id.scrollview)
    HomeScrollview scrollview;
    /**
     * Latest scan only; each scanning resume replaces it, and onDestroy cancels whatever it holds
     * then.
     */
    private ScanTask scanTask;
    /**
     * The no-argument Handler uses the looper of the thread that creates the fragment, so the
     * delayed shake runs there.
     */
    private final Handler handler = new Handler();

    @Override
    protected BasePresenter createPresenter() {
        // No presenter: the scan and all navigation are handled by the fragment and its ScanTask.
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_clear;
    }


    @BindView(R.id.rl_app_manager)
    RelativeLayout rlAppManager;
    @BindView(R.id.rl_cell_manager)
    RelativeLayout rlCellManager;
    @BindView(R.id.main_movingView)
    MovingDotView mMovingDotView;
    @BindView(R.id.tv_allcount)
    TextView tvAllcount;
    @BindView(R.id.main_movingCircleView)
    MovingCircleView mainMovingCircleView;
    @BindView(R.id.main_moovingBigCircleView)
    MovingBigCircleView mainMoovingBigCircleView;
    @BindView(R.id.rl_bottom)
    RelativeLayout rlHeadBottom;
    @BindView(R.id.tv_look_rubbish_detail)
    TextView tvLookRubbishDetail;
    @BindView(R.id.tv_clear_rubbish)
    TextView tvClearRubbish;
    @BindView(R.id.iv_clear_ok)
    ImageView ivClearOk;
    @BindView(R.id.tv_today_clear_size)
    TextView tvTodayClearSize;
    @BindView(R.id.ll_head_ok)
    LinearLayout llHeadOk;
    @BindView(R.id.tv_allcount_mb)
    TextView tvAllcountMb;
    @BindView(R.id.iv_tips)
    ImageView ivTips;
    /**
     * Static, so it outlives any one fragment; onResume reads it to choose between the done panel
     * and a rescan, and nothing in this class sets it.
     */
    public static boolean clearSuccess = false;

    @Override
    protected void init(Bundle savedInstanceState) {
        // Posting to layHeader defers setHeaderView until the view's message queue runs, after
        // init has returned, so the scroll view receives the header and its child views then
        // rather than during init.
        layHeader.post(new Runnable() {
            @Override
            public void run() {
                scrollview.setHeaderView(layHeader, mMovingDotView, tvAllcount, mainMovingCircleView, mainMoovingBigCircleView, rlHeadBottom);
            }
        });
        // Shakes the tips icon once, 2000 ms after init, unless onDestroy has removed it.
        // setFillAfter keeps the final animation frame.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Animation shake = AnimationUtils.loadAnimation(getActivity(), R.anim.shake);  //加载动画资源文件
                // reset clears any earlier run state of the loaded animation before it is started.
                shake.reset();
                shake.setFillAfter(true);

                ivTips.startAnimation(shake);
            }
        }, 2000);


    }

    @Override
    public void onResume() {
        super.onResume();

        // True shows the done panel and hides the scan animations and counters; false restores
        // them and scans again, so every resume without a recorded success rescans.
        if (clearSuccess) {
            tvLookRubbishDetail.setVisibility(View.INVISIBLE);
            // While the label is a literal rather than R.string.clear_rubbish, the
            // tv_clear_rubbish case in onViewClicked does nothing.
            tvClearRubbish.setText("完成");
            llHeadOk.setVisibility(View.VISIBLE);
            mMovingDotView.setVisibility(View.INVISIBLE);
            tvAllcount.setVisibility(View.INVISIBLE);
            mainMovingCircleView.setVisibility(View.INVISIBLE);
            mainMoovingBigCircleView.setVisibility(View.INVISIBLE);
            tvAllcountMb.setVisibility(View.INVISIBLE);
        } else {
            tvLookRubbishDetail.setVisibility(View.VISIBLE);
            tvClearRubbish.setText("正在扫描");
            llHeadOk.setVisibility(View.INVISIBLE);
            mMovingDotView.setVisibility(View.VISIBLE);
            tvAllcount.setVisibility(View.VISIBLE);
            mainMovingCircleView.setVisibility(View.VISIBLE);
            mainMoovingBigCircleView.setVisibility(View.VISIBLE);
            tvAllcountMb.setVisibility(View.VISIBLE);
            scanFile();
        }


    }

    @OnClick({R.id.rl_app_manager, R.id.rl_cell_manager, R.id.tv_photo_clear, R.id.tv_phone_speed_clear,
            R.id.iv_notice_vlear, R.id.tv_small_video_clear, R.id.tv_phone_clear, R.id.tv_phone_cooldown_clear,
            R.id.tv_wechat_clear, R.id.iv_qq_vlear, R.id.iv_tips, R.id.tv_look_rubbish_detail,
            R.id.tv_clear_rubbish})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_notice_vlear:
                startActivity(new Intent(getContext(), NoticeManageActivity.class));

                break;
            case R.id.iv_qq_vlear:
                // Same activity as tv_wechat_clear, launched for QQ instead of WeChat.
                startActivity( QQOrWeiXinClearActivity.getLaunchIntent(getActivity(), Constants.CLEAR_FOR_QQ));
                break;
            case R.id.iv_tips:
                startActivity(new Intent(getActivity(), AuthRepairActivity.class));
                break;
            case R.id.rl_app_manager:
                startActivity(new Intent(getActivity(), AppManagerActivity.class));
                break;
            case R.id.rl_cell_manager:
                startActivity(new Intent(getActivity(), EnergyConservationActivity.class));
                break;
            case R.id.tv_phone_clear:
                startActivity(new Intent(getActivity(), ScanPhoneClearActivity.class));
                break;
            case R.id.tv_phone_cooldown_clear:
                // When hasPermissionToReadNetworkStats reports false, the user is sent to the
                // usage access settings instead, and must tap again after granting it.
                if (hasPermissionToReadNetworkStats()) {
                    startActivity(new Intent(getActivity(), PhoneColdActivity.class));
                } else {
                    requestReadNetworkStats();
                }
                break;
            case R.id.tv_clear_rubbish:
                // Acts only when the label equals R.string.clear_rubbish, which onPostExecute
                // sets; during a scan or in the done state the tap is ignored.
                if (tvClearRubbish.getText().toString().equals(getResources().getString(R.string.clear_rubbish))) {
                    startActivity(new Intent(getActivity(), HomeClearRubbishActivity.class));
                }
                break;
            case R.id.tv_phone_speed_clear:
                if (hasPermissionToReadNetworkStats()) {
                    startActivity(new Intent(getActivity(), SpeedActivity.class));
                } else {
                    requestReadNetworkStats();
                }

                break;
            case R.id.tv_wechat_clear:
                startActivity(QQOrWeiXinClearActivity.getLaunchIntent(getActivity(), Constants.CLEAR_FOR_WEIXIN));

                break;
            case R.id.tv_photo_clear:
                startActivity(new Intent(getActivity(), AlbumClearActivity.class));
                break;
            case R.id.tv_look_rubbish_detail:
                startActivity(HomeRubbishListActivity.getLaunchIntent(getActivity()));
                // The lists are the shared static ones; the detail button is visible during a
                // scan, so a tap then sends them as filled so far.
                RxBus.getDefault().send(new ScanPubbish(apkList, logList, tempList, emptyList, largeList));
                break;
            case R.id.tv_small_video_clear:
                startActivity(new Intent(getActivity(), VideoClearActivity.class));
                break;


        }

    }

    @Override
    public void onDestroy() {
        // Neither the shake nor the end of a scan may reach the fragment once it is gone.
        handler.removeCallbacksAndMessages(null);
        // Null when no scan has started, for example when every resume found clearSuccess true.
        if (scanTask != null) {
            // cancel(true) may interrupt the worker thread; AsyncTask then calls onCancelled
            // instead of onPostExecute.
            scanTask.cancel(true);
        }
        super.onDestroy();
    }

    private void requestReadNetworkStats() {
        // Opens the system usage access screen; nothing here waits for a result.
        startActivity(new Intent(android.provider.Settings.ACTION_USAGE_ACCESS_SETTINGS));
    }

    private void scanFile() {
        // A new instance each time, because an AsyncTask can be executed only once.
        scanTask = new ScanTask();
        // Runs with no parameters; doInBackground reads none.
        scanTask.execute();
    }


    /**
     * Derived values: totalSize is recomputed in every addFile call, the select values only in
     * onPostExecute.
     */
    private long totalSize, selectSystemSize, selectLargeSize, selectApkSize, selectAppCacheSize;

    private long tempSize = 0;

    private long logSize = 0;

    private long largeSize = 0;

    private long emptySize = 0;

    private long apkSize = 0;

    private long appCacheSize = 0;

    /**
     * Static and shared by all instances; doInBackground clears and refills them, and the detail
     * screen receives them through ScanPubbish.
     */
    public static List<FileInfo> logList = new ArrayList<>();
    public static List<FileInfo> tempList = new ArrayList<>();
    public static List<FileInfo> largeList = new ArrayList<>();
    public static List<FileInfo> emptyList = new ArrayList<>();
    public static List<FileInfo> apkList = new ArrayList<>();

    /**
     * The storage walk runs off the main thread; onPostExecute then touches the fragment's views
     * on the main thread.
     */
    private class ScanTask extends AsyncTask<String, String, String> {

        @Override
        protected String doInBackground(String... strings) {
            // Each resume scans again, so the lists and totals start empty rather than counting
            // the same files twice.
            logList.clear(); tempList.clear(); largeList.clear(); emptyList.clear(); apkList.clear();
            totalSize = tempSize = logSize = largeSize = emptySize = apkSize = appCacheSize = 0;
            // Starts at the external storage root, which the empty-directory check never reports.
            recursionFile(Environment.getExternalStorageDirectory());
            // App caches are counted only while the application's isDeleteAllAppCache flag is
            // false; each app is marked selected as its cache bytes are added.
            if (!ClearApplication.getApplication().isDeleteAllAppCache) {

                // Failures are only printed, leaving appCacheSize at whatever had been added.
                AppUtil.getInstalledAppInfoUsingObservableForSize(getActivity(), 0).subscribe(list -> {
                    // A null or empty list adds nothing.
                    if (list != null && list.size() != 0) {
                        for (AppInfo appInfo : list) {
                            appInfo.setSelect(true);
                            appCacheSize += appInfo.getCacheBytes();
                        }
                    }
                }, Throwable::printStackTrace);

            }


            return null;

        }


        /**
         * Each file is tested against the categories in a fixed order and stops at the first
         * match, so it lands in at most one list.
         */
        public void recursionFile(File file) {
            File[] files = file.listFiles();
            // listFiles returns null for a plain file or a directory that cannot be listed, which
            // ends this branch.
            if (files == null) {
                return;
            }
            // An entry-less directory other than the storage root counts as empty only if it is
            // readable, writable and the empty category is not being deleted. It returns early
            // either way only when it is recorded.
            if (files.length == 0 && file.canRead() && file.canWrite() && !ClearApplication.getApplication().isDeleteAllEmptyCache && !file.equals(Environment.getExternalStorageDirectory())) {
                addFile(emptyList, "empty", file);
                return;
            }
            for (File f : files) {
                if (f.isDirectory()) {
                    // Paths of 100 characters or more are neither entered nor reported; a
                    // 99-character path is walked, a 100-character one skipped.
                    if (f.getPath().length() >= 100) {
                        continue;
                    }
                    recursionFile(f);

                } else {
                    // A name ending in "log.txt" counts as a log even when it is also big; with
                    // the log category disabled such files fall through and may still be listed as
                    // large.
                    if ((f.getName().endsWith(".log") || f.getName().endsWith("log.txt")) && !ClearApplication.getApplication().isDeleteAllLogCache) {
                        addFile(logList, "log", f);
                    } else if (f.getName().endsWith(".apk") || f.getName().endsWith(".apk1")) {
                        addFile(apkList, "apk", f);
                    } else if ((f.getName().endsWith(".temp") || f.getName().endsWith(".tep") || f.getName().contains(".thumbcache")) && !ClearApplication.getApplication().isDeleteAllTempCache) {
                        addFile(tempList, "temp", f);
                    } else if 
                            (f.length() / 1024 / 1024 >= 10 && !FileUtil.isImage(f.getName())) {
                        addFile(largeList, "large", f);
                    }
                }

                // Sent for each file and each directory walked; skipped long paths bypass it
                // through continue.
                publishProgress(f.getAbsolutePath());
            }
        }


        /**
         * Builds a FileInfo from f, adds f.length() to the matching category total, appends it and
         * recomputes totalSize as the sum of the five categories, without app cache.
         */
        private void addFile(List<FileInfo> list, String type, File f) {
            FileInfo fileInfo = new FileInfo();
            fileInfo.filePath = f.getAbsolutePath();

                fileInfo.title = f.getName();

            fileInfo.fileSize = f.length();

            fileInfo.fileName = f.getName();

            fileInfo.fileSizeString = SizeUtil.getFormatSize(fileInfo.fileSize);

            switch (type) {
                case "temp":
                    tempSize += f.length();
                    break;
                case "apk":
                    apkSize += f.length();
                    // Apk entries are the only ones that start selected.
                    fileInfo.Selected = true;
                    break;
                case "large":
                    largeSize += f.length();
                    break;
                case "log":
                    logSize += f.length();
                    break;
                case "empty":
                    // File.length() is unspecified for a directory, so this adds whatever the
                    // platform reports for it.
                    emptySize += f.length();
                    break;
            }
            list.add(fileInfo);
            // For example 20 MB of large files and 5 MB of apks with nothing else gives 25 MB.
            totalSize = largeSize + apkSize + logSize + tempSize + emptySize;
        }

        @Override
        protected void onProgressUpdate(String... values) {
            super.onProgressUpdate(values);


        }

        @Override
        protected void onPostExecute(String result) {
            // Empty, log and temp bytes form the system figure; 1 MB of logs and 2 MB of temp
            // files give 3 MB.
            selectSystemSize = emptySize + logSize + tempSize;
            Log.i("resp", "扫描完毕");

            tvLookRubbishDetail.setVisibility(View.VISIBLE);
            // Setting this exact string is what lets the clear button start
            // HomeClearRubbishActivity.
            tvClearRubbish.setText(getResources().getString(R.string.clear_rubbish));
            mainMoovingBigCircleView.stop();
            mainMovingCircleView.stop();
            mMovingDotView.stop();

            // When no apk bytes were found, selectApkSize keeps its earlier value.
            if (apkSize > 0) {
                selectApkSize = apkSize;
            }
            selectAppCacheSize = appCacheSize;
            Log.e("tag", "完成");
        }


        @Override
        protected void onCancelled() {
            Log.e("tag", "取消");
        }
    }
}
