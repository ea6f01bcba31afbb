/*
 * Builds a list of URL strings and a channel id from a map whose URL entry holds a JSON array as
 * text.
 */
package com.bytedance.sdk.openadsdk.core.config;

import android.text.TextUtils;

import com.Oo.o.Oo.NativeDecoder;

import com.bytedance.sdk.component.utils.Logger2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

public class TrackingInfo2 {
  private List<String> urls = new ArrayList<>();
  
  private String channelId = "";
  
  /**
   * Any failure is logged and ends construction early, leaving urls as an empty list. This covers
   * a null map, a value that is not a String, or malformed array text. The channel id is read
   * before the URLs, so it survives a bad URL entry, but it becomes null if its key is absent.
   */
  public TrackingInfo2(Map<String, Object> info) {
    try {
      byte[] encodedKey = new byte[15];
      encodedKey[0] = -31;
      encodedKey[1] = -108;
      encodedKey[2] = -30;
      encodedKey[3] = -128;
      encodedKey[4] = -41;
      encodedKey[5] = -99;
      encodedKey[6] = -22;
      encodedKey[7] = 50;
      encodedKey[8] = 102;
      encodedKey[9] = 85;
      encodedKey[10] = 23;
      encodedKey[11] = -17;
      encodedKey[12] = -43;
      encodedKey[13] = -2;
      encodedKey[14] = -15;
      this.channelId = (String)info.get(NativeDecoder.decodeString(encodedKey, 132));
      String strUrl = (String)info.get(NativeDecoder.decodeString(new byte[0], 21));
      if (TextUtils.isEmpty(strUrl))
        return; 
      JSONArray jsonArray = new JSONArray(strUrl);
      // The array's order is kept, and each element is stored in its string form.
      this.urls = new ArrayList<>();
      for (int i = 0; i < jsonArray.length(); i++)
        this.urls.add(jsonArray.optString(i)); 
    } catch (Exception e) {
      Logger2.logException(e);
    } 
  }
  
  /**
   * Returns the internal list itself, so changes made by a caller show up in this object.
   */
  public List<String> getUrls() {
    return this.urls;
  }
  
  public String getChannelId() {
    return this.channelId;
  }

}
