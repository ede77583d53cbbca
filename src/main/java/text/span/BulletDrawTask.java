/*
 * Holds everything one bullet draw needs so the drawing can run later as a VoidAction. The
 * constructor fills the final fields once. invoke forwards the stored span, position, line index,
 * canvas, paint, level and text size to the static CustomBulletSpan.a and returns its result
 * unchanged.
 */
package text.span;

import android.graphics.Canvas;
import android.graphics.Paint;

import androidx.compose.ui.text.platform.style.CustomBulletSpan;

import functions.VoidAction;

// Deferred call that draws a bullet through CustomBulletSpan.
public final class BulletDrawTask implements VoidAction {
    public final CustomBulletSpan span;
    public final long position;
    public final int lineIndex;
    public final Canvas canvas;
    public final Paint paint;
    public final int bulletLevel;
    public final float textSize;

    public BulletDrawTask(CustomBulletSpan span, long position, int lineIndex, Canvas canvas, Paint paint, int bulletLevel, float textSize) {
        this.span = span;
        this.position = position;
        this.lineIndex = lineIndex;
        this.canvas = canvas;
        this.paint = paint;
        this.bulletLevel = bulletLevel;
        this.textSize = textSize;
    }

    @Override // functions.VoidAction
    public final Object invoke() {
        int i = this.bulletLevel;
        float f = this.textSize;
        // The level and text size go through locals first, and the call's return value is what
        // invoke yields.
        return CustomBulletSpan.a(this.span, this.position, this.lineIndex, this.canvas, this.paint, i, f);
    }
}
