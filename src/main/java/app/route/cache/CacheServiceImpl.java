/*
 * Registers an empty ModuleMarkerA implementation as a DRouter service, annotated with cache
 * setting 2.
 */
package app.route.cache;

import com.didi.drouter.annotation.Service;

import app.markers.first.ModuleMarkerA;

@Service(cache = 2, function = {ModuleMarkerA.class})
public final class CacheServiceImpl implements ModuleMarkerA {

}
