/*
 * Builds a titleless dialog from dialog_video_compress_stop, binds its views, and sends both
 * button taps through onViewClicked. That method closes the dialog before telling the listener
 * which choice was made. Unlike AgreementDialog it does not call setCancelable(false), so Back
 * closes it without calling either listener method.
 */
package com.lorvonix.cleanmaster.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorvonix.cleanmaster.R;

/**
 * Asks whether to stop compressing. Ensure stops (the listener's stopCompress), cancel goes on
 * (continueCompress); either closes the dialog.
 */
public class VideoCompressStopDialog extends Dialog {

    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    private final DialogCompressListener listener;

    public interface DialogCompressListener {
        void stopCompress();

        void continueCompress();
    }

    public VideoCompressStopDialog(Context context, DialogCompressListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to come before setContentView, because the platform rejects
        // window features once content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_video_compress_stop);
        // Binding after setContentView lets ButterKnife find tv_content, tv_cancel and tv_ensure
        // in the inflated layout.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.tv_cancel, R.id.tv_ensure})
    void onViewClicked(View view) {
        // The dialog is dismissed before the listener runs, so it is already gone when compression
        // stops or continues. Any id other than tv_ensure, here tv_cancel, counts as continue.
        dismiss();
        if (view.getId() == R.id.tv_ensure) {
            listener.stopCompress();
        } else {
            listener.continueCompress();
        }
    }
}
