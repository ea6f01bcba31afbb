package com.ss.android.vf.vf.s;

/** Stand-in for an internal class of the ad SDK (its code is not in the sources): only the members that the SDK pieces here use. */
public interface uv {
    void s(com.ss.android.vf.vf.cy.qv event);

    void vf(com.ss.android.vf.vf.cy.qv event);
}
