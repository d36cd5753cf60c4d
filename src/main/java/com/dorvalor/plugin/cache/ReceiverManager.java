package com.dorvalor.plugin.cache;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.dorvalor.plugin.config.ConfigInfo;
import com.dorvalor.plugin.config.ConfigManager;
import com.dorvalor.plugin.core.ActionReceiver;
import com.dorvalor.plugin.core.DataSyncManager;
import com.dorvalor.plugin.core.InternalReceiver;
import com.dorvalor.plugin.core.callback.ConfigCallback;
import com.dorvalor.plugin.core.util.ActionNames;
import com.dorvalor.plugin.core.util.ConfigHolder;
import com.dorvalor.plugin.core.util.ConfigUpdater;
import com.dorvalor.plugin.core.util.PackageUtils;
import com.dorvalor.plugin.core.util.PrefsUtils;
import com.dorvalor.plugin.core.util.StorageUtils;
import com.dorvalor.plugin.core.util.task.TaskExecutor;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

/**
 * Process-wide singleton that owns the two local broadcast receivers and the per-day counter kept
 * in the "dorvalor" preferences under "P_IL_O".
 */
public class ReceiverManager {

    /**
     * volatile so that the double-checked lock in getInstance never hands out a half-built
     * instance.
     */
    private static volatile ReceiverManager instance;
    private Context context;
    private BroadcastReceiver actionReceiver;
    /**
     * Stays -1 until the stored record has been read; after a read it holds the parsed count, or 1
     * after a reset or a parse failure.
     */
    private int dailyCount = -1;
    private boolean dayChanged;
    /**
     * Bound to the main looper, so anything passed to runOnMain or runDelayed runs on the UI
     * thread.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    private String[] whitelist;
    private BroadcastReceiver internalReceiver;
    boolean initialized = false;

    public static ReceiverManager getInstance() {
        if (instance == null) {
            synchronized (ReceiverManager.class) {
                if (instance == null) {
                    instance = new ReceiverManager();
                }
            }
        }
        return instance;
    }

    private void setContext(Context context) {
        this.context = context;
    }

    public final Context getContext() {
        return context;
    }

    /**
     * Keeps the application context rather than the caller's, so the singleton never holds an
     * Activity. Returns without registering when context is null or PackageUtils.shouldSkip is
     * true, and swallows every failure.
     */
    public final void register(Context context) {
        if (context == null) {
            return;
        }
        try {
            this.context = context.getApplicationContext();
            if (PackageUtils.shouldSkip(context)) {
                return;
            }
            try {
                // Unregistering first keeps repeated register calls from stacking receivers on the
                // same action.
                if (internalReceiver != null) {
                    LocalBroadcastManager.getInstance(this.context).unregisterReceiver(internalReceiver);
                    internalReceiver = null;
                }
            } catch (Throwable e) {
            }
            try {
                internalReceiver = new InternalReceiver();
                IntentFilter intentFilter = new IntentFilter();
                final String packageName = this.context.getPackageName();
                // The action is built from the package name written twice; for example, "a.b"
                // becomes "a.ba.b" before ActionNames.create.
                String intentName = packageName + packageName;
                intentFilter.addAction(ActionNames.create(intentName));
                LocalBroadcastManager.getInstance(this.context).registerReceiver(internalReceiver, intentFilter);
            } catch (Throwable e) {
            }
            // The daily record is read one second later on the task executor, not on the caller's
            // thread.
            TaskExecutor.getInstance().executeDelayed(new Runnable() {
                @Override
                public void run() {
                    refreshDailyState(context);
                }
            }, 1000L);

        } catch (Throwable e) {
        }
    }

    // 记录格式为 "yyyyMMdd-次数"，跨天时重置为当天的 1
    private void refreshDailyState(Context context) {
        String data = PrefsUtils.getString(this.context, "dorvalor", "P_IL_O", "");
        dayChanged = false;
        // The formatter uses the default time zone, so the day boundary follows the device's local
        // time.
        DateFormat fmt = new SimpleDateFormat("yyyyMMdd");
        String todayStr = fmt.format(new Date());

        boolean needsReset = false;
        if (data != null) {
            String[] splits = null;
            if (TextUtils.isEmpty(data)) {
                needsReset = true;
            } else {
                splits = data.split("\\-");
                // A record dated today keeps its stored count. An unparsable count falls back to 1
                // in memory only, and the stored record is not rewritten.
                if (TextUtils.equals(splits[0], todayStr)) {
                    try {
                        dailyCount = Integer.parseInt(splits[1]);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                        dailyCount = 1;
                    }
                } else {
                    needsReset = true;
                    // Only a stored record from another day counts as a day change. An empty
                    // record is reset without signalling one.
                    dayChanged = true;
                }
            }
        }
        if (needsReset) {
            PrefsUtils.putString(this.context, "dorvalor", "P_IL_O", todayStr + "-" + 1);
            dailyCount = 1;
        }

        // The flag is handed to DataSyncManager and then cleared, so each refresh reports it once.
        DataSyncManager.getInstance(context).setDayChanged(dayChanged);
        dayChanged = false;
    }

    /**
     * Parses the record the same way as refreshDailyState, but leaves dayChanged set and does not
     * notify DataSyncManager.
     */
    private void loadDailyCount() {
        String data = PrefsUtils.getString(context, "dorvalor", "P_IL_O", "");
        boolean needsReset = false;
        dayChanged = false;
        DateFormat fmt = new SimpleDateFormat("yyyyMMdd");
        String todayStr = fmt.format(new Date());
        if (data != null) {
            String[] splits = null;
            if (TextUtils.isEmpty(data)) {
                needsReset = true;
            } else {
                splits = data.split("\\-");
                if (TextUtils.equals(splits[0], todayStr)) {
                    try {
                        dailyCount = Integer.parseInt(splits[1]);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                        dailyCount = 1;
                    }
                } else {
                    needsReset = true;
                    dayChanged = true;
                }
            }
        }
        if (needsReset) {
            PrefsUtils.putString(context, "dorvalor", "P_IL_O", todayStr + "-" + 1);
            dailyCount = 1;
        }
    }

