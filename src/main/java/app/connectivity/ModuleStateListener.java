/*
 * Callback that receives a module and its new state as an untyped Object.
 */
package app.connectivity;

public interface ModuleStateListener {
    void onStateChanged(ModuleService module, Object state);
}
