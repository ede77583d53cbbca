@file:JvmName("OtherActionHandlerKt")

package com.renvivo.camera.manual.compose.features.main.models

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import b9.WebViewActivity
import m.h_2

fun openWeb(context: Context, url: String) {
    h_2()
        .apply {
            // A title visibility of 1 asks the Custom Tab to show the page title.
            a.putExtra("android.support.customtabs.extra.TITLE_VISIBILITY", 1)
            d = true
        }.a().also { customTabs ->
            try {
                val uri = Uri.parse(url)
                val intent = customTabs.y as Intent
                intent.data = uri
                context.startActivity(intent, customTabs.B as Bundle?)
            } catch (e: Exception) {
                context.startActivity(
                    Intent(context, WebViewActivity::class.java)
                        .putExtra("url", url)
                )
            }
        }
}
