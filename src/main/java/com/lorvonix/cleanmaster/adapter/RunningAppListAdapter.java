package com.lorvonix.cleanmaster.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.corelibs.utils.adapter.recycler.BaseRecyclerAdapter;
import com.lorvonix.cleanmaster.R;
import com.lorvonix.cleanmaster.bean.AppInfo;
import com.lorvonix.cleanmaster.util.SizeUtil;
import com.lorvonix.cleanmaster.util.TimeUtil;

/**
 * One row per app: its icon, name and size (AppInfo.getSize). Screens that also want the install
 * date turn it on with setShowInstallTime.
 */
public class RunningAppListAdapter extends BaseRecyclerAdapter<AppInfo> {

    private boolean showInstallTime;

    public RunningAppListAdapter(Context context) {
        super(context, R.layout.item_running_app);
    }

    /**
     * Shows each app's install date under its name. Off by default.
     */
    public void setShowInstallTime(boolean showInstallTime) {
        this.showInstallTime = showInstallTime;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(ViewHolder holder, AppInfo item, int position) {
        ImageView ivIcon = holder.getView(R.id.iv_icon);
        ivIcon.setImageDrawable(item.getDrawable());
        TextView tvName = holder.getView(R.id.tv_name);
        tvName.setText(item.getName());
        TextView tvSize = holder.getView(R.id.tv_size);
        tvSize.setText(SizeUtil.getFormatSize(item.getSize()));
        TextView tvInstallTime = holder.getView(R.id.tv_install_time);
        tvInstallTime.setVisibility(showInstallTime ? View.VISIBLE : View.GONE);
        if (showInstallTime) {
            tvInstallTime.setText(context.getString(R.string.speed_install_time,
                    TimeUtil.dateConvert(String.valueOf(item.getInstallTime()))));
        }
    }
}
