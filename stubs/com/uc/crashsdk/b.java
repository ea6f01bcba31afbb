package com.uc.crashsdk;

/** Stand-in for a UC crash SDK internal not in the sources: whether its native library is loaded (d_3); it never is here. */
public class b {
    public static boolean d_3;
}
