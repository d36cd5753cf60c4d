/*
 * Shows one of two long text resources under a matching title, chosen by the int "type" extra.
 * Callers build the launch Intent with getLaunchIntent, and init reads that same extra back to
 * pick the text. No presenter is created, so the screen only displays fixed string resources.
 */
package com.lorvonix.cleanmaster.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.corelibs.base.BaseActivity;
import com.corelibs.base.BasePresenter;
import com.lorvonix.cleanmaster.R;
import com.lorvonix.cleanmaster.view.TitleBar;

public class AgreementActivity extends BaseActivity {

    @BindView(R.id.titlebar)
    TitleBar titlebar;
    @BindView(R.id.tv_content)
    TextView tvcontent;

    private String agreement = "";

    /**
     * Stores the type under the "type" key that init reads: 0 selects the privacy policy, and any
     * other value selects the user agreement.
     */
    public static Intent getLaunchIntent(Context context, int type) {
        Intent intent = new Intent();
        intent.putExtra("type", type);
        intent.setClass(context, AgreementActivity.class);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_agreement;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // A missing extra defaults to 0, so an Intent without it shows the privacy policy.
        int type = getIntent().getIntExtra("type", 0);
        if (type == 0) {
            tvcontent.setText(getResString(R.string.agreement_str));
            titlebar.setTitle("隐私政策");
        } else {
            tvcontent.setText(getResString(R.string.xieyi));
            titlebar.setTitle("用户协议");
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

}
