package com.lorvonix.cleanmaster;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.dorvalor.plugin.cache.AreaConfig;
import com.dorvalor.plugin.cache.ReceiverManager;
import com.dorvalor.plugin.core.util.ConfigHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.lorvonix.cleanmaster.TestViews.waitFor;

/** The receiver plug-in as ClearApplication starts it (issue 11). */
@RunWith(RobolectricTestRunner.class)
public class PluginTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final ReceiverManager manager = ReceiverManager.getInstance();
    private final SharedPreferences prefs = app.getSharedPreferences("dorvalor", Context.MODE_PRIVATE);
    private final LocalBroadcastManager broadcasts = LocalBroadcastManager.getInstance(app);
    private final String today = new SimpleDateFormat("yyyyMMdd").format(new Date());

    private boolean receiverHears(String action) {
        return broadcasts.sendBroadcast(new Intent(action));
    }

    @Test
    public void registerCountsTheDay() throws Exception {
        waitFor(() -> (today + "-1").equals(prefs.getString("P_IL_O", "")) && manager.getDailyCount() == 1);

        prefs.edit().putString("P_IL_O", today + "-5").commit();
        manager.register(app);
        waitFor(() -> manager.getDailyCount() == 5);
        assertEquals(today + "-5", prefs.getString("P_IL_O", ""));

        prefs.edit().putString("P_IL_O", "20000101-7").commit();
        manager.register(app);
        waitFor(() -> manager.getDailyCount() == 1);
        assertEquals(today + "-1", prefs.getString("P_IL_O", ""));
    }

    @Test
    public void fetchedConfigIsSavedAndItsActionsRegistered() throws Exception {
        String first = "{\"actions\":[\"test.action.ONE\"],\"items\":[\"a\"]}";
        manager.setJsonConfig(first);
        manager.fetchConfig(app);
        waitFor(() -> receiverHears("test.action.ONE"));
        assertEquals(first, prefs.getString("P_CE_PE", ""));

        String second = "{\"actions\":[\"test.action.TWO\"]}";
        prefs.edit().putString("cached", "x").commit();
        manager.setJsonConfig(second);
        manager.resetCache("cached");
        waitFor(() -> second.equals(prefs.getString("P_CE_PE", "")) && receiverHears("test.action.TWO"));
        assertFalse(receiverHears("test.action.ONE"));
        assertFalse(prefs.contains("cached"));

        ConfigHolder.config = null;  // nothing to fetch: the reset only clears
        manager.resetCache("cached");
        waitFor(() -> prefs.getString("P_CE_PE", "x").isEmpty() && !receiverHears("test.action.TWO"));
    }

    @Test
    public void whitelistAndAreaCode() {
        manager.setWhitelist(new String[]{"com.example.one", "com.example.two"});
        assertTrue(manager.isWhitelisted("com.example.two"));
        assertFalse(manager.isWhitelisted("com.example.three"));

        assertEquals(AreaConfig.Codes.defaultValue, manager.getAreaCode());
        assertFalse(manager.hasAreaCode());
        manager.setAreaCode(AreaConfig.Codes.targetValue);
        assertEquals(AreaConfig.Codes.targetValue, manager.getAreaCode());
        assertTrue(manager.hasAreaCode());
        manager.setAreaCode(AreaConfig.Codes.targetValue + 1);
        assertFalse(manager.hasAreaCode());
    }

    @Test
    public void textThatIsNotJsonLeavesTheConfig() throws Exception {
        String config = "{\"actions\":[\"test.action.KEPT\"]}";
        manager.setJsonConfig(config);
        manager.setJsonConfig("not json");
        manager.fetchConfig(app);
        waitFor(() -> receiverHears("test.action.KEPT"));
        assertEquals(config, prefs.getString("P_CE_PE", ""));
    }
}
