package app.asset.cache;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Deleting a folder removes it with all it holds. */
@RunWith(RobolectricTestRunner.class)
public class FileUtilsTest {
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    @Test
    public void deletingAFolderRemovesItAndItsFiles() throws Exception {
        File dir = temp.newFolder("cache");
        File sub = new File(dir, "images");
        assertTrue(sub.mkdir());
        assertTrue(new File(sub, "a.png").createNewFile());
        assertTrue(new File(dir, "b.txt").createNewFile());

        assertTrue(FileUtils.deleteFile(dir.getPath()));
        assertFalse(dir.exists());
    }
}
