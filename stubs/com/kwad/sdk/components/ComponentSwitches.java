// Stand-in for a Kuaishou SDK internal not in the sources: the switches that turn a component off by name; none is
// set here, so no component is off.
package com.kwad.sdk.components;

public final class ComponentSwitches {
    private ComponentSwitches() {
    }

    public static boolean isDisabled(String name) {
        return false;
    }
}
