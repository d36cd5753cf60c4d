/*
 * Lists videos for compression in one of two modes, set by the SELECT_POSITION argument. In mode 0
 * it scans device videos through FileManagerUtils and keeps the "Camera" and "视频" groups. A tap
 * there opens a bottom popup to play, send, delete or tick a video, and tv_clear passes the ticked
 * ones to VideoCompressDetailActivity. In mode 1 the list is reloaded from the greenDAO database
 * on every resume, and a tap opens the file directly. The popup actions and the button read and
 * change the adapter's data list.
 */
package com.lorvonix.cleanmaster.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.corelibs.base.BaseFragment;
import com.corelibs.base.BasePresenter;
import com.corelibs.utils.TimeUtils;
import com.corelibs.utils.ToastMgr;
import com.corelibs.utils.adapter.recycler.BaseRecyclerAdapter;
import com.greendao.manager.DbManager;
import com.lorvonix.cleanmaster.R;
import com.lorvonix.cleanmaster.adapter.VideoCompressAdapter;
import com.lorvonix.cleanmaster.bean.VideoFolder;
import com.lorvonix.cleanmaster.ui.activity.VideoCompressDetailActivity;
import com.lorvonix.cleanmaster.util.Constants;
import com.lorvonix.cleanmaster.util.FileManagerUtils;
import com.lorvonix.cleanmaster.util.FileUtil;
import com.lorvonix.cleanmaster.util.GlideUtil;
import com.lorvonix.cleanmaster.util.SizeUtil;
import com.lorvonix.cleanmaster.util.TimeUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.raphets.roundimageview.RoundImageView;

