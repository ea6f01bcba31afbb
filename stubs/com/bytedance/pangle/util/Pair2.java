// Stand-in for the ad SDK's internal Pair2 (not in the sources): only the members its callers use.
package com.bytedance.pangle.util;

public class Pair2<T> {
}
