/*
 * Extends FileProvider without overriding anything, so it behaves exactly like its parent.
 */
package com.selnedor.popup;

import androidx.core.content.FileProvider;

public class AppFileProvider extends FileProvider {

}
