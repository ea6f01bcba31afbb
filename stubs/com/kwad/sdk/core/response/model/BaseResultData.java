// Stand-in for a Kuaishou SDK internal not in the sources: the base of a parsed network answer.
package com.kwad.sdk.core.response.model;

public class BaseResultData {
}
