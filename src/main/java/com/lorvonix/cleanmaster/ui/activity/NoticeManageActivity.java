/*
 * Loads the installed apps into a RunningAppListAdapter. On a tap, it builds a
 * notification-settings intent for the tapped package and starts it. The adapter is set on the
 * list before the app query starts, so rows appear once replaceAll receives the result. A failed
 * query only prints its stack trace and leaves the list empty.
 */
package com.lorvonix.cleanmaster.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.corelibs.base.BaseActivity;
import com.corelibs.base.BasePresenter;
import com.lorvonix.cleanmaster.R;
import com.lorvonix.cleanmaster.adapter.RunningAppListAdapter;
import com.lorvonix.cleanmaster.util.AppUtil;
import com.lorvonix.cleanmaster.view.TitleBar;

/**
 * The installed user apps; a tap opens the system's notification settings of that app.
 */
public class NoticeManageActivity extends BaseActivity {

    @BindView(R.id.titlebar)
    TitleBar titlebar;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_notice_manage;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        titlebar.setTitle(R.string.junk_tile_notice);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        RunningAppListAdapter adapter = new RunningAppListAdapter(this);
        recyclerview.setAdapter(adapter);
        // The listener hands over the tapped row's AppInfo, and only its package name is used from
        // it.
        adapter.setOnItemClickListener((view, appInfo, position) -> {
            Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, appInfo.getPackageName());
            // Android 5 to 7 read the package and uid from these extras instead.
            intent.putExtra("app_package", appInfo.getPackageName());
            // The uid comes from AppUtil.getUid, looked up by the same package name.
            intent.putExtra("app_uid", AppUtil.getUid(this, appInfo.getPackageName()));
            startActivity(intent);
        });
        AppUtil.getInstalledAppInfoUsingObservable(this, true)
                .subscribe(adapter::replaceAll, Throwable::printStackTrace);
    }
}
