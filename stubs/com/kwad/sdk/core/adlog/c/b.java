// Stand-in for a Kuaishou SDK internal not in the sources: an ad-log parameters builder keeping the values it is
// given (a shake value, two item codes, the extra data).
package com.kwad.sdk.core.adlog.c;

import com.kwad.sdk.core.adlog.a_2;

public class b {
    public double shakeValue;
    public int cP;
    public int cR;
    public a_2.a extra;

    public b l(double value) {
        shakeValue = value;
        return this;
    }

    public b cP(int value) {
        cP = value;
        return this;
    }

    public b cR(int value) {
        cR = value;
        return this;
    }

    public b b(a_2.a extra) {
        this.extra = extra;
        return this;
    }
}
