// Stand-in for the Kuaishou SDK's JS handler base (not in the sources): a handler, named by its key, that reads one
// string out of the page's arguments.
package com.kwad.components.core.webview.jshandler;

import androidx.annotation.NonNull;

public abstract class StringParamHandler {
    public abstract String parseParam(String args);

    @NonNull
    public abstract String getKey();
}
