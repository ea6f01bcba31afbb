/*
 * Pairs a label with a count in public, mutable fields; toString puts the label, followed by a
 * quote, and the count after decoder-produced pieces.
 */
package app.model;

import com.Oo.o.Oo.NativeDecoder;

public class Tally {
    public String label;
    public int count;

    public Tally(String label, int count) {
        this.label = label;
        this.count = count;
    }

    @Override
    public String toString() {
        return NativeDecoder.decode(new byte[]{}, 13) + label +
                "'" + NativeDecoder.decode(new byte[]{}, 197) + count +
                "}";
    }
}
