package ads.banner.model

import android.content.Context

/** A handle on one placement's overlay (see ActivityHost.createHandle). */
abstract class OverlayController(val context: Context)
