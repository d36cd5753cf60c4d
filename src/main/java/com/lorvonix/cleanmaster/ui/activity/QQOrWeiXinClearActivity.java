package com.lorvonix.cleanmaster.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.corelibs.base.BaseActivity;
import com.corelibs.base.BasePresenter;
import com.lorvonix.cleanmaster.R;
import com.lorvonix.cleanmaster.adapter.BigFileAppItemAdaptr;
import com.lorvonix.cleanmaster.bean.FileInfo;
import com.lorvonix.cleanmaster.util.Constants;
import com.lorvonix.cleanmaster.util.FileManagerUtils;
import com.lorvonix.cleanmaster.util.FileUtil;
import com.lorvonix.cleanmaster.util.QQAndWeiXinFileUtils;
import com.lorvonix.cleanmaster.util.SizeUtil;
import com.lorvonix.cleanmaster.view.TitleBar;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * QQ (type 0) or WeChat (type 1) clean. The junk that is safe to clean is the app's cache folders;
 * its files are listed under the 放心清理 row and btn_clear deletes them. The rows below open the
 * deeper cleans: images, emoticons (QQ only) and videos, each with its size.
 */
public class QQOrWeiXinClearActivity extends BaseActivity {
    private static final String TYPE = "TYPE";

    @BindView(R.id.titlebar)
    TitleBar titlebar;
    @BindView(R.id.tv_data_size)
    TextView tvDataSize;
    @BindView(R.id.tv_mb)
    TextView tvMb;
    @BindView(R.id.iv_jietu)
    ImageView ivJietu;
    @BindView(R.id.tv_fangxin)
    TextView tvFangxin;
    @BindView(R.id.tv_heart_size)
    TextView tvHeartSize;
    @BindView(R.id.iv_next)
    ImageView ivNext;
    @BindView(R.id.rl_heart_clear)
    RelativeLayout rlHeartClear;
    @BindView(R.id.recyclerview_heart)
    RecyclerView recyclerviewHeart;
    @BindView(R.id.btn_clear)
    AppCompatButton btnClear;
    @BindView(R.id.recyclerview_more)
    RecyclerView recyclerviewMore;
    @BindView(R.id.tv_tips)
    TextView tvTips;

    private int type;
    /**
     * The deeper cleans in row order, as QQOrWeiXinPhotoActivity's search types.
     */
    private int[] moreTypes;
    private BigFileAppItemAdaptr heartAdapter;
    private BigFileAppItemAdaptr moreAdapter;

    public static Intent getLaunchIntent(Context context, int type) {
        Intent intent = new Intent(context, QQOrWeiXinClearActivity.class);
        intent.putExtra(TYPE, type);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_qqor_wei_xin_clear;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        type = getIntent().getIntExtra(TYPE, Constants.CLEAR_FOR_QQ);
        recyclerviewHeart.setLayoutManager(new LinearLayoutManager(this));
        recyclerviewHeart.setNestedScrollingEnabled(false);
        heartAdapter = new BigFileAppItemAdaptr(this, R.layout.item_big_search_file);
        recyclerviewHeart.setAdapter(heartAdapter);
        recyclerviewMore.setLayoutManager(new LinearLayoutManager(this));
        recyclerviewMore.setNestedScrollingEnabled(false);
        moreAdapter = new BigFileAppItemAdaptr(this, R.layout.item_big_search_file);
        recyclerviewMore.setAdapter(moreAdapter);
        // Rows here are deeper cleans, not files: a tap opens that clean instead of a file.
        moreAdapter.setOnItemClickListener((view, item, position) ->
                startActivity(QQOrWeiXinPhotoActivity.getLaunchIntent(this, type, moreTypes[position])));

        Observable<List<String>> junk;
        if (type == Constants.CLEAR_FOR_QQ) {
            titlebar.setTitle("QQ清理");
            moreTypes = new int[]{Constants.CLEAR_IMAGE, Constants.CLEAR_FACE, Constants.CLEAR_VIDEO};
            // QQ keeps its cache in two folders; the second walk adds to the first one's list.
            ArrayList<String> junkPaths = new ArrayList<>();
            junk = QQAndWeiXinFileUtils.getPathList(junkPaths, new File(Constants.junkFilePath))
                    .flatMap(paths -> QQAndWeiXinFileUtils.getPathList(junkPaths, new File(Constants.junkFilePath2)));
        } else {
            titlebar.setTitle("微信清理");
            moreTypes = new int[]{Constants.CLEAR_IMAGE, Constants.CLEAR_VIDEO};
            junk = QQAndWeiXinFileUtils.getPathList(new ArrayList<>(), new File(Constants.weixinJunkFilePath));
        }
        showJunkSize();
        junk.subscribe(paths -> {
            List<FileInfo> files = new ArrayList<>();
            for (String path : paths) {
                File file = new File(path);
                files.add(FileManagerUtils.toFileInfo(path, file.length(), file.lastModified()));
            }
            heartAdapter.replaceAll(files);
            showJunkSize();
        }, Throwable::printStackTrace);
        loadMore();
    }

