// Stand-in for the Kuaishou plug-in loader's native-library path patcher (an engine not in the sources): it does not patch
// the class loader's library path; a plug-in's extracted libraries stay where the loader put them.
package com.kwad.library.solder.lib.ext;

import java.io.File;

public final class NativeLibraryPathInstaller {
    private NativeLibraryPathInstaller() {
    }

    public static void install(ClassLoader classLoader, File libraryDir) {
    }
}
