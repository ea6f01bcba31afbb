/*
 * Registers an Identifiable implementation with DRouter's @Service annotation. Its static block
 * runs a NativeDecoder call once when the class loads, and both getId and getLabel return the
 * result of a fresh decode call on each invocation.
 */
package app.service;

import app.common.text.StringDecryptor;
import app.model.typed.Identifiable;
import com.Oo.o.Oo.NativeDecoder;
import com.didi.drouter.annotation.Service;

@Service(function = Identifiable.class)
final public class IdServiceImpl implements Identifiable {
    static {
        NativeDecoder.decodeString(new byte[]{}, 64);
    }

    @Override
    public Object getId() {
        return StringDecryptor.decryptString(new byte[]{}, 31);
    }

    @Override
    public String getLabel() {
        return NativeDecoder.decodeString(new byte[]{}, 11);
    }

    public static final class Holder {
    }
}
