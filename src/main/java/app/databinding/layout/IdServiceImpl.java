package app.databinding.layout;

import com.didi.drouter.annotation.Service;
import com.Oo.o.Oo.NativeDecoder;

import app.common.text.StringDecryptor;
import app.model.typed.Identifiable;

@Service(function = Identifiable.class)
public final class IdServiceImpl implements Identifiable {
    static {
        // Decoded at class load; the result is not kept.
        NativeDecoder.decodeString(new byte[]{}, 71);
    }

    public static final class FunctionMarker {
    }

    @Override
    public Object getId() {
        return StringDecryptor.decryptString(new byte[]{}, 200);
    }

    @Override
    public String getLabel() {
        return NativeDecoder.decodeString(new byte[]{}, 111);
    }
}
