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
import com.lorvonix.cleanmaster.ui.fragment.FileManagerFragment;
import com.lorvonix.cleanmaster.ui.fragment.MainFragment;
import com.lorvonix.cleanmaster.ui.fragment.MineFragment;
import com.lorvonix.cleanmaster.util.ScanUtils;

/**
 * Bottom-tab screen with three tabs: clear, file manager and mine.
 */
public class MainActivity extends BaseActivity  {

    @BindView(android.R.id.tabhost)
    InterceptedFragmentTabHost tabhost;
    private TabNavigator navigator = new TabNavigator();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void init(Bundle bundle) {
        initFragmentTab();
        // The file scan starts only after the tabs have been set up.
        ScanUtils.scanFile(this);
    }


    private void initFragmentTab() {
        // tabTags, imageResIds and getFragmentClasses are parallel arrays: index i of each
        // describes the same tab, so their length and order must stay in step.
        final String tabTags[] = new String[]{getString(R.string.clear), getString(R.string.filemanager), getString(R.string.mine)};
        final int[] imageResIds = new int[]{R.drawable.selector_icon_clear, R.drawable.selector_icon_filemanager,
                R.drawable.selector_icon_mine};
        navigator.setup(this, tabhost, new TabNavigator.TabNavigatorContent() {
            @Override
            public Class[] getFragmentClasses() {
                return new Class[]{MainFragment.class, FileManagerFragment.class, MineFragment.class};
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
                // Inflated with a null parent, so the root's layout params from XML are not
                // applied.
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
        // Clears the shared isShengDian flag on the application whenever this screen is destroyed.
        ClearApplication.getApplication().isShengDian=false;
    }


}
