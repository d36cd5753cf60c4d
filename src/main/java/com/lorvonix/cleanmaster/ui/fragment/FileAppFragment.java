/*
 * Lists installed apps with their sizes, largest first, and lets the user change the sort key from
 * a drop-down popup. newInstance stores an int in the arguments, and init reads it back as the
 * type passed to AppUtil's size query. The query result fills the adapter and the list field, is
 * sorted by key 0, and then the header text is written. sortAdapterData sorts the adapter's own
 * data in place and then copies it into list, so both hold the same order. Tapping a row opens
 * FileAppItemActivity for that app.
 */
package com.lorvonix.cleanmaster.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.corelibs.base.BaseFragment;
import com.corelibs.base.BasePresenter;
import com.corelibs.utils.adapter.recycler.BaseRecyclerAdapter;
import com.lorvonix.cleanmaster.R;
import com.lorvonix.cleanmaster.adapter.FileAppItemAdaptr;
import com.lorvonix.cleanmaster.bean.AppInfo;
import com.lorvonix.cleanmaster.ui.activity.FileAppItemActivity;
import com.lorvonix.cleanmaster.util.AppUtil;
import com.lorvonix.cleanmaster.util.DrawableUtils;
import com.lorvonix.cleanmaster.util.SizeUtil;
import com.lorvonix.cleanmaster.widget.FileAppSortPopwindow;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class FileAppFragment extends BaseFragment {

    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.tv_sort)
    TextView tvSort;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    /**
     * Argument key shared by newInstance, which writes the position, and init, which reads it back
     * as the query type.
     */
    private static final String SELECT_POSITION = "SELECT_POSITION";
  private  FileAppItemAdaptr itemAdaptr;
    FileAppSortPopwindow mWindow;


    /**
     * The value goes through setArguments rather than a field, so it survives the framework
     * recreating the fragment.
     */
    public static FileAppFragment newInstance(int position) {
        Bundle bundle = new Bundle();
        FileAppFragment fragment = new FileAppFragment();
        bundle.putInt(SELECT_POSITION, position);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        int type = getArguments().getInt(SELECT_POSITION);
        recyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
          itemAdaptr = new FileAppItemAdaptr(getActivity(), R.layout.item_file_app);
        recyclerview.setAdapter(itemAdaptr);
        // The header is written only after sorting, and its total comes from getSelectCountAll
        // over the adapter rows.
        AppUtil.getInstalledAppInfoUsingObservableForSize(getActivity(),type)
                .subscribe((appInfos) -> {
                    itemAdaptr.replaceAll(appInfos);
                    list.addAll(appInfos);
                    itemAdaptr.replaceAll(list);
                    // The first order is by cache plus data bytes; sortAdapterData also refreshes
                    // list from the sorted rows.
                    sortAdapterData(0);
                    tvCount.setText("已安装应用"+list.size()+"个/"+"共"+SizeUtil.getFormatSize(getSelectCountAll()));
                }, Throwable::printStackTrace);

        itemAdaptr.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<AppInfo>() {
            @Override
            public void onItemClick(View view, AppInfo item, int position) {
                // The size handed on is cache plus data bytes only, without storage bytes.
                // DrawableUtils turns the icon into a String before it goes into the launch
                // intent.
                startActivity(FileAppItemActivity.getLaunchIntent(getActivity(), item.getCacheBytes() + item.getDataBytes(), DrawableUtils.DrawableToString(item.getDrawable()), item.getName(), item.getPackageName()));
            }
        });
    }




    @OnClick(R.id.tv_sort)
    public void onViewClicked(View view) {
        // The popup is built on the first click and reused after that. Its listener reads mWindow
        // only when a choice is made, and by then the field is set.
        if (mWindow == null) {
            mWindow = new FileAppSortPopwindow(getActivity(), new FileAppSortPopwindow.FilePopwindowListener() {
                @Override
                public void filePopClick(int position, String name) {
                    // Sets the label, closes the popup, then re-sorts with the chosen position.
                    tvSort.setText(name);
                    mWindow.dismiss();
                    sortAdapterData(position);
                }
            });
            mWindow.showAsDropDown(view);
        } else {
            mWindow.showAsDropDown(view);
        }
    }

    /**
     * Sorts descending: 0 by cache + data size, 1 by cache + data + storage size.
     */
    private void sortAdapterData(int position) {
        // The adapter's list is sorted in place, which is why notifyDataSetChanged is enough
        // afterwards. Example with key 0: app A has cache 10 and data 20 (30), app B has cache 5
        // and data 40 (45); Long.compare(45, 30) is positive, so B comes first.
        Collections.sort(itemAdaptr.getData(), new Comparator<AppInfo>() {
            @Override
            public int compare(AppInfo o1, AppInfo o2) {
                if (position == 0) {
                    return Long.compare(o2.getCacheBytes() + o2.getDataBytes(), o1.getCacheBytes() + o1.getDataBytes());
                } else if (position == 1) {
                    return Long.compare(o2.getCacheBytes() + o2.getDataBytes() + o2.getStorageBytes(), o1.getCacheBytes() + o1.getDataBytes() + o1.getStorageBytes());
                }
                return 1;
            }
        });
        // list is rebuilt from the sorted rows so that its order and size match what is shown.
        list.clear();
        list.addAll(itemAdaptr.getData());
        itemAdaptr.notifyDataSetChanged();
    }
    @Override
    protected int getLayoutId() {
        return R.layout.frag_file_app;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }
    List<AppInfo> list = new ArrayList<>();
    /**
     * Adds storage, data and cache bytes for every adapter row into a double for SizeUtil. An app
     * with 100, 200 and 50 adds 350, and an empty adapter gives 0.
     */
    private double getSelectCountAll() {
        double size = 0;
        for(AppInfo info: itemAdaptr.getData()){
            size += info.getStorageBytes() + info.getDataBytes() + info.getCacheBytes();
        }
        return size;
    }

}
