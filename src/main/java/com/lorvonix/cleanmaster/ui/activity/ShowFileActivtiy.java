/*
 * Lists the files returned by loadFiles, keeps a selection on each one and deletes the selected
 * files. The subscription in init fills the field list and the adapter, then applies the
 * newest-first sort. The sort, delete and select-all actions all rewrite the adapter's rows, and
 * each copies the result back into list so that list and the screen stay in the same order. The
 * adapter reports each checkbox change through selectCheck. That call, and select-all, recompute
 * the selected size shown on the delete button. Subclasses change which files are listed and the
 * media type used for deletion by overriding loadFiles and getMediaType.
 */
package com.lorvonix.cleanmaster.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.corelibs.base.BaseActivity;
import com.corelibs.base.BasePresenter;
import com.corelibs.utils.adapter.recycler.BaseRecyclerAdapter;
import com.lorvonix.cleanmaster.R;
import com.lorvonix.cleanmaster.adapter.ShowFileListAdapter;
import com.lorvonix.cleanmaster.bean.FileInfo;
import com.lorvonix.cleanmaster.listener.ShowSelectCheckListener;
import com.lorvonix.cleanmaster.util.Constants;
import com.lorvonix.cleanmaster.util.FileManagerUtils;
import com.lorvonix.cleanmaster.util.FileUtil;
import com.lorvonix.cleanmaster.util.SizeUtil;
import com.lorvonix.cleanmaster.view.TitleBar;
import com.lorvonix.cleanmaster.widget.FileSortPopwindow;

