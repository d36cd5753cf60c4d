package com.lorvonix.cleanmaster.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorvonix.cleanmaster.R;
import com.lorvonix.cleanmaster.ui.activity.AgreementActivity;

/**
 * First-start dialog: says what the app reads on the device and links the privacy policy and the
 * user agreement. It cannot be dismissed by Back or an outside tap, so the user has to agree or
 * disagree; what follows is up to the listener.
 */
public class AgreementDialog extends Dialog {

    public interface OnClickAgreementListener {
        void onClickEnsure(AgreementDialog dialog);

        void onClickCancel(AgreementDialog dialog);
    }

    private final OnClickAgreementListener listener;

    public AgreementDialog(Context context, OnClickAgreementListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_agreement);
        setCancelable(false);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.tv_agree, R.id.tv_disagree, R.id.tv_privacy, R.id.tv_user_agreement})
    void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_agree:
                listener.onClickEnsure(this);
                break;
            case R.id.tv_disagree:
                listener.onClickCancel(this);
                break;
            case R.id.tv_privacy:
                getContext().startActivity(AgreementActivity.getLaunchIntent(getContext(), 0));
                break;
            case R.id.tv_user_agreement:
                getContext().startActivity(AgreementActivity.getLaunchIntent(getContext(), 1));
                break;
        }
    }
}
