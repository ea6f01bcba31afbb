/*
 * Declares two callbacks with no arguments or results, for readiness and completion.
 */
package ad.overlay.container;

public interface PageListener {
    void onReady();

    void onFinish();
}
