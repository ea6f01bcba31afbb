/*
 * Declares one method that returns an array of Animators for a given view.
 */
package app.ui.animation;

import android.animation.Animator;
import android.view.View;

public interface AnimatorProvider {
  Animator[] createAnimators(View view);
}
