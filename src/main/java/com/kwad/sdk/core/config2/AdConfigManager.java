/*
 * Decides whether the device may show ads, using a server-supplied rule set, and keeps that
 * verdict for later reads. init runs on a background task and reads whether server config is on
 * and the config JSON. It parses that JSON into AdConfig, and updateState then tests each
 * configured rule against the device and stores the result. isAllowed returns the in-memory
 * verdict once init has started, and otherwise reads the stored value, defaulting to true.
 */
package com.kwad.sdk.core.config2;

import android.text.TextUtils;

import com.Oo.o.Oo.NativeDecoder;
import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.base.BaseResponseModel;
import com.kwad.sdk.service.ServiceProvider;
import com.kwad.sdk.service.api.AppConfigService;
import com.kwad.sdk.utils.DeviceInfo;
import com.kwad.sdk.utils.FileUtils;
import com.kwad.sdk.utils.Task;
import com.kwad.sdk.utils.TaskExecutor;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

public final class AdConfigManager
{
  private static AdConfig adConfig;
  private static final AtomicBoolean isRunning = new AtomicBoolean(false);
  private static boolean serverEnabled;
  private static boolean allowed = true;
  
  public static void init()
  {
    TaskExecutor.execute(new Task()
    {
      @Override
      public final void doTask()
      {
        // getAndSet lets only the first call proceed; later calls return at once, even if the
        // first run threw.
        if (isRunning.getAndSet(true)) {
          return;
        }
        try
        {
          adConfig = new AdConfig();
          serverEnabled = ServiceProvider.get(AppConfigService.class).isServerConfigEnabled();
          String str = ServiceProvider.get(AppConfigService.class).getServerConfig();
          // With server config off, or on but empty, no rules are parsed and the verdict is just
          // the enabled flag; any service or parse error is swallowed and leaves allowed as it
          // was.
          if ((serverEnabled) && (!TextUtils.isEmpty(str)))
          {
            adConfig.parseJson(new JSONObject(str));
            updateState();
            return;
          }
          allowed = serverEnabled;
          return;
        }
        catch (Throwable ignored)
        {
        }
      }
    });
  }
  
  private static void updateState()
  {
    // Starts as allowed so a config with no rules (flags 0) leaves the device allowed, because
    // checkFlags then tests nothing.
    allowed = true;
    if (adConfig == null) {
      return;
    }
    // One bit for every rule that is configured
    int i = (adConfig.blockedModels.isEmpty() ? 0 : 1) ^ (adConfig.minLevel != 0 ? 2 : 0) ^ (adConfig.blockedApps.isEmpty() ? 0 : 4) ^ (adConfig.blockedBrands.isEmpty() ? 0 : 8);
    // The four bits are distinct, so XOR acts as OR; e.g. models and brands set gives 1 ^ 8 = 9,
    // binary 1001, and checkFlags tests rules 0 and 3.
    checkFlags(i);
    FileUtils.putBoolean(NativeDecoder.decodeString(new byte[0], 131), NativeDecoder.decodeString(new byte[0], 207), allowed);
  }
  
  public static boolean isAllowed()
  {
    boolean bool;
    if (isRunning.get())
    {
      bool = allowed;
    }
    else
    {
      bool = FileUtils.getBoolean(StringDecryptor.decryptString(new byte[0], 131), StringDecryptor.decryptString(new byte[0], 116), true);
    }
    return bool;
  }
  
  // Allowed as soon as one configured rule passes
  private static void checkFlags(int paramFlags)
  {
    // The bound is the bit length of the flags, so bits above the highest set one are skipped;
    // with flags 0 the string is "0" and bit 0 is clear.
    for (int i = 0; i < Integer.toBinaryString(paramFlags).length(); i++)
    {
      int j = 1 << i;
      if ((j & paramFlags) != 0)
      {
        allowed = false;
        checkFlag(i);
        if (allowed) {
          return;
        }
      }
    }
  }
  
  private static void checkFlag(int flag)
  {
    switch (flag)
    {
    case 0: 
      allowed = (!adConfig.blockedModels.contains(DeviceInfo.getDeviceModel()));
      break;
    case 1: 
      // The level rule passes only when the device level is strictly above minLevel; an equal
      // level fails.
      int i = adConfig.minLevel;
      int j = DeviceInfo.getDeviceLevel();
      allowed = (i < j);
      break;
    case 2: 
      allowed = (!adConfig.blockedApps.contains(StringDecryptor.decryptString(new byte[0], 61)));
      break;
    case 3: 
      allowed = (!adConfig.blockedBrands.contains(DeviceInfo.getDeviceBrand()));
    }
  }
  
  @KsJson
  public static class AdConfig
    extends BaseResponseModel
  {
    public List<String> blockedApps;
    public int minLevel;
    public List<String> blockedModels;
    public List<String> blockedBrands;
  }
}
