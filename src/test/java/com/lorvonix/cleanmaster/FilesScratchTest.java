package com.lorvonix.cleanmaster;

import android.widget.TabHost;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class FilesScratchTest {
    @Test
    public void t() {
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class);
        c.create();
        TabHost h = c.get().findViewById(android.R.id.tabhost);
        System.out.println("DEBUG after create " + h.getTabWidget().getChildCount() + " " + h.getTabWidget() + " mTabs=" + org.robolectric.util.ReflectionHelpers.getField(h, "mTabs") + " tw=" + org.robolectric.util.ReflectionHelpers.getField(h, "mTabWidget") + " specs=" + org.robolectric.util.ReflectionHelpers.getField(h, "mTabSpecs"));
        c.start();
        System.out.println("DEBUG after start " + h.getTabWidget().getChildCount());
        c.postCreate(null).resume();
        System.out.println("DEBUG after resume " + h.getTabWidget().getChildCount());
        c.visible();
        System.out.println("DEBUG after visible " + h.getTabWidget().getChildCount());
    }
}
