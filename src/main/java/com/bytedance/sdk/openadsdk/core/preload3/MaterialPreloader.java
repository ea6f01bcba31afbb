/*
 * Preloads render templates for a batch of ads. Null ads and ads that use a dynamic template are
 * skipped, and the rest are turned into ResourceModels. Each model gets its own background task
 * that asks TemplateStore to update that template entry, passing the caller's callback through. A
 * null callback makes the whole call do nothing. An empty input, or no usable models, ends in
 * onFailure.
 */
package com.bytedance.sdk.openadsdk.core.preload3;

import android.text.TextUtils;

import com.bytedance.sdk.component.adexpress.cache.TemplateStore;
import com.bytedance.sdk.component.adexpress.template.manager.ExpressManager;
import com.bytedance.sdk.component.adexpress.resource.model.ResourceModel;
import com.bytedance.sdk.component.threads.NamedRunnable;
import com.bytedance.sdk.component.threads.ThreadPool;
import com.bytedance.sdk.openadsdk.core.config.AdInfo3;
import com.bytedance.sdk.openadsdk.core.config.TemplateConfig2;
import com.Oo.o.Oo.NativeDecoder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MaterialPreloader {
   public static void preloadMaterials(List<AdInfo3> adInfos, TemplateStore.LoadCallback callback) {
      if(callback != null) {
         if(adInfos != null && adInfos.size() > 0) {
            ArrayList models = new ArrayList();
            Iterator iterator = adInfos.iterator();

            while(iterator.hasNext()) {
               AdInfo3 adInfo = (AdInfo3)iterator.next();
               // getRenderInfo may return null for an ad, and such an ad is simply left out of the
               // batch.
               if(adInfo != null && !TemplateConfig2.isDynamicTemplate(adInfo)) {
                  ResourceModel model = TemplateConfig2.getRenderInfo(adInfo);
                  if(model != null) {
                     models.add(model);
                  }
               }
            }

            // Failure is reported only when no model was collected; otherwise the outcome is left
            // to the submitted tasks.
            if(models.size() <= 0) {
               callback.onFailure();
            } else {
               iterator = models.iterator();

               while(iterator.hasNext()) {
                  ResourceModel model = (ResourceModel)iterator.next();
                  String modelBaseUrl = model.url;
                  final String templateName = model.name;
                  final String templateVersion = model.version;
                  final String templateId = model.key;
                  final String md5 = model.checksum;
                  final String templateType = model.type;
                  String defaultBaseUrl;
                  // With no SDK config, the default base URL is the empty string.
                  if(ExpressManager.getInstance().getSdkConfig() == null) {
                     defaultBaseUrl = "";
                  } else {
                     defaultBaseUrl = ExpressManager.getInstance().getSdkConfig().getBaseUrl();
                  }

                  // The model's own URL wins; the SDK default is used only when the model's URL is
                  // empty.
                  if(TextUtils.isEmpty(modelBaseUrl)) {
                     modelBaseUrl = defaultBaseUrl;
                  }

                  // Copied into a final local so the anonymous runnable can capture it.
                  final String baseUrl = modelBaseUrl;
                  ThreadPool.submit(new NamedRunnable(NativeDecoder.decodeString(new byte[]{}, 97)) {
                     @Override
                     public void run() {
                        // Every task receives the same callback object, one task per collected
                        // model.
                        TemplateStore.getInstance().updateEntryWithCallback(templateName, templateId, templateVersion, md5, templateType, baseUrl, callback);
                     }
                  }, 10);
               }

            }
         } else {
            if(callback != null) {
               callback.onFailure();
            }

            callback.onFailure();
         }
      }
   }
}
