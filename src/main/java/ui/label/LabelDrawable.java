/*
 * Material shape drawable that paints a text label on a shape with an arrow edge, shifted sideways
 * so the label stays inside contentBounds. draw scales around a pivot, moves by the offset from
 * computeArrowOffset and up by the arrow's extra height, paints the shape, then centres the text
 * using font metrics. onBoundsChange rebuilds the shape appearance with the edge from
 * buildEdgeTreatment, which shifts the arrow the opposite way. Intrinsic size comes from text
 * size, text width and padding, floored by minHeight and minWidth.
 */
package ui.label;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;

import com.google.android.material.internal.vuv4y_2;
import com.google.android.material.internal.xk4fi45_2;
import com.google.android.material.navigation.pa0afl8_2;
import com.google.android.material.shape.MaterialShapeDrawable;

import drawing.ShapeAppearance;
import drawing.SubscribeCallback;

import shaping.ShapeBuilder;

import textstyle.TextStyle;

public final class LabelDrawable extends MaterialShapeDrawable implements vuv4y_2 {
    /**
     * Extra inset from contentBounds, subtracted on the right and added on the left in
     * computeArrowOffset.
     */
    public int edgeMargin;
    public final Paint.FontMetrics fontMetrics;
    public final xk4fi45_2 textDelegate;
    public final pa0afl8_2 helper;
    public final Rect contentBounds;

    public int arrowSize;

    public CharSequence text;

    public int labelPadding;

    public int minHeight;

    public int minWidth;

    public int horizontalPadding;

    public final Context context;

    public static final int ZERO = 0;

    public float scaleX = 1.0f;
    public float scaleY = 1.0f;
    /**
     * Fraction of the bounds height used as the vertical scale pivot; 0.5 scales about the centre.
     */
    public float pivotFraction = 0.5f;
    /**
     * Multiplied by 255 to give the text alpha, applied only when a TextStyle is set.
     */
    public float textAlpha = 1.0f;

    public LabelDrawable(Context context, int styleResId) {
        super(context, null, 0, styleResId);
        this.fontMetrics = new Paint.FontMetrics();
        this.contentBounds = new Rect();
        this.context = context;
        xk4fi45_2 delegate = new xk4fi45_2(this);
        this.textDelegate = delegate;
        TextPaint paint = delegate.exbt3ah;
        paint.density = context.getResources().getDisplayMetrics().density;
        // Centre alignment makes drawText's x the middle of the text, so passing bounds.centerX()
        // centres it horizontally.
        paint.setTextAlign(Paint.Align.CENTER);
        this.helper = new pa0afl8_2(this, 1);
    }

    @Override
    public void draw(Canvas canvas) {
        // save and restore undo the scale and translate so later drawing on this canvas is
        // unaffected.
        canvas.save();

        // Both offsets are applied after the scale, so they act in scaled space; with arrowSize 10
        // the upward shift is about 4.14 px.
        float arrowOffset = computeArrowOffset();
        // Shift up by the extra height the rotated arrow square adds
        float arrowDiagonal = (float) (-(1.4142135623730951 * (double) this.arrowSize - this.arrowSize));

        float s = this.scaleX;
        float s2 = this.scaleY;
        float cx = getBounds().left + getBounds().width() * 0.5f;
        float cy = getBounds().top + getBounds().height() * this.pivotFraction;
        canvas.scale(s, s2, cx, cy);
        canvas.translate(arrowOffset, arrowDiagonal);

        super.draw(canvas);
        if (this.text != null) {
            Rect bounds = getBounds();
            float centerY = bounds.centerY();
            TextPaint paint = this.textDelegate.exbt3ah;
            Paint.FontMetrics fontMetrics = this.fontMetrics;
            paint.getFontMetrics(fontMetrics);
            // ascent is negative, so this is the offset from baseline to the glyphs' middle;
            // ascent -20 and descent 6 give -7, placing the baseline 7 px below centre.
            float lineCenter = (fontMetrics.descent + fontMetrics.ascent) / 2.0f;
            int textY = (int) (centerY - lineCenter);

            TextStyle textAction = this.textDelegate.zalvivia;
            if (textAction != null) {
                TextPaint paint2 = this.textDelegate.exbt3ah;
                // The paint takes the current drawable state before the style updates it, so
                // state-dependent colours resolve for that state.
                paint2.drawableState = getState();
                TextStyle action = this.textDelegate.zalvivia;
                Context ctx = this.context;
                fonts.FontCallback wrapper = this.textDelegate.pa0afl8;
                action.updateDrawState(ctx, paint2, wrapper);
                // Alpha is set after updateDrawState so the style cannot override the fade.
                paint2.setAlpha((int) (this.textAlpha * 255.0f));
            }
            CharSequence text = this.text;
            canvas.drawText(text, 0, text.length(), bounds.centerX(), textY, paint);
        }

        canvas.restore();
    }

