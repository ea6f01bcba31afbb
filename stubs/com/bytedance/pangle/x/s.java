// Stand-in for the plug-in framework's obfuscated runtime helper `x.s` (not in the sources): vf() names the
// instruction-set folder of a plug-in's oat files; plain, it names none.
package com.bytedance.pangle.x;

public class s {
    public static String vf() {
        return "";
    }
}
