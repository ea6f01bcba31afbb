// Stand-in for the Kuaishou SDK's offline-component invoker (not in the sources): the class whose "initOC" hook the
// components' init methods are marked to be called from; it has no members here.
package com.kwad.components.core.offline.loader;

public final class JsonModel {
    private JsonModel() {
    }
}