    /** Horizontal shift that keeps the label inside {@link #contentBounds}. */
    public float computeArrowOffset() {
        float shift = 0.0f;
        Rect bounds = this.contentBounds;

        // Negative when the right edge, less padding and margin, passes contentBounds.right; e.g.
        // contentBounds.right 100, bounds.right 110, padding 4, margin 2 gives -16, a 16 px move
        // left.
        int rightOverflow = (bounds.right - getBounds().right - this.labelPadding) - this.edgeMargin;
        if (rightOverflow < 0) {
            shift = bounds.right - getBounds().right - this.labelPadding - this.edgeMargin;
        } else {
            // Checked only when the right side fits; a positive value means the left edge lies
            // left of contentBounds, so the label moves right.
            int leftOverflow = (bounds.left - getBounds().left - this.labelPadding) + this.edgeMargin;
            if (leftOverflow > 0) {
                shift = bounds.left - getBounds().left - this.labelPadding + this.edgeMargin;
            }
        }
        return shift;
    }

    @Override
    public int getIntrinsicHeight() {
        // Height is at least the text size, so the label never clips the text vertically.
        return (int) Math.max(this.textDelegate.exbt3ah.getTextSize(), this.minHeight);
    }

    @Override
    public int getIntrinsicWidth() {
        CharSequence text = this.text;
        // The delegate's exbt3ah measures the text; null text counts as zero width, leaving only
        // padding on both sides.
        float width = 2.0f * this.horizontalPadding
                + (text == null ? 0.0f : this.textDelegate.exbt3ah(text.toString()));
        return (int) Math.max(width, this.minWidth);
    }

    /** Arrow edge, offset opposite to the label shift and clamped to the label width. */
    public SubscribeCallback buildEdgeTreatment() {
        // Negated so the arrow moves back by the label's shift and keeps pointing at the same
        // spot.
        float shift = -computeArrowOffset();
        // Half the width left beside the arrow's diagonal; width 100 and arrowSize 10 give about
        // 42.93, clamping the shift to that range either way.
        double available = (getBounds().width() - 1.4142135623730951 * (double) this.arrowSize) / 2.0;
        float clampedShift = (float) Math.min(Math.max(shift, (float) -available), (float) available);
        return new SubscribeCallback(new drawing.MarkerEdge(this.arrowSize), clampedShift);
    }

    @Override
    public void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        // Starts from the current appearance model and replaces only its edge treatment, so
        // corners and other edges are kept.
        ShapeAppearance base = this.pnhyfyng.exbt3ah;
        ShapeBuilder builder = new ShapeBuilder(base);
        builder.edgeTreatment = buildEdgeTreatment();
        ShapeAppearance updated = new ShapeAppearance(builder);
        setShapeAppearanceModel(updated);
    }

    @Override
    public boolean onStateChange(int[] stateSet) {
        return super.onStateChange(stateSet);
    }
}
