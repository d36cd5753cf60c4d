/*
 * Builds a storage overview: used against total internal memory, one size per category, a
 * multistage bar of those sizes and a list of big files. init starts seven independent queries.
 * Six of them sum their items into one slot of sizeArray, update their label and redraw the bar
 * with the whole array, so the bar grows as results arrive in any order. The seventh fills the
 * big-file list. Tapping a category row opens that category's activity.
 */
package com.lorvonix.cleanmaster.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.corelibs.base.BaseFragment;
import com.corelibs.base.BasePresenter;
import com.lorvonix.cleanmaster.R;
import com.lorvonix.cleanmaster.adapter.BigFileAppItemAdaptr;
import com.lorvonix.cleanmaster.bean.AppInfo;
import com.lorvonix.cleanmaster.bean.AudioFolder;
import com.lorvonix.cleanmaster.bean.FileInfo;
import com.lorvonix.cleanmaster.bean.ImageFolder;
import com.lorvonix.cleanmaster.bean.VideoFolder;
import com.lorvonix.cleanmaster.ui.activity.FileAppActivity;
import com.lorvonix.cleanmaster.ui.activity.ShowAudioActivtiy;
import com.lorvonix.cleanmaster.ui.activity.ShowFileActivtiy;
import com.lorvonix.cleanmaster.ui.activity.ShowIamgeActivtiy;
import com.lorvonix.cleanmaster.ui.activity.ShowOtherActivtiy;
import com.lorvonix.cleanmaster.ui.activity.ShowVideoActivtiy;
import com.lorvonix.cleanmaster.util.AppUtil;
import com.lorvonix.cleanmaster.util.FileManagerUtils;
import com.lorvonix.cleanmaster.util.SizeUtil;
import com.lorvonix.cleanmaster.util.SystemUtil;
import com.lorvonix.cleanmaster.widget.MultistageProgress;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FileManagerFragment extends BaseFragment {

    @BindView(R.id.tv_iamge)
    TextView tvIamge;
    @BindView(R.id.tv_storage_text)
    TextView tvStorageText;
    @BindView(R.id.tv_video)
    TextView tvVideo;
    @BindView(R.id.ll_image)
    LinearLayout llImage;
    @BindView(R.id.ll_video)
    LinearLayout llVideo;
    @BindView(R.id.ll_app)
    LinearLayout llApp;
    @BindView(R.id.ll_file)
    LinearLayout llFile;
    @BindView(R.id.ll_other)
    LinearLayout llOther;
    @BindView(R.id.ll_audio)
    LinearLayout llAudio;
    @BindView(R.id.tv_app)
    TextView tvApp;
    @BindView(R.id.tv_audio)
    TextView tvAudio;
    @BindView(R.id.tv_file)
    TextView tvFile;
    @BindView(R.id.tv_other)
    TextView tvOther;
    @BindView(R.id.multiplyProgress)
    MultistageProgress multiplyProgress;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    /**
     * One slot per category: 0 apps, 1 images, 2 videos, 3 audio, 4 the getFileList type 0 result,
     * 5 the type 1 result. Slots not yet filled stay 0, so an early redraw shows those segments
     * empty.
     */
    private long[] sizeArray = new long[6];
    @Override
    protected int getLayoutId() {
        return R.layout.frag_file_manager;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Header text with the used and total internal memory as SystemUtil returns them.
        tvStorageText.setText("已使用："+ SystemUtil.getUsedInternalMemorySize(getActivity())+"/"+ SystemUtil.getInternalMemorySizeToGB(getActivity()) );
        // Images arrive grouped per key into folder lists, and every folder in every list is
        // summed.
        FileManagerUtils.getImageList(getActivity())
                .subscribe((imageMap) -> {
                    long size = 0;
                    for (Map.Entry<String, List<ImageFolder>> entry : imageMap.entrySet()) {
                        List<ImageFolder> imageFolderList = entry.getValue();
                        for(ImageFolder images : imageFolderList){
                            // Image folder sizes are strings, so each one is parsed as a long
                            // before it is added.
                            size += Long.parseLong(images.getSize());
                        }
                    }
                    sizeArray[1] = size;
                    multiplyProgress.setWeight(sizeArray,SystemUtil.getInternalMemorySize(getActivity()));
                    tvIamge.setText(SizeUtil.getFormatSize(size));
                }, Throwable::printStackTrace);
        FileManagerUtils.getVideoList(getActivity())
                .subscribe((videoMap) -> {
                    long size = 0;
                    for (Map.Entry<String, List<VideoFolder>> entry : videoMap.entrySet()) {
                        List<VideoFolder> videoFolderList = entry.getValue();
                        for(VideoFolder video : videoFolderList){
                            // Video folder sizes are already numeric, so no parsing is needed
                            // here.
                            size += video.getSize();
                        }
                    }
                    sizeArray[2] = size;
                    multiplyProgress.setWeight(sizeArray,SystemUtil.getInternalMemorySize(getActivity()));
                    tvVideo.setText(SizeUtil.getFormatSize(size));
                }, Throwable::printStackTrace);
        FileManagerUtils.getAudioList(getActivity())
                .subscribe((audioMap) -> {
                    long size = 0;
                    for (Map.Entry<String, List<AudioFolder>> entry : audioMap.entrySet()) {
                        List<AudioFolder> audioFolderList = entry.getValue();
                        for(AudioFolder audio : audioFolderList){
                            // Audio follows the same nesting as images and videos and fills slot
                            // 3.
                            size += audio.getSize();
                        }
                    }
                    sizeArray[3] = size;
                    multiplyProgress.setWeight(sizeArray,SystemUtil.getInternalMemorySize(getActivity()));
                    tvAudio.setText(SizeUtil.getFormatSize(size));
                }, Throwable::printStackTrace);

        // Type 0 is passed to the same size query that FileAppFragment uses. Each app counts
        // storage, data and cache bytes, so 100, 200 and 50 add 350.
        AppUtil.getInstalledAppInfoUsingObservableForSize(getActivity(),0)
                .subscribe((appInfos) -> {
                        long size = 0;
                    for(AppInfo info: appInfos){
                      size += info.getStorageBytes() + info.getDataBytes() + info.getCacheBytes();
                    }
                    sizeArray[0] = size;
                    tvApp.setText(SizeUtil.getFormatSize(size));
                    // Every subscriber redraws the bar with the slots filled so far. The bar's
                    // total is the internal memory size.
                    multiplyProgress.setWeight(sizeArray,SystemUtil.getInternalMemorySize(getActivity()));
                }, Throwable::printStackTrace);
        // The two getFileList queries differ only in the int argument: type 0 fills slot 4 and the
        // file label, type 1 fills slot 5 and the other label.
        FileManagerUtils.getFileList(getActivity(),0)
                .subscribe((fileList) -> {
                    long size = 0;
                    for(FileInfo fileInfo : fileList){
                      size += fileInfo.fileSize;
                    }
                    sizeArray[4] = size;
                    multiplyProgress.setWeight(sizeArray,SystemUtil.getInternalMemorySize(getActivity()));
                    tvFile.setText(SizeUtil.getFormatSize(size));
                }, Throwable::printStackTrace);

        FileManagerUtils.getFileList(getActivity(),1)
                .subscribe((fileList) -> {
                    long size = 0;
                    for(FileInfo fileInfo : fileList){
                        size += fileInfo.fileSize;
                    }
                    sizeArray[5] = size;
                    multiplyProgress.setWeight(sizeArray,SystemUtil.getInternalMemorySize(getActivity()));
                    tvOther.setText(SizeUtil.getFormatSize(size));
                }, Throwable::printStackTrace);
        recyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        BigFileAppItemAdaptr adapter = new BigFileAppItemAdaptr(getActivity(), R.layout.item_big_search_file);
        recyclerview.setAdapter(adapter);

        FileManagerUtils.getBigFileList(getActivity())
                .subscribe((bigFiles) -> {
                    // The emitted list is copied into a new ArrayList before replaceAll, so the
                    // adapter never holds the emitted collection itself.
                    adapter.replaceAll(new ArrayList<>(bigFiles));
                }, Throwable::printStackTrace);
    }

    /**
     * Collects paths across searchFile calls, and nothing here clears it between walks.
     */
    private List<String> listItem = new ArrayList<>();
    /**
     * Depth-first walk: each directory recurses into its children, and each regular file adds its
     * path to listItem.
     */
    private void searchFile(File[] files) {
        for (File file : files) {
            if (file.isDirectory())//判断是文件还是文件夹
            {
                searchFile(file.listFiles());//获取文件夹下一层文件夹或文件
            } else if (file.isFile()) {//判断是否为文件
                    listItem.add(file.getPath());//获取文件路径
            }
        }
        // Logs the running total at the end of every call, including each nested directory's call,
        // so one walk prints several counts.
        Log.i("resp", ""+listItem.size());
    }


    /**
     * Only the six ids in the annotation reach this method, so the switch needs no default branch.
     */
    @OnClick({R.id.ll_image, R.id.ll_video, R.id.ll_app, R.id.ll_file, R.id.ll_other, R.id.ll_audio})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_image:
                startActivity(new Intent(getActivity(), ShowIamgeActivtiy.class));
                break;
            case R.id.ll_video:
                startActivity(new Intent(getActivity(), ShowVideoActivtiy.class));
                break;
            case R.id.ll_app:
                startActivity(new Intent(getActivity(), FileAppActivity.class));
                break;
            case R.id.ll_file:
                startActivity(new Intent(getActivity(), ShowFileActivtiy.class));
                break;
            case R.id.ll_other:
                startActivity(new Intent(getActivity(), ShowOtherActivtiy.class));
                break;
            case R.id.ll_audio:
                startActivity(new Intent(getActivity(), ShowAudioActivtiy.class));
                break;
        }
    }


    /**
     * Declared native, so calling it before a library that provides its JNI symbol is loaded
     * throws UnsatisfiedLinkError.
     */
    public native String stringFromJNI();
}
