// Stand-in for the plug-in framework's obfuscated constants holder `v` (not in the sources): the directory-name
// suffixes cy.m appends; their values are hidden, so neutral empty ones.
package com.bytedance.pangle;

public class v {
    public static String m = "";
    public static String vf = "";
    public static String s = "";
}
