/*
 * Fills five junk groups from a ScanPubbish event on RxBus, shows them in an expandable list and
 * lets the user check files one at a time. init wires up the list and the subscription, and each
 * tap or event calls refresh to recompute the totals and redraw. The clean button sends the
 * checked files to an io thread for deletion. Back on the main thread, it removes the deleted
 * files from the same lists and sets the application's cleared-group flags. The groups field is
 * the state all of these share, and the adapter reads it by position on every redraw.
 */
package com.lorvonix.cleanmaster.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.corelibs.base.BaseActivity;
import com.corelibs.base.BasePresenter;
import com.corelibs.utils.rxbus.RxBus;
import com.lorvonix.cleanmaster.ClearApplication;
import com.lorvonix.cleanmaster.R;
import com.lorvonix.cleanmaster.bean.FileInfo;
import com.lorvonix.cleanmaster.event.ScanPubbish;
import com.lorvonix.cleanmaster.util.Constants;
import com.lorvonix.cleanmaster.util.FileUtil;
import com.lorvonix.cleanmaster.util.SizeUtil;
import com.lorvonix.cleanmaster.view.TitleBar;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The junk scan's findings in five groups, each file with its size and check mark. The clean
 * button deletes the checked files and empty folders and drops them from the scan's lists; a log,
 * temp or empty-folder group cleaned out entirely is left out of later scans.
 */
public class HomeRubbishListActivity extends BaseActivity {
    /**
     * These are positions into groups and GROUP_NAMES, and they must follow the order in which
     * init puts the ScanPubbish lists into groups.
     */
    private static final int APK = 0, LOG = 1, TEMP = 2, EMPTY = 3, LARGE = 4;
    private static final int[] GROUP_NAMES = {R.string.junk_group_apk, R.string.junk_group_log,
            R.string.junk_group_temp, R.string.junk_group_empty, R.string.junk_group_large};

    @BindView(R.id.titlebar)
    TitleBar titlebar;
    @BindView(R.id.tv_total)
    TextView tvTotal;
    @BindView(R.id.expandable_list)
    ExpandableListView expandableList;
    @BindView(R.id.btn_clear)
    AppCompatButton btnClear;

    /**
     * The scan's own lists, indexed APK to LARGE; empty lists until ScanPubbish arrives.
     */
    private List<List<FileInfo>> groups = Arrays.asList(new ArrayList<>(), new ArrayList<>(),
            new ArrayList<>(), new ArrayList<>(), new ArrayList<>());
    private RubbishListAdapter adapter;
    /**
     * Held so that onDestroy can end the RxBus subscription; it is set in init, before onDestroy
     * can run.
     */
    private Disposable disposable;

