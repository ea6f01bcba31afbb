// Stand-in for the ad SDK's internal lottie precomp/image asset model (not in the sources): holds what
// CompositionParser reads.
package com.bytedance.adsdk.lottie;

import org.json.JSONArray;

import java.util.List;

public class PrecompAsset {
    private final int width;
    private final int height;
    private final String id;
    private final String relativePath;
    private final String fileName;
    private final String text;
    private final List<CharacterInfo> characters;
    private final String fontFamily;
    private final int[][] range;
    private final JSONArray properties;
    private final String style;
    private final String name;
    private final TextProperties textProperties;

    public PrecompAsset(int width, int height, String id, String relativePath, String fileName, String text,
                        List<CharacterInfo> characters, String fontFamily, int[][] range, JSONArray properties,
                        String style, String name, TextProperties textProperties) {
        this.width = width;
        this.height = height;
        this.id = id;
        this.relativePath = relativePath;
        this.fileName = fileName;
        this.text = text;
        this.characters = characters;
        this.fontFamily = fontFamily;
        this.range = range;
        this.properties = properties;
        this.style = style;
        this.name = name;
        this.textProperties = textProperties;
    }

    public String getId() {
        return id;
    }

    public static class CharacterInfo {
        public int character;
        public int size;
        public int width;
        public String fontFamily;
        public String style;
        public int justification;
        public String fillColor;
        public int tracking;
        public String strokeColor;
    }

    public static class TextProperties {
        public boolean enabled;
        public TextValue value;

        public static class TextValue {
            public float size;
        }
    }
}
