/*
 * Declares an empty generic interface, so implementing it requires no methods.
 */
package app.ui.grid;

public interface GridRegistry<T> {}
