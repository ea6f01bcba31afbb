package com.ss.android.socialbase.downloader.uv;

/** Stand-in for an internal class of the ad SDK (its code is not in the sources): only the members that the SDK pieces here use. */
public class cy {
}
