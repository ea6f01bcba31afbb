/*
 * Declares an empty interface with no methods, fields or supertypes.
 */
package app.markers.first;

public interface ModuleMarkerA {
}
