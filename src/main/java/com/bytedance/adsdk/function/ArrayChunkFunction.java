/*
 * Splits a JSON array, given as text in the first argument, into consecutive pages whose size
 * comes from the second argument. Each page is wrapped in an object under one fixed key, and the
 * list of those objects is returned; a wrong argument count returns null.
 */
package com.bytedance.adsdk.function;

import com.Oo.o.Oo.NativeDecoder;

import org.json.JSONArray;
import org.json.JSONObject;

public class ArrayChunkFunction implements ExpressionFunction {
    @Override
    public Object evaluate(JSONObject data, Object[] args) {
        if (args == null || args.length != 2) {
            return null;
        }
        String dataValue = String.valueOf(args[0]);
        JSONArray resultArray = new JSONArray();
        try {
            JSONArray rawArray = new JSONArray(dataValue);
            int countPerPage = Integer.parseInt(String.valueOf(args[1]));
            // Example: five items with a page size of 2 give the pages [0,1], [2,3] and [4]. A
            // page size of zero or less gives an empty array, and a parse failure returns whatever
            // pages were built before it.
            for(int i = 0;countPerPage > 0 && i < rawArray.length();i += countPerPage){
                JSONObject object = new JSONObject();
                JSONArray itemsArray = new JSONArray();
                for(int j = 0;j < countPerPage;j++){
                    int index = i + j;
                    if(index >= rawArray.length()){
                        break;
                    }
                    // optJSONObject yields null for elements that are not objects, so those slots
                    // hold null instead of the element.
                    itemsArray.put(rawArray.optJSONObject(index));
                }
                object.put(NativeDecoder.decodeString(new byte[]{},34),itemsArray);
                resultArray.put(object);
            }
        }catch (Throwable ignore){}
        return resultArray;
    }
}
