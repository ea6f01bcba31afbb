package app.base.module.core.ui.view.context

import android.content.Context
import androidx.appcompat.app.AppCompatActivity

/** The AppCompatActivity this context belongs to, if any. */
fun Context.findAppCompatActivity(): AppCompatActivity? = app.router.ext.findAppCompatActivity(this)
