/*
 * Turns an ad model (AdInfo3) into the JSON payloads that an express-rendered ad template reads,
 * and offers small lookups over the ad's key/value material items. buildAdJson builds the core ad
 * description and pulls in buildVideoJson and addVideoExtras. buildRenderJson and
 * buildSizeAndAdJson wrap that core object with screen or view size, template text, config and
 * context data. filterJson can then cut a payload down to the keys a template config lists. Every
 * method is static and stateless and reads only its arguments plus shared SDK singletons such as
 * SdkContext, NativeExpressCache and TemplateResourceCache.
 */
package com.bytedance.sdk.openadsdk.core.nativeexpress.json;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.component.adexpress.cache.TemplateResourceCache;
import com.bytedance.sdk.component.adexpress.resource.model.TemplateResource;
import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.openadsdk.core.AdModel;
import com.bytedance.sdk.openadsdk.core.SdkContext;
import com.bytedance.sdk.openadsdk.core.config.AdConfig3;
import com.bytedance.sdk.openadsdk.core.config.AdInfo3;
import com.bytedance.sdk.openadsdk.core.config.AdMaterial;
import com.bytedance.sdk.openadsdk.core.config.AdMaterial2;
import com.bytedance.sdk.openadsdk.core.config.AdSettings;
import com.bytedance.sdk.openadsdk.core.config.AdStyleConfig;
import com.bytedance.sdk.openadsdk.core.config.AdSwitchConfig;
import com.bytedance.sdk.openadsdk.core.config.AdSwitchConfig2;
import com.bytedance.sdk.openadsdk.core.config.AdVideoInfo;
import com.bytedance.sdk.openadsdk.core.config.TemplateConfig2;
import com.bytedance.sdk.openadsdk.core.device2.AdUtils2;
import com.bytedance.sdk.openadsdk.core.device2.ScreenUtils2;
import com.bytedance.sdk.openadsdk.core.live.LiveAdManager;
import com.bytedance.sdk.openadsdk.core.nativeexpress.cache.NativeExpressCache;
import com.bytedance.sdk.openadsdk.core.video.metrics.AdMetricsHelper;
import com.bytedance.sdk.openadsdk.policy.VideoSizePolicy;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import app.common.text.StringDecryptor;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NativeExpressJsonUtils {
   /**
    * Copies each non-null item's key and value into a new HashMap, so for a duplicate key the
    * later item wins. Returns null both for a null info and for a null or empty item list, so
    * callers must null-check rather than test isEmpty. A list holding only null items yields an
    * empty but non-null map.
    */
   public static Map<String, String> buildParamMap(AdInfo3 info) {
      if(info == null) {
         return null;
      } else {
         List<AdMaterial2> items = info.getAdItems();
         Map<String, String> paramMap = null;
         if(items != null && items.size() > 0) {
            paramMap = new HashMap();

            for(AdMaterial2 model : items) {
               if(model != null) {
                  paramMap.put(model.getKey(), model.getValue());
               }
            }
         }

         return paramMap;
      }
   }

   /**
    * Only cache strategy value 2 counts as interactive; a null info is treated as not interactive.
    */
   public static boolean isInteractiveType(AdInfo3 info) {
      if(info == null) {
         return false;
      } else {
         return AdSettings.getCacheStrategy(info) == 2;
      }
   }

   /**
    * Returns null when the ad has no template info.
    */
   public static String getMaterialId(AdInfo3 info) {
      return TemplateConfig2.getTemplateInfo(info) == null?null: TemplateConfig2.getTemplateInfo(info).getId();
   }

   /**
    * Any exception while building discards the partial object and returns null. That includes a
    * NullPointerException from a null ad, since the first put already dereferences it. Keys are
    * decoded at runtime from numeric arguments, so two puts share a key only if they decode the
    * same argument with the same decoder.
    */
   public static JSONObject buildAdJson(AdInfo3 ad) {
      JSONObject result = new JSONObject();

      try {
         result.put(NativeDecoder.decodeString(new byte[]{}, 232), ad.getAppPackage());
         if(ad.getPrimaryCard() != null) {
            result.put(NativeDecoder.decodeString(new byte[]{}, 68), ad.getPrimaryCard().getName());
         }

         JSONArray items = new JSONArray();
         // One JSON object per item, in list order, each carrying the item's type, name, key and
         // value.
         if(ad.getAdItems() != null) {
            for(int i = 0; i < ad.getAdItems().size(); ++i) {
               AdMaterial2 model = (AdMaterial2)ad.getAdItems().get(i);
               JSONObject obj = new JSONObject();
               obj.put(NativeDecoder.decodeString(new byte[]{}, 208), model.getType());
               obj.put(NativeDecoder.decodeString(new byte[]{}, 83), model.getName());
               obj.put(StringDecryptor.decryptString(new byte[]{}, 197), model.getKey());
               obj.put(StringDecryptor.decryptString(new byte[]{}, 4), model.getValue());
               items.put(obj);
            }
         }

         result.put(NativeDecoder.decodeString(new byte[]{}, 99), items);
         result.put(NativeDecoder.decodeString(new byte[]{}, 181), ad.getLogo());
         result.put(StringDecryptor.decryptString(new byte[]{}, 30), ad.getBannerMode());
         // Reuses isInteractiveType, so this flag is true only for cache strategy 2.
         result.put(StringDecryptor.decryptString(new byte[]{}, 104), isInteractiveType(ad));
         result.put(NativeDecoder.decodeString(new byte[]{}, 202), ad.getMaterialName());
         result.put(StringDecryptor.decryptString(new byte[]{}, 26), ad.getDisplayName());
         result.put(NativeDecoder.decodeString(new byte[]{}, 12), ad.getAppCategory());
         if(ad.getInteractionInfo() != null) {
            result.put(StringDecryptor.decryptString(new byte[]{}, 152), ad.getInteractionInfo().getType());
            result.put(StringDecryptor.decryptString(new byte[]{}, 177), ad.getInteractionInfo().getStyle());
            result.put(NativeDecoder.decodeString(new byte[]{}, 22), ad.getInteractionInfo().getText());
            result.put(NativeDecoder.decodeString(new byte[]{}, 38), ad.getInteractionInfo().getExtra());
         }

         if(AdVideoInfo.getPrimaryVideo(ad) != null) {
            // The video object is taken from getVideoModel, although the check above tests
            // getPrimaryVideo.
            JSONObject videoJson = AdVideoInfo.getVideoModel(ad).toJson();
            // Duration is capped at 60 seconds for this type
            if(ad.getGameBundle() == 2 && AdVideoInfo.getVideoDurationSeconds(ad) > 60.0D) {
               // The integer 60 overwrites whatever toJson wrote under this key. A game bundle 2
               // ad lasting 95.5 s is written as 60, while one lasting exactly 60.0 s keeps its
               // own value because the test is strictly greater.
               videoJson.put(StringDecryptor.decryptString(new byte[]{}, 12), 60);
            }

            // Both size entries are written only when the size is reportable, the array has at
            // least two entries and the size is not suppressed; otherwise both are left out
            // together.
            if(VideoSizePolicy.isSizeReportable(ad)) {
               int[] size = AdVideoInfo.getVideoSize(ad);
               if(size != null && size.length >= 2) {
                  if(!VideoSizePolicy.isSizeSuppressed(ad)) {
                     videoJson.put(StringDecryptor.decryptString(new byte[]{}, 182), size[0]);
                     videoJson.put(NativeDecoder.decodeString(new byte[]{}, 167), size[1]);
                  }
               }
            }

            result.put(NativeDecoder.decodeString(new byte[]{}, 63), videoJson);
         }

         // When preload is allowed, the interval is written together with a fixed flag value of 1.
         if(AdSwitchConfig.isPreloadAllowed(ad)) {
            result.put(StringDecryptor.decryptString(new byte[]{}, 208), AdSwitchConfig.getIntervalSeconds(ad));
            result.put(StringDecryptor.decryptString(new byte[]{}, 39), 1);
         }

         result.put(StringDecryptor.decryptString(new byte[]{}, 180), AdSwitchConfig.isCacheOnWifi(ad));
         if(TemplateConfig2.getTemplateInfo(ad) != null) {
            String version = TemplateConfig2.getTemplateInfo(ad).getDataVersion();
            result.put(StringDecryptor.decryptString(new byte[]{}, 170), version);
         }

         // buildVideoJson never returns null, so this key is always present, even if its object is
         // empty.
         result.put(NativeDecoder.decodeString(new byte[]{}, 217), buildVideoJson(ad));
         // Extras are written straight into result, so their keys sit at the top level and replace
         // any earlier key with the same name.
         addVideoExtras(ad, result);
         boolean live = LiveAdManager.getInstance().isLiveAd(ad);
         // A live ad writes 2 and any other ad writes 1, each under a key decoded from its own
         // argument.
         if(live) {
            result.put(StringDecryptor.decryptString(new byte[]{}, 160), 2);
         } else {
            result.put(StringDecryptor.decryptString(new byte[]{}, 0), 1);
         }

         result.put(NativeDecoder.decodeString(new byte[]{}, 169), ad.getTrimmedTitle());
         result.put(NativeDecoder.decodeString(new byte[]{}, 226), ad.isAllowCache());
      } catch (Exception e) {
         return null;
      }

      return result;
   }

   /**
    * Returns an empty object for a null ad or when tracking is not allowed. If a put throws
    * partway through, the fields written so far are kept. Max retry and frequency level are added
    * only when positive, so zero or negative values leave those keys out.
    */
   private static JSONObject buildVideoJson(AdInfo3 ad) {
      JSONObject json = new JSONObject();
      if(ad == null) {
         return json;
      } else {
         if(AdMetricsHelper.canTrack(ad)) {
            try {
               json.put(StringDecryptor.decryptString(new byte[]{}, 232), AdConfig3.getTimeout(ad));
               json.put(NativeDecoder.decodeString(new byte[]{}, 233), AdConfig3.getLabel(ad));
               if(AdConfig3.getMaxRetry(ad) > 0) {
                  json.put(StringDecryptor.decryptString(new byte[]{}, 36), AdConfig3.getMaxRetry(ad));
               }

               if(AdConfig3.getFrequencyLevel(ad) > 0) {
                  json.put(StringDecryptor.decryptString(new byte[]{}, 145), AdConfig3.getFrequencyLevel(ad));
               }

               json.put(NativeDecoder.decodeString(new byte[]{}, 180), AdConfig3.getChannel(ad));
               json.put(StringDecryptor.decryptString(new byte[]{}, 98), AdConfig3.getScene(ad));
               json.put(StringDecryptor.decryptString(new byte[]{}, 29), AdConfig3.getAction(ad));
               json.put(StringDecryptor.decryptString(new byte[]{}, 30), AdConfig3.getExtra(ad));
               json.put(StringDecryptor.decryptString(new byte[]{}, 184), AdConfig3.getInterval(ad));
               json.put(NativeDecoder.decodeString(new byte[]{}, 170), AdConfig3.getLimit(ad));
               json.put(NativeDecoder.decodeString(new byte[]{}, 93), AdConfig3.getRatio(ad));
               json.put(StringDecryptor.decryptString(new byte[]{}, 91), AdConfig3.getPriority(ad));
            } catch (Exception e) {
            }
         }

         return json;
      }
   }

   /**
    * The express flag is written only when true; for false the key is absent rather than false. A
    * NaN or infinite width or height makes JSONObject.put throw, and the method then logs and
    * returns null.
    */
   public static JSONObject buildSizeJson(float width, float height, boolean isExpress) {
      JSONObject sizeJson = new JSONObject();

      try {
         sizeJson.put(NativeDecoder.decodeString(new byte[]{}, 40), width);
         sizeJson.put(NativeDecoder.decodeString(new byte[]{}, 225), height);
         if(isExpress) {
            sizeJson.put(NativeDecoder.decodeString(new byte[]{}, 19), true);
         }
      } catch (Exception e) {
         Logger2.logException(e);
         return null;
      }

      return sizeJson;
   }

   /**
    * The ad must be non-null, because only JSONException is caught here. The three string fields
    * are each added only when non-empty, and the display type only when the mode-three-with-label
    * check passes. A JSON failure is logged and whatever was written before it is returned.
    */
   private static JSONObject buildExtraJson(AdInfo3 ad) {
      JSONObject extraJson = new JSONObject();

      try {
         String uniqueKey = ad.getUniqueKey();
         if(!TextUtils.isEmpty(uniqueKey)) {
            extraJson.put(StringDecryptor.decryptString(new byte[]{}, 72), uniqueKey);
         }

         String sessionTag = ad.getSlotName();
         if(!TextUtils.isEmpty(sessionTag)) {
            extraJson.put(StringDecryptor.decryptString(new byte[]{}, 251), sessionTag);
         }

         String appDescription = AdUtils2.getAppDescription(ad);
         if(!TextUtils.isEmpty(appDescription)) {
            extraJson.put(NativeDecoder.decodeString(new byte[]{}, 179), appDescription);
         }

         if(AdStyleConfig.isModeThreeWithLabel(ad)) {
            extraJson.put(StringDecryptor.decryptString(new byte[]{}, 165), AdStyleConfig.getDisplayType(ad));
         }
      } catch (JSONException e) {
         Logger2.logException(e);
      }

      return extraJson;
   }

   /**
    * Converts the view's pixel width and height to dp with the SDK context's density; multiplying
    * by 1.0F keeps the stored values floating-point. A null view, or any failure, returns null. A
    * view that has not been laid out yet reports 0 × 0.
    */
   public static JSONObject buildViewSizeJson(View view) {
      JSONObject sizeJson = new JSONObject();
      if(view != null) {
         try {
            int width = view.getWidth();
            int height = view.getHeight();
            Context context = SdkContext.getContext();
            sizeJson.put(NativeDecoder.decodeString(new byte[]{}, 70), ScreenUtils2.pxToDpByDensity(context, width) * 1.0F);
            sizeJson.put(StringDecryptor.decryptString(new byte[]{}, 21), ScreenUtils2.pxToDpByDensity(context, height) * 1.0F);
         } catch (Exception e) {
            Logger2.logException(e);
            return null;
         }

         return sizeJson;
      } else {
         return null;
      }
   }

   /**
    * Tries two sources in order: the material's URL string parsed as JSON, then a cache entry
    * looked up by a fixed name plus the material's title and content. If the first string is
    * non-empty but malformed, the parse throws into the catch, the cache is never consulted and
    * null is returned. Returns null as well when there is no material or both sources are empty.
    */
   public static JSONObject parseTemplateJson(AdInfo3 ad) {
      AdMaterial material = TemplateConfig2.getExtraInfo(ad);
      if(material != null) {
         String templateJson = material.getUrl();

         try {
            if(!TextUtils.isEmpty(templateJson)) {
               return new JSONObject(templateJson);
            }

            // Fall back to the cached template
            templateJson = NativeExpressCache.getInstance().getCachedValue(NativeDecoder.decodeString(new byte[]{}, 77), material.getTitle(), material.getContent());
            if(!TextUtils.isEmpty(templateJson)) {
               return new JSONObject(templateJson);
            }

            Logger2.log(StringDecryptor.decryptString(new byte[]{}, 139), NativeDecoder.decodeString(new byte[]{}, 216));
         } catch (Exception e) {
            Logger2.logException(e);
         }
      }

      return null;
   }

   /**
    * The ad must be non-null, since ad.toJson() runs outside the try. Because a failure is only
    * logged, the result may lack any field after the one that threw. A null from buildAdJson is
    * passed to put, which on Android's JSONObject removes the key instead of storing null.
    */
   public static JSONObject buildRenderJson(AdInfo3 ad, JSONObject config, JSONObject extras, boolean hasExtra) {
      JSONObject jsonObject = ad.toJson();

      try {
         JSONObject adJson = AdModel.buildJson(ad, null);
         jsonObject.put(NativeDecoder.decodeString(new byte[]{}, 132), adJson);
         JSONObject template = buildExtraJson(ad);
         jsonObject.put(StringDecryptor.decryptString(new byte[]{}, 199), template);
         JSONObject extinfo = new JSONObject();
         AdModel.appendCommonInfo(extinfo);
         extinfo.put(StringDecryptor.decryptString(new byte[]{}, 6), StringDecryptor.decryptString(new byte[]{}, 218));
         jsonObject.put(StringDecryptor.decryptString(new byte[]{}, 33), extinfo);
         jsonObject.put(StringDecryptor.decryptString(new byte[]{}, 20), buildAdJson(ad));
         if(extras != null) {
            jsonObject.put(NativeDecoder.decodeString(new byte[]{}, 61), extras);
         }

         if(config != null) {
            jsonObject.put(StringDecryptor.decryptString(new byte[]{}, 153), config);
         }

         JSONObject sdkConfig = new JSONObject();
         JSONObject size = new JSONObject();
         Context appContext = SdkContext.getContext();
         // Screen width and height are converted from pixels to dp with the SDK context's density.
         size.put(NativeDecoder.decodeString(new byte[]{}, 187), ScreenUtils2.pxToDpByDensity(appContext, ScreenUtils2.getScreenWidth(appContext)));
         size.put(StringDecryptor.decryptString(new byte[]{}, 234), ScreenUtils2.pxToDpByDensity(appContext, ScreenUtils2.getScreenHeight(appContext)));
         sdkConfig.put(StringDecryptor.decryptString(new byte[]{}, 68), size);
         // Config is stored both at the top level and inside sdkConfig. When config is null,
         // neither key is added, because put with a null value removes the mapping.
         sdkConfig.put(NativeDecoder.decodeString(new byte[]{}, 226), config);
         sdkConfig.put(NativeDecoder.decodeString(new byte[]{}, 223), NativeDecoder.decodeString(new byte[]{}, 227));
         jsonObject.put(NativeDecoder.decodeString(new byte[]{}, 255), sdkConfig);
         // When hasExtra is false, the settings are never read, because of short-circuit
         // evaluation.
         boolean shouldShowInfo = hasExtra && SdkContext.getSettings().isInfoEnabled();
         jsonObject.put(NativeDecoder.decodeString(new byte[]{}, 80), shouldShowInfo);
      } catch (Exception e) {
         Logger2.logException(e);
      }

      return jsonObject;
   }

   /**
    * Any exception returns null, including a null ad reaching buildAdJson's result or
    * getSessionTag.
    */
   public static JSONObject buildSizeAndAdJson(float width, float height, boolean isExpress, AdInfo3 ad) {
      JSONObject sizeJson = new JSONObject();

      try {
         sizeJson.put(StringDecryptor.decryptString(new byte[]{}, 227), NativeDecoder.decodeString(new byte[]{}, 24));
         JSONObject dimensions = new JSONObject();
         if(SdkContext.getSettings().isDensityAdaptEnabled()) {
            // Rescale from the app's density to the system density
            float outerDensity = SdkContext.getContext().getResources().getDisplayMetrics().density;
            float innerDensity = Resources.getSystem().getDisplayMetrics().density;
            // Width and height each go through multiplyRound with the app density and then
            // divideRound with the system density. The keys decode from different arguments than
            // those in the non-adapted branch.
            dimensions.put(StringDecryptor.decryptString(new byte[]{}, 134), ScreenUtils2.divideRound(innerDensity, ScreenUtils2.multiplyRound(outerDensity, width)));
            dimensions.put(NativeDecoder.decodeString(new byte[]{}, 184), ScreenUtils2.divideRound(innerDensity, ScreenUtils2.multiplyRound(outerDensity, height)));
         } else {
            dimensions.put(NativeDecoder.decodeString(new byte[]{}, 78), width);
            dimensions.put(StringDecryptor.decryptString(new byte[]{}, 116), height);
         }

         // As in buildSizeJson, the express flag is only ever written as true and is omitted
         // otherwise.
         if(isExpress) {
            dimensions.put(StringDecryptor.decryptString(new byte[]{}, 42), true);
         }

         sizeJson.put(StringDecryptor.decryptString(new byte[]{}, 167), dimensions);
         sizeJson.put(NativeDecoder.decodeString(new byte[]{}, 231), buildAdJson(ad));
         String embeddedTemplate = null;
         String version = null;
         // Both the embedded template and the version come from the template info when it exists;
         // otherwise both stay null and their keys are simply not added.
         if(TemplateConfig2.getTemplateInfo(ad) != null) {
            embeddedTemplate = TemplateConfig2.getTemplateInfo(ad).getEmbeddedTemplate();
            version = TemplateConfig2.getTemplateInfo(ad).getVersion();
         }

         // When the embedded template is empty, the cached TemplateResource for the template id
         // supplies the text instead. The version still comes only from the template info.
         if(TextUtils.isEmpty(embeddedTemplate)) {
            String entry = null;
            if(TemplateConfig2.getTemplateInfo(ad) != null) {
               TemplateResource resource = TemplateResourceCache.loadEntry(TemplateConfig2.getTemplateInfo(ad).getId());
               if(resource != null) {
                  entry = resource.getTargetValue();
               }
            }

            embeddedTemplate = entry;
         }

         sizeJson.put(NativeDecoder.decodeString(new byte[]{}, 250), embeddedTemplate);
         sizeJson.put(NativeDecoder.decodeString(new byte[]{}, 72), version);
         sizeJson.put(StringDecryptor.decryptString(new byte[]{}, 145), ad.getSessionTag());
      } catch (Exception e) {
         return null;
      }

      return sizeJson;
   }

   // Keeps only the keys listed in the template config, plus a few fixed fields
   public static JSONObject filterJson(JSONObject originalJson, JSONObject templateConfig) {
      // A null config returns the original object unchanged. A null original returns a new empty
      // object.
      if(templateConfig == null) {
         return originalJson;
      } else {
         JSONObject filteredJson = new JSONObject();
         if(originalJson == null) {
            return filteredJson;
         } else {
            try {
               // If the key list is missing or empty, or any step throws, the same original
               // instance is returned, not a copy, so a caller that changes it changes the source.
               JSONArray keys = templateConfig.optJSONArray(StringDecryptor.decryptString(new byte[]{}, 20));
               if(keys != null && keys.length() > 0) {
                  int size = keys.length();

                  // Listed keys missing from the original are skipped. For example, keys ["a","b"]
                  // over {a:1,c:3} copy only a:1.
                  for(int i = 0; i < size; ++i) {
                     String key = keys.optString(i);
                     if(originalJson.has(key)) {
                        filteredJson.put(key, originalJson.opt(key));
                     }
                  }

                  // The fixed fields may be renamed, since the target and source keys decode from
                  // different arguments. A source key that is absent gives opt null, and put then
                  // writes nothing.
                  filteredJson.put(StringDecryptor.decryptString(new byte[]{}, 14), originalJson.opt(StringDecryptor.decryptString(new byte[]{}, 163)));
                  filteredJson.put(StringDecryptor.decryptString(new byte[]{}, 19), originalJson.opt(StringDecryptor.decryptString(new byte[]{}, 56)));
                  filteredJson.put(StringDecryptor.decryptString(new byte[]{}, 183), originalJson.opt(NativeDecoder.decodeString(new byte[]{}, 248)));
                  filteredJson.put(NativeDecoder.decodeString(new byte[]{}, 120), originalJson.opt(NativeDecoder.decodeString(new byte[]{}, 6)));
                  filteredJson.put(NativeDecoder.decodeString(new byte[]{}, 253), originalJson.opt(NativeDecoder.decodeString(new byte[]{}, 187)));
                  return filteredJson;
               }
            } catch (Exception e) {
            }

            return originalJson;
         }
      }
   }

   /**
    * Runs only for ad type 7 with the switch config enabled. The reward info then writes itself
    * into the given object.
    */
   private static void addVideoExtras(AdInfo3 ad, JSONObject targetJson) {
      if(AdUtils2.getAdType(ad) != 7) {
         return;
      }
      if(!AdSwitchConfig2.isEnabled(ad)) {
         return;
      }

      ad.getRewardInfo().writeJson(targetJson);
   }

   /**
    * Returns the value of the first non-null item whose key equals the given key; unlike
    * buildParamMap, the earliest duplicate wins here. TextUtils.equals treats two nulls as equal,
    * so a null key matches an item whose key is null. A missing key and a matched item whose value
    * is null both return null, and callers cannot tell them apart.
    */
   public static String getExtraValue(AdInfo3 adModel, String key) {
      if(adModel == null) {
         return null;
      } else {
         List<AdMaterial2> adItems = adModel.getAdItems();
         if(adItems != null && adItems.size() > 0) {
            Iterator iterator = adItems.iterator();

            AdMaterial2 extra;
            do {
               if(!iterator.hasNext()) {
                  return null;
               }

               extra = (AdMaterial2)iterator.next();
            } while(extra == null || !TextUtils.equals(key, extra.getKey()));

            return extra.getValue();
         } else {
            return null;
         }
      }
   }
}
