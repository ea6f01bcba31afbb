package app.ui.grid;

import androidx.annotation.IntRange;

/** Used to define span size of an item at a specific position. */
public interface SpanSizeLookup<T> {
  @IntRange(from = 0)
  int getSpanSize(int position, T item);
}
