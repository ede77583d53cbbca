package b9

import android.app.Activity
import android.os.Bundle
import android.webkit.WebView

/** Shows the page named by the "url" extra, for devices with no browser to open it in. */
class WebViewActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(WebView(this).apply { loadUrl(intent.getStringExtra("url").orEmpty()) })
    }
}
