package com.lorvonix.cleanmaster.ui.activity;

import android.os.Bundle;

import com.corelibs.base.BaseActivity;
import com.corelibs.base.BasePresenter;
import com.lorvonix.cleanmaster.R;

/**
 * The junk scan and clean screen: its layout holds ClearFragment, which does all the work.
 */
public class ScanPhoneClearActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_scan_phone_clear;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
    }
}
