/*
 * An empty marker interface that ServiceStub implements without adding members.
 */
package app.route.stub;

public interface ServiceMarker {
}
