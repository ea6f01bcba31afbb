// Stand-in for the ad SDK's cache-row type (not in the sources): a record the ad cache database stores as one row.
package com.kwad.components.core.cache;

import android.content.ContentValues;

public interface Cacheable {
    ContentValues toContentValues();
}
