/*
 * Seven void hooks for an implementer to fill in; only onDetail and onRate carry values.
 */
package app.callback;

public interface AdCallback {

    void onPrepare();

    void onDetail(String msg);

    void onDone();

    void onCancel();

    void onRetry();

    void onRate(int rate);

    void onAdShow();
}
