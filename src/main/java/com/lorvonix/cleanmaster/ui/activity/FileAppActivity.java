/*
 * showTab is the one path for both the first screen and tab clicks. It finds each tab's fragment
 * by its tag, adds or shows the chosen one, hides the other, commits, then recolours the two tab
 * titles. Fragments are held by tag rather than by field, so one the manager restores after
 * recreation is found again instead of being added twice.
 */
package com.lorvonix.cleanmaster.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.corelibs.base.BaseActivity;
import com.corelibs.base.BasePresenter;
import com.lorvonix.cleanmaster.R;
import com.lorvonix.cleanmaster.ui.fragment.FileAppFragment;
import com.lorvonix.cleanmaster.view.TitleBar;

/**
 * The installed apps in two tabs: user apps (FileAppFragment type 0) and system apps (type 1).
 * Each tab's fragment is made on its first visit and kept while the other tab shows.
 */
public class FileAppActivity extends BaseActivity {

    /**
     * The index is both the tab number and the FileAppFragment type, so the order must stay user
     * first, then system.
     */
    private static final String[] TAGS = {"user_apps", "system_apps"};

    @BindView(R.id.titlebar)
    TitleBar titlebar;
    @BindView(R.id.tv_user_app)
    TextView tvUserApp;
    @BindView(R.id.tv_system_app)
    TextView tvSystemApp;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_file_app;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        titlebar.setTitle(R.string.file_app);
        showTab(0);
    }

    @OnClick({R.id.tv_user_app, R.id.tv_system_app})
    public void onViewClicked(View view) {
        // Any id other than tv_user_app selects tab 1.
        showTab(view.getId() == R.id.tv_user_app ? 0 : 1);
    }

    /** Shows tab 0 (user apps) or 1 (system apps) and marks its title. */
    private void showTab(int index) {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        for (int i = 0; i < TAGS.length; i++) {
            Fragment fragment = manager.findFragmentByTag(TAGS[i]);
            if (i == index) {
                if (fragment == null) {
                    // On the first visit the fragment is added under its tag, so later calls find
                    // it; it is built with type i.
                    transaction.add(R.id.fl_content, FileAppFragment.newInstance(i), TAGS[i]);
                } else {
                    transaction.show(fragment);
                }
            } else if (fragment != null) {
                transaction.hide(fragment);
            }
        }
        // commit runs asynchronously, while the title colours below change at once.
        transaction.commit();
        // The chosen tab's title takes the primary colour and the other takes gray.
        int on = ContextCompat.getColor(this, R.color.colorPrimary);
        int off = ContextCompat.getColor(this, R.color.text_gray);
        tvUserApp.setTextColor(index == 0 ? on : off);
        tvSystemApp.setTextColor(index == 1 ? on : off);
    }
}
