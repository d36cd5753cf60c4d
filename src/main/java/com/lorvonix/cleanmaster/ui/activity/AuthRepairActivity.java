/*
 * Lists two permission rows, usage access and storage, built by row from drawable and string
 * resources and shown through the nested AuthRepairAdapter. The click listener picks a settings
 * screen by the row's type. TYPE_USAGE opens the system usage-access list; any other type opens
 * this app's own details page.
 */
package com.lorvonix.cleanmaster.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.corelibs.base.BaseActivity;
import com.corelibs.base.BasePresenter;
import com.corelibs.utils.adapter.recycler.BaseRecyclerAdapter;
import com.lorvonix.cleanmaster.R;
import com.lorvonix.cleanmaster.bean.AuthPepairBean;
import com.lorvonix.cleanmaster.view.TitleBar;

import java.util.Arrays;

/**
 * One row for each permission the app's jobs need; a tap opens the system page that grants it.
 */
public class AuthRepairActivity extends BaseActivity {
    /**
     * Row types read by the click listener. Only TYPE_USAGE is tested, so any other value opens
     * the app-details page.
     */
    private static final int TYPE_USAGE = 0;
    private static final int TYPE_STORAGE = 1;

    @BindView(R.id.titlebar)
    TitleBar titlebar;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_auth_repair;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        titlebar.setTitle(R.string.junk_auth_title);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        AuthRepairAdapter adapter = new AuthRepairAdapter(this);
        recyclerview.setAdapter(adapter);
        // List order is display order: the usage row sits at position 0 and the storage row at
        // position 1.
        adapter.replaceAll(Arrays.asList(
                row(R.drawable.auth_usage, R.string.junk_auth_usage, R.string.junk_auth_usage_desc, TYPE_USAGE),
                row(R.drawable.auth_storage, R.string.junk_auth_storage, R.string.junk_auth_storage_desc, TYPE_STORAGE)));
        adapter.setOnItemClickListener((view, item, position) -> {
            if (item.type == TYPE_USAGE) {
                startActivity(new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS));
            } else {
                // The "package:" URI with this app's own package name opens its details page, from
                // which its permissions are reached.
                startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.fromParts("package", getPackageName(), null)));
            }
        });
    }

    /**
     * Resolves the two string ids here, so the bean holds text, while icon stays a drawable id for
     * setImageResource.
     */
    private AuthPepairBean row(int icon, int title, int desc, int type) {
        AuthPepairBean bean = new AuthPepairBean();
        bean.icon = icon;
        bean.title = getString(title);
        bean.desc = getString(desc);
        bean.type = type;
        return bean;
    }

    /**
     * Static, so it holds no reference to the activity. It shows icon, title and desc; type is
     * only for the click listener.
     */
    private static class AuthRepairAdapter extends BaseRecyclerAdapter<AuthPepairBean> {

        AuthRepairAdapter(Context context) {
            super(context, R.layout.item_auth_repair);
        }

        @Override
        protected void convert(BaseRecyclerAdapter.ViewHolder holder, AuthPepairBean item, int position) {
            ImageView icon = holder.getView(R.id.iv_icon);
            icon.setImageResource(item.icon);
            TextView title = holder.getView(R.id.tv_title);
            title.setText(item.title);
            TextView desc = holder.getView(R.id.tv_desc);
            desc.setText(item.desc);
        }
    }
}
