// Stand-in for the ad SDK's internal lottie font parser (not in the sources): reads one font object's string
// values by the keys lottie uses for them.
package com.bytedance.adsdk.lottie.parser;

import android.util.JsonReader;
import android.util.JsonToken;

import com.bytedance.adsdk.lottie.model.Font;

import java.io.IOException;

public final class FontParser {
    private FontParser() {
    }

    public static Font parse(JsonReader reader) throws IOException {
        String family = null;
        String name = null;
        String style = null;
        reader.beginObject();
        while (reader.hasNext()) {
            String key = reader.nextName();
            if (reader.peek() != JsonToken.STRING) {
                reader.skipValue();
            } else if (key.equals("fFamily")) {
                family = reader.nextString();
            } else if (key.equals("fName")) {
                name = reader.nextString();
            } else if (key.equals("fStyle")) {
                style = reader.nextString();
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
        return new Font(family, name, style);
    }
}
