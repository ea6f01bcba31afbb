package app.version

/**
 * The build versions the About page names by label (AboutFragment.getVersionLabel). The codes were lost with
 * the decompilation: here they are the order of the names (1 to 10); any other code gets the fallback label.
 */
enum class BuildVersion(val code: Int) {
    ALPHA(1), BETA(2), GAMMA(3), DELTA(4), EPSILON(5), ZETA(6), ETA(7), THETA(8), IOTA(9), KAPPA(10)
}
