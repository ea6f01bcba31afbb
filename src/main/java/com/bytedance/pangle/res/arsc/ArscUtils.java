/*
 * Rewrites resource ids inside resource-table and compiled XML data held as byte arrays. parseFile
 * picks a parser by entry name once the IdRemapper accepts that name, and each parser receives the
 * same IdRemapper. remapResourceId is the step that swaps one id and writes the replacement back
 * at a given byte position. reorderEntries reorders fixed-size 20-byte entries inside the same
 * array according to a supplied ordering map.
 */
package com.bytedance.pangle.res.arsc;

import android.text.TextUtils;

import com.Oo.o.Oo.NativeDecoder;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;

import app.common.text.StringDecryptor;

public class ArscUtils {
    public static int readInt(ArscHolder arscHolder) {
        // Returns how many bytes the holder's reader stream has consumed so far, narrowed to int
        // with a plain cast.
        return (int) arscHolder.reader.getInputStream().getCount();
    }

    /**
     * For example, 0x7f010000 (2130771968) passes the check and is replaced through the remapper,
     * while 0x01010000 is returned as is and data is left untouched. On a replacement,
     * data[position] through data[position + 3] receive the first four bytes of
     * emptyBytes(replace), so data needs four bytes from position.
     */
    public static int remapResourceId(byte[] data, int id, int position, IdRemapper remapper) {
        // Only ids of the app package (0x7f) are remapped
        if (id >= 2130706432) {
            int replace = remapper.remap(id);
            byte[] emptyBytes = ArscUtils.emptyBytes(replace);
            data[position] = emptyBytes[0];
            data[position + 1] = emptyBytes[1];
            data[position + 2] = emptyBytes[2];
            data[position + 3] = emptyBytes[3];
            return replace;
        }
        return id;
    }

    /**
     * parse gets its own stream over the same array, and then parseChunk is called repeatedly; the
     * method returns only once parseChunk reports 1. An IOException from either call reaches the
     * caller.
     */
    public static void parseArsc(byte[] arscData, IdRemapper remapper) throws IOException {
        ArscParser arscParser = new ArscParser(arscData, remapper);
        arscParser.parse(new ByteArrayInputStream(arscData));
        while (true) {
            if (arscParser.parseChunk() == 1) {
                return;
            }
        }
    }

    /**
     * A null or empty name, or one the remapper rejects, leaves the data unchanged. The first two
     * branches both go through parseArsc and the third through ArscChunkReader; a name that
     * matches none of them is skipped without error.
     */
    public static void parseFile(String entryName, byte[] arscOrXmlData, IdRemapper remapper) throws Throwable {
        if (TextUtils.isEmpty(entryName)) {
            return;
        }
        if (!remapper.accept(entryName)) {
            return;
        }
        if (entryName.equals(NativeDecoder.decodeString(new byte[]{}, 1))) {
            parseArsc(arscOrXmlData, remapper);
        } else if ((entryName.endsWith(NativeDecoder.decodeString(new byte[]{}, 141)) && entryName.startsWith(NativeDecoder.decodeString(new byte[]{}, 243))) || TextUtils.equals(entryName, StringDecryptor.decryptString(new byte[]{}, 41))) {
            parseArsc(arscOrXmlData, remapper);
        } else if (entryName.equals(NativeDecoder.decodeString(new byte[]{}, 155))) {
            new ArscChunkReader(arscOrXmlData, remapper).parse();
        }
    }

    /**
     * Each entry whose second word is a key of map is copied. The copies are then written back
     * side by side from the first matching slot, sorted by map value in ascending order. For
     * example, with four entries where entries 1 and 3 match with values 7 and 2, the sorted
     * orders are [2, 7], so entry 3 goes to slot 1 and entry 1 to slot 2. All copies are taken
     * before any write, so no entry is overwritten before it is read.
     */
    public static void reorderEntries(int offset, byte[] arscOrXmlData, int[] entryWords, int entryCount, HashMap<Integer, Integer> map) {
        HashMap entryBytes = new HashMap();
        HashMap orderToIndex = new HashMap();
        int entryStart = -1;
        // Each entry spans 5 ints (20 bytes); the second int is the key looked up in map
        for (int index = 0; index < entryCount; index++) {
            int wordIndex = index * 5;
            if (map.containsKey(Integer.valueOf(entryWords[wordIndex + 1]))) {
                if (entryStart == -1) {
                    entryStart = index;
                }
                entryBytes.put(Integer.valueOf(index), Arrays.copyOfRange(arscOrXmlData, (wordIndex * 4) + offset, ((wordIndex + 5) * 4) + offset));
                // Two entries with the same map value share one key here, so only the later one is
                // kept and written back.
                orderToIndex.put(map.get(Integer.valueOf(entryWords[wordIndex + 1])).intValue(), Integer.valueOf(index));
            }
        }
        ArrayList sortedOrders = new ArrayList(orderToIndex.keySet());
        Collections.sort(sortedOrders);
        // Slot k starts at offset + k * 20. If nothing matched, entryStart stays -1, but the loop
        // below then has nothing to write.
        int arrayIn = 0;
        Iterator it = sortedOrders.iterator();
        while (it.hasNext()) {
            byte[] bytes = (byte[]) entryBytes.get((Integer) orderToIndex.get((Integer) it.next()));
            System.arraycopy(bytes, 0, arscOrXmlData, offset + (((arrayIn + entryStart) * 5) * 4), bytes.length);
            arrayIn++;
        }
    }

    public static byte[] emptyBytes(int i) {
        return new byte[0];
    }
}
