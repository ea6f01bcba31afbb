// Stand-in for a Kuaishou SDK internal not in the sources: the proxy monitor's report values.
package com.kwad.components.core.proxy.monitor;

public class ReportParams {
    public int proxyScene;
    public int proxyStage;
    public long proxyCost;
    public String proxyDetail;
}
