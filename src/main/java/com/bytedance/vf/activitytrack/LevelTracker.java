/*
 * Keeps the latest integer percentage from a broadcast that the context registers for at
 * construction; getLevel returns 0 until the first matching intent arrives.
 */
package com.bytedance.vf.activitytrack;

import app.common.text.StringDecryptor;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.Oo.o.Oo.NativeDecoder;


public class LevelTracker {

    private int level;
    public LevelTracker(Context context) {
        // A registration failure is swallowed, and the level then stays at 0 for good.
        try {
            registerReceiver(context);
        } catch (Throwable e) {

        }
    }

    private void registerReceiver(Context context) {
        context.registerReceiver(new LevelReceiver(),
                new IntentFilter(NativeDecoder.decodeString(new byte[]{  }, 139)));
    }

    public int getLevel() {
        return level;
    }

    public class LevelReceiver extends BroadcastReceiver{

        private LevelReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            try{
                // 按百分比计算
                if (NativeDecoder.decodeString(new byte[]{  }, 79).equals(intent.getAction())) {
                    int value = intent.getIntExtra(StringDecryptor.decryptString(new byte[]{  }, 215), 0);
                    int total = intent.getIntExtra(NativeDecoder.decodeString(new byte[]{  }, 134), 100);
                    // Scales to a percentage, e.g. value 37 and total 50 give 74; missing extras
                    // default to 0 and 100, giving 0.
                    level = (int) ((value*100.0F)/total);
                }
            } catch (Throwable e) {

            }

        }

    }
}
