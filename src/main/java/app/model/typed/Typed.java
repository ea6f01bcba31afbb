/*
 * Exposes an integer type code for implementing objects.
 */
package app.model.typed;

public interface Typed {
    int getType();
}
