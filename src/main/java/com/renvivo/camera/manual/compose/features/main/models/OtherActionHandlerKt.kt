/*
 * Opens a URL in a Custom Tab that shows the page title. If starting the tab throws, it opens the
 * app's WebViewActivity instead, passing the URL as the "url" extra.
 */
@file:JvmName("OtherActionHandlerKt")

package com.renvivo.camera.manual.compose.features.main.models

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.browser.customtabs.CustomTabsIntent
import b9.WebViewActivity

fun openWeb(context: Context, url: String) {
    CustomTabsIntent.Builder()
        .apply {
            // Asks the Custom Tab to show the page title.
            setShowTitle(true)
        }.build().also { customTabs ->
            try {
                val uri = Uri.parse(url)
                val intent = customTabs.intent
                intent.data = uri
                // startAnimationBundle carries the tab's animation options and is null when none
                // were set.
                context.startActivity(intent, customTabs.startAnimationBundle)
            } catch (e: Exception) {
                // Any exception, such as no app able to view the URI, lands here; this second
                // startActivity has no try/catch of its own.
                context.startActivity(
                    Intent(context, WebViewActivity::class.java)
                        .putExtra("url", url)
                )
            }
        }
}
