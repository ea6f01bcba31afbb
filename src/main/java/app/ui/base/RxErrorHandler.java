/*
 * Logs each Throwable through Logger2.logError instead of rethrowing it, unwrapping
 * UndeliverableException and OnErrorNotImplementedException to their cause so the log shows the
 * underlying failure.
 */
package app.ui.base;

import com.Oo.o.Oo.NativeDecoder;

import io.reactivex.rxjava3.exceptions.OnErrorNotImplementedException;
import io.reactivex.rxjava3.exceptions.UndeliverableException;
import io.reactivex.rxjava3.functions.Consumer;

import app.logging.Logger2;
import app.common.text.StringDecryptor;

public class RxErrorHandler implements Consumer<Throwable> {
    @Override
    public void accept(Throwable error) {
        if (error instanceof UndeliverableException) {
            Throwable cause = ((UndeliverableException) error).getCause();
            Logger2.logError(cause, NativeDecoder.decodeString(new byte[]{}, 32));
            return;
        }
        if (error instanceof OnErrorNotImplementedException) {
            Throwable cause = error.getCause();
            if (cause != null) {
                // With no cause the wrapper itself is logged, so this branch never passes a null
                // throwable.
                error = cause;
            }
            Logger2.logError(error, StringDecryptor.decryptString(new byte[]{}, 196));
            return;
        }
        // Any other error is logged as is.
        Logger2.logError(error, NativeDecoder.decodeString(new byte[]{}, 74));
    }
}
