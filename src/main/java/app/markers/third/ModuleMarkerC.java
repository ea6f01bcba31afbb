/*
 * Declares an interface with no members and no extended types.
 */
package app.markers.third;

public interface ModuleMarkerC {
}
