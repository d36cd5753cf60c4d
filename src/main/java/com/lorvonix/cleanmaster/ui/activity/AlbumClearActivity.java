/*
 * Album cleaning screen that gathers two groups of photos: screenshots from the device image list,
 * and groups of duplicates found by scanning the public DCIM folder. The image list arrives
 * through an RxJava subscription that fills the screenshot grid and its size hint. The duplicate
 * scan runs as a DuplicateImageFindTask whose callback forwards found sections and a final summary
 * to a Handler. The Handler collects sections into duplicatesList as they arrive, then on the
 * finished message flattens them into duplicatesImageList and fills the duplicate grid. The header
 * total adds both list sizes and is rewritten by whichever result arrives last.
 */
package com.lorvonix.cleanmaster.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.corelibs.base.BaseActivity;
import com.corelibs.base.BasePresenter;
import com.lorvonix.cleanmaster.R;
import com.lorvonix.cleanmaster.adapter.AlbumClearAdapter;
import com.lorvonix.cleanmaster.bean.ImageFolder;
import com.lorvonix.cleanmaster.duplicatephoto.DuplicateImageFindTask;
import com.lorvonix.cleanmaster.util.FileManagerUtils;
import com.lorvonix.cleanmaster.util.SizeUtil;
import com.lorvonix.cleanmaster.view.TitleBar;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/***
 * 相册清理
 */
public class AlbumClearActivity extends BaseActivity {


    @BindView(R.id.titlebar)
    TitleBar titlebar;

    @BindView(R.id.tv_big_data_size)
    TextView tvBigDataSize;
    @BindView(R.id.tv_mb)
    TextView tvMb;
    @BindView(R.id.iv_jietu)
    ImageView ivJietu;
    @BindView(R.id.tv_jietu_count)
    TextView tvJietuCount;
    @BindView(R.id.iv_next)
    ImageView ivNext;
    @BindView(R.id.rl_jietu)
    RelativeLayout rlJietu;
    @BindView(R.id.recyclerview_jietu)
    RecyclerView recyclerviewJietu;
    @BindView(R.id.iv_chongfu)
    ImageView ivChongfu;
    @BindView(R.id.tv_chongfu_count)
    TextView tvChongfuCount;
    @BindView(R.id.iv_next2)
    ImageView ivNext2;
    @BindView(R.id.rl_chongfu)
    RelativeLayout rlChongfu;
    @BindView(R.id.recyclerview_chongfu)
    RecyclerView recyclerviewChongfu;
    @BindView(R.id.tv_clear_jietu_size)
    TextView tvClearJietuSize;
    @BindView(R.id.tv_chongfu_clear_size)
    TextView tvChongfuClearSize;
    private AlbumClearAdapter jietuAdapter;
    private AlbumClearAdapter chongfuAdapter;
    /**
     * Subscription to the image list, held so onDestroy can dispose it.
     */
    private Disposable imageLoad;
    private DuplicateImageFindTask task;

    /**
     * Handler message codes: SECTION_FIND carries one section in msg.obj, and SECTION_FINISHED
     * carries the scan totals in the message's data Bundle.
     */
    private static final int SCAN_DUPLICATE_SECTION_FIND = 3;
    private static final int SCAN_DUPLICATE_SECTION_FINISHED = 4;

    /**
     * Public DCIM directory; it is the only root handed to the duplicate scan.
     */
    private File mCameraDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
    /**
     * Screenshot entries from the image list, filled once by the subscription and passed as-is to
     * AlbumClearItemActivity on tap.
     */
    List<ImageFolder> screenShotsList = new ArrayList<>();

    ///分组重复列表
    List<DuplicateImageFindTask.SectionItem> duplicatesList = new ArrayList<>();
    ////重复图片的所有图片
    List<ImageFolder> duplicatesImageList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_album_clear;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        titlebar.setTitle("相册清理");
        // Only folders keyed "Screenshots", in any letter case, go into the screenshot list. All
        // screenshot views are built inside this callback, after the image list arrives. A failed
        // load reads as no images, so those views still show that none were found.
        imageLoad = FileManagerUtils.getImageList(AlbumClearActivity.this).doOnError(Throwable::printStackTrace)
                .onErrorReturnItem(new HashMap<>()).subscribe(map -> {
            for (Map.Entry<String, List<ImageFolder>> entry : map.entrySet()) {
                if (entry.getKey().equalsIgnoreCase("Screenshots")) {
                    screenShotsList.addAll(entry.getValue());
                }
            }
            // The screenshot grid (4 columns) and its adapter are created only here, so
            // jietuAdapter stays null until the image list has been delivered.
            recyclerviewJietu.setLayoutManager(new GridLayoutManager(AlbumClearActivity.this, 4));
            jietuAdapter = new AlbumClearAdapter(AlbumClearActivity.this, R.layout.item_album_clear);
            recyclerviewJietu.setAdapter(jietuAdapter);

            jietuAdapter.replaceAll(screenShotsList);
            // The int sizes are added before the string concatenation, e.g. 5 duplicates and 12
            // screenshots give "17", not "512". If the scan has not finished yet, the duplicate
            // part is still 0.
            tvBigDataSize.setText(duplicatesImageList.size() + screenShotsList.size() + "");

            if (screenShotsList.size() == 0) {
                tvJietuCount.setText("未找到");
                tvClearJietuSize.setVisibility(View.GONE);
            } else {
                tvJietuCount.setText(screenShotsList.size() + "张");
                double totalSize = 0;
                for (ImageFolder imageFolder : screenShotsList) {
                    // Sizes are kept as strings and parsed here before summing, e.g. "1024" and
                    // "2048" give 3072.0, which getFormatSize turns into display text.
                    totalSize = totalSize + Double.parseDouble(imageFolder.getSize());
                }
                tvClearJietuSize.setText("清理后可节省"+ SizeUtil.getFormatSize(totalSize)+"空间");
            }
        }, Throwable::printStackTrace);

