/*
 * Sends an item list as a commercial log event. Each call builds a new event with a fixed
 * category, tags, a ratio of 1.0 and the default business type, attaches the list as the message,
 * and hands the builder to CommercialLogger.
 */
package com.kwad.sdk.report2;

import com.kwad.sdk.commercial.CommercialEventBuilder;
import com.kwad.sdk.commercial.CommercialLogger;
import com.kwad.sdk.report.model.ItemList;
import com.kwai.adclient.kscommerciallogger.model.BusinessType;
import com.Oo.o.Oo.NativeDecoder;

import app.common.text.StringDecryptor;

public class EventReporter {
    public static final String TAG = NativeDecoder.decodeString(new byte[]{}, 206) + EventReporter.class.getSimpleName();

    public static void report(ItemList itemList) {
        // Only the message differs between calls; every other setting is constant.
        CommercialEventBuilder builder = CommercialEventBuilder.create()
                .setCategory(NativeDecoder.decodeString(new byte[]{}, 7))
                .setRatio(1.0)
                .setTags(StringDecryptor.decryptString(new byte[]{}, 198), NativeDecoder.decodeString(new byte[]{}, 237))
                .setMessage(itemList)
                .setBusinessType(BusinessType.DEFAULT);
        CommercialLogger.report(builder);
    }
}
