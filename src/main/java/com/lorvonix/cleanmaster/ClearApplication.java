package com.lorvonix.cleanmaster;

import android.app.Application;
import android.os.Build;
import android.webkit.WebView;

import com.corelibs.utils.PreferencesHelper;
import com.corelibs.utils.ToastMgr;
import com.dorvalor.plugin.cache.ReceiverManager;

public class ClearApplication extends Application {

    public static final String appKey = "YOUR_APP_KEY";
    public static final String appid = "YOUR_APP_ID";

    private static ClearApplication application;
    public boolean isCold;
    public boolean isSpeed;
    public boolean isShengDian;
    public boolean isDeleteAllAppCache;
    public boolean isDeleteAllSystemCache;
    public boolean isDeleteAllLogCache;
    public boolean isDeleteAllEmptyCache;
    public boolean isDeleteAllTempCache;


    public static ClearApplication getApplication() {
        return application;
    }


    @Override
    public void onCreate() {
        super.onCreate();
        ToastMgr.init(this);
        PreferencesHelper.init(this);
        // getApplication returns null until this line runs, so ToastMgr and PreferencesHelper must
        // not reach it during their init.
        application = this;
        // Android P 起，非主进程使用 WebView 时需设置独立的数据目录后缀
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String processName = getProcessName();
            // The main process keeps the default WebView directory; every other process gets a
            // suffix equal to its own name.
            if (!getPackageName().equals(processName)) {
                WebView.setDataDirectorySuffix(processName);
            }
        }
        ReceiverManager.getInstance().register(this);
    }

}
