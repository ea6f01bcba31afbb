/*
 * Supplies a single page-name string from its implementer.
 */
package app.ui.base;

public interface PageNameProvider {
    String getPageName();
}
