/*
 * Callback with an event hook; the adapter leaves onEvent empty so implementers supply only
 * onResult.
 */
package activity.result.fragment;

import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface ResultCallback {

  @Deprecated
  abstract class ResultCallbackAdapter implements ResultCallback {

    @Override public void onEvent(@NonNull AdLogger ctx) {
    }

    public abstract void onResult(int resultCode, @Nullable Intent data);
  }

  void onEvent(@NonNull AdLogger ctx);
}
