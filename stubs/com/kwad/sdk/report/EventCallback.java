package com.kwad.sdk.report;

/** Stand-in for the report module's event callback (not in the sources): RuleManager.init keeps it; no member is called. */
public interface EventCallback {
}
