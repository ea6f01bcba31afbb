package app.asset.cache;

import android.content.Context;

import java.util.HashMap;

public class ConfigSaver {

	public static void saveConfig(Context context, String fileName, HashMap<String, String> dic) {
		EventReporter.reportEventWithParams(context, fileName, dic);
	}

}
