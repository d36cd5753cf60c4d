/*
 * Home screen of tool entries, where a tap on one of seven rows opens a matching activity. Three
 * rows, rl_neicunqingli, rl_shoujijiasu and rl_shoujijiangwen, open their activity only when
 * hasPermissionToReadNetworkStats passes. Otherwise they send the user to the system usage-access
 * settings.
 */
package com.lorvonix.cleanmaster.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.corelibs.base.BaseFragment;
import com.corelibs.base.BasePresenter;
import com.lorvonix.cleanmaster.R;
import com.lorvonix.cleanmaster.ui.activity.AppManagerActivity;
import com.lorvonix.cleanmaster.ui.activity.EnergyConservationActivity;
import com.lorvonix.cleanmaster.ui.activity.PhoneColdActivity;
import com.lorvonix.cleanmaster.ui.activity.ScanPhoneClearActivity;
import com.lorvonix.cleanmaster.ui.activity.ShowIamgeActivtiy;
import com.lorvonix.cleanmaster.ui.activity.SpeedActivity;
import com.lorvonix.cleanmaster.ui.activity.YiJianShengDianActivity;

public class MainFragment extends BaseFragment {


    @Override
    protected int getLayoutId() {
        return R.layout.frag_main;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void init(Bundle savedInstanceState) {

    }


    @OnClick({R.id.rl_yijianshengdian, R.id.rl_neicunqingli, R.id.rl_tupianqingli, R.id.rl_ruanjianguanli, R.id.rl_lajiqingli, R.id.rl_shoujijiasu, R.id.rl_shoujijiangwen})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_yijianshengdian:
                startActivity(new Intent(getActivity(), EnergyConservationActivity.class));
                break;
            case R.id.rl_neicunqingli:
                // Without the permission, only the settings screen opens, so after granting it the
                // user has to tap the row again.
                if (hasPermissionToReadNetworkStats()) {
                    startActivity(new Intent(getActivity(), YiJianShengDianActivity.class));
                } else {
                    requestReadNetworkStats();
                }
                break;
            case R.id.rl_tupianqingli:
                startActivity(new Intent(getActivity(), ShowIamgeActivtiy.class));
                break;
            case R.id.rl_ruanjianguanli:
                startActivity(new Intent(getActivity(), AppManagerActivity.class));
                break;
            case R.id.rl_lajiqingli:
                startActivity(new Intent(getActivity(), ScanPhoneClearActivity.class));
                break;
            case R.id.rl_shoujijiasu:
                if (hasPermissionToReadNetworkStats()) {
                    startActivity(new Intent(getActivity(), SpeedActivity.class));
                } else {
                    requestReadNetworkStats();
                }
                break;
            case R.id.rl_shoujijiangwen:
                if (hasPermissionToReadNetworkStats()) {
                    startActivity(new Intent(getActivity(), PhoneColdActivity.class));
                } else {
                    requestReadNetworkStats();
                }
                break;
        }
    }
    /**
     * Uses startActivity rather than startActivityForResult, so the fragment gets no callback when
     * the user returns from the settings screen.
     */
    private void requestReadNetworkStats() {
        startActivity(new Intent(android.provider.Settings.ACTION_USAGE_ACCESS_SETTINGS));
    }

}
