package app.ui.grid;

/** The default {@link SpanSizeLookup} implementation which always returns 0. */
public final class DefaultSpanSizeLookup<T> implements SpanSizeLookup<T> {
  @Override
  public int getSpanSize(int position, T item) {
    return 0;
  }
}
