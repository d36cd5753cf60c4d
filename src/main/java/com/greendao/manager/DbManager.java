package com.greendao.manager;

import android.content.Context;

/**
 * Opens the app's database once, on first use, and hands out its one DaoSession.
 */
public class DbManager {

    private static final String DB_NAME = "clean_master.db";

    private static DaoSession daoSession;

    public static synchronized DaoSession getDaoSession(Context context) {
        if (daoSession == null) {
            DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context.getApplicationContext(), DB_NAME);
            daoSession = new DaoMaster(helper.getWritableDb()).newSession();
        }
        return daoSession;
    }
}
