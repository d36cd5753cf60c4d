/*
 * Binds FileAppItemActivity's view fields and makes rl_data both a field and the click target of
 * onViewClicked. The one-argument constructor looks views up in the window's decor view. unbind
 * reverses every binding, and a second call throws.
 */
package com.lorvonix.cleanmaster.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvonix.cleanmaster.R;
import com.lorvonix.cleanmaster.view.TitleBar;

public class FileAppItemActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a repeated unbind is detected.
     */
    private FileAppItemActivity target;

    /**
     * The row view is kept so that unbind can remove its listener.
     */
    private View rlDataView;

    @UiThread
    public FileAppItemActivity_ViewBinding(FileAppItemActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FileAppItemActivity_ViewBinding(final FileAppItemActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws when the id is missing or the view has another type. The quoted
        // string names the field in that error.
        target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
        target.tvDataSize = Utils.findRequiredViewAsType(source, R.id.tv_data_size, "field 'tvDataSize'", TextView.class);
        target.tvMb = Utils.findRequiredViewAsType(source, R.id.tv_mb, "field 'tvMb'", TextView.class);
        target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
        target.ivNext = Utils.findRequiredViewAsType(source, R.id.iv_next, "field 'ivNext'", ImageView.class);
        // rl_data is looked up once as a plain View and then cast, because the same view serves
        // both the field and the listener.
        view = Utils.findRequiredView(source, R.id.rl_data, "field 'rlData' and method 'onViewClicked'");
        target.rlData = Utils.castView(view, R.id.rl_data, "field 'rlData'", RelativeLayout.class);
        rlDataView = view;
        // Rapid repeat taps are dropped by the debouncing listener, so the settings screen is not
        // opened twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // onViewClicked takes no arguments, so the clicked view p0 is not passed on.
                target.onViewClicked();
            }
        });
        target.tvBigDataSize = Utils.findRequiredViewAsType(source, R.id.tv_big_data_size, "field 'tvBigDataSize'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // A local copy lets this.target be cleared before the fields are nulled.
        FileAppItemActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titlebar = null;
        target.tvDataSize = null;
        target.tvMb = null;
        target.ivImage = null;
        target.ivNext = null;
        target.rlData = null;
        target.tvBigDataSize = null;

        // Removing the listener stops the row from keeping a reference to the activity after
        // unbind.
        rlDataView.setOnClickListener(null);
        rlDataView = null;
    }
}
