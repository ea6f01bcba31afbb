// Stand-in for the ad SDK's internal Resource (not in the sources): what the template index store keeps of a
// template (its key and value); the disk index entry and the template info are such resources.
package com.bytedance.sdk.component.adexpress.resource.model;

public interface Resource {
    String getKey();
    String getValue();
}
