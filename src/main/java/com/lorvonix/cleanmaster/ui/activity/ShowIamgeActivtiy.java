/*
 * Shows one row for each photo album returned by FileManagerUtils.getImageList. Each row carries
 * the album name, image count, cover path and total byte size. The album map is loaded again on
 * every resume, and the rows are rebuilt from scratch each time. A tap on a row finds the album's
 * image list in the stored map and opens ShowImageItemActivity with it.
 */
package com.lorvonix.cleanmaster.ui.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.corelibs.base.BaseActivity;
import com.corelibs.base.BasePresenter;
import com.corelibs.utils.adapter.recycler.BaseRecyclerAdapter;
import com.lorvonix.cleanmaster.R;
import com.lorvonix.cleanmaster.adapter.ShowIamgeListAdapter;
import com.lorvonix.cleanmaster.bean.ImageFolder;
import com.lorvonix.cleanmaster.bean.ShowImageBean;
import com.lorvonix.cleanmaster.util.FileManagerUtils;
import com.lorvonix.cleanmaster.view.TitleBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShowIamgeActivtiy extends BaseActivity {

    @BindView(R.id.titlebar)
    TitleBar titlebar;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    private ShowIamgeListAdapter adapter;
    /**
     * Album name mapped to its images, replaced on each load. The click handler finds albums here
     * by name.
     */
    HashMap<String, List<ImageFolder>> allPhotosTemp = null;
    private List<ShowImageBean> list = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_show_iamge_activtiy;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        titlebar.setTitle("全部相册");

        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ShowIamgeListAdapter(this, R.layout.item_show_image_list,0);
        recyclerview.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<ShowImageBean>() {
            @Override
            public void onItemClick(View itemView, ShowImageBean item, int position) {
                // Looks through the map for the key equal to the tapped row's name and starts the
                // detail screen with that album's images.
                for (Map.Entry<String, List<ImageFolder>> entry : allPhotosTemp.entrySet()) {
                    if (entry.getKey().equals(item.getName())) {
                        startActivity(ShowImageItemActivity.getLaunchIntent(ShowIamgeActivtiy.this, item.getName(), entry.getValue()));
                    }
                }
            }
        });

    }


    @Override
    protected void onResume() {
        super.onResume();
        // Cleared first, so returning from the detail screen does not add a second copy of each
        // album row.
        list.clear();
        FileManagerUtils.getImageList(this)
                .subscribe(allPhotos -> {
                    allPhotosTemp = allPhotos;
                    for (Map.Entry<String, List<ImageFolder>> entry : allPhotos.entrySet()) {
                        ShowImageBean bean = new ShowImageBean();
                        bean.setName(entry.getKey());
                        bean.setCount(entry.getValue().size());
                        // The cover and parent paths come from the album's first image, so each
                        // album list must hold at least one entry.
                        bean.setParth(entry.getValue().get(0).getPath());
                        bean.setParentPath(entry.getValue().get(0).getParentPath());
                        list.add(bean);
                        long size = 0;
                        for (ImageFolder folder : entry.getValue()) {
                            // Sizes are stored as strings. If one cannot be parsed, RxJava passes
                            // the error to the error handler, which prints the stack trace, and
                            // the adapter is not updated on that load.
                            size += Long.parseLong(folder.getSize());
                        }
                        bean.setSize(size);
                    }

                    // Uses ShowImageBean's own natural ordering.
                    Collections.sort(list);

                    adapter.replaceAll(list);
                }, Throwable::printStackTrace);
    }


}
