// Stand-in for a download-library internal not in the sources: the tracker a click handler reports through.
package com.ss.android.tracking.event.model;

public class EventTracker {
}
