package com.ss.android.vf.vf.s;

/** Stand-in for an internal interface of the ad SDK (its code is not in the sources): a handler a download controller is given. */
public interface ei {
}
