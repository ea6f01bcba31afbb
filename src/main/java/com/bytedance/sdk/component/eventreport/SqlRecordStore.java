/*
 * Persists CacheRecord objects in a database table through DatabaseOps, passing the RequestConfig
 * given at construction along with every call. insert and update build the same kinds of column
 * values from a record: the enabled flag is stored as 1 or 0 and the JSON payload as Base64 text.
 * delete and update pick rows by binding the record key as the single where-clause argument.
 * queryAll reads every returned row back into new CacheRecord objects and undoes the Base64 step
 * when the row's zip column is positive. The static helpers return fixed strings and touch no
 * instance state.
 */
package com.bytedance.sdk.component.eventreport;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.component.ei.database.DatabaseOps;
import com.bytedance.sdk.component.eventlog.api.RequestConfig;
import com.bytedance.sdk.component.utils.Base64Utils;

import java.util.LinkedList;
import java.util.List;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

public class SqlRecordStore implements RecordStore {

    private Context context;
    private RequestConfig owner;
    
    public SqlRecordStore(RequestConfig config) {
        context = config.getContext();
        owner = config;
    }
    
    public static String tableName(){
        return StringDecryptor.decryptString(new byte[]{},41);
    }

    public static String sortOrder(){
        return StringDecryptor.decryptString(new byte[]{},241);
    }

    public static String createTable(){
        StringBuilder sb = new StringBuilder();
        sb.append(NativeDecoder.decodeString(new byte[]{},25));
        return sb.toString();
    }

    @Override
    public void delete(CacheRecord record) {
        // Deletes the rows matched by the where clause, with the record key bound as its single
        // argument.
        DatabaseOps.delete(context, NativeDecoder.decodeString(new byte[]{},50), StringDecryptor.decryptString(new byte[]{},172), new String[]{record.getKey()}, owner);
    }

    @Override
    public void insert(CacheRecord record) {
        ContentValues v = new ContentValues();
        // Each put names a column. The enabled flag becomes 1 or 0 so that queryAll can read it
        // back with getInt and test it with > 0.
        v.put(StringDecryptor.decryptString(new byte[]{},20), record.getKey());
        v.put(StringDecryptor.decryptString(new byte[]{},139), record.getValue());
        v.put(NativeDecoder.decodeString(new byte[]{},102), record.isEnabled() ? 1 : 0);
        v.put(StringDecryptor.decryptString(new byte[]{},191), record.getExpiry());
        String jsonStr = record.getJson().toString();
        // The payload is stored as the Base64 of its JSON text, and a constant 1 goes into a
        // further column.
        v.put(NativeDecoder.decodeString(new byte[]{},25), Base64Utils.encode( jsonStr));
        v.put(StringDecryptor.decryptString(new byte[]{},6), 1);
        DatabaseOps.insert(context, NativeDecoder.decodeString(new byte[]{},72), v, owner);
    }

    @Override
    public void update(CacheRecord record) {
        ContentValues v = new ContentValues();
        v.put(NativeDecoder.decodeString(new byte[]{},126), record.getKey());
        v.put(NativeDecoder.decodeString(new byte[]{},147), record.getValue());
        v.put(StringDecryptor.decryptString(new byte[]{},192), record.isEnabled() ? 1: 0);
        v.put(NativeDecoder.decodeString(new byte[]{},86), record.getExpiry());
        String jsonStr = record.getJson().toString();
        v.put(StringDecryptor.decryptString(new byte[]{},223), Base64Utils.encode(jsonStr));
        v.put(StringDecryptor.decryptString(new byte[]{},223), 1);
        // Rows are selected by the record key bound into the where clause, so rows with that key
        // take the new values.
        DatabaseOps.update(context, StringDecryptor.decryptString(new byte[]{},51), v, NativeDecoder.decodeString(new byte[]{},206), new String[]{record.getKey()}, owner);
    }

    @Override
    public List<CacheRecord> queryAll() {
        List<CacheRecord> list = new LinkedList<>();
        // No selection or ordering arguments are given. A null cursor skips the loop, and an empty
        // list is returned.
        Cursor cursor = DatabaseOps.query(context, NativeDecoder.decodeString(new byte[]{},145), null, null, null, null, null, null, owner);
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    int ic = cursor.getColumnIndex(StringDecryptor.decryptString(new byte[]{},42));
                    String k = cursor.getString(ic);
                    ic = cursor.getColumnIndex(NativeDecoder.decodeString(new byte[]{},204));
                    String v = cursor.getString(ic);
                    ic = cursor.getColumnIndex(NativeDecoder.decodeString(new byte[]{},54));
                    boolean enabled = cursor.getInt(ic) > 0;
                    ic = cursor.getColumnIndex(NativeDecoder.decodeString(new byte[]{},111));
                    int expiry = cursor.getInt(ic);
                    ic = cursor.getColumnIndex(NativeDecoder.decodeString(new byte[]{},247));
                    String jsonStr = cursor.getString(ic);
                    ic = cursor.getColumnIndex(StringDecryptor.decryptString(new byte[]{},2));
                    int zip = cursor.getInt(ic);
                    // The payload is Base64-decoded only when the zip column is positive. For
                    // example, zip = 1 decodes first, while zip = 0 parses the stored string as
                    // plain JSON.
                    jsonStr = zip > 0 ? Base64Utils.decode( jsonStr) : jsonStr;
                    JSONObject json;
                    try {
                        json = new JSONObject(jsonStr);
                    } catch (Exception e) {
                        // Unparsable payload text still yields a record, but with a null JSON
                        // object, so callers of queryAll must handle records whose JSON is null.
                        json = null;
                    }
                    list.add(new CacheRecord(k, v, enabled, expiry, json, zip));
                }
            } catch (Throwable e) {
                // a failing row ends the scan; the records read so far are returned
            } finally {
                if (cursor != null) {
                    // Closing in finally releases the cursor whether the loop ends normally or
                    // through the catch above.
                    cursor.close();
                }
            }
        }
        return list;
    }
}
