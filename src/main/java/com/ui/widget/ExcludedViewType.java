package com.ui.widget;

/** Marks a view that an ad container leaves out of the ad's click views. */
public interface ExcludedViewType {
}
