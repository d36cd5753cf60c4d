/*
 * Stand-in for the receiver plug-in's internal receiver (the plug-in's ad-side service can't be
 * had, and no registry serves it): ReceiverManager registers it for the plug-in's own action; it
 * does nothing on a broadcast, since the ad side it would serve is not here.
 */
package com.dorvalor.plugin.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class InternalReceiver extends BroadcastReceiver {

    public InternalReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
