/*
 * Lists QQ or WeChat image or video files found on storage in a grid, lets the user select them,
 * and deletes the selected ones. init uses the two intent extras to pick a directory and a scan
 * method. Each scan's subscriber turns paths into beans that record the file size, appends them to
 * qqOrWeiXinBeanList and pushes that list into the adapter. Selection changes arrive through
 * selectCheck or the select-all icon, and both recompute the total shown on the clear button.
 * Deletion and the single-image screen's result both remove entries from qqOrWeiXinBeanList and
 * then replace the adapter's data with it.
 */
package com.lorvonix.cleanmaster.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.corelibs.base.BaseActivity;
import com.corelibs.base.BasePresenter;
import com.corelibs.utils.adapter.recycler.BaseRecyclerAdapter;
import com.lorvonix.cleanmaster.R;
import com.lorvonix.cleanmaster.adapter.QQOrWeixinPhotoAdapter;
import com.lorvonix.cleanmaster.bean.QQOrWeiXinBean;
import com.lorvonix.cleanmaster.listener.ShowSelectCheckListener;
import com.lorvonix.cleanmaster.util.Constants;
import com.lorvonix.cleanmaster.util.FileUtil;
import com.lorvonix.cleanmaster.util.QQAndWeiXinFileUtils;
import com.lorvonix.cleanmaster.util.SizeUtil;
import com.lorvonix.cleanmaster.view.TitleBar;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Shows QQ or WeChat images or videos in a 4-column grid. A startType of CLEAR_FOR_QQ means QQ and
 * any other value means WeChat. A searchType of CLEAR_IMAGE means images, CLEAR_FACE emoji (QQ
 * only) and CLEAR_VIDEO video. Any other combination leaves the title unset and the list empty.
 */
