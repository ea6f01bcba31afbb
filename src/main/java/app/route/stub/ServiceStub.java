/*
 * An empty final class whose only role is to implement ServiceMarker.
 */
package app.route.stub;

public final class ServiceStub implements ServiceMarker {

}
