/*
 * Stand-in for the corelibs MVP base library, which no registry serves: a Fragment that inflates
 * its layout, binds its views with ButterKnife and hands over to init.
 */
package com.corelibs.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

public abstract class BaseFragment extends Fragment {

    protected BasePresenter presenter;

    protected abstract int getLayoutId();

    protected abstract BasePresenter createPresenter();

    protected abstract void init(Bundle savedInstanceState);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, view);
        presenter = createPresenter();
        init(savedInstanceState);
        return view;
    }

    /** True when the user has granted this app usage access in the system settings. */
    protected boolean hasPermissionToReadNetworkStats() {
        return BaseActivity.hasUsageAccess(getActivity());
    }
}
