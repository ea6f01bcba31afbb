/*
 * Declares an empty final subclass of BaseViewModel that adds no members.
 */
package app.databinding.mapper4;

import app.core.viewmodel.BaseViewModel;

public final class WallpaperChangeReceiver extends BaseViewModel {
}
