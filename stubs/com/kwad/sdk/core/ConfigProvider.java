package com.kwad.sdk.core;

/** Stand-in for the SDK's model factory handed to JsonUtils.fromJson (not in the sources). */
public interface ConfigProvider<T extends JsonModel> {
    T create();
}
