package com.rkwh.ztztzs;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.graphics.Color;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;
import org.robolectric.util.reflector.Static;

/**
 * Test-only shadow: the code parses colours that its hidden strings hold; under test those read as the decoders'
 * placeholder tokens (s12, t34...), which {@link Color#parseColor} refuses. A token gives a plain grey; every other string is parsed
 * (or refused) by the real method.
 */
@Implements(Color.class)
public class HiddenColorShadow {
    @Implementation
    protected static int parseColor(String colorString) {
        if (colorString != null && colorString.matches("[st]\\d+(_[0-9a-f]+)?")) {
            return 0xFF9E9E9E;
        }
        return reflector(ColorReflector.class).parseColor(colorString);
    }

    @ForType(Color.class)
    interface ColorReflector {
        @Static
        @Direct
        int parseColor(String colorString);
    }
}
