// Stand-in for the Kuaishou SDK's HTTP response holder (not in the sources): the fields the HTTP clients fill.
package com.kwad.sdk.core.network;

public class HttpResponse {
    public int code;
    public int httpCode = -1;
    public String body;
    public Exception exception;
}
