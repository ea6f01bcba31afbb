/*
 * Stand-in for the base class of the volcengine security SDK's keep-alive stubs (not served by any
 * registry): the app's stub class only extends it.
 */
package com.volcengine.mobsecBiz.matrix;

public class pgla {
}
