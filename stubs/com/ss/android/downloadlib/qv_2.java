package com.ss.android.downloadlib;

/** Stand-in for an internal class of the ad SDK (its code is not in the sources): the library's version holder, read by reflection (no fields here). */
public class qv_2 {
}
