package app.ui.list;

import androidx.annotation.NonNull;

import java.util.List;

/** Listener interface for observing list changes. */
public interface ListChangeListener<T> {
  void onCurrentListChanged(@NonNull List<T> previousList, @NonNull List<T> currentList);
}