        //重复
        task = new DuplicateImageFindTask(mDuplicateFindCallback, this);
        // The scan starts only when the DCIM directory is known. Otherwise the callback never
        // fires, and the duplicate views keep whatever the layout shows.
        if (mCameraDir != null) {
            task.execute(new String[]{mCameraDir.getAbsolutePath()});
        }
        // Unlike the screenshot grid, the duplicate grid is set up right away, so chongfuAdapter
        // exists before any scan message is handled or rl_chongfu is tapped.
        recyclerviewChongfu.setLayoutManager(new GridLayoutManager(AlbumClearActivity.this, 4));
        chongfuAdapter = new AlbumClearAdapter(AlbumClearActivity.this, R.layout.item_album_clear);
        recyclerviewChongfu.setAdapter(chongfuAdapter);

    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void onDestroy() {
        // Leaving stops the image load and the duplicate scan, which would fill this screen's views.
        imageLoad.dispose();
        task.cancel(true);
        super.onDestroy();
    }

    /**
     * 相册重复照片 处理
     */

    private DuplicateImageFindTask.DuplicateFindCallback mDuplicateFindCallback = new DuplicateImageFindTask.DuplicateFindCallback() {
        // Progress, start and per-folder events are ignored; only found sections and the final
        // totals reach the screen.
        @Override
        public void onDuplicateFindProgressUpdate(double totalProgressPercent) {

        }

        @Override
        public void onDuplicateFindExecute(String folderName, long fileSize) {

        }

        @Override
        public void onDuplicateFindStart(String folder, int jpegFileCount) {

        }

        @Override
        public void onDuplicateFindFinished(int duplicateFilesCount, long duplicateFileSize) {
            // Packs the totals into a message so that all view updates happen inside handleMessage
            // rather than in the callback.
            Message msg = mHandler.obtainMessage(SCAN_DUPLICATE_SECTION_FINISHED);
            Bundle bundle = new Bundle();
            bundle.putInt("fileCount", duplicateFilesCount);
            bundle.putLong("fileSize", duplicateFileSize);
            msg.setData(bundle);
            mHandler.sendMessage(msg);
        }

        @Override
        public void onDuplicateSectionFind(DuplicateImageFindTask.SectionItem sectionItem) {
            // Each section goes through the Handler as well, so duplicatesList is only modified
            // inside handleMessage.
            Message msg = mHandler.obtainMessage(SCAN_DUPLICATE_SECTION_FIND);
            msg.obj = sectionItem;
            mHandler.sendMessage(msg);
        }
    };
    /**
     * Handler(Callback) binds to the looper of the thread that creates the activity, so posted
     * messages are handled on that thread.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {

            switch (msg.what) {
                case SCAN_DUPLICATE_SECTION_FIND:
                    DuplicateImageFindTask.SectionItem foundItem = (DuplicateImageFindTask.SectionItem) msg.obj;
                    doDuplicateSectionFind(foundItem);
                    break;
                case SCAN_DUPLICATE_SECTION_FINISHED:
                    // Flattens every collected section into one list; each new ImageFolder gets
                    // only its time and path set.
                    for (DuplicateImageFindTask.SectionItem sectionItem : duplicatesList) {

                        for (DuplicateImageFindTask.ImageHolder imageHolder : sectionItem.getImages()) {
                            ImageFolder imageFolder = new ImageFolder();
                            imageFolder.setTime(imageHolder.getImageTS() + "");
                            imageFolder.setPath(imageHolder.getImagePath());
                            duplicatesImageList.add(imageFolder);
                        }
                    }
                    Bundle data = msg.getData();
                    // The "not found" check uses the scan's own file count, while the number shown
                    // is the size of the flattened list.
                    int duplicatePhotos = data.getInt("fileCount", 0);
                    long duplicatePhotosSize = data.getLong("fileSize", 0);
                    chongfuAdapter.replaceAll(duplicatesImageList);

                    tvBigDataSize.setText(duplicatesImageList.size() + screenShotsList.size() + "");
                    if (duplicatePhotos == 0) {
                        tvChongfuCount.setText("未找到");
                        tvChongfuClearSize.setVisibility(View.GONE);
                    } else {
                        tvChongfuCount.setText(duplicatesImageList.size() + "张");
                        tvChongfuClearSize.setText("清理后可节省"+SizeUtil.getFormatSize(duplicatePhotosSize)+"空间");
                    }
                    break;
            }
            // Returning false lets Handler's own handleMessage run after this callback as well.
            return false;
        }
    });

    private void doDuplicateSectionFind(DuplicateImageFindTask.SectionItem sectionItem) {
        // Null sections are dropped, so they never appear in the flattened list.
        if (sectionItem != null) {
            duplicatesList.add(sectionItem);
        }
    }


    @OnClick({R.id.rl_jietu, R.id.rl_chongfu})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_jietu:
                // A tap does nothing before the image list arrives (the adapter is null) or when
                // no screenshots were found.
                if (jietuAdapter != null && jietuAdapter.getData().size() > 0) {
                    // Sends screenShotsList through the Intent under the title 截图 (screenshots).
                    startActivity(AlbumClearItemActivity.getLaunchIntent(this, "截图", screenShotsList));
                }
                break;
            case R.id.rl_chongfu:
                // Opens the duplicate screen only after the scan has produced at least one image;
                // no list is passed along.
                if (chongfuAdapter.getData().size() > 0) {
                    startActivity(new Intent(AlbumClearActivity.this, DuplicateImageClearActivity.class));
                }
                break;
        }
    }
}
