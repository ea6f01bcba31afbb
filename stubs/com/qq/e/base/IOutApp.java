package com.qq.e.base;

/** Marker of the app's activities shown outside the app, in the GDT namespace (no GDT code). */
public interface IOutApp extends IBase {
}
