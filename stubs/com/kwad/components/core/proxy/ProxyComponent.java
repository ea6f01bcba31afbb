// Stand-in for a Kuaishou SDK internal not in the sources: a proxy page component (activity/dialog proxy).
package com.kwad.components.core.proxy;

public interface ProxyComponent {
}
