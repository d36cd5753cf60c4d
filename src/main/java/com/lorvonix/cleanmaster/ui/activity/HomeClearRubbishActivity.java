/*
 * Scans installed apps for their cache size, then deletes each app's cache path in the background
 * while the remaining size counts down on screen. init subscribes to AppUtil's observable,
 * replaces appInfoList with the result, marks every app selected, adds each cacheBytes into
 * appCacheSize, and then calls clear. clear starts DeleteTask only when that sum is nonzero.
 * DeleteTask shows the total with its unit, publishes the remaining size after each deleted file,
 * and when it ends shows the like icon and sets ClearFragment.clearSuccess and the application's
 * isSpeed flag.
 */
package com.lorvonix.cleanmaster.ui.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.corelibs.base.BaseActivity;
import com.corelibs.base.BasePresenter;
import com.lorvonix.cleanmaster.ClearApplication;
import com.lorvonix.cleanmaster.R;
import com.lorvonix.cleanmaster.bean.AppInfo;
import com.lorvonix.cleanmaster.ui.fragment.ClearFragment;
import com.lorvonix.cleanmaster.util.AppUtil;
import com.lorvonix.cleanmaster.util.SizeUtil;
import com.lorvonix.cleanmaster.view.TitleBar;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 清理动画
 */
public class HomeClearRubbishActivity extends BaseActivity {
    @BindView(R.id.titlebar)
    TitleBar titlebar;
    @BindView(R.id.tv_deleteSize)
    TextView tvDeleteSize;
    @BindView(R.id.tv_deleteSizeUnit)
    TextView tvDeleteSizeUnit;
    @BindView(R.id.iv_dianzan)
    ImageView ivDianzan;
    /**
     * Sum of the cache sizes of all scanned apps, less what DeleteTask has deleted so far; clear()
     * does nothing while it is 0.
     */
    private long appCacheSize = 0;
    @BindView(R.id.tv_tips)
    TextView tvTips;

    @BindView(R.id.ll_clear)
    LinearLayout llClear;

    /**
     * Filled by init on the main thread and read by DeleteTask on its background thread.
     */
    List<AppInfo> appInfoList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_clear_rubbish;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        AppUtil.getInstalledAppInfoUsingObservableForSize(this, 0)
                .subscribe(appInfos -> {
                    // The list is replaced rather than appended to, so DeleteTask walks only the
                    // latest scan result.
                    appInfoList.clear();
                    appInfoList.addAll(appInfos);
                    if (appInfos != null && appInfos.size() != 0) {
                        for (AppInfo appInfo : appInfos) {
                            appInfo.setSelect(true);
                            appCacheSize = appCacheSize + appInfo.getCacheBytes();
                        }
                    }
                    // clear is called even for an empty result. A zero sum then makes it return
                    // without starting a task.
                    clear();
                }, Throwable::printStackTrace);
    }

    private void clear() {
        if (appCacheSize == 0) {
            return;
        }
        // A new task is created for each call, because an AsyncTask instance can be executed only
        // once.
        new DeleteTask().execute();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * onPreExecute, onProgressUpdate and onPostExecute run on the main thread and may touch views.
     * doInBackground runs on a worker thread.
     */
    private class DeleteTask extends AsyncTask<String, Long, String> {

        @Override
        protected void onPreExecute() {
            String totalFormatSize = SizeUtil.getFormatSize(appCacheSize);
            // The unit text is stripped from the number and shown in its own label. For example
            // "3.2MB" shows "3.2" with "MB". A formatted size containing none of the three units
            // leaves the unit label unchanged.
            tvDeleteSize.setText(totalFormatSize.replace("KB", "").replace("MB", "").replace("GB", ""));

            if (totalFormatSize.contains("KB")) {
                tvDeleteSizeUnit.setText("KB");
            } else if (totalFormatSize.contains("MB")) {
                tvDeleteSizeUnit.setText("MB");
            } else if (totalFormatSize.contains("GB")) {
                tvDeleteSizeUnit.setText("GB");
            }
        }

        // The labels are set in onPreExecute, on the main thread, before deleting starts here.
        @Override
        protected String doInBackground(String... params) {
            deleteAppCache();
            return null;
        }

        @Override
        protected void onProgressUpdate(Long... values) {
            super.onProgressUpdate(values);
            // values[0] is the remaining size passed to publishProgress. Only the number is
            // redrawn, and the unit label keeps the value set in onPreExecute.
            tvDeleteSize.setText(SizeUtil.getFormatSize(values[0]).replace("KB", "").replace("MB", "").replace("GB", ""));
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // These run once, after every path has been processed.
            ClearFragment.clearSuccess = true;
            tvTips.setVisibility(View.INVISIBLE);
            llClear.setVisibility(View.GONE);
            ivDianzan.setVisibility(View.VISIBLE);
            ClearApplication.getApplication().isSpeed = true;
        }

        private void deleteAppCache() {
            // Apps whose path does not exist are skipped, with no size change and no progress
            // update.
            if (appInfoList != null) {
                for (AppInfo appInfo :
                        appInfoList) {
                    File file = new File(appInfo.getPath());
                    if (file.exists()) {

                        // The length is read before deleting, because it cannot be read
                        // afterwards. Each update is what remains of the total after the files
                        // deleted so far. For example, a 10 MB total, then 2 MB and 3 MB files,
                        // show 8 MB and then 5 MB.
                        appCacheSize -= file.length();
                        file.delete();
                        publishProgress(appCacheSize);
                    }
                }
            }
        }
    }
}
