// Stand-in for the ad SDK's internal AppLogTracker (not in the sources): the app-log instance a log processor reports for.
package com.bytedance.bdtracker;

public class AppLogTracker {
    public String appId;
    public String label;
}
