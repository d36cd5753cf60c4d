package com.lorvonix.cleanmaster;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Looper;
import android.os.Process;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.*;

import androidx.fragment.app.FragmentActivity;

import com.corelibs.utils.PreferencesHelper;
import com.lorvonix.cleanmaster.ui.activity.*;
import com.lorvonix.cleanmaster.ui.fragment.*;
import com.lorvonix.cleanmaster.view.TitleBar;
import com.lorvonix.cleanmaster.widget.AgreementDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaScannerConnection;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import static org.junit.Assert.*;
import static com.lorvonix.cleanmaster.TestViews.click;
import static com.lorvonix.cleanmaster.TestViews.nextStarted;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private static final String[] PERMS = {Manifest.permission.GET_PACKAGE_SIZE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    private static final int[] ICONS = {R.drawable.selector_icon_clear, R.drawable.selector_icon_filemanager,
            R.drawable.selector_icon_mine};

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static void assertOpens(Class<?> cls, Intent intent) {
        assertEquals(cls.getName(), intent.getComponent().getClassName());
    }

    private static long started;

    private static StartActivity start() {
        started = SystemClock.uptimeMillis();
        return Robolectric.buildActivity(StartActivity.class).setup().get();
    }

    private static AgreementDialog dialogAfter800ms() {
        idle(started + 790 - SystemClock.uptimeMillis());
        assertNull(ShadowDialog.getLatestDialog());
        idle(50);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof AgreementDialog && dialog.isShowing());
        return (AgreementDialog) dialog;
    }

    private static void answer(StartActivity activity, int result) {
        activity.onRequestPermissionsResult(10001, PERMS, new int[]{result, result, result});
        idle(0);
    }

    @Test
    public void firstStartAgreeAndGrantOpensNewMain() {
        StartActivity activity = start();
        AgreementDialog dialog = dialogAfter800ms();
        click(dialog.findViewById(R.id.tv_agree));
        assertFalse(dialog.isShowing());
        assertEquals(Boolean.TRUE, PreferencesHelper.getData("agree", Boolean.class));
        assertEquals(10001, shadowOf(activity).getLastRequestedPermission().requestCode);
        nextStarted(activity); // the permission request itself

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMS);
        answer(activity, PackageManager.PERMISSION_GRANTED);
        idle(999);
        assertNull(nextStarted(activity));
        idle(1);
        assertOpens(NewMainActivity.class, nextStarted(activity));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void disagreeClosesWithoutAsking() {
        StartActivity activity = start();
        AgreementDialog dialog = dialogAfter800ms();
        click(dialog.findViewById(R.id.tv_user_agreement));
        assertEquals(1, nextStarted(activity).getIntExtra("type", -1));
        click(dialog.findViewById(R.id.tv_disagree));
        assertTrue(activity.isFinishing());
        assertNull(PreferencesHelper.getData("agree", Boolean.class));
        assertNull(shadowOf(activity).getLastRequestedPermission());
    }

    @Test
    public void laterStartSkipsDialogAndRefusalCloses() {
        PreferencesHelper.saveData("agree", true);
        StartActivity activity = start();
        assertEquals(10001, shadowOf(activity).getLastRequestedPermission().requestCode);
        answer(activity, PackageManager.PERMISSION_DENIED);
        // With no rationale to show the refusal is for good: the screen stays for the settings dialog's declared screen.
        assertFalse(activity.isFinishing());
        Intent settings = nextStarted(activity);
        assertNotNull(activity.getPackageManager().resolveActivity(settings, 0));
        idle(2000);
        assertNull(ShadowDialog.getLatestDialog());
        shadowOf(activity).receiveResult(settings, Activity.RESULT_CANCELED, null);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void permissionsGrantedInSettingsOpenNewMain() {
        PreferencesHelper.saveData("agree", true);
        StartActivity activity = start();
        answer(activity, PackageManager.PERMISSION_DENIED);
        Intent settings = nextStarted(activity);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMS);
        shadowOf(activity).receiveResult(settings, Activity.RESULT_OK, null);
        idle(1000);
        assertOpens(NewMainActivity.class, nextStarted(activity));
        assertTrue(activity.isFinishing());
    }

    private static void assertTabs(FragmentActivity activity, Class<?>[] fragments, String... titles) {
        TabHost host = activity.findViewById(android.R.id.tabhost);
        for (int i = 0; i < titles.length; i++) {
            host.setCurrentTab(i);
            idle(0);
            View tab = shadowOf(shadowOf(host).getCurrentTabSpec()).getIndicatorAsView();
            assertEquals(titles[i], ((TextView) tab.findViewById(R.id.tv_tab_text)).getText().toString());
            ImageView icon = tab.findViewById(R.id.iv_tab_icon);
            assertEquals(ICONS[i], shadowOf(icon.getDrawable()).getCreatedFromResId());
            assertEquals(fragments[i], activity.getSupportFragmentManager().findFragmentById(R.id.fg_tabContent).getClass());
        }
    }

    @Test
    public void newMainHasThreeTabsAndScansStorage() throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), "Music/song.mp3");
        file.getParentFile().mkdirs();
        new FileOutputStream(file).close();
        NewMainActivity activity = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        assertTabs(activity, new Class[]{MainFragment.class, NewsFragment.class, MineFragment.class}, "清理", "资讯", "我的");
        for (int i = 0; i < 100 && !ShadowMediaScannerConnection.getSavedPaths().contains(file.getAbsolutePath()); i++) {
            Thread.sleep(30);
            idle(0);
        }
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(file.getAbsolutePath()));
    }

    @Test
    public void mainActivityHasFileManagerInTheMiddle() {
        assertTabs(Robolectric.buildActivity(MainActivity.class).setup().get(),
                new Class[]{MainFragment.class, FileManagerFragment.class, MineFragment.class}, "清理", "文件管理", "我的");
    }

    private static void setUsageAccess(int mode) {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE))
                .setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.getPackageName(), mode);
    }

    @Test
    public void mainTilesOpenTheirScreensOrUsageAccessSettings() {
        NewMainActivity activity = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        int[] tiles = {R.id.rl_yijianshengdian, R.id.rl_tupianqingli, R.id.rl_ruanjianguanli, R.id.rl_lajiqingli,
                R.id.rl_neicunqingli, R.id.rl_shoujijiasu, R.id.rl_shoujijiangwen};
        Class<?>[] screens = {EnergyConservationActivity.class, ShowIamgeActivtiy.class, AppManagerActivity.class,
                ScanPhoneClearActivity.class, YiJianShengDianActivity.class, SpeedActivity.class, PhoneColdActivity.class};
        setUsageAccess(AppOpsManager.MODE_ERRORED);
        for (int i = 4; i < tiles.length; i++) { // the three behind usage access
            click(activity.findViewById(tiles[i]));
            assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, nextStarted(activity).getAction());
        }
        setUsageAccess(AppOpsManager.MODE_ALLOWED);
        for (int i = 0; i < tiles.length; i++) {
            click(activity.findViewById(tiles[i]));
            assertOpens(screens[i], nextStarted(activity));
        }
    }

    private static void assertRowOpens(Activity main, int row, String title, int text) {
        click(main.findViewById(row));
        AgreementActivity screen = Robolectric.buildActivity(AgreementActivity.class, nextStarted(main)).setup().get();
        TextView content = screen.findViewById(R.id.tv_content);
        assertEquals(screen.getString(text), content.getText().toString());
        TitleBar bar = screen.findViewById(R.id.titlebar);
        assertEquals(title, bar.getTitle().getText().toString());
        click(bar.getBack());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void mineRowsOpenPrivacyPolicyAndUserAgreement() {
        NewMainActivity activity = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        activity.tabhost.setCurrentTab(2);
        idle(0);
        assertRowOpens(activity, R.id.rl_yinsi, "隐私政策", R.string.agreement_str);
        assertRowOpens(activity, R.id.rl_xieyi, "用户协议", R.string.xieyi);
    }

    @Test
    public void newsTabLoadsItsPageWithProgress() {
        NewMainActivity activity = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        activity.tabhost.setCurrentTab(1);
        idle(0);
        WebView webView = activity.findViewById(R.id.webView);
        WebSettings settings = webView.getSettings();
        assertTrue(settings.getJavaScriptEnabled() && settings.getDomStorageEnabled());
        assertTrue(settings.getJavaScriptCanOpenWindowsAutomatically() && !settings.supportMultipleWindows());
        assertFalse(settings.getDatabaseEnabled());
        assertEquals(WebSettings.LOAD_NO_CACHE, settings.getCacheMode());
        assertEquals("https://www.baidu.com", shadowOf(webView).getLastLoadedUrl());

        ProgressBar progress = activity.findViewById(R.id.progress);
        shadowOf(webView).getWebChromeClient().onProgressChanged(webView, 40);
        assertEquals(View.VISIBLE, progress.getVisibility());
        assertEquals(40, progress.getProgress());
        shadowOf(webView).getWebChromeClient().onProgressChanged(webView, 100);
        assertEquals(View.GONE, progress.getVisibility());
    }
}
