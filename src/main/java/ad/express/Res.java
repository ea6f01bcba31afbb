/*
 * Holds one fixed Android resource identifier as a compile-time constant.
 */
package ad.express;

public final class Res {
    public static final int resId = 2131230839;
}
