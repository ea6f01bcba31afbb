package app.fragment.registry

import androidx.fragment.app.Fragment
import ads.config.AdConfig
import io.reactivex.rxjava3.functions.BiFunction

/**
 * FragmentFactoryRegistry - stores the BiFunction to create Fragments.
 */
object FragmentFactoryRegistry {
  var factory: BiFunction<Int, TabSpec, Fragment>? = null
  /**
   * TabSpec - tab specification class.
   */
  class TabSpec(val source: AdConfig, val cached: Boolean,
    val shown: Boolean = false): Any() {
    var selected: Boolean = false
  }
}
