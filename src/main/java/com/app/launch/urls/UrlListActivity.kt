package com.app.launch.urls

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.ListView

/** Shows the addresses it is started with, one a row (Launcher.openUrls). */
class UrlListActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val urls = intent.getStringArrayExtra(EXTRA_URLS) ?: emptyArray()
        val list = ListView(this)
        list.adapter = ArrayAdapter(this, android.R.layout.simple_list_item_1, urls)
        setContentView(list)
    }

    companion object {
        private const val EXTRA_URLS = "urls"

        @JvmStatic
        fun startActivity(context: Context, urls: Array<out String>) {
            val intent = Intent(context, UrlListActivity::class.java)
            intent.putExtra(EXTRA_URLS, arrayOf(*urls))
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }
}
