// Stand-in for the Kuaishou offline component API's init callback (not in the sources).
package com.kwad.components.offline.api;

public interface InitCallBack {
    void onSuccess(boolean soSourceFlag);

    void onError(int errorCode);
}
