/*
 * Runs DuplicateImageFindTask over DCIM and builds the list from its callbacks. Each found group
 * becomes a BaseShowMedia of ImageFolder items in groupList, but nothing is shown until the task
 * finishes and showGroups hands groupList to the adapter. groupList is the shared state: the
 * callbacks fill it, the clear button deletes from it, and showGroups redraws from it after both.
 */
package com.lorvonix.cleanmaster.ui.activity;

import android.os.Bundle;
import android.os.Environment;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.corelibs.base.BaseActivity;
import com.corelibs.base.BasePresenter;
import com.lorvonix.cleanmaster.R;
import com.lorvonix.cleanmaster.adapter.ShowImageItemAdapter;
import com.lorvonix.cleanmaster.bean.BaseShowMedia;
import com.lorvonix.cleanmaster.bean.ImageFolder;
import com.lorvonix.cleanmaster.duplicatephoto.DuplicateImageFindTask;
import com.lorvonix.cleanmaster.listener.ShowSelectCheckListener;
import com.lorvonix.cleanmaster.util.Constants;
import com.lorvonix.cleanmaster.util.FileUtil;
import com.lorvonix.cleanmaster.util.SizeUtil;
import com.lorvonix.cleanmaster.view.TitleBar;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/***
 * 重复照片: searches DCIM for identical photos and lists each group with all but its first
 * (oldest) photo checked; the clear button deletes the checked ones.
 */
public class DuplicateImageClearActivity extends BaseActivity implements ShowSelectCheckListener {

    @BindView(R.id.titlebar)
    TitleBar titlebar;
    @BindView(R.id.tv_tips)
    TextView tvTips;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.btn_clear)
    AppCompatButton btnClear;

    /**
     * Public DCIM folder; the task walks it and all its subfolders.
     */
    private File mCameraDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
    /**
     * Filled by onDuplicateSectionFind, pruned by the clear button, and passed to the adapter in
     * showGroups.
     */
    private final List<BaseShowMedia> groupList = new ArrayList<>();
    private ShowImageItemAdapter showImageItemAdapter;
    private DuplicateImageFindTask task;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_duplicate_image_clear;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        titlebar.setTitle("重复照片");
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        showImageItemAdapter = new ShowImageItemAdapter(this, R.layout.item_show_image_item, this);
        recyclerview.setAdapter(showImageItemAdapter);
        // An AsyncTask runs only once, so another search would need a new task instance.
        task = new DuplicateImageFindTask(mDuplicateFindCallback, this);
        task.execute(mCameraDir.getAbsolutePath());
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops the hashing loop at its next file and makes AsyncTask skip
        // onPostExecute, so showGroups does not run after destroy.
        task.cancel(true);
        super.onDestroy();
    }

    /**
     * The task calls back on the main thread.
     */
    private DuplicateImageFindTask.DuplicateFindCallback mDuplicateFindCallback = new DuplicateImageFindTask.DuplicateFindCallback() {
        @Override
        public void onDuplicateFindProgressUpdate(double totalProgressPercent) {
            // The int cast truncates: 99.6 shows as 99%.
            tvTips.setText(getResString(R.string.photo_searching) + (int) totalProgressPercent + "%");
        }

        @Override
        public void onDuplicateFindExecute(String folderName, long fileSize) {
        }

        @Override
        public void onDuplicateFindStart(String folder, int jpegFileCount) {
        }

        @Override
        public void onDuplicateFindFinished(int duplicateFilesCount, long duplicateFileSize) {
            // The task's counts are unused; showGroups recounts copies from groupList.
            showGroups();
        }

        @Override
        public void onDuplicateSectionFind(DuplicateImageFindTask.SectionItem sectionItem) {
            List<ImageFolder> images = new ArrayList<>();
            for (DuplicateImageFindTask.ImageHolder imageHolder : sectionItem.getImages()) {
                ImageFolder imageFolder = new ImageFolder();
                imageFolder.setPath(imageHolder.getImagePath());
                imageFolder.setTime(imageHolder.getImageTS() + "");
                // Size is re-read from the file in bytes and kept as a string for selectCheck to
                // parse.
                imageFolder.setSize(new File(imageHolder.getImagePath()).length() + "");
                // The first holder, the oldest as the task sorts them, starts unchecked and every
                // later one checked: for three files, false, true, true.
                imageFolder.setSelect(!images.isEmpty());
                images.add(imageFolder);
            }
            BaseShowMedia group = new BaseShowMedia();
            group.setImageFolderList(images);
            groupList.add(group);
        }
    };

    /**
     * Shows the groups, each titled with its number of photos. The tips count the copies, all but
     * one photo of each group, or say that none were found.
     */
    private void showGroups() {
        int copies = 0;
        for (BaseShowMedia group : groupList) {
            // The group title is stored in createTime and rebuilt on every call, so it follows
            // deletions.
            group.setCreateTime(group.getImageFolderList().size() + "张相同照片");
            // One photo per group counts as the original: groups of 3 and 2 give 2 + 1 = 3 copies.
            copies += group.getImageFolderList().size() - 1;
        }
        tvTips.setText(copies == 0 ? "未找到" : "找到" + copies + "张重复照片");
        showImageItemAdapter.replaceAll(groupList);
        // The adapter calls selectCheck only on toggles, so the button total is refreshed here for
        // the new list.
        selectCheck();
    }

    /**
     * Deletes the checked photos. A group left with one photo holds no duplicate any more and
     * goes; photos that fail to delete stay listed and checked.
     */
    @OnClick(R.id.btn_clear)
    public void onViewClicked() {
        // Both loops walk backward so remove(index) does not shift items still to be visited.
        for (int i = groupList.size() - 1; i >= 0; i--) {
            List<ImageFolder> images = groupList.get(i).getImageFolderList();
            for (int j = images.size() - 1; j >= 0; j--) {
                // && short-circuits, so unchecked photos are never deleted, and a failed delete
                // leaves the item in place.
                if (images.get(j).isSelect() && FileUtil.deleteSingleFile(this, Constants.MEDIA_TYPE_IMAGE, images.get(j).getPath())) {
                    images.remove(j);
                }
            }
            // Also drops a group that lost every photo, such as when its first photo was checked
            // by hand.
            if (images.size() < 2) {
                groupList.remove(i);
            }
        }
        showGroups();
    }

    /**
     * Shows the size of the checked photos on the clear button.
     */
    @Override
    public void selectCheck() {
        double size = 0;
        for (BaseShowMedia group : groupList) {
            for (ImageFolder imageFolder : group.getImageFolderList()) {
                if (imageFolder.isSelect()) {
                    // Sizes are decimal byte counts written by onDuplicateSectionFind, for example
                    // "204800".
                    size += Double.parseDouble(imageFolder.getSize());
                }
            }
        }
        btnClear.setText(getResString(R.string.clear) + "(" + SizeUtil.getFormatSize(size) + ")");
    }
}
