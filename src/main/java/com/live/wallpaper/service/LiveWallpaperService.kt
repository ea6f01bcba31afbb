package com.live.wallpaper.service

import android.graphics.Color
import android.service.wallpaper.WallpaperService
import android.view.SurfaceHolder
import app.binding.mapper.WallpaperController

/**
 * The app's live wallpaper: a plain solid placeholder picture (the wallpaper art is not in the first commit). Its
 * engine tells [WallpaperController] that the wallpaper runs, which the setter waits for.
 */
class LiveWallpaperService : WallpaperService() {

    override fun onCreateEngine(): Engine = PlaceholderEngine()

    inner class PlaceholderEngine : Engine() {
        override fun onCreate(surfaceHolder: SurfaceHolder) {
            super.onCreate(surfaceHolder)
            WallpaperController.updateState(!isPreview)
        }

        override fun onSurfaceRedrawNeeded(holder: SurfaceHolder) {
            super.onSurfaceRedrawNeeded(holder)
            val canvas = holder.lockCanvas() ?: return
            try {
                canvas.drawColor(Color.rgb(0x3F, 0x6E, 0xB5))
            } finally {
                holder.unlockCanvasAndPost(canvas)
            }
        }
    }
}
