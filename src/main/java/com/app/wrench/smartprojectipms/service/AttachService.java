package com.app.wrench.smartprojectipms.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.app.wrench.smartprojectipms.ConnectivityReceiver;
import com.app.wrench.smartprojectipms.database.SQLitehelper;

/**
 * Started by AttachRestartBroadcastReceiver when the connection returns. The attachments still
 * waiting in the local ATTACH table are handed to AttachIntentService, which uploads them in
 * row order and deletes each row once it is attached.
 */
public class AttachService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        SQLitehelper sqLitehelper = new SQLitehelper(getApplicationContext());
        if (ConnectivityReceiver.isConnected() && sqLitehelper.selectCount() > 0) {
            startService(new Intent(getApplicationContext(), AttachIntentService.class));
        }
        sqLitehelper.close();
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
