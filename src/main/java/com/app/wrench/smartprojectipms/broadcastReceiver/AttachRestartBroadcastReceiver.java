/*
 * Starts AttachService whenever this receiver gets any broadcast, using a fresh explicit intent
 * that carries none of the incoming intent's action or extras.
 */
package com.app.wrench.smartprojectipms.broadcastReceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.app.wrench.smartprojectipms.service.AttachService;

public class AttachRestartBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Intent intentService = new Intent(context, AttachService.class);
        context.startService(intentService);
    }
}