import io.reactivex.Observable;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public class ShowFileActivtiy extends BaseActivity implements ShowSelectCheckListener {

    @BindView(R.id.titlebar)
    TitleBar titlebar;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.tv_sort)
    TextView tvSort;
    @BindView(R.id.btn_save_power)
    AppCompatButton btnSavePower;
    @BindView(R.id.iv_check)
    ImageView ivCheck;
    private ShowFileListAdapter adapter;
    /**
     * Tracks the select-all toggle. It only changes when the check icon is tapped.
     */
    private boolean isSelectAll;
    /**
     * Holds the rows in the order shown on screen. The delete loop walks this list by index, so
     * every path that reorders or replaces the adapter's rows refills it.
     */
    List<FileInfo> list = new ArrayList<>();
    /**
     * Created on the first tap of the sort label and reused after that, so its listener stays
     * attached for the life of the activity.
     */
    private FileSortPopwindow mWindow;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_show_file_activtiy;
    }


    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        titlebar.setTitle("文档");

        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        // The activity is passed as the ShowSelectCheckListener, so the adapter can call
        // selectCheck when a row's selection changes.
        adapter = new ShowFileListAdapter(this, R.layout.item_show_file_list, this);
        recyclerview.setAdapter(adapter);

        // The files of loadFiles are requested. The callback sorts newest first (sort type 0)
        // before showing the count and total size.
        loadFiles()
                .subscribe(fileInfoList -> {
                    list.addAll(fileInfoList);
                    adapter.replaceAll(list);
                    sortAdapterData(0);
                    // The text shows the row count and the size of every listed file, selected or
                    // not, because getSelectCountAll adds up all rows.
                    tvCount.setText(list.size() + "个/共" + SizeUtil.getFormatSize(getSelectCountAll()));
                }, Throwable::printStackTrace);

        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<FileInfo>() {
            @Override
            public void onItemClick(View itemView, FileInfo item, int position) {
                // A tap on the row itself opens the file. It does not change the selection.
                FileUtil.openFile(ShowFileActivtiy.this, item.filePath);
            }
        });
    }


    @OnClick({R.id.tv_sort, R.id.btn_save_power, R.id.iv_check})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_sort:
                if (mWindow == null) {
                    // The chosen type and its label come from the popup. The label replaces the
                    // sort text, the popup closes, and the rows are sorted again by that type.
                    mWindow = new FileSortPopwindow(this, new FileSortPopwindow.FilePopwindowListener() {
                        @Override
                        public void filePopClick(int type, String name) {
                            tvSort.setText(name);
                            mWindow.dismiss();
                            sortAdapterData(type);
                        }
                    });
                    mWindow.showAsDropDown(view);
                } else {
                    mWindow.showAsDropDown(view);
                }
                break;
            case R.id.btn_save_power:
                // Goes from the last index down, so removing item i does not shift any index still
                // to be visited. A file whose delete fails stays in the list and stays selected.
                for (int i = list.size() - 1; i >= 0; i--) {
                    if (list.get(i).Selected) {
                        if (FileUtil.deleteSingleFile(this, getMediaType(), list.get(i).filePath)) {
                            list.get(i).Selected = false;
                            list.remove(i);
                        }
                    }
                }

                adapter.replaceAll(list);
                // Once the selected files are gone, the button drops its size suffix and shows
                // only the plain clear label.
                btnSavePower.setText(getResString(R.string.clear));
                tvCount.setText(list.size() + "个/共" + SizeUtil.getFormatSize(getSelectCountAll()));
                break;
            case R.id.iv_check:
                // The same flag is written to every adapter row, so any selections made one by one
                // are overwritten.
                isSelectAll = !isSelectAll;
                ivCheck.setSelected(isSelectAll);
                ivCheck.setImageResource(isSelectAll ? R.drawable.file_select_1 : R.drawable.file_select_2);
                for (FileInfo info : adapter.getData()) {
                    info.Selected = isSelectAll;
                }
                adapter.notifyDataSetChanged();
                setSelectCountAll();
                break;
        }
    }


    /**
     * 排序
     */
    private void sortAdapterData(int position) {
        // Sort types: 0 is newest time first, 1 is largest size first, 2 is file name ascending
        // under Chinese-locale collation, and 3 is file type ascending by String.compareTo.
        // Example: with sizes 10, 30 and 20, type 1 gives 30, 20, 10.
        Collections.sort(adapter.getData(), new Comparator<FileInfo>() {
            public int compare(FileInfo o1, FileInfo o2) {
                if (position == 0) {
                    return Long.compare(o2.fileTime, o1.fileTime);
                } else if (position == 1) {
                    return Long.compare(o2.fileSize, o1.fileSize);
                } else if (position == 2) {
                    Collator collator = Collator.getInstance(Locale.CHINA);
                    if (collator.compare(o1.fileName, o2.fileName) > 0) {
                        return 1;
                    } else if (collator.compare(o1.fileName, o2.fileName) < 0) {
                        return -1;
                    } else {
                        return 0;
                    }
                } else if (position == 3) {
                    int order = o1.fileType.compareTo(o2.fileType);
                    if (order == 0) {
                        return 0;
                    } else if (order < 0) {
                        return -1;
                    } else {
                        return 1;
                    }
                } else {
                    return 1;
                }
            }
        });

        // Copies the sorted order back into list, so deletions by index match what is on screen.
        list.clear();
        list.addAll(adapter.getData());
        adapter.notifyDataSetChanged();
    }

    /**
     * Adds up the sizes of the selected rows only and shows the total after the clear label.
     * Example: two selected files of 1024 and 2048 bytes give 3072, which SizeUtil then formats.
     */
    private void setSelectCountAll() {
        double count = 0;
        for (FileInfo item : adapter.getData()) {
            if (item.Selected) {
                count += item.fileSize;
            }
        }
        btnSavePower.setText(getResString(R.string.clear) + SizeUtil.getFormatSize(count));
    }

    /**
     * Unlike setSelectCountAll, this adds up every row whether it is selected or not. It returns 0
     * when the list is empty.
     */
    private double getSelectCountAll() {
        double count = 0;
        for (FileInfo item : adapter.getData()) {
            count += item.fileSize;
        }
        return count;
    }

    /**
     * The files this screen lists: the documents. Subclasses list other files.
     */
    protected Observable<List<FileInfo>> loadFiles() {
        return FileManagerUtils.getFileList(this, 0);
    }

    /**
     * The media type under which deleted files leave the media index.
     */
    protected String getMediaType() {
        return Constants.MEDIA_TYPE_FILE;
    }

    @Override
    public void selectCheck() {
        setSelectCountAll();
    }

}
