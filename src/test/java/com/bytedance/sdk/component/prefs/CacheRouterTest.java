package com.bytedance.sdk.component.prefs;

import static org.junit.Assert.assertFalse;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.attribute.PosixFilePermission;
import java.nio.file.attribute.PosixFilePermissions;
import java.util.Collections;
import java.util.Set;

import app.common.text.StringDecryptor;

@RunWith(RobolectricTestRunner.class)
public class CacheRouterTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void savingOverAnExistingFileKeepsItPrivate() throws Exception {
        File file = folder.newFile("prefs" + StringDecryptor.decryptString(new byte[]{}, 103));
        Files.setPosixFilePermissions(file.toPath(), PosixFilePermissions.fromString("rw-------"));

        new CacheRouter(null).saveToFile(Collections.<String, Object>singletonMap("name", "value"), file);

        Set<PosixFilePermission> permissions = Files.getPosixFilePermissions(file.toPath());
        assertFalse(permissions.contains(PosixFilePermission.OTHERS_READ));
        assertFalse(permissions.contains(PosixFilePermission.GROUP_READ));
    }
}
