/*
 * Shows the images of one album grouped by calendar month and lets the user select and delete
 * them. The launcher gives the album title and image list as intent extras, built by
 * getLaunchIntent. init groups the images by month string into BaseShowMedia items and sorts them.
 * The adapter reports selection changes through selectCheck, which puts the selected byte total on
 * the clear label. Tapping clear deletes the selected files, takes the deleted ones out of their
 * groups and refreshes the list.
 */
package com.lorvonix.cleanmaster.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.corelibs.base.BaseActivity;
import com.corelibs.base.BasePresenter;
import com.corelibs.utils.TimeUtils;
import com.lorvonix.cleanmaster.R;
import com.lorvonix.cleanmaster.adapter.ShowImageItemAdapter;
import com.lorvonix.cleanmaster.bean.BaseShowMedia;
import com.lorvonix.cleanmaster.bean.ImageFolder;
import com.lorvonix.cleanmaster.listener.ShowSelectCheckListener;
import com.lorvonix.cleanmaster.util.Constants;
import com.lorvonix.cleanmaster.util.FileUtil;
import com.lorvonix.cleanmaster.util.SizeUtil;
import com.lorvonix.cleanmaster.view.TitleBar;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShowImageItemActivity extends BaseActivity implements ShowSelectCheckListener {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.tv_clear)
    TextView tvClear;
    @BindView(R.id.titlebar)
    TitleBar titlebar;

    /**
     * Intent extra key for the serialized image list. Despite its name, it does not hold a path.
     */
    public static final String IMAGE_PARENT_PATH = "PARENT_PATH";
    private static final String IMAGE_PARENT_TITLE = "IMAGE_PARENT_TITLE";
    private List<ImageFolder> imageFolderList;
    private List<String> groupList;
    private List<List<ImageFolder>> childList;
    private ShowImageItemAdapter showImageItemAdapter;
    private List<BaseShowMedia> baseShowMediaList;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_show_image_item;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }


    /**
     * The list is sent as a Serializable extra, so the list object passed in must actually be
     * Serializable, or the cast throws ClassCastException.
     */
    public static Intent getLaunchIntent(Context from, String title, List<ImageFolder> mListImageFolder) {
        Intent intent = new Intent();
        intent.setClass(from, ShowImageItemActivity.class);
        intent.putExtra(IMAGE_PARENT_TITLE, title);
        intent.putExtra(IMAGE_PARENT_PATH, (Serializable) mListImageFolder);
        return intent;
    }


    @Override
    protected void init(Bundle savedInstanceState) {
        //获取图片集合
        String title = getIntent().getStringExtra(IMAGE_PARENT_TITLE);
        titlebar.setTitle(title);
        // Unchecked cast of the extra put in by getLaunchIntent.
        imageFolderList = (List<ImageFolder>) getIntent().getSerializableExtra(IMAGE_PARENT_PATH);
        //将数据装换成数据源
        Map<String, List<ImageFolder>> hashMap = new HashMap<>();
        List<String> dateList = new ArrayList<>();
        // Each image time is parsed as epoch milliseconds and turned into a month string, which is
        // the group key. dateList records the keys already seen, so the first image of a month
        // opens a new list and later ones are appended. Images keep their input order within each
        // group.
        for (ImageFolder imageFolder : imageFolderList) {
            if (dateList.contains(TimeUtils.millis2StringMonth(Long.parseLong(imageFolder.getTime())))) {
                hashMap.get(TimeUtils.millis2StringMonth(Long.parseLong(imageFolder.getTime()))).add(imageFolder);
            } else {
                dateList.add(TimeUtils.millis2StringMonth(Long.parseLong(imageFolder.getTime())));
                List<ImageFolder> imageFolderListTemp = new ArrayList<>();
                imageFolderListTemp.add(imageFolder);
                hashMap.put(TimeUtils.millis2StringMonth(Long.parseLong(imageFolder.getTime())), imageFolderListTemp);
            }
        }

        baseShowMediaList = new ArrayList<>();
        for (Map.Entry<String, List<ImageFolder>> entry : hashMap.entrySet()) {
            BaseShowMedia baseShowMedia = new BaseShowMedia();
            baseShowMedia.setCreateTime(entry.getKey());
            baseShowMedia.setImageFolderList(entry.getValue());

            // The group's numeric time comes from its first image. The sort below uses
            // BaseShowMedia's own ordering.
            baseShowMedia.setLongTime(Long.parseLong(entry.getValue().get(0).getTime()));
            baseShowMediaList.add(baseShowMedia);
        }

        Collections.sort(baseShowMediaList);

        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        showImageItemAdapter = new ShowImageItemAdapter(this, R.layout.item_show_image_item, this);
        recyclerview.setAdapter(showImageItemAdapter);
        showImageItemAdapter.replaceAll(baseShowMediaList);

    }

    @OnClick(R.id.tv_clear)
    public void onViewClicked() {
        // First pass: delete each selected file and flag only the ones whose delete succeeded.
        // Taking items out here, inside the for-each, would throw ConcurrentModificationException.
        for (BaseShowMedia media : baseShowMediaList) {
            for (ImageFolder folder : media.getImageFolderList()) {
                if (folder.isSelect()) {
                    if (FileUtil.deleteSingleFile(this,Constants.MEDIA_TYPE_IMAGE,folder.getPath())){
                        folder.setDeleteflag(true);
                    }
                }
            }
        }


        // Second pass: both loops run backwards, so removing an entry does not skip the entry that
        // moves into its place. Groups left empty stay in the list.
        for (int i = baseShowMediaList.size()-1; i >=0; i--) {
            for (int j = baseShowMediaList.get(i).getImageFolderList().size()-1; j >=0; j--) {
                if (baseShowMediaList.get(i).getImageFolderList().get(j).isDeleteflag()){
                    baseShowMediaList.get(i).getImageFolderList().remove(baseShowMediaList.get(i).getImageFolderList().get(j));
                }
            }
        }
        // Resets the label to the plain clear text, without the size total.
        tvClear.setText(getResString(R.string.clear));
        showImageItemAdapter.notifyDataSetChanged();
    }


    @Override
    public void selectCheck() {
        // Adds up the parsed size strings of every selected image across all groups. Example:
        // selected sizes "1024" and "512" give 1536, shown as the clear label followed by the
        // formatted size in parentheses.
        double count = 0;
        for (BaseShowMedia media : baseShowMediaList) {
            for (ImageFolder folder : media.getImageFolderList()) {
                if (folder.isSelect()) {
                    count += Double.parseDouble(folder.getSize());
                }
            }
        }
        tvClear.setText(getResString(R.string.clear) + "(" + SizeUtil.getFormatSize(count) + ")");
    }


}
