// Stand-in for the ad SDK's internal LogFormatter (not in the sources): only the members its callers use.
package com.bytedance.monitor.logging.output.format;

public class LogFormatter {
}
