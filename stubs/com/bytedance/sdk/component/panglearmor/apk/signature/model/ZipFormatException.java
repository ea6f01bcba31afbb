// Stand-in for the ad SDK's internal ZipFormatException (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.panglearmor.apk.signature.model;

public class ZipFormatException extends Throwable {
    public ZipFormatException() {}
    public ZipFormatException(String string) {}
}
