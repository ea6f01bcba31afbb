package com.uc.crashsdk;

/** Stand-in for a UC crash SDK internal not in the sources: its debug-log switch (P), off here. */
public class g {
    public static boolean P() {
        return false;
    }
}
