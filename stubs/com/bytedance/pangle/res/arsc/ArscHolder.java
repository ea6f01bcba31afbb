// Stand-in for the plugin host's internal resource-table holder (not in the sources): the reader and its counting
// stream.
package com.bytedance.pangle.res.arsc;

public class ArscHolder {
    public Reader reader;

    public static class Reader {
        private final CountingInputStream inputStream;

        public Reader(CountingInputStream inputStream) {
            this.inputStream = inputStream;
        }

        public CountingInputStream getInputStream() {
            return inputStream;
        }
    }
}
