/*
 * Grid screen that shows a list of ImageFolder entries passed in and lets the user delete the
 * selected ones. getLaunchIntent puts the title and list into extras, and init shows them in a
 * 3-column grid. Tapping an item opens AlbumClearItemSingleActivity with request code 123. The
 * clear button deletes the selected files, and the check icon toggles selection on every item. A
 * result from the single-image screen removes the reported position.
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
import com.lorvonix.cleanmaster.adapter.SHowImageItemChildAdapter;
import com.lorvonix.cleanmaster.bean.ImageFolder;
import com.lorvonix.cleanmaster.listener.ShowSelectCheckListener;
import com.lorvonix.cleanmaster.util.Constants;
import com.lorvonix.cleanmaster.util.FileUtil;
import com.lorvonix.cleanmaster.view.TitleBar;

import java.io.Serializable;
import java.util.List;

/***
 * 相册清理
 */
public class AlbumClearItemActivity extends BaseActivity implements ShowSelectCheckListener {

    /**
     * Extra keys shared by getLaunchIntent and init.
     */
    private static final String IMAGE_PARENT_TITLE = "IMAGE_PARENT_TITLE";
    private static final String IMAGEFOLDERLIST = "IMAGEFOLDERLIST";
    private List<ImageFolder> imageFolderList;
    @BindView(R.id.titlebar)
    TitleBar titlebar;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.btn_clear)
    AppCompatButton btn_clear;
    @BindView(R.id.iv_check)
    ImageView iv_check;


    private SHowImageItemChildAdapter showImageItemAdapter;
    /**
     * Select-all state toggled by iv_check; it starts false, so the first tap selects everything.
     */
    private boolean isSelectAll;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_album_clear_item;
    }

    public static Intent getLaunchIntent(Context context, String parentTitle, List<ImageFolder> imageFolderList) {
        Intent intent = new Intent();
        intent.setClass(context, AlbumClearItemActivity.class);
        intent.putExtra(IMAGE_PARENT_TITLE, parentTitle);
        // The list is cast to Serializable; passing a list type that is not Serializable throws
        // ClassCastException here.
        intent.putExtra(IMAGEFOLDERLIST, (Serializable) imageFolderList);
        return intent;
    }


    @Override
    protected void init(Bundle savedInstanceState) {
        // Unchecked cast from the extra; this list is what btn_clear and onActivityResult later
        // change.
        imageFolderList = (List<ImageFolder>) getIntent().getSerializableExtra(IMAGEFOLDERLIST);
        String parentTitle = getIntent().getStringExtra(IMAGE_PARENT_TITLE);
        titlebar.setTitle(parentTitle);
        recyclerview.setLayoutManager(new GridLayoutManager(AlbumClearItemActivity.this, 3));
        showImageItemAdapter = new SHowImageItemChildAdapter(AlbumClearItemActivity.this, R.layout.item_show_image_child, this);
        recyclerview.setAdapter(showImageItemAdapter);
        showImageItemAdapter.replaceAll(imageFolderList);
        //设置点击事件
        showImageItemAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<ImageFolder>() {
            @Override
            public void onItemClick(View view, ImageFolder item, int position) {
                // Sends the item's path and grid position; request code 123 is matched in
                // onActivityResult.
                startActivityForResult(AlbumClearItemSingleActivity.getLaunchIntent(AlbumClearItemActivity.this, item.getPath(), position), 123);
            }
        });
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @OnClick({R.id.btn_clear, R.id.iv_check})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_clear:
                // Walks backwards so remove(i) never shifts an entry that has not been visited
                // yet, e.g. with items 1 and 3 selected, removing 3 first leaves index 1 on the
                // same item.
                for (int i = imageFolderList.size() - 1; i >= 0; i--) {
                    if (imageFolderList.get(i).isSelect()) {
                        // An entry is removed only when deleteSingleFile reports success, so files
                        // that fail to delete stay in the grid.
                        if (FileUtil.deleteSingleFile(AlbumClearItemActivity.this, Constants.MEDIA_TYPE_IMAGE, imageFolderList.get(i).getPath())) {
                            imageFolderList.remove(i);
                        }
                    }
                }
                showImageItemAdapter.replaceAll(imageFolderList);
                break;
            case R.id.iv_check:
                // The flag, the view's selected state and its image all follow the new value.
                isSelectAll = !isSelectAll;
                iv_check.setSelected(isSelectAll);
                iv_check.setImageResource(isSelectAll ? R.drawable.file_select_1 : R.drawable.file_select_2);
                // Marks every adapter item with setSelect, then a full redraw shows the new state;
                // btn_clear later reads isSelect from imageFolderList.
                for (ImageFolder imageFolder : showImageItemAdapter.getData()) {
                    imageFolder.setSelect(isSelectAll);
                }
                showImageItemAdapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results that carry data are acted on. The position is the index this screen passed
        // when it launched the single-image screen.
        if (requestCode == 123) {
            if (data != null) {
                int position = data.getIntExtra("imagePosition", -1);
                imageFolderList.remove(position);
                showImageItemAdapter.replaceAll(imageFolderList);
            }
        }
    }

    @Override
    public void selectCheck() {
    }

}