public class VideoCompressFragment extends BaseFragment {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.tv_clear)
    TextView tvClear;

    private VideoCompressAdapter videoCompressAdapter;
    /**
     * Backing list for the adapter; the scan fills it in mode 0 and onResume refills it in mode 1.
     */
    List<VideoFolder> videoFolderList = new ArrayList<>();
    /**
     * Rebuilt on each tv_clear tap with the videos that are ticked at that moment.
     */
    List<VideoFolder> videoFolderCompressList = new ArrayList<>();
    List<VideoFolder> videoFolderCompressSuccessList = new ArrayList<>();
    private PopupWindow popupWindow;
    /**
     * Kept in a field so the dismiss listener restores the alpha on the same attributes object it
     * dimmed.
     */
    private WindowManager.LayoutParams params;
    /**
     * 0 or 1, read from the arguments; it picks the data source, the adapter's mode, whether
     * tv_clear is shown and what a tap does.
     */
    private int postionType;
    private static final String SELECT_POSITION = "SELECT_POSITION";

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }


    /**
     * Stores the mode in the arguments so it survives re-creation; init reads it back, so a
     * fragment built without this factory has null arguments and init throws.
     */
    public static VideoCompressFragment newInstance(int selectPosition) {
        Bundle args = new Bundle();
        VideoCompressFragment fragment = new VideoCompressFragment();
        args.putInt(SELECT_POSITION, selectPosition);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        videoFolderList.clear();
        // Bundle.get returns an Object, so the boxed Integer is cast; a missing key would give
        // null and the unboxing would throw.
        postionType = (int) getArguments().get(SELECT_POSITION);
        recyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        videoCompressAdapter = new VideoCompressAdapter(getActivity(), R.layout.item_video_compress, postionType);
        recyclerview.setAdapter(videoCompressAdapter);
        if (postionType == 0) {
            FileManagerUtils.getVideoList(getActivity()).subscribe(stringListMap -> {
                for (Map.Entry<String, List<VideoFolder>> entry : stringListMap.entrySet()) {
                    // Each map entry is a named group of videos; only these two group names are
                    // kept.
                    if (entry.getKey().equals("Camera") || entry.getKey().equals("视频")) {
                        List<VideoFolder> videoFolders = entry.getValue();
                        for (VideoFolder videoFolder : videoFolders) {
                            // Files whose names begin with this prefix are left out of the list.
                            if (!videoFolder.getName().startsWith("ymqlds")) {
                                videoFolderList.add(videoFolder);
                            }
                        }
                        // Runs once per matching group with the growing list, so with 3 videos in
                        // one group and 2 in the other the adapter first gets 3, then 5.
                        videoCompressAdapter.replaceAll(videoFolderList);
                    }
                }
            }, Throwable::printStackTrace);
            // Only mode 0 makes the compress button visible.
            tvClear.setVisibility(View.VISIBLE);
        }
        videoCompressAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<VideoFolder>() {
            @Override
            public void onItemClick(View v, VideoFolder data, int position) {
                if (postionType == 0) {
                    showBottomWindow(data, position);
                } else FileUtil.openFile(getActivity(), data.getPath());
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Mode 1 rereads the database each time the fragment resumes, so it shows entries stored
        // while another screen was in front.
        if (postionType == 1) {
            videoFolderList.clear();
            videoFolderList.addAll(DbManager.getDaoSession(getActivity()).getVideoFolderDao().loadAll());
            videoCompressAdapter.replaceAll(videoFolderList);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_video_compress;
    }

    /**
     * Builds a new popup on each tap; the position captured here is used later by the delete and
     * select actions.
     */
    private void showBottomWindow(VideoFolder videoFolder, int position){
        View vPopWindow= getLayoutInflater().inflate(R.layout.pop_video_bottom_window,null,false);
        popupWindow=new PopupWindow(vPopWindow,ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A focusable popup takes key input, so the back key can dismiss it, and dismissal runs
        // the alpha restore below.
        popupWindow.setFocusable(true);
        params=getActivity().getWindow().getAttributes();
        //当弹出Popupwindow时，背景变半透明
        params.alpha = 0.5f;
        getActivity().getWindow().setAttributes(params);
        popupWindow.showAtLocation(vPopWindow, Gravity.BOTTOM,0,0);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                //当Popupwindow消失时，背景透明度恢复正常
                params.alpha = 1f;
                getActivity().getWindow().setAttributes(params);
            }
        });
        RelativeLayout rl_video= vPopWindow.findViewById(R.id.rl_video);
        RoundImageView iv_video= vPopWindow.findViewById(R.id.iv_video);
        TextView tv_video_name=vPopWindow.findViewById(R.id.tv_video_name);
        TextView tv_video_time=vPopWindow.findViewById(R.id.tv_video_time);
        TextView tv_video_size=vPopWindow.findViewById(R.id.tv_video_size);
        TextView tv_player=vPopWindow.findViewById(R.id.tv_player);
        TextView tv_video_status=vPopWindow.findViewById(R.id.tv_video_status);
        TextView tv_video_duration=vPopWindow.findViewById(R.id.tv_video_duration);
        TextView tv_video_form=vPopWindow.findViewById(R.id.tv_video_form);
        TextView tv_click_go=vPopWindow.findViewById(R.id.tv_click_go);
        TextView tv_delete=vPopWindow.findViewById(R.id.tv_delete);
        TextView tv_select=vPopWindow.findViewById(R.id.tv_select);

        GlideUtil.loadLocalImage(getActivity(), new File(videoFolder.getPath()), iv_video);
        tv_video_name.setText(videoFolder.getName());
        // Multiplying by the long 1000L keeps the product from overflowing int: 1,700,000,000 ×
        // 1000 is beyond the int range but fits as a long. Appending "" turns it into the String
        // that TimeUtil.dateConvert takes.
        tv_video_time.setText(TimeUtil.dateConvert(videoFolder.getDate()*1000L+""));
        tv_video_size.setText(SizeUtil.getFormatSize(videoFolder.getSize()));
        // This method is only called when postionType is 0, so the label always shows the second
        // text.
        tv_video_status.setText(postionType==1?"已压缩":"未压缩");
        tv_video_duration.setText(TimeUtils.timeParse(videoFolder.getDuration()));
        // Takes the text after the last dot, so "clip.mp4" gives "mp4"; a name with no dot gives
        // -1 + 1 = 0 and shows the whole name.
        tv_video_form.setText(videoFolder.getName().substring(videoFolder.getName().lastIndexOf(".")+1));
        rl_video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FileUtil.openFile(getActivity(), videoFolder.getPath());
                popupWindow.dismiss();
            }
        });
        tv_click_go.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Uri uri;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    uri = FileProvider.getUriForFile(getActivity().getApplicationContext(), "com.lorvonix.cleanmaster.new.fileprovider", new File(videoFolder.getPath()));
                } else {
                    uri = Uri.fromFile(new File(videoFolder.getPath()));
                }
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                // The read grant lets the receiving activity open the content URI; NEW_TASK starts
                // that activity in its own task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.setDataAndType(uri, "video/*");
                startActivity(intent);
                popupWindow.dismiss();
            }
        });
        tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row is removed only when the delete succeeds; position comes from when the
                // popup opened, so it must still point at the same item.
                if (FileUtil.deleteSingleFile(getActivity(), Constants.MEDIA_TYPE_VIDEO, videoFolder.getPath())) {
                    videoCompressAdapter.getData().remove(position);
                    // Redraws all rows, so the positions that later rows report shift down by one
                    // after the removal.
                    videoCompressAdapter.notifyDataSetChanged();
                }
                popupWindow.dismiss();
            }
        });
        tv_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This action only sets the flag to true, and the change is made in the adapter's
                // own data list.
                videoCompressAdapter.getData().get(position).setSelect(true);
                videoCompressAdapter.notifyItemChanged(position);
                popupWindow.dismiss();
            }
        });
    }

    /**
     * Collects ticked videos from the adapter's current data in display order; if none are ticked
     * it shows a toast and stops, and otherwise it passes the list to VideoCompressDetailActivity.
     */
    @OnClick(R.id.tv_clear)
    public void onViewClicked() {
        videoFolderCompressList.clear();
        for (VideoFolder videoFolder : videoCompressAdapter.getData()) {
            if (videoFolder.isSelect()) {
                videoFolderCompressList.add(videoFolder);
            }
        }
        if (videoFolderCompressList.size() == 0) {
            ToastMgr.show("请勾选需要压缩的视频");
            return;
        }
        startActivity(VideoCompressDetailActivity.getLaunchIntent(getActivity(), videoFolderCompressList));
    }

}
