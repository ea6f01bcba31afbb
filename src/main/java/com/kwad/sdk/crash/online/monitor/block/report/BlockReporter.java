/*
 * Report action for block monitoring that passes a fixed action value from NativeDecoder, the
 * caller's int and one shared static tag to ReportAction.
 */
package com.kwad.sdk.crash.online.monitor.block.report;

import android.content.Context;

import androidx.annotation.Nullable;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.sdk.core.report.ReportAction;


public final class BlockReporter extends ReportAction {
    private static String reportTag = NativeDecoder.decodeString(new byte[0], 105);

    public BlockReporter(@Nullable Context context, int i) {
        super(context, NativeDecoder.decode(new byte[0], 40), i, reportTag);
    }
}
