/*
 * Stand-in for the corelibs tab views, which no registry serves: fills a tab host with one tab
 * per fragment class, in index order.
 */
package com.corelibs.views.tab;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;

public class TabNavigator {

    public interface TabNavigatorContent {
        Class[] getFragmentClasses();

        String[] getTabTags();

        Bundle getArgs(int index);

        View getTabView(int index);
    }

    public void setup(Context context, InterceptedFragmentTabHost host, TabNavigatorContent content,
                      FragmentManager manager, int containerId) {
        host.setup(context, manager, containerId);
        Class[] classes = content.getFragmentClasses();
        String[] tags = content.getTabTags();
        for (int i = 0; i < classes.length; i++) {
            host.addTab(host.newTabSpec(tags[i]).setIndicator(content.getTabView(i)), classes[i], content.getArgs(i));
        }
    }
}
