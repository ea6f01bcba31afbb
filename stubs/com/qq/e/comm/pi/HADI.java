package com.qq.e.comm.pi;

/** Stand-in for the GDT ad SDK (outside code, not available here): the hybrid (web) ad delegate. */
public interface HADI {
    void loadUrl(String url);
}
