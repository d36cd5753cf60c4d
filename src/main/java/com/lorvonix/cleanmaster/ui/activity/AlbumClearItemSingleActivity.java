/*
 * Shows one image file large, titled with its file name. getLaunchIntent packs the path and list
 * position as extras. init reads them back and loads the file through GlideUtil. The delete click
 * goes through FileUtil.deleteSingleFile with the image media type, and finishes with RESULT_OK
 * only when that returns true.
 */
package com.lorvonix.cleanmaster.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.corelibs.base.BaseActivity;
import com.corelibs.base.BasePresenter;
import com.corelibs.utils.ToastMgr;
import com.lorvonix.cleanmaster.R;
import com.lorvonix.cleanmaster.util.Constants;
import com.lorvonix.cleanmaster.util.FileUtil;
import com.lorvonix.cleanmaster.util.GlideUtil;
import com.lorvonix.cleanmaster.view.TitleBar;

import java.io.File;

/***
 * 单张图片: the image large, with a delete button. Only a delete returns data, an intent holding
 * "imagePosition" = the position it was started with; the callers remove that item whenever data
 * comes back, so Back returns none.
 */
public class AlbumClearItemSingleActivity extends BaseActivity {

    /**
     * Extra keys shared only by getLaunchIntent and init; the result intent uses its own key,
     * "imagePosition".
     */
    private static final String IMAGE_PATH = "IMAGE_PATH";
    private static final String IMAGE_POSITION = "IMAGE_POSITION";

    @BindView(R.id.titlebar)
    TitleBar titlebar;
    @BindView(R.id.iv_image)
    ImageView ivImage;

    private String imagePath;
    private int position;

    public static Intent getLaunchIntent(Context context, String imagePath, int position) {
        Intent intent = new Intent();
        intent.setClass(context, AlbumClearItemSingleActivity.class);
        intent.putExtra(IMAGE_PATH, imagePath);
        intent.putExtra(IMAGE_POSITION, position);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_album_clear_item_single;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // The path extra is required: new File(null) on the next use throws a
        // NullPointerException.
        imagePath = getIntent().getStringExtra(IMAGE_PATH);
        // -1 is the fallback when no position was passed, and a delete would send that -1 back
        // unchanged.
        position = getIntent().getIntExtra(IMAGE_POSITION, -1);
        File file = new File(imagePath);
        titlebar.setTitle(file.getName());
        GlideUtil.loadLocalImage(this, file, ivImage);
    }

    @OnClick(R.id.btn_delete)
    public void onViewClicked() {
        if (FileUtil.deleteSingleFile(this, Constants.MEDIA_TYPE_IMAGE, imagePath)) {
            Intent data = new Intent();
            data.putExtra("imagePosition", position);
            setResult(RESULT_OK, data);
            finish();
        } else {
            ToastMgr.show("删除失败");
        }
    }
}
