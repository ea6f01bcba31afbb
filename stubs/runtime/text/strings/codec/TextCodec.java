package runtime.text.strings.codec;

import com.Oo.o.Oo.NativeDecoder;

/** Stand-in for a string hider not in the sources: decodes nothing; a hidden string reads as NativeDecoder's token. */
public final class TextCodec {
    private TextCodec() {
    }

    public static String decode(byte[] data, int index) {
        return NativeDecoder.decodeString(data, index);
    }
}
