package com.qq.e.base;

/** Base of the app's activity markers in the GDT namespace (no GDT code). */
public interface IBase {
}
