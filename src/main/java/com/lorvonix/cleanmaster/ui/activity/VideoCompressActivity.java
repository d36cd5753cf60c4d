/*
 * Sets up a two-tab screen on the tab host, each tab a VideoCompressFragment that its arguments
 * tell which videos to show. init hands TabNavigator the fragment classes, tab tags, per-tab
 * arguments and tab views, together with the support fragment manager and the fg_tabContent
 * container for the tab content.
 */
package com.lorvonix.cleanmaster.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.corelibs.base.BaseActivity;
import com.corelibs.base.BasePresenter;
import com.corelibs.views.tab.InterceptedFragmentTabHost;
import com.corelibs.views.tab.TabNavigator;
import com.lorvonix.cleanmaster.R;
import com.lorvonix.cleanmaster.ui.fragment.VideoCompressFragment;
import com.lorvonix.cleanmaster.view.TitleBar;

/**
 * Video compression: tab 0 lists the videos not yet compressed, tab 1 those compressed (from the
 * database), each a VideoCompressFragment of that type.
 */
public class VideoCompressActivity extends BaseActivity {

    @BindView(R.id.titlebar)
    TitleBar titlebar;
    /**
     * Bound by the framework's tabhost id, which the layout's tab host must carry.
     */
    @BindView(android.R.id.tabhost)
    InterceptedFragmentTabHost tabhost;
    private TabNavigator navigator = new TabNavigator();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_compress;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        titlebar.setTitle(getResString(R.string.video_compress));
        // Index 0 is the uncompressed tab and 1 the compressed one; this order must match
        // getFragmentClasses and the index passed to newInstance.
        final String tabTags[] = new String[]{getResString(R.string.video_uncompressed), getResString(R.string.video_compressed)};
        navigator.setup(this, tabhost, new TabNavigator.TabNavigatorContent() {
            @Override
            public Class[] getFragmentClasses() {
                return new Class[]{VideoCompressFragment.class, VideoCompressFragment.class};
            }

            @Override
            public String[] getTabTags() {
                return tabTags;
            }

            @Override
            public Bundle getArgs(int index) {
                // The same arguments as VideoCompressFragment.newInstance(index).
                return VideoCompressFragment.newInstance(index).getArguments();
            }

            @Override
            public View getTabView(int index) {
                // Inflated with no parent, so the layout's root must be a TextView, and its own
                // layout params are dropped.
                TextView text = (TextView) getLayoutInflater().inflate(R.layout.view_video_compress_tab, null);
                text.setText(tabTags[index]);
                return text;
            }
        }, getSupportFragmentManager(), R.id.fg_tabContent);
    }
}
