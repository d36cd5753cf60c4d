package com.lorvonix.cleanmaster;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.corelibs.base.BaseActivity;
import com.corelibs.base.BasePresenter;
import com.corelibs.views.tab.InterceptedFragmentTabHost;
import com.corelibs.views.tab.TabNavigator;
import com.lorvonix.cleanmaster.ui.fragment.MainFragment;
import com.lorvonix.cleanmaster.ui.fragment.MineFragment;
import com.lorvonix.cleanmaster.ui.fragment.NewsFragment;
import com.lorvonix.cleanmaster.util.ScanUtils;

/**
 * Variant of MainActivity whose middle tab is NewsFragment instead of the file manager.
 */
public class NewMainActivity extends BaseActivity  {

    @BindView(android.R.id.tabhost)
    InterceptedFragmentTabHost tabhost;
    private TabNavigator navigator = new TabNavigator();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_main;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void init(Bundle bundle) {
        initFragmentTab();
        // The scan runs after the tabs exist, as in MainActivity.
        ScanUtils.scanFile(this);
    }


    private void initFragmentTab() {
        // The middle title is a literal, not a string resource. Entries stay index-aligned with
        // imageResIds and getFragmentClasses.
        final String tabTags[] = new String[]{getString(R.string.clear), "资讯", getString(R.string.mine)};
        // The middle entry reuses the file-manager icon for the news tab.
        final int[] imageResIds = new int[]{R.drawable.selector_icon_clear, R.drawable.selector_icon_filemanager,
                R.drawable.selector_icon_mine};
        navigator.setup(this, tabhost, new TabNavigator.TabNavigatorContent() {
            @Override
            public Class[] getFragmentClasses() {
                return new Class[]{MainFragment.class, NewsFragment.class, MineFragment.class};
            }

            @Override
            public String[] getTabTags() {
                return tabTags;
            }

            @Override
            public Bundle getArgs(int index) {
                return null;
            }

            @Override
            public View getTabView(int index) {
                // A null parent means the root's XML layout params are dropped.
                View view = getLayoutInflater().inflate(R.layout.view_home_bottom_tab, null);
                ImageView image = view.findViewById(R.id.iv_tab_icon);
                TextView text = view.findViewById(R.id.tv_tab_text);
                image.setImageResource(imageResIds[index]);
                text.setText(tabTags[index]);
                return view;
            }
        }, getSupportFragmentManager(), R.id.fg_tabContent);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Resets the application-wide isShengDian flag when this screen is destroyed.
        ClearApplication.getApplication().isShengDian=false;
    }


}
