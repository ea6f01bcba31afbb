/*
 * Function object that returns the given string unchanged as a CharSequence.
 */
package app.assets.picker

internal object TextIdentity: (String) -> CharSequence {
    override fun invoke(t: String): CharSequence = t
}
