/*
 * WebView that still passes touches and clicks to the superclass, so the page receives them. It
 * returns false from onTouchEvent and performClick, so each event is reported as not consumed and
 * the surrounding views can handle it too.
 */
package ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

public final class NoTouchWebView extends WebView {
    @Override // android.webkit.WebView, android.view.View
    public final boolean onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);
        return false;
    }

    @Override // android.webkit.WebView, android.view.View
    public final boolean performClick() {
        super.performClick();
        return false;
    }

    public NoTouchWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
