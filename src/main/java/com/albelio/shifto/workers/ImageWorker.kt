package com.albelio.shifto.workers

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.wallpaper.WallpaperSetter

// The periodic work that WallpaperScheduler enqueues: sets the next wallpaper of the playing
// collection.
class ImageWorker(context: Context, params: WorkerParameters) : Worker(context, params) {
    override fun doWork(): Result = WallpaperSetter(applicationContext).setWallpaper(true)!!
}
