/*
 * A FileProvider subclass that adds no behavior beyond what it inherits.
 */
package com.app.provider;

import androidx.core.content.FileProvider;

public final class AppFileProvider extends FileProvider {
}
