/*
 * Holds an immutable pair of ints with value equality, so two pairs with the same x and y are
 * equal and hash alike.
 */
package app.pair;

import app.common.text.StringDecryptor;


final public class IntPair {
    public final int x;
    public final int y;

    public IntPair(int xx, int yy) {
        x = xx;
        y = yy;
    }

    public final int getY() {
        return y;
    }

    public final int getX() {
        return x;
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof IntPair)) {
            return false;
        } else {
            IntPair other = (IntPair) o;
            if (this.x != other.x) {
                return false;
            } else {
                // x has already matched here, so the result depends only on y.
                return this.y == other.y;
            }
        }
    }

    public int hashCode() {
        // Integer.hashCode returns the int itself, so the result is 31*x + y, for example (2, 3)
        // gives 65. Different pairs can collide, such as (0, 31) and (1, 0).
        return Integer.hashCode(this.x) * 31 + Integer.hashCode(this.y);
    }

    public String toString() {
        // Puts decoded text before x and between x and y, then closes with ")".
        return StringDecryptor.decryptString(new byte[]{}, 131) + this.x + StringDecryptor.decryptString(new byte[]{}, 222) + this.y + ")";
    }
}
