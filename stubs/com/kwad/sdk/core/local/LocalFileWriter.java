// Stand-in for the Kuaishou SDK's file saver (not in the sources): writes the bytes as the named file in an album
// folder under the app's pictures folder; INVALID without a name or data, FAIL when the write fails.
package com.kwad.sdk.core.local;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public final class LocalFileWriter {
    private LocalFileWriter() {
    }

    public static LocalWriteResult write(Context context, String fileName, byte[] data, String albumName) {
        if (fileName == null || data == null) {
            return LocalWriteResult.INVALID;
        }
        File album = new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), albumName);
        if (!album.isDirectory() && !album.mkdirs()) {
            return LocalWriteResult.FAIL;
        }
        try (FileOutputStream out = new FileOutputStream(new File(album, fileName))) {
            out.write(data);
            return LocalWriteResult.SUCCESS;
        } catch (IOException e) {
            return LocalWriteResult.FAIL;
        }
    }
}
