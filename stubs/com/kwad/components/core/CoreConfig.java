package com.kwad.components.core;

/** Stand-in for a Kuaishou SDK internal not in the sources: the components' debug switch (off unless set). */
public final class CoreConfig {
    public static boolean debugMode;

    private CoreConfig() {
    }
}
