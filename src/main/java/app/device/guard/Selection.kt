/*
 * Picks a selection string, starting from a decoded default that only
 * SelectionMode.MID_AD_POSITION can override with the session's midAdPosition.
 */
package app.device.guard

import app.binding.mapper.generated.SyncManager
import app.ui.binding.value.EmptyValue
import app.ui.binding.value.ObjectHolder
import app.ui.binding.value.ifMatches
import com.Oo.o.Oo.NativeDecoder

fun resolveSelection(mode: SelectionMode): String {
  var selection = NativeDecoder.decode(byteArrayOf(), 83)
  // Any other mode skips the session lookup and returns the decoded default unchanged.
  if (mode == SelectionMode.MID_AD_POSITION) {
    // Only a non-empty position from the current session replaces the default.
    SyncManager.instance.session
      ?.midAdPosition
      .ifMatches(NonEmptyPredicate) { selection = it }
    ObjectHolder(Unit)
  } else {
    EmptyValue
  }
  return selection
}
