package com.qq.e.base;

/** Marker of the app's own activities in the GDT namespace (the SDK's in-app marker; no GDT code). */
public interface IInApp extends IBase {
}
