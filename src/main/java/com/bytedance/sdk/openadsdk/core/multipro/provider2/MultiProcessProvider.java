/*
 * Serves the content-provider calls for the SDK's shared cache database, so other processes can
 * reach it. Each of delete, insert, query and update splits the URI path into segments. It reads
 * the third segment as the operation and the fourth as the table name. It forwards to the
 * CacheDbManager database only when the operation matches the string expected for that call.
 * getType instead reads a fifth segment as a maintenance command. A null URI, an empty path, too
 * few segments or a mismatched operation does no database work and returns 0 or null.
 */
package com.bytedance.sdk.openadsdk.core.multipro.provider2;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.core.CacheDbManager;
import com.bytedance.sdk.openadsdk.core.SdkContext;
import com.bytedance.sdk.openadsdk.core.log.ProviderBridge.ProviderDelegate;
import com.Oo.o.Oo.NativeDecoder;

import app.common.text.StringDecryptor;

public class MultiProcessProvider implements ProviderDelegate {
   private Context context;

   /**
    * Falls back to the SDK-wide context until injectContext supplies a non-null one, so database
    * access works before injection.
    */
   private Context getContext() {
      return this.context == null?SdkContext.getContext():this.context;
   }

   /**
    * Every entry point checks this first; a rejected URI yields 0 or null without touching the
    * database.
    */
   private boolean isInvalidUri(Uri uri) {
      return uri == null || TextUtils.isEmpty(uri.getPath());
   }

   @Override
   public int delete(Uri uri, String selection, String[] selectionArgs) {
      if(this.isInvalidUri(uri)) {
         return 0;
      } else {
         String[] segments = uri.getPath().split(StringDecryptor.decryptString(new byte[]{}, 57));
         // With fewer than four segments there is no table at index 3, so 0 rows are reported as
         // deleted.
         if(segments != null && segments.length >= 4) {
            String operation = segments[2];
            String table = segments[3];
            // The row count comes straight from the database delete; a wrong operation segment
            // yields 0 rather than an error.
            return NativeDecoder.decodeString(new byte[]{}, 93).equals(operation)?CacheDbManager.getInstance(this.getContext()).getDatabase().delete(table, selection, selectionArgs):0;
         } else {
            return 0;
         }
      }
   }

   @Override
   public String getTableName() {
      return StringDecryptor.decryptString(new byte[]{}, 177);
   }

   // getType serves as a command channel: it triggers database maintenance and always returns null.
   @Override
   public String getType(Uri uri) {
      if(this.isInvalidUri(uri)) {
         return null;
      } else {
         String[] segments = uri.getPath().split(NativeDecoder.decodeString(new byte[]{}, 14));
         // Five segments are needed because the command sits at index 4; index 3 is not read on
         // this path.
         if(segments != null && segments.length >= 5) {
            String operation = segments[2];
            String command = segments[4];
            String parameter;
            if(NativeDecoder.decodeString(new byte[]{}, 77).equals(operation)) {
               if(NativeDecoder.decodeString(new byte[]{}, 205).equals(command)) {
                  // Only this command reads a query parameter. Its value is URI-decoded before use
                  // as a table name, and a missing or empty parameter skips the clear.
                  parameter = uri.getQueryParameter(StringDecryptor.decryptString(new byte[]{}, 128));
                  if(!TextUtils.isEmpty(parameter)) {
                     CacheDbManager.getInstance(this.getContext()).getDatabase().clearTable(Uri.decode(parameter));
                  }
               } else if(NativeDecoder.decodeString(new byte[]{}, 55).equals(command)) {
                  CacheDbManager.getInstance(this.getContext()).getDatabase().clearAll();
               } else if(NativeDecoder.decodeString(new byte[]{}, 188).equals(command)) {
                  CacheDbManager.getInstance(this.getContext()).getDatabase().trimCache();
               } else if(NativeDecoder.decodeString(new byte[]{}, 179).equals(command)) {
                  CacheDbManager.getInstance(this.getContext()).getDatabase().closeAll();
               }
            }

            // An unrecognized operation or command reaches here with no database work, and the
            // result is null in every case.
            return null;
         } else {
            return null;
         }
      }
   }

   @Override
   public void init() {
   }

   @Override
   public void injectContext(Context context) {
      this.context = context;
   }

   @Override
   public Uri insert(Uri uri, ContentValues values) {
      if(this.isInvalidUri(uri)) {
         return null;
      } else {
         String[] segments = uri.getPath().split(StringDecryptor.decryptString(new byte[]{}, 250));
         if(segments != null && segments.length >= 4) {
            String operation = segments[2];
            String table = segments[3];
            // The database insert's result is discarded, so the caller always gets null back and
            // cannot tell from the return whether a row was written.
            if(NativeDecoder.decodeString(new byte[]{}, 45).equals(operation)) {
               CacheDbManager.getInstance(this.getContext()).getDatabase().insert(table, null, values);
            }
         }

         return null;
      }
   }

   @Override
   public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
      if(this.isInvalidUri(uri)) {
         return null;
      } else {
         String[] segments = uri.getPath().split(StringDecryptor.decryptString(new byte[]{}, 137));
         if(segments != null && segments.length >= 4) {
            String operation = segments[2];
            String table = segments[3];
            // Returns the database cursor directly; groupBy and having are passed as null, so only
            // the selection, arguments, projection and sort order shape the result.
            return StringDecryptor.decryptString(new byte[]{}, 2).equals(operation)?CacheDbManager.getInstance(this.getContext()).getDatabase().query(table, projection, selection, selectionArgs, null, null, sortOrder):null;
         } else {
            return null;
         }
      }
   }

   @Override
   public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
      if(this.isInvalidUri(uri)) {
         return 0;
      } else {
         String[] segments = uri.getPath().split(NativeDecoder.decodeString(new byte[]{}, 17));
         if(segments != null && segments.length >= 4) {
            String operation = segments[2];
            String table = segments[3];
            // Returns the number of updated rows from the database; a mismatched operation segment
            // gives 0.
            return NativeDecoder.decodeString(new byte[]{}, 231).equals(operation)?CacheDbManager.getInstance(this.getContext()).getDatabase().update(table, values, selection, selectionArgs):0;
         } else {
            return 0;
         }
      }
   }
}
