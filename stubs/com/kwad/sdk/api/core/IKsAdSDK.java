package com.kwad.sdk.api.core;

/** Stand-in for the Kuaishou SDK's export interface (not in the sources): the SDK entry's type only. */
public interface IKsAdSDK {
}
