/*
 * Gates entry to the main screen behind a one-time agreement and the storage permissions. On a
 * first launch the agreement dialog appears after 800 ms, and accepting it stores a value under
 * Constants.AGREE. checkPerm then either opens NewMainActivity after 1 s and finishes, or asks for
 * the permissions through EasyPermissions. When every permission is granted, the
 * @AfterPermissionGranted annotation calls checkPerm again. A denial finishes the screen, or
 * routes through the app settings dialog and onActivityResult.
 */
package com.lorvonix.cleanmaster.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Toast;

import com.corelibs.base.BaseActivity;
import com.corelibs.base.BasePresenter;
import com.corelibs.utils.PreferencesHelper;
import com.lorvonix.cleanmaster.NewMainActivity;
import com.lorvonix.cleanmaster.R;
import com.lorvonix.cleanmaster.util.Constants;
import com.lorvonix.cleanmaster.widget.AgreementDialog;

import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 描述：权限检测最后得到的结果只有两个，有权限进入主页面，没权限关闭应用 。
 */
public class StartActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {

    /**
     * This code is the request code and also the annotation's argument, which is why it has to be
     * a compile-time constant.
     */
    public final int PERMISSION_STORAGE_CODE = 10001;
    String PERMISSION_STORAGE_MSG = "请授予权限，否则影响部分使用功能";

    /**
     * checkPerm, the annotation and onActivityResult all check against this same set, so it has to
     * hold every permission the main screen needs.
     */
    String[] PERMS = {
            Manifest.permission.GET_PACKAGE_SIZE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
    };


    @Override
    protected BasePresenter createPresenter() {

        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_start;
    }

    @Override
    protected void init(Bundle savedInstanceState) {

        Boolean isAgree = PreferencesHelper.getData(Constants.AGREE,Boolean.class);
        // Only the presence of the stored value is tested, so any saved value skips the dialog.
        if (isAgree != null){
            checkPerm();
        }else {
            // The dialog is shown after 800 ms, so the start layout is visible first.
            final Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    new AgreementDialog(StartActivity.this, new AgreementDialog.OnClickAgreementListener() {
                        @Override
                        public void onClickEnsure(AgreementDialog dialog) {
                            PreferencesHelper.saveData(Constants.AGREE,true);
                            dialog.dismiss();
                            checkPerm();
                        }

                        @Override
                        public void onClickCancel(AgreementDialog dialog) {
                            dialog.dismiss();
                            // Declining the agreement closes the app's entry screen without saving
                            // anything, so the dialog returns on the next launch.
                            finish();
                        }
                    }).show();
                }
            }, 800);
        }


    }

    @AfterPermissionGranted(PERMISSION_STORAGE_CODE)
    private void checkPerm() {
        if (EasyPermissions.hasPermissions(this, PERMS)) {
            // The main screen opens after a one-second delay, and this screen finishes so that
            // Back does not return to it.
            final Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    startActivity(new Intent(StartActivity.this, NewMainActivity.class));
                    StartActivity.this.finish();
                }
            }, 1000);
        } else {
            EasyPermissions.requestPermissions(StartActivity.this, PERMISSION_STORAGE_MSG,
                    PERMISSION_STORAGE_CODE, PERMS);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // EasyPermissions dispatches the result to the callbacks below and to the method annotated
        // with this request code.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Nothing is done here, because a full grant reaches checkPerm through the annotation.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // A denial closes the screen. When some permission is permanently denied, the settings
        // dialog is shown instead, and the screen stays open for its result in onActivityResult.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this)
                    .setRationale("没有该权限，此应用程序可能无法正常工作。打开应用设置以修改应用权限")
                    .setTitle("必需权限")
                    .build().show();
        } else {
            finish();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the return from the settings screen is handled. Without every permission in PERMS
        // the screen closes, and with them a toast is shown and checkPerm opens the main screen.
        if (requestCode == AppSettingsDialog.DEFAULT_SETTINGS_REQ_CODE) {
            if (EasyPermissions.hasPermissions(this, PERMS)) {
                Toast.makeText(this, "权限申请成功!", Toast.LENGTH_SHORT).show();
                checkPerm();
            } else {
                Toast.makeText(this, "权限申请失败!", Toast.LENGTH_SHORT).show();
                finish();
            }
        }
    }
}
