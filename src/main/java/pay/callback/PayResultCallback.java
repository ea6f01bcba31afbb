/*
 * Callback receiving a result together with its request details.
 */
package pay.callback;

import app.model.AdInfo2;
import app.model.Details;

public interface PayResultCallback {
    void onPayResult(AdInfo2 resultInfo, Details data);
}
