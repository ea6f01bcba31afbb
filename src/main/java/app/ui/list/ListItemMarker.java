package app.ui.list;

/** A marker interface. */
public interface ListItemMarker<T> {}
