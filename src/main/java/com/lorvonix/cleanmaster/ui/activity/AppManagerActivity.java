package com.lorvonix.cleanmaster.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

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
 * 软件管理: the installed user apps, in AppInfo's order, with icon, name, size and install date.
 * Tapping one opens its system app-info page.
 */
public class AppManagerActivity extends BaseActivity {

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.tv_appCount)
    TextView tvAppCount;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    private RunningAppListAdapter appListAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_app_manager;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        titleBar.setTitle(R.string.speed_title_app_manager);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        appListAdapter = new RunningAppListAdapter(this);
        appListAdapter.setShowInstallTime(true);
        recyclerView.setAdapter(appListAdapter);
        // ACTION_APPLICATION_DETAILS_SETTINGS expects a "package:" URI naming the app.
        appListAdapter.setOnItemClickListener((view, item, position) ->
                startActivity(new Intent().setAction(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                        .setData(Uri.fromParts("package", item.getPackageName(), null))));
        // System and disabled apps are left out; the list arrives on the main thread.
        AppUtil.getInstalledAppInfoUsingObservable(this, true)
                .subscribe(appInfos -> {
                    appListAdapter.replaceAll(appInfos);
                    tvAppCount.setText(String.valueOf(appInfos.size()));
                }, Throwable::printStackTrace);
    }
}
