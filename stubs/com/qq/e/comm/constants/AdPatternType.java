package com.qq.e.comm.constants;

/** Stand-in for the GDT ad SDK (outside code, not available here): kinds of ad creative. */
public class AdPatternType {
    public static final int NATIVE_2IMAGE_2TEXT = 1;
    public static final int NATIVE_VIDEO = 2;
    public static final int NATIVE_3IMAGE = 3;
    public static final int NATIVE_1IMAGE_2TEXT = 4;
}
