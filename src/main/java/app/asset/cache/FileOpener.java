package app.asset.cache;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import app.common.text.StringDecryptor;

import com.Oo.o.Oo.NativeDecoder;

import java.io.File;

public class FileOpener {
	public static final String DEFAULT_MIME_TYPE = StringDecryptor.decryptString(new byte[]{}, 45);

	public static void openFile(Context context, File file) {
		if (file != null) {
			Intent intent;
			Uri uri;
			String mime;
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
				intent = new Intent(NativeDecoder.decodeString(new byte[]{}, 86));
				intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
				uri = FileProvider.getUriForFile(context, context.getPackageName() + NativeDecoder.decodeString(new byte[]{}, 222), file);
				mime = StringDecryptor.decryptString(new byte[]{}, 153);
			} else {
				intent = new Intent(StringDecryptor.decryptString(new byte[]{}, 39));
				uri = Uri.fromFile(file);
				mime = NativeDecoder.decodeString(new byte[]{}, 235);
			}
			intent.setDataAndType(uri, mime);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		}
	}
}
