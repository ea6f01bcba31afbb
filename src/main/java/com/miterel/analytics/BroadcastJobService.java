package com.miterel.analytics;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Intent;
import android.os.Build;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.common.text.StringDecryptor;

public class BroadcastJobService extends JobService {

    @Override
    public boolean onStartJob(JobParameters params) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Intent intent = params.getTransientExtras().getParcelable(StringDecryptor.decryptString(new byte[]{}, 241));
            if (intent != null) {
                Intent intent1 = new Intent(StringDecryptor.decryptString(new byte[]{}, 76));
                intent1.putExtra(StringDecryptor.decryptString(new byte[]{}, 134), intent);
                LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent1);
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters jOBSstopped) {
        return false;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        return START_STICKY;
    }
}
