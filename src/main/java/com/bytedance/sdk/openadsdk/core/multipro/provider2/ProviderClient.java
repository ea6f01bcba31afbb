/*
 * Client side of the cross-process cache. Static helpers build a URI from
 * ProviderConfig.authority, a fixed suffix and the table name, then issue the matching
 * ContentResolver call so the provider process does the database work. queryType instead appends
 * another fixed segment and a URI-encoded value, which reaches the provider's getType command
 * path. Every helper swallows any Throwable and reports failure as 0, as null or by doing nothing.
 * An empty table name or null values returns before any resolver call.
 */
package com.bytedance.sdk.openadsdk.core.multipro.provider2;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.core.SdkContext;
import com.bytedance.sdk.openadsdk.core.multipro.ProviderConfig;
import com.Oo.o.Oo.NativeDecoder;

import app.common.text.StringDecryptor;

public class ProviderClient {
   public static int delete(Context context, String table, String selection, String[] selectionArgs) {
      if(TextUtils.isEmpty(table)) {
         return 0;
      } else {
         try {
            ContentResolver resolver = getResolver(context);
            if(resolver != null) {
               // The table name is appended without encoding, so it becomes part of the path that
               // the provider splits into segments.
               return resolver.delete(Uri.parse(getAuthorityUri() + table), selection, selectionArgs);
            }
         } catch (Throwable ignored) {
         }

         // Reached when the resolver is unavailable or the call threw; either way the caller sees
         // 0 deleted rows.
         return 0;
      }
   }

   public static void insert(Context context, String table, ContentValues values) {
      if(values != null && !TextUtils.isEmpty(table)) {
         try {
            ContentResolver resolver = getResolver(context);
            if(resolver != null) {
               resolver.insert(Uri.parse(getAuthorityUri() + table), values);
            }
         } catch (Throwable ignored) {
         }
      }

   }

   public static Cursor query(Context context, String table, String[] projection, String selection, String[] selectionArgs, String groupBy, String having, String sortOrder) {
      if(TextUtils.isEmpty(table)) {
         return null;
      } else {
         try {
            ContentResolver resolver = getResolver(context);
            if(resolver != null) {
               // Only projection, selection, arguments and sort order go to the resolver; the
               // groupBy and having parameters are not used.
               return resolver.query(Uri.parse(getAuthorityUri() + table), projection, selection, selectionArgs, sortOrder);
            }
         } catch (Throwable ignored) {
         }

         return null;
      }
   }

   public static int update(Context context, String table, ContentValues values, String selection, String[] selectionArgs) {
      if(values != null && !TextUtils.isEmpty(table)) {
         try {
            ContentResolver resolver = getResolver(context);
            if(resolver != null) {
               return resolver.update(Uri.parse(getAuthorityUri() + table), values, selection, selectionArgs);
            }
         } catch (Throwable ignored) {
         }
      }

      return 0;
   }

   /**
    * A null context falls back to SdkContext. Any failure while getting the resolver returns null,
    * which each caller treats as "do nothing".
    */
   private static ContentResolver getResolver(Context context) {
      ContentResolver resolver;
      try {
         Context target;
         if(context == null) {
            target = SdkContext.getContext();
         } else {
            target = context;
         }

         resolver = target.getContentResolver();
      } catch (Throwable e) {
         resolver = null;
      }

      return resolver;
   }

   private static String getAuthorityUri() {
      return ProviderConfig.authority + StringDecryptor.decryptString(new byte[]{}, 117);
   }

   // Sends a command to the provider through getType.
   public static void queryType(Context context, String value) {
      if(!TextUtils.isEmpty(value)) {
         try {
            ContentResolver resolver = getResolver(context);
            if(resolver != null) {
               // Uri.encode escapes characters such as slashes, so the value stays a single path
               // segment after the fixed command segment.
               resolver.getType(Uri.parse(getAuthorityUri() + NativeDecoder.decodeString(new byte[]{}, 21) + Uri.encode(value)));
            }
         } catch (Throwable ignored) {
         }
      }

   }
}
