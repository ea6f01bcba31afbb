/*
 * Reads text assets through FileUtils. A name that has entries under it is treated as a folder,
 * and the text of each entry is returned; any other name is read as a single file.
 */
package app.asset.cache;

import android.content.Context;
import android.text.TextUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/** Reads the packaged config files: one asset, or every file of an asset folder. */
public final class AssetLoader {
    private AssetLoader() {
    }

    public static List<String> loadFromAssets(Context context, String name) throws IOException {
        List<String> texts = new ArrayList<>();
        if (context == null || TextUtils.isEmpty(name)) {
            return texts;
        }
        // An empty or null listing means the name is a plain file or does not exist, so it is read
        // directly and kept only if non-empty. Folder entries are added even when empty.
        String[] children = context.getAssets().list(name);
        if (children != null && children.length > 0) {
            for (String child : children) {
                texts.add(FileUtils.readAssetText(name + "/" + child, context));
            }
        } else {
            String text = FileUtils.readAssetText(name, context);
            if (!TextUtils.isEmpty(text)) {
                texts.add(text);
            }
        }
        return texts;
    }

    public static String readAssetText(Context context, String name) {
        // An empty name gives "" without touching the assets.
        return TextUtils.isEmpty(name) ? "" : FileUtils.readAssetText(name, context);
    }
}
