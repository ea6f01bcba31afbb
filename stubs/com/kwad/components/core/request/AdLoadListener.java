// Stand-in for a Kuaishou SDK internal not in the sources: the answer to an ad load, the same as RequestListener's.
package com.kwad.components.core.request;

public interface AdLoadListener extends RequestListener {
}
