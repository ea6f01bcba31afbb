/*
 * Declares an empty interface with no methods, usable only as a type.
 */
package app.digest;

public interface Digestible {

}
