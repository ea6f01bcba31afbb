/*
 * A DRouter service that implements Identifiable, decoding its id and its label from fixed inputs
 * on every call.
 */
package app.route.provider;

import com.didi.drouter.annotation.Service;

import app.common.text.StringDecryptor;
import app.model.typed.Identifiable;

@Service(function = Identifiable.class)
public final class ServiceProvider implements Identifiable {

    @Override
    public Object getId() {
        return StringDecryptor.decryptString(new byte[]{}, 157);
    }

    @Override
    public String getLabel() {
        return StringDecryptor.decryptString(new byte[]{}, 153);
    }

    public static final class Holder {
    }

    static {
        // Runs a decode once, when the class loads, and discards the result.
        StringDecryptor.decryptString(new byte[]{}, 171);
    }
}
