package com.lorvonix.cleanmaster;

import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import com.lorvonix.cleanmaster.ui.activity.StartActivity;

@RunWith(RobolectricTestRunner.class)
public class StartScratchTest {
    static void dump(View v, String ind) {
        System.out.println(ind + v.getClass().getName() + " id=" + Integer.toHexString(v.getId()));
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), ind + "  ");
    }
    @Test
    public void t() {
        System.out.println("clock0 " + SystemClock.uptimeMillis());
        Robolectric.buildActivity(StartActivity.class).setup();
        System.out.println("clock1 " + SystemClock.uptimeMillis());
        NewMainActivity a = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        System.out.println("clock2 " + SystemClock.uptimeMillis());
        dump(a.getWindow().getDecorView(), "");
        System.out.println("tabs " + Integer.toHexString(android.R.id.tabs) + " " + a.tabhost.getTabWidget() + " " + a.tabhost.getTabWidget().getTabCount());
    }
}
