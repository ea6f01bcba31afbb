package ad.overlay.container;

/** The kinds of a request's answer to {@link AdManager.AdParamCallback#onResponse}: its load result, and its close. */
public enum EventKind {
    SUCCESS, FAIL, CLOSE
}
