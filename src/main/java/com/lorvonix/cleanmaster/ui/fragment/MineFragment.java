/*
 * Shows a page whose two rows both open AgreementActivity; it has no presenter and needs no setup.
 * The id of the tapped row picks the integer passed to AgreementActivity.getLaunchIntent: rl_xieyi
 * sends 1 and rl_yinsi sends 0.
 */
package com.lorvonix.cleanmaster.ui.fragment;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.corelibs.base.BaseFragment;
import com.corelibs.base.BasePresenter;
import com.lorvonix.cleanmaster.R;
import com.lorvonix.cleanmaster.ui.activity.AgreementActivity;

public class MineFragment extends BaseFragment {

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void init(Bundle savedInstanceState) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_mine;
    }

    @OnClick({R.id.rl_yinsi, R.id.rl_xieyi})
    public void onViewClicked(View view) {
        // Only the two ids listed in @OnClick are wired to this method, so no other branch is
        // needed.
        switch (view.getId()) {
            case R.id.rl_xieyi:
                startActivity(AgreementActivity.getLaunchIntent(getActivity(),1));
                break;
            case R.id.rl_yinsi:
                startActivity(AgreementActivity.getLaunchIntent(getActivity(),0));
                break;
        }
    }

}
