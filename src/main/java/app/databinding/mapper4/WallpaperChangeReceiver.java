package app.databinding.mapper4;

import app.databinding.mapperThree.base.BaseViewModel;

public final class WallpaperChangeReceiver extends BaseViewModel {
}
