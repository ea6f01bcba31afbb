/*
 * Declares no methods; implementers share only this type.
 */
package app.rx.dialog;

public interface ViewListener {
}
