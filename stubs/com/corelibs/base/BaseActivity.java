/*
 * Stand-in for the corelibs MVP base library, which no registry serves: an AppCompatActivity
 * that sets its layout, binds its views with ButterKnife and hands over to init.
 */
package com.corelibs.base;

import android.app.AppOpsManager;
import android.os.Bundle;
import android.os.Process;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

public abstract class BaseActivity extends AppCompatActivity {

    protected BasePresenter presenter;

    protected abstract int getLayoutId();

    protected abstract BasePresenter createPresenter();

    protected abstract void init(Bundle savedInstanceState);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        presenter = createPresenter();
        init(savedInstanceState);
    }

    protected String getResString(int resId) {
        return getResources().getString(resId);
    }

    /** True when the user has granted this app usage access in the system settings. */
    protected boolean hasPermissionToReadNetworkStats() {
        return hasUsageAccess(this);
    }

    static boolean hasUsageAccess(android.content.Context context) {
        AppOpsManager appOps = (AppOpsManager) context.getSystemService(APP_OPS_SERVICE);
        int mode = appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS,
                Process.myUid(), context.getPackageName());
        return mode == AppOpsManager.MODE_ALLOWED;
    }

    /** Dark status-bar icons, for screens with a light status bar. */
    protected void setLightStatusBar() {
        View decor = getWindow().getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
