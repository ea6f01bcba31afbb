package app.env.probe;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.Oo.o.Oo.NativeDecoder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;

/** An emulator's build fails the platform check; a build signed with the marked keys reads as rooted. */
@RunWith(RobolectricTestRunner.class)
// In a sandbox of its own: no screen of an earlier test is still counted as started.
@org.robolectric.annotation.Config(instrumentedPackages = "app.env.probe")
public class RootDetectorTest {
    @Test
    public void emulatorFailsThePlatformCheck() {
        assertTrue(RootDetector.INSTANCE.checkPlatform());
        ShadowBuild.setFingerprint("generic/sdk_phone/generic:14");
        assertFalse(RootDetector.INSTANCE.checkPlatform());
    }

    @Test
    public void markedBuildTagsReadAsRooted() {
        assertFalse(RootDetector.INSTANCE.isRooted());
        ShadowBuild.setTags("dev," + NativeDecoder.decodeString(new byte[]{}, 163));
        assertTrue(RootDetector.INSTANCE.isRooted());
    }
}
