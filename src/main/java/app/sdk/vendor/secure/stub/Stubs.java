/*
 * Extends pgla with four empty methods, so calling any of them has no effect.
 */
package app.sdk.vendor.secure.stub;

import com.volcengine.mobsecBiz.matrix.pgla;

public class Stubs extends pgla {

  private static final void Bill() {}

  public static final void Louis() {}

  public static final void Zeoy() {}

  public strictfp void Francies() {}
}
