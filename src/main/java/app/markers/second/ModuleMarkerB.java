/*
 * Empty interface; it declares no methods, constants or supertypes.
 */
package app.markers.second;

public interface ModuleMarkerB {
}
