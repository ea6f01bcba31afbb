/*
 * Parses a native ad's JSON into a title, click and video flags, image, icon and landing URLs, an
 * image array, a type code and optional nested location and size objects, and serializes them back
 * with toJson. The nested LocationInfo and Size2 classes follow the same fromJson/toJson pattern:
 * their fromJson returns null when the nested object is absent, and the outer toJson then leaves
 * that key out.
 */
package com.bytedance.sdk.openadsdk.core.config;

import com.Oo.o.Oo.NativeDecoder;

import app.common.text.StringDecryptor;

import com.bytedance.sdk.component.utils.Logger2;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NativeAdInfo {
  private String title;
  
  private boolean clickable;
  
  private boolean hasVideo;
  
  private String landingUrl;
  
  private String imageUrl;
  
  private String iconUrl;
  
  private JSONArray images;
  
  private LocationInfo location;
  
  private Size2 size;
  
  private int type;
  
  /**
   * Returns null only for null input. Missing strings become empty, missing flags false, the
   * missing type 0, and images stays null when the array is absent.
   */
  public static NativeAdInfo fromJson(JSONObject json) {
    if (json == null)
      return null; 
    NativeAdInfo info = new NativeAdInfo();
    info.title = json.optString(NativeDecoder.decodeString(new byte[0], 24));
    info.clickable = json.optBoolean(StringDecryptor.decryptString(new byte[0], 152), false);
    info.hasVideo = json.optBoolean(NativeDecoder.decodeString(new byte[0], 19), false);
    info.imageUrl = json.optString(StringDecryptor.decryptString(new byte[0], 146));
    info.iconUrl = json.optString(NativeDecoder.decodeString(new byte[0], 203));
    info.landingUrl = json.optString(NativeDecoder.decodeString(new byte[0], 106));
    info.images = json.optJSONArray(NativeDecoder.decodeString(new byte[0], 139));
    info.type = json.optInt(NativeDecoder.decodeString(new byte[0], 25));
    info.location = LocationInfo.fromJson(json.optJSONObject(StringDecryptor.decryptString(new byte[0], 187)));
    info.size = Size2.fromJson(json.optJSONObject(NativeDecoder.decodeString(new byte[0], 104)));
    return info;
  }
  
  public Size2 getSize() {
    return this.size;
  }
  
  public String getImageUrl() {
    return this.imageUrl;
  }
  
  public JSONArray getImages() {
    return this.images;
  }
  
  public LocationInfo getLocation() {
    return this.location;
  }
  
  public boolean isClickable() {
    return this.clickable;
  }
  
  public boolean hasVideo() {
    return this.hasVideo;
  }
  
  public String getTitle() {
    return this.title;
  }
  
  public String getLandingUrl() {
    return this.landingUrl;
  }
  
  /**
   * Both conditions must hold: type 2 with hasVideo false gives false, and hasVideo true with type
   * 1 also gives false.
   */
  public boolean isVideoType() {
    return (this.type == 2 && this.hasVideo);
  }
  
  public String getIconUrl() {
    return this.iconUrl;
  }
  
  /**
   * A JSONException stops the remaining puts but the partly filled object is still returned. A
   * null images array leaves its key out, because put with a null value removes the key.
   */
  public JSONObject toJson() {
    JSONObject json = new JSONObject();
    try {
      json.put(NativeDecoder.decodeString(new byte[0], 124), this.title);
      json.put(StringDecryptor.decryptString(new byte[0], 207), this.clickable);
      json.put(StringDecryptor.decryptString(new byte[0], 120), this.hasVideo);
      json.put(NativeDecoder.decodeString(new byte[0], 137), this.imageUrl);
      json.put(StringDecryptor.decryptString(new byte[0], 59), this.iconUrl);
      json.put(NativeDecoder.decodeString(new byte[0], 103), this.landingUrl);
      json.put(StringDecryptor.decryptString(new byte[0], 255), this.images);
      json.put(NativeDecoder.decodeString(new byte[0], 47), this.type);
      // Location and size are only written when present, matching fromJson, which yields null when
      // their objects are missing.
      if (this.location != null)
        json.put(StringDecryptor.decryptString(new byte[0], 191), this.location
            .toJson()); 
      if (this.size != null)
        json.put(StringDecryptor.decryptString(new byte[0], 136), this.size
            .toJson()); 
    } catch (JSONException e) {
      Logger2.logException(e);
    } 
    return json;
  }
  
  public static class LocationInfo {
    public String city;
    
    public String address;
    
    public double latitude;
    
    public double longitude;
    
    /**
     * optDouble gives NaN for a missing coordinate, while missing strings become empty.
     */
    public static LocationInfo fromJson(JSONObject json) {
      if (json == null)
        return null; 
      LocationInfo info = new LocationInfo();
      info.address = json.optString(StringDecryptor.decryptString(new byte[0], 182));
      info.city = json.optString(NativeDecoder.decodeString(new byte[0], 107));
      info.longitude = json.optDouble(NativeDecoder.decodeString(new byte[0], 11));
      info.latitude = json.optDouble(StringDecryptor.decryptString(new byte[0], 77));
      return info;
    }
    
    public JSONObject toJson() {
      JSONObject json = new JSONObject();
      try {
        json.put(StringDecryptor.decryptString(new byte[0], 246), this.address);
        json.put(StringDecryptor.decryptString(new byte[0], 246), this.city);
        // JSONObject.put rejects NaN with a JSONException, so a coordinate that was missing on
        // input stops the writes here and leaves a partial object.
        json.put(NativeDecoder.decodeString(new byte[0], 100), this.longitude);
        json.put(NativeDecoder.decodeString(new byte[0], 57), this.latitude);
      } catch (JSONException ignored) {}
      return json;
    }
    
    public double getLatitude() {
      return this.latitude;
    }
    
    public double getLongitude() {
      return this.longitude;
    }
    
    public String getCity() {
      return this.city;
    }
    
    public String getAddress() {
      return this.address;
    }
  }
  
  public static class Size2 {
    public int width;
    
    public int height;
    
    /**
     * Missing width or height becomes 0 through optInt.
     */
    public static Size2 fromJson(JSONObject json) {
      if (json == null)
        return null; 
      Size2 size = new Size2();
      size.width = json.optInt(NativeDecoder.decodeString(new byte[0], 118));
      size.height = json.optInt(NativeDecoder.decodeString(new byte[0], 58));
      return size;
    }
    
    public JSONObject toJson() {
      JSONObject json = new JSONObject();
      try {
        json.put(StringDecryptor.decryptString(new byte[0], 171), this.width);
        json.put(StringDecryptor.decryptString(new byte[0], 23), this.height);
      } catch (JSONException ignored) {}
      return json;
    }
    
    public int getHeight() {
      return this.height;
    }
    
    public int getWidth() {
      return this.width;
    }
  }
}
