/*
 * Detail screen for one app's stored data. getLaunchIntent packs the size, icon string, app name
 * and package into extras, and init reads them back to fill the title, icon and size labels.
 * Tapping the data row opens the system app-details settings for that package.
 */
package com.lorvonix.cleanmaster.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.corelibs.base.BaseActivity;
import com.corelibs.base.BasePresenter;
import com.lorvonix.cleanmaster.R;
import com.lorvonix.cleanmaster.util.DrawableUtils;
import com.lorvonix.cleanmaster.util.SizeUtil;
import com.lorvonix.cleanmaster.view.TitleBar;

public class FileAppItemActivity extends BaseActivity {


    /**
     * These four extra keys are shared by getLaunchIntent and init, so a key has to change in both
     * places together.
     */
    private static final String CACHE_DATA = "CACHE_DATA";
    private static final String NAME_DATA = "NAME_DATA";
    private static final String IMAGE_DATA = "IMAGE_DATA";
    private static final String PACKAGE_DATA = "PACKAGE_DATA";

    @BindView(R.id.titlebar)
    TitleBar titlebar;
    @BindView(R.id.tv_data_size)
    TextView tvDataSize;
    @BindView(R.id.tv_mb)
    TextView tvMb;
    @BindView(R.id.iv_image)
    ImageView ivImage;
    @BindView(R.id.iv_next)
    ImageView ivNext;
    @BindView(R.id.rl_data)
    RelativeLayout rlData;
    @BindView(R.id.tv_big_data_size)
    TextView tvBigDataSize;
    private long dataSize;
    private String name;
    private String imageUrl;
    private String packageName;

    public static Intent getLaunchIntent(Context context, long dataSize, String imageUrl, String appName, String packageName) {
        Intent intent = new Intent();
        intent.putExtra(CACHE_DATA, dataSize);
        intent.putExtra(NAME_DATA, appName);
        intent.putExtra(IMAGE_DATA, imageUrl);
        intent.putExtra(PACKAGE_DATA, packageName);
        intent.setClass(context, FileAppItemActivity.class);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_file_app_item;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // A missing size extra gives 0. Missing string extras give null.
        dataSize = getIntent().getLongExtra(CACHE_DATA, 0);
        name = getIntent().getStringExtra(NAME_DATA);
        imageUrl = getIntent().getStringExtra(IMAGE_DATA);
        packageName = getIntent().getStringExtra(PACKAGE_DATA);
        titlebar.setTitle(name);
        // The icon arrives as a string extra and DrawableUtils.StringToDrawable turns it back into
        // a Drawable.
        ivImage.setImageDrawable(DrawableUtils.StringToDrawable(imageUrl));
        String formatSize = SizeUtil.getFormatSize(dataSize);
        // The last two characters are taken as the unit and the rest as the number. For example
        // "12.5MB" splits into "12.5" and "MB", while tvDataSize shows the whole string.
        tvBigDataSize.setText(formatSize.substring(0, formatSize.length() - 2));
        tvMb.setText(formatSize.substring(formatSize.length() - 2, formatSize.length()));
        tvDataSize.setText(formatSize);
    }

    @OnClick(R.id.rl_data)
    public void onViewClicked() {
        // ACTION_APPLICATION_DETAILS_SETTINGS expects a "package:" URI for the app whose settings
        // page should open.
        startActivity(new Intent().setAction(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                        .setData(Uri.fromParts("package", packageName, null)));
    }
}