public class QQOrWeiXinPhotoActivity extends BaseActivity implements ShowSelectCheckListener {
    /**
     * Extra keys shared by getLaunchIntent, which writes them, and init, which reads them back.
     */
    private static final String STARTTYPE = "STARTTYPE";
    private static final String SEARCHTYPE = "SEARCHTYPE";
    @BindView(R.id.titlebar)
    TitleBar titlebar;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.btn_clear)
    AppCompatButton btnClear;
    @BindView(R.id.iv_check)
    ImageView ivCheck;

    private QQOrWeixinPhotoAdapter qqOrWeixinPhotoAdapter;


    /**
     * Backing list that the scans append to and that deletion trims; after each change, replaceAll
     * refreshes the adapter from it.
     */
    private List<QQOrWeiXinBean> qqOrWeiXinBeanList = new ArrayList<>();
    /**
     * Set in init before the adapter is built, so it decides both the adapter's item mode and
     * whether a tap opens the file or the single-image screen.
     */
    private boolean isVideo;
    /**
     * Select-all toggle state; it flips on each tap of ivCheck and is not updated when items are
     * selected one by one.
     */
    private boolean isSelectAll;

    public static Intent getLaunchIntent(Context context, int startType, int searchType) {
        Intent intent = new Intent();
        intent.putExtra(STARTTYPE, startType);
        intent.putExtra(SEARCHTYPE, searchType);
        intent.setClass(context, QQOrWeiXinPhotoActivity.class);
        return intent;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_qqor_wei_xin_photo;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void init(Bundle bundle) {
        // Missing extras give QQ images.
        int startType = getIntent().getIntExtra(STARTTYPE, Constants.CLEAR_FOR_QQ);
        int searchType = getIntent().getIntExtra(SEARCHTYPE, Constants.CLEAR_IMAGE);
        if (startType == Constants.CLEAR_FOR_QQ) {
            if (searchType == Constants.CLEAR_IMAGE) {
                titlebar.setTitle("图片清理");
                getImageList(new ArrayList<>(), new File(Constants.qqiamgePath));
            } else if (searchType == Constants.CLEAR_FACE) {
                titlebar.setTitle("表情清理");
                getImageList(new ArrayList<>(), new File(Constants.qqemoPath));
            } else if (searchType == Constants.CLEAR_VIDEO) {
                titlebar.setTitle("视频清理");
                // isVideo must be set here, before the adapter is constructed at the end of init,
                // because it is passed to the adapter's constructor.
                isVideo = true;
                getVideoList(new ArrayList<>(), new File(Constants.qqvideoPath));
            }

        } else {
            if (searchType == Constants.CLEAR_IMAGE) {
                titlebar.setTitle("图片清理");
                getWeixinImageList(new ArrayList<>(), new File(Constants.weixiniamgePath));
            } else if (searchType == Constants.CLEAR_VIDEO) {
                titlebar.setTitle("视频清理");
                isVideo = true;
                getWeixinVideoList(new ArrayList<>(), new File(Constants.weixinvideoPath));
            }
        }
        // Grid with four items per row.
        recyclerview.setLayoutManager(new GridLayoutManager(this, 4));
        qqOrWeixinPhotoAdapter = new QQOrWeixinPhotoAdapter(this, R.layout.qq_weixin_photo_item, this, isVideo);
        recyclerview.setAdapter(qqOrWeixinPhotoAdapter);
        qqOrWeixinPhotoAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<QQOrWeiXinBean>() {
            @Override
            public void onItemClick(View itemView, QQOrWeiXinBean item, int position) {
                // Videos open through FileUtil.openFile. Images open AlbumClearItemSingleActivity
                // with their position, and request code 123 matches the check in onActivityResult.
                if (isVideo) {
                    FileUtil.openFile(QQOrWeiXinPhotoActivity.this, item.getPath());
                } else {
                    startActivityForResult(AlbumClearItemSingleActivity.getLaunchIntent(QQOrWeiXinPhotoActivity.this, item.getPath(), position), 123);
                }
            }
        });
    }

    /**
     * 获取手机中QQ图片
     */
    private void getImageList(final ArrayList<String> list, final File file) {
        // Each emitted path becomes a bean whose size is the file's length in bytes, which
        // File.length gives as 0 for a missing file. Beans are appended after any earlier ones,
        // and the whole list is then handed to the adapter. Errors are only printed.
        QQAndWeiXinFileUtils.getPathList(list, file).subscribe(strings -> {
            for (String s : strings) {
                QQOrWeiXinBean bean = new QQOrWeiXinBean();
                bean.setPath(s);
                bean.setSize(new File(s).length());
                qqOrWeiXinBeanList.add(bean);
            }
            qqOrWeixinPhotoAdapter.replaceAll(qqOrWeiXinBeanList);
        }, throwable -> throwable.printStackTrace());
    }

    /**
     * 获取手机中微信照片
     */
    private void getWeixinImageList(final ArrayList<String> list, final File file) {
        // Works like getImageList, except that the paths come from getWeixinImagePathList.
        QQAndWeiXinFileUtils.getWeixinImagePathList(list, file).subscribe(strings -> {
            for (String s : strings) {
                QQOrWeiXinBean bean = new QQOrWeiXinBean();
                bean.setPath(s);
                bean.setSize(new File(s).length());
                qqOrWeiXinBeanList.add(bean);
            }
            qqOrWeixinPhotoAdapter.replaceAll(qqOrWeiXinBeanList);
        }, throwable -> throwable.printStackTrace());
    }

    /**
     * 获取手机中QQ视频
     */
    private void getVideoList(final ArrayList<String> list, final File file) {
        // Same scan as getImageList, but only paths that FileUtil.isVideo accepts become beans.
        QQAndWeiXinFileUtils.getPathList(list, file).subscribe(strings -> {
            for (String s : strings) {
                if (FileUtil.isVideo(s)) {
                    QQOrWeiXinBean bean = new QQOrWeiXinBean();
                    bean.setPath(s);
                    bean.setSize(new File(s).length());
                    qqOrWeiXinBeanList.add(bean);
                }
            }
            qqOrWeixinPhotoAdapter.replaceAll(qqOrWeiXinBeanList);
        }, throwable -> throwable.printStackTrace());
    }

    /**
     * 获取手机中微信视频
     */
    private void getWeixinVideoList(final ArrayList<String> list, final File file) {
        // WeChat counterpart of getVideoList; it also keeps only the paths that FileUtil.isVideo
        // accepts.
        QQAndWeiXinFileUtils.getWeixinVideoPathList(list, file).subscribe(strings -> {
            for (String s : strings) {
                if (FileUtil.isVideo(s)) {
                    QQOrWeiXinBean bean = new QQOrWeiXinBean();
                    bean.setPath(s);
                    bean.setSize(new File(s).length());
                    qqOrWeiXinBeanList.add(bean);
                }
            }
            qqOrWeixinPhotoAdapter.replaceAll(qqOrWeiXinBeanList);
        }, throwable -> throwable.printStackTrace());
    }


    @OnClick({R.id.btn_clear, R.id.iv_check})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_clear:
                // Walks backwards so that removing index i does not shift entries not yet visited.
                // For example, with selected items at 1 and 2, removing 2 first leaves item 1 at
                // index 1. Only files that deleteSingleFile reports as deleted leave the list.
                for (int i = qqOrWeiXinBeanList.size() - 1; i >= 0; i--) {
                    if (qqOrWeiXinBeanList.get(i).isSelect()) {
                        if (FileUtil.deleteSingleFile(QQOrWeiXinPhotoActivity.this, Constants.MEDIA_TYPE_IMAGE, qqOrWeiXinBeanList.get(i).getPath())) {
                            qqOrWeiXinBeanList.remove(i);
                        }

                    }
                }
                qqOrWeixinPhotoAdapter.replaceAll(qqOrWeiXinBeanList);
                // Resets the label to the plain clear text, with no size appended.
                btnClear.setText(getResString(R.string.clear));
                break;
            case R.id.iv_check:
                // Toggles against the last toggle, not against the current selections, so
                // selecting items by hand does not change what the next tap does.
                isSelectAll = !isSelectAll;
                ivCheck.setSelected(isSelectAll);
                ivCheck.setImageResource(isSelectAll ? R.drawable.file_select_1 : R.drawable.file_select_2);
                // Marks every item in the adapter's data; notifyDataSetChanged then redraws the
                // check marks before the total is recomputed.
                for (QQOrWeiXinBean bean : qqOrWeixinPhotoAdapter.getData()) {
                    bean.setSelect(isSelectAll);
                }
                qqOrWeixinPhotoAdapter.notifyDataSetChanged();
                setCountAll();
                break;
        }
    }

    /**
     * Sums, as a double, the sizes of selected items in the adapter's data and appends the
     * formatted total to the clear label. For example, two selected files of 1024 and 2048 bytes
     * give 3072 for SizeUtil.getFormatSize.
     */
    private void setCountAll() {
        double size = 0;
        for (int i = 0; i < qqOrWeixinPhotoAdapter.getData().size(); i++) {
            if (qqOrWeixinPhotoAdapter.getData().get(i).isSelect()) {
                size += qqOrWeixinPhotoAdapter.getData().get(i).getSize();
            }
        }
        btnClear.setText(getResString(R.string.clear) + SizeUtil.getFormatSize(size));
    }

    /**
     * Reached through ShowSelectCheckListener, so any selection change reported that way refreshes
     * the total on the button.
     */
    @Override
    public void selectCheck() {
        setCountAll();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 123 is the request code used when the item click handler in init opens
        // AlbumClearItemSingleActivity.
        if (requestCode == 123) {
            if (data != null) {
                // Reads back the position that was passed to the single-image screen, drops that
                // entry from the list and refreshes the adapter.
                int imagePosition = data.getIntExtra("imagePosition", -1);
                qqOrWeiXinBeanList.remove(imagePosition);
                qqOrWeixinPhotoAdapter.replaceAll(qqOrWeiXinBeanList);
            }
        }
    }
}
