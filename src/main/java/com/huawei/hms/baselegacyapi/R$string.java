/*
 * Holds integer resource ids for the HMS hint, dialog and confirm strings; each name here has the
 * same value as in the other R$string classes shown.
 */
package com.huawei.hms.baselegacyapi;

public final class R$string {
    public static final int hms_apk_not_installed_hints = 2131820640;
    public static final int hms_bindfaildlg_message = 2131820641;
    public static final int hms_bindfaildlg_title = 2131820642;
    public static final int hms_confirm = 2131820643;
    public static final int hms_is_spoof = 2131820644;
    public static final int hms_spoof_hints = 2131820646;

    private R$string() {
    }
}
