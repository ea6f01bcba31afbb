package app.net.logging;

/** How much of each HTTP exchange the logging interceptor writes. */
public enum AdParamChecker {
    NONE,
    BASIC,
    HEADERS,
    BODY
}