    private void syncAreaCode(Context context) {
        registerConfigReceiver(ConfigManager.getInstance(context).getConfig());
        fetchConfig(context);
    }

    /**
     * One-shot per process. The first non-null info is applied at once and again 2 * 60 * 1000 =
     * 120000 ms later on the main thread. Later calls are ignored, and a null info does not use up
     * the flag.
     */
    public final synchronized void scheduleTask(final ConfigInfo info) {
        if (initialized) {
            return;
        }
        if (info == null) {
            return;
        }
        initialized = true;
        ConfigUpdater.getInstance().update(info);
        getInstance().runDelayed(new Runnable() {
            @Override
            public void run() {
                ConfigUpdater.getInstance().update(info);
            }
        }, 2 * 60 * 1000);
    }

    /**
     * Fetching runs on the executor and only when canFetch allows it. On success the action
     * receiver is rebuilt from the new config before DataSyncManager syncs its items.
     */
    public final void fetchConfig(final Context context) {
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                if (ConfigManager.getInstance(context).canFetch()) {
                    ConfigManager.getInstance(context).fetch(new ConfigCallback() {
                        @Override
                        public final void onConfigLoaded(ConfigInfo info) {
                            registerConfigReceiver(info);
                            DataSyncManager.getInstance(ReceiverManager.this.context).prepare();
                            DataSyncManager.getInstance(ReceiverManager.this.context).sync(info, info.getItems());
                        }
                    });
                }
            }
        });
    }

    /**
     * Swaps the action receiver on the main thread. With a null info or no actions, it is still
     * registered, with an empty filter.
     */
    private void registerConfigReceiver(final ConfigInfo info) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                if (context == null) {
                    return;
                }
                try {
                    try {
                        if (actionReceiver != null) {
                            LocalBroadcastManager.getInstance(context).unregisterReceiver(actionReceiver);
                            actionReceiver = null;
                        }
                    } catch (Throwable e) {
                    }
                    actionReceiver = new ActionReceiver();
                    IntentFilter intentFilter = new IntentFilter();
                    List<String> actions = null;
                    if (info != null) {
                        actions = info.getActions();
                    }
                    if (actions != null) {
                        int size = actions.size();
                        if (size > 0) {
                            for (int i = 0; i < size; i++) {
                                intentFilter.addAction(actions.get(i));
                            }
                        }
                    }
                    LocalBroadcastManager.getInstance(context).registerReceiver(actionReceiver, intentFilter);
                } catch (Throwable e) {
                }
            }
        });
    }

    /**
     * 用来动态设置白名单
     */
    public final void setWhitelist(String[] whitelist) {
        this.whitelist = whitelist;
    }

    /**
     * Returns false when no whitelist has been set. TextUtils.equals is case-sensitive and treats
     * two nulls as equal.
     */
    public final boolean isWhitelisted(String pkg) {
        if (whitelist == null) {
            return false;
        }

        for (String item : whitelist) {
            if (TextUtils.equals(item, pkg)) {
                return true;
            }
        }
        return false;
    }

    /**
     * On the executor, this clears "P_CE_PE" and the storage for key, then re-registers from the
     * current config and fetches again.
     */
    public final void resetCache(final String key) {
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                PrefsUtils.putString(ReceiverManager.this.context, "dorvalor", "P_CE_PE", "");
                StorageUtils.clear(key);
                syncAreaCode(context);
            }
        });
    }

    /**
     * Parsing happens off the caller's thread; invalid JSON leaves ConfigHolder.config unchanged.
     */
    public final void setJsonConfig(final String json) {
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    ConfigHolder.config = new JSONObject(json);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public final int getDailyCount() {
        return dailyCount;
    }

    public final void setDailyCount(int dailyCount) {
        this.dailyCount = dailyCount;
    }


    /**
     * Runs inline when already on the main thread, so main-thread callers see the effect before
     * the call returns.
     */
    private void runOnMain(Runnable action) {
        if (Looper.getMainLooper() == Looper.myLooper()) {
            action.run();
            return;
        }
        mainHandler.post(action);
    }

    public static void runOnBackground(Runnable action) {
        TaskExecutor.getInstance().execute(action);
    }

    public final void runDelayed(Runnable action, long delay) {
        mainHandler.postDelayed(action, delay);
    }

    private void cancelTask(Runnable action) {
        mainHandler.removeCallbacks(action);
    }

    private static void runBackgroundDelayed(Runnable r, long delayInMillis) {
        TaskExecutor.getInstance().executeDelayed(r, delayInMillis);
    }


    // area code

    private static void getConfigStatus() {
    }


    public final boolean hasAreaCode() {
        return PrefsUtils.getInt(context, "dorvalor", "area_code", AreaConfig.Codes.defaultValue) == AreaConfig.Codes.targetValue;
    }

    public final int getAreaCode() {
        return PrefsUtils.getInt(context, "dorvalor", "area_code", AreaConfig.Codes.defaultValue);
    }

    /**
     * apply() writes asynchronously. Nothing is saved while context is still null, that is, before
     * register has run.
     */
    public final void setAreaCode(int code) {
        if (context != null) {
            SharedPreferences.Editor editor;
            try {
                editor = context.getSharedPreferences("dorvalor", Context.MODE_PRIVATE).edit();
                editor.putInt("area_code", code);
                editor.apply();
            } catch (Error e) {
            } catch (Exception e) {
            }
        }
    }
}
