// Stand-in for a Kuaishou SDK internal not in the sources: BlockCipher's substitution table, which is in no file, so empty.
package com.kwad.components.core.codec;

final class adContainer {
    static final int[] sBox = {};

    private adContainer() {
    }
}
