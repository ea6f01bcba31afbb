/*
 * Holds a name and an argument array with plain accessors; toString builds its text from a decoded
 * prefix, the quoted name, a decoded separator and the array as given by Arrays.toString.
 */
package com.bytedance.adsdk.args;

import com.Oo.o.Oo.NativeDecoder;

import java.util.Arrays;

public class NamedArgs {
    private Object[] args;
    private String name;

    /**
     * Returns the stored array reference itself, so the caller and this object share one array.
     */
    public Object[] getArgs() {
        return this.args;
    }

    @Override
    public String toString() {
        return NativeDecoder.decodeString(new byte[]{}, 37) + this.name + '\'' + NativeDecoder.decodeString(new byte[]{}, 156) + Arrays.toString(this.args) + '}';
    }

    public String getName() {
        return this.name;
    }

    public void setName(String str) {
        this.name = str;
    }

    public void setArgs(Object[] objArr) {
        this.args = objArr;
    }
}
