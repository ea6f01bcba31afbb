package com.ss.android.vf.vf.cy;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;

/** Stand-in for an internal class of the ad SDK (its code is not in the sources): only the members that the SDK pieces here use. */
public class m {
    public Context vf_4;
    public int b;
    public String s;
    public String m_3;
    public String cy;
    public String qv;
    public Drawable uv;
    public Listener ei;

    public interface Listener {
        void vf(DialogInterface dialog);

        void s(DialogInterface dialog);

        void m(DialogInterface dialog);
    }
}
