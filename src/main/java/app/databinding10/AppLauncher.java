package app.databinding10;

import android.content.Context;

import app.common.text.StringDecryptor;
import kotlin.jvm.JvmStatic;

public interface AppLauncher {
  AppLauncherFactory INSTANCE_HOLDER = AppLauncherFactory.INSTANCE;
  String TAG = StringDecryptor.decryptString(new byte[]{}, 58);

  void launch(Context context, String filePath);

  @JvmStatic
  static AppLauncher getInstance() {
    return INSTANCE_HOLDER.create();
  }
  final class AppLauncherFactory {
    public static final AppLauncherFactory INSTANCE = new AppLauncherFactory();
    public static final String DEFAULT_TAG = StringDecryptor.decryptString(new byte[]{}, 200);

    private AppLauncherFactory() {
    }

    @JvmStatic
    public final AppLauncher create() {
      return new FileUriOpener();
    }

  }
}
