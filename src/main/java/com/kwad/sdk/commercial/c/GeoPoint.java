/*
 * Holds a latitude and longitude pair plus an extra string set from the decoder.
 */
package com.kwad.sdk.commercial.c;

import com.Oo.o.Oo.NativeDecoder;

public class GeoPoint {
    public double latitude;
    public double longitude;
    public String extra = NativeDecoder.decodeString(new byte[]{}, 180);
}