    /**
     * Back from a deeper clean, its size may have changed.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        loadMore();
    }

    /**
     * Sizes the deeper cleans over the same files QQOrWeiXinPhotoActivity lists for each one.
     */
    private void loadMore() {
        List<Observable<FileInfo>> rows = new ArrayList<>();
        for (int searchType : moreTypes) {
            Observable<List<String>> paths;
            String name;
            if (searchType == Constants.CLEAR_IMAGE) {
                name = "图片";
                paths = type == Constants.CLEAR_FOR_QQ
                        ? QQAndWeiXinFileUtils.getPathList(new ArrayList<>(), new File(Constants.qqiamgePath))
                        : QQAndWeiXinFileUtils.getWeixinImagePathList(new ArrayList<>(), new File(Constants.weixiniamgePath));
            } else if (searchType == Constants.CLEAR_FACE) {
                name = "表情";
                paths = QQAndWeiXinFileUtils.getPathList(new ArrayList<>(), new File(Constants.qqemoPath));
            } else {
                name = "视频";
                paths = type == Constants.CLEAR_FOR_QQ
                        ? QQAndWeiXinFileUtils.getPathList(new ArrayList<>(), new File(Constants.qqvideoPath))
                        : QQAndWeiXinFileUtils.getWeixinVideoPathList(new ArrayList<>(), new File(Constants.weixinvideoPath));
            }
            rows.add(paths.map(list -> {
                FileInfo row = new FileInfo();
                row.fileName = name;
                for (String s : list) {
                    // The video screen keeps only the files FileUtil.isVideo accepts.
                    if (searchType != Constants.CLEAR_VIDEO || FileUtil.isVideo(s)) {
                        row.fileSize += new File(s).length();
                    }
                }
                row.fileSizeString = SizeUtil.getFormatSize(row.fileSize);
                return row;
            }));
        }
        // concat keeps the rows in moreTypes order.
        Observable.concat(rows).toList().subscribe(list -> moreAdapter.replaceAll(list), Throwable::printStackTrace);
    }

    /**
     * Shows the junk total, split into the number and its two-letter unit for the header, e.g.
     * "12.50MB" gives "12.50" and "MB".
     */
    private void showJunkSize() {
        long size = 0;
        for (FileInfo fileInfo : heartAdapter.getData()) {
            size += fileInfo.fileSize;
        }
        String formatSize = SizeUtil.getFormatSize(size);
        tvDataSize.setText(formatSize.substring(0, formatSize.length() - 2));
        tvMb.setText(formatSize.substring(formatSize.length() - 2));
        tvHeartSize.setText(formatSize);
        btnClear.setText(getResString(R.string.clear) + formatSize);
    }

    @OnClick({R.id.iv_next, R.id.btn_clear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_next:
                boolean show = recyclerviewHeart.getVisibility() != View.VISIBLE;
                recyclerviewHeart.setVisibility(show ? View.VISIBLE : View.GONE);
                // The arrow points down while the list is open.
                ivNext.setRotation(show ? 90 : 0);
                break;
            case R.id.btn_clear:
                // Files are deleted off the main thread; those that could not be deleted stay
                // listed and counted.
                List<FileInfo> junk = new ArrayList<>(heartAdapter.getData());
                Observable.fromCallable(() -> {
                    List<FileInfo> left = new ArrayList<>();
                    for (FileInfo fileInfo : junk) {
                        if (!FileUtil.deleteFile(this, fileInfo.filePath)) {
                            left.add(fileInfo);
                        }
                    }
                    return left;
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(left -> {
                            heartAdapter.replaceAll(left);
                            showJunkSize();
                        }, Throwable::printStackTrace);
                break;
        }
    }
}
