/*
 * View that draws each list item as one line of text, scaled to its content height. updateLayout
 * stores the items and a size fraction, adds one PanoramaStitcher per item to layouts until there
 * are enough, and requests a redraw. dispatchDraw computes the text size as the fraction times the
 * padded height and draws the lines from the top down.
 */
package ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import app.camera.lambdas.PanoramaStitcher;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class TextLinesView extends View implements SliderValueChangeListener {
    /**
     * Entries are only ever added, so after a shorter list the extra ones remain.
     */
    public final ArrayList layouts;
    public List items;
    /**
     * Fraction of the padded content height used as the text size; the default 0.0533 on a 600 px
     * content area gives about 32 px.
     */
    public float spacing;
    private final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);

    public TextLinesView(Context context, int i) {
        super(context, (AttributeSet) null);
        this.layouts = new ArrayList();
        this.items = Collections.emptyList();
        this.spacing = 0.0533f;
    }

    @Override
    public final void updateLayout(List list, MenuClickHandler menuClickHandler, float f, float f1) {
        this.items = list;
        this.spacing = f;
        ArrayList arrayList = this.layouts;
        // Create one painter per item until there are enough.
        while (arrayList.size() < list.size()) {
            Context context = getContext();
            PanoramaStitcher panoramaStitcher = new PanoramaStitcher();
            TypedArray obtainStyledAttributes = context.obtainStyledAttributes((AttributeSet) null, new int[]{android.R.attr.lineSpacingExtra, android.R.attr.lineSpacingMultiplier}, 0, 0);
            int dimensionPixelSize = obtainStyledAttributes.getDimensionPixelSize(0, 0);
            float f2 = obtainStyledAttributes.getFloat(1, 1.0f);
            obtainStyledAttributes.recycle();
            Math.round((context.getResources().getDisplayMetrics().densityDpi * 2.0f) / 160.0f);
            TextPaint textPaint = new TextPaint();
            textPaint.setAntiAlias(true);
            textPaint.setSubpixelText(true);
            Paint paint = new Paint();
            paint.setAntiAlias(true);
            paint.setStyle(Paint.Style.FILL);
            Paint paint2 = new Paint();
            paint2.setAntiAlias(true);
            paint2.setFilterBitmap(true);
            arrayList.add(panoramaStitcher);
        }
        // invalidate schedules the redraw that reads the new items and spacing.
        invalidate();
    }

    @Override
    public final void dispatchDraw(Canvas canvas) {
        List list = this.items;
        if (list.isEmpty()) {
            return;
        }
        int height = getHeight();
        int paddingLeft = getPaddingLeft();
        int paddingTop = getPaddingTop();
        int width = getWidth() - getPaddingRight();
        int paddingBottom = height - getPaddingBottom();
        // When padding leaves no height or width, nothing is drawn.
        if (paddingBottom <= paddingTop || width <= paddingLeft) {
            return;
        }
        float f = this.spacing;
        // -3.4028235E38f is -Float.MAX_VALUE; it is kept as is and then rejected by the
        // non-positive check below, so it draws nothing.
        float textSize = f == -3.4028235E38f ? -3.4028235E38f : f * (paddingBottom - paddingTop);
        if (textSize <= 0.0f || list.size() <= 0) {
            return;
        }
        // One line of text per item, from the top of the content.
        textPaint.setTextSize(textSize);
        for (int i = 0; i < list.size(); i++) {
            // Line i has its baseline at paddingTop + textSize·(i+1), for example textSize 32 and
            // paddingTop 10 give 42, 74, 106; nothing stops drawing at the bottom edge.
            canvas.drawText(String.valueOf(list.get(i)), paddingLeft, paddingTop + textSize * (i + 1), textPaint);
        }
    }
}
