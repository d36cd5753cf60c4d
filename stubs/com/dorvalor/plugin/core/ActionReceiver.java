/*
 * Stand-in for the receiver plug-in's action receiver (the plug-in's ad-side service can't be
 * had, and no registry serves it): ReceiverManager registers it for the config's actions; it does
 * nothing on a broadcast, since the ad side it would serve is not here.
 */
package com.dorvalor.plugin.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class ActionReceiver extends BroadcastReceiver {

    public ActionReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
