/*
 * Fires the interaction listener once when playback progress reaches a threshold read from the
 * extras. The threshold is either a percentage of total duration or an absolute progress value.
 * handleEvent takes progress and duration as its first two Integer arguments. The reported flag
 * limits it to one report, and it is cleared whenever progress is zero or below so a replay can
 * report again.
 */
package com.bytedance.sdk.openadsdk.core.ugeno.timer;

import android.content.Context;

import com.Oo.o.Oo.NativeDecoder;

import app.common.text.StringDecryptor;

/**
 * 播放进度触发器
 */
public class ProgressTrigger extends com.bytedance.adsdk.ugeno.interaction.BaseInteraction {

    private boolean reported;

    public ProgressTrigger(Context context) {
        super(context);
    }

    @Override
    public boolean handleEvent(Object... args) {
        if (extras == null || extras.isEmpty()) {
            return false;
        }

        // A missing or non-Integer argument leaves -1 here, and a progress of -1 also clears the
        // reported flag below.
        int playProgress = -1;
        if (args.length > 0 && args[0] instanceof Integer) {
            playProgress = (int) args[0];
        }

        int totalDuration = -1;
        if (args.length > 1 && args[1] instanceof Integer) {
            totalDuration = (int) args[1];
        }

        // 重置标志位
        if (playProgress <= 0) {
            reported = false;
        }

        // 1. 检查是否用百分比
        if (extras.containsKey(StringDecryptor.decryptString(new byte[]{}, 80))) {
            String percent = extras.get(StringDecryptor.decryptString(new byte[]{}, 163));
            float reportTime = com.bytedance.adsdk.ugeno.util.ParseUtils.parseFloat(percent, -1.0f);
            // Example: percent "50" with totalDuration 2000 gives 50 / 100 * 2000 = 1000.0, so
            // progress 1000 or more reports. An unparseable percent falls back to -1 and never
            // reports.
            if (reportTime >= 0 && playProgress >= reportTime / 100 * totalDuration && !reported) {
                reported = true;
                if (listener != null) {
                    listener.onEvent(view, widgetId, config.getPayload());
                }
            }
        } else {
            // When the key is absent or unparseable the fallback is -1, which any progress value
            // meets.
            int reportTime = com.bytedance.adsdk.ugeno.util.ParseUtils.parseInt(extras.get(NativeDecoder.decodeString(new byte[]{}, 164)), -1);
            if (playProgress >= reportTime && !reported) {
                reported = true;
                if (listener != null) {
                    listener.onEvent(view, widgetId, config.getPayload());
                }
            }
        }
        // Returns true whenever extras are present, whether or not a report fired on this call.
        return true;
    }
}
