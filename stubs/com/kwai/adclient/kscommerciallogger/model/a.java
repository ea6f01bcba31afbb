// Stand-in for the commercial logger SDK's business type under its obfuscated name `a` (not in the sources): which
// business type the constant `bas` is is hidden, so it is the logger's default one.
package com.kwai.adclient.kscommerciallogger.model;

public final class a {
    public static final BusinessType bas = BusinessType.DEFAULT;

    private a() {
    }
}