    public static Intent getLaunchIntent(Context context) {
        return new Intent(context, HomeRubbishListActivity.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_rubbish_list;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        titlebar.setTitle(R.string.junk_detail_title);
        adapter = new RubbishListAdapter();
        expandableList.setAdapter(adapter);
        // Flips the tapped file's check and redraws; returning true marks the click as handled.
        expandableList.setOnChildClickListener((parent, view, groupPosition, childPosition, id) -> {
            FileInfo fileInfo = groups.get(groupPosition).get(childPosition);
            fileInfo.Selected = !fileInfo.Selected;
            refresh();
            return true;
        });
        // ClearFragment sends the event right after starting this screen; RxBus replays it here.
        disposable = RxBus.getDefault().toObservable(ScanPubbish.class).subscribe(event -> {
            // The event's own lists replace the empty placeholders, so a later clean edits the
            // scan's lists in place.
            groups = Arrays.asList(event.getApkList(), event.getLogList(), event.getTempList(),
                    event.getEmptyList(), event.getLargeList());
            refresh();
            // Every group is opened once the data arrives, so all five show their files without a
            // tap.
            for (int i = 0; i < groups.size(); i++) {
                expandableList.expandGroup(i);
            }
        });
        // Runs once before any event arrives and draws zero totals over five empty groups.
        refresh();
    }

    /** Shows the total found, the checked size on the clean button, and the rows. */
    private void refresh() {
        // Sums over every group. For example, files of 1024 and 2048 with only the second checked
        // give a total of 3072 and a selected size of 2048, and the selected size is what the
        // clean button shows.
        long total = 0;
        long selected = 0;
        for (List<FileInfo> group : groups) {
            for (FileInfo fileInfo : group) {
                total += fileInfo.fileSize;
                if (fileInfo.Selected) {
                    selected += fileInfo.fileSize;
                }
            }
        }
        tvTotal.setText(getString(R.string.junk_detail_total, SizeUtil.getFormatSize(total)));
        btnClear.setText(getString(R.string.clear) + " " + SizeUtil.getFormatSize(selected));
        adapter.notifyDataSetChanged();
    }

    @OnClick(R.id.btn_clear)
    void onViewClicked(View view) {
        // The button stays disabled until the deletion result comes back, so a second clean cannot
        // start on the same files in the meantime.
        btnClear.setEnabled(false);
        // A local copy of the current groups reference, so the io-thread loop and the main-thread
        // cleanup work on the same lists even if an event swaps groups in between.
        List<List<FileInfo>> cleaned = groups;
        Observable.create((ObservableOnSubscribe<List<FileInfo>>) emitter -> {
            List<FileInfo> deleted = new ArrayList<>();
            for (List<FileInfo> group : cleaned) {
                for (FileInfo fileInfo : group) {
                    // Only checked files are tried, and a file counts as deleted only when delete
                    // returns true; any file that fails stays in its group.
                    if (fileInfo.Selected && delete(fileInfo)) {
                        deleted.add(fileInfo);
                    }
                }
            }
            emitter.onNext(deleted);
            emitter.onComplete();
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(deleted -> {
            ClearApplication application = ClearApplication.getApplication();
            for (int i = 0; i < cleaned.size(); i++) {
                List<FileInfo> group = cleaned.get(i);
                // An emptied group counts only if it had files before this clean. For example, a
                // LOG group of 3 files that are all deleted sets isDeleteAllLogCache, while a LOG
                // group that was already empty sets nothing.
                boolean hadFiles = !group.isEmpty();
                group.removeAll(deleted);
                if (hadFiles && group.isEmpty()) {
                    if (i == LOG) {
                        application.isDeleteAllLogCache = true;
                    } else if (i == TEMP) {
                        application.isDeleteAllTempCache = true;
                    } else if (i == EMPTY) {
                        application.isDeleteAllEmptyCache = true;
                    }
                }
            }
            // The flags are application-wide, so the three may have been set by different cleans;
            // once all three are set, isDeleteAllSystemCache is set too. The APK and LARGE groups
            // set no flag.
            if (application.isDeleteAllLogCache && application.isDeleteAllTempCache && application.isDeleteAllEmptyCache) {
                application.isDeleteAllSystemCache = true;
            }
            btnClear.setEnabled(true);
            // Redraws with the deleted rows gone and the totals recomputed.
            refresh();
        }, Throwable::printStackTrace);
    }

    /** Empty folders go as they are; files also leave the media index. */
    private boolean delete(FileInfo fileInfo) {
        File file = new File(fileInfo.filePath);
        // File.delete removes a folder only when it is empty, which suits the empty-folder group;
        // a folder that has content returns false and stays listed.
        if (file.isDirectory()) {
            return file.delete();
        }
        return FileUtil.deleteSingleFile(this, Constants.MEDIA_TYPE_FILE, fileInfo.filePath);
    }

    @Override
    protected void onDestroy() {
        // Ends the RxBus subscription so that later events no longer reach this destroyed screen's
        // views.
        disposable.dispose();
        super.onDestroy();
    }

    /**
     * Reads groups at call time, so swapping groups and calling notifyDataSetChanged is all a
     * refresh needs.
     */
    private class RubbishListAdapter extends BaseExpandableListAdapter {

        @Override
        public int getGroupCount() {
            return groups.size();
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            return groups.get(groupPosition).size();
        }

        @Override
        public List<FileInfo> getGroup(int groupPosition) {
            return groups.get(groupPosition);
        }

        @Override
        public FileInfo getChild(int groupPosition, int childPosition) {
            return groups.get(groupPosition).get(childPosition);
        }

        @Override
        public long getGroupId(int groupPosition) {
            // Ids are just positions, which shift as files are removed; this is why hasStableIds
            // returns false.
            return groupPosition;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rubbish_group, parent, false);
            }
            List<FileInfo> group = getGroup(groupPosition);
            long size = 0;
            // An empty group starts false and so shows unchecked; otherwise a single unchecked
            // file turns the group's mark off.
            boolean allSelected = !group.isEmpty();
            for (FileInfo fileInfo : group) {
                size += fileInfo.fileSize;
                allSelected &= fileInfo.Selected;
            }
            ((TextView) convertView.findViewById(R.id.tv_group_name)).setText(GROUP_NAMES[groupPosition]);
            ((TextView) convertView.findViewById(R.id.tv_group_size)).setText(
                    getString(R.string.junk_group_summary, group.size(), SizeUtil.getFormatSize(size)));
            ((ImageView) convertView.findViewById(R.id.iv_group_check)).setImageResource(
                    allSelected ? R.drawable.file_select_1 : R.drawable.file_select_2);
            return convertView;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rubbish_file, parent, false);
            }
            FileInfo fileInfo = getChild(groupPosition, childPosition);
            ((TextView) convertView.findViewById(R.id.tv_file_name)).setText(fileInfo.fileName);
            ((TextView) convertView.findViewById(R.id.tv_file_size)).setText(fileInfo.fileSizeString);
            ((ImageView) convertView.findViewById(R.id.iv_file_check)).setImageResource(
                    fileInfo.Selected ? R.drawable.file_select_1 : R.drawable.file_select_2);
            return convertView;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }
    }
}
