// Stand-in for the ad SDK's author-icon display options (not in the sources): none are set here.
package com.kwad.components.core.widget;

public class IconViewConfig {
}
