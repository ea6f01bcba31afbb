package app.attribution.net;

/** Told of a tracking platform's report: its result code and where it came from. */
public interface ReportCallback {
    void onResult(String code, String source);
}
