package com.pelvonix.ExpressTruckTax.utility.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.graphics.drawable.shapes.RectShape;

/**
 * A filled shape with a short text centred on it, such as the first letter of a business name:
 * TextDrawable.builder(borderColor, textColor, context).round().build("A", color). It has no size
 * of its own and fills the bounds its view gives it.
 */
public class TextDrawable extends ShapeDrawable {

    private final String text;
    private final Paint textPaint;
    private final Paint borderPaint;

    private TextDrawable(Builder builder, String text, int color) {
        super(builder.round ? new OvalShape() : new RectShape());
        this.text = text;
        getPaint().setColor(color);
        getPaint().setAntiAlias(true);

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(builder.textColor);
        textPaint.setTypeface(Typeface.DEFAULT_BOLD);
        textPaint.setTextAlign(Paint.Align.CENTER);

        borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        borderPaint.setColor(builder.borderColor);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(builder.context.getResources().getDisplayMetrics().density);
    }

    public static Builder builder(int borderColor, int textColor, Context context) {
        return new Builder(borderColor, textColor, context);
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        Rect r = getBounds();
        float inset = borderPaint.getStrokeWidth() / 2;
        if (getShape() instanceof OvalShape) {
            canvas.drawOval(r.left + inset, r.top + inset, r.right - inset, r.bottom - inset, borderPaint);
        } else {
            canvas.drawRect(r.left + inset, r.top + inset, r.right - inset, r.bottom - inset, borderPaint);
        }
        // The text is half as tall as the shape, centred on both axes.
        textPaint.setTextSize(Math.min(r.width(), r.height()) / 2f);
        float baseline = r.exactCenterY() - (textPaint.descent() + textPaint.ascent()) / 2;
        canvas.drawText(text, r.exactCenterX(), baseline, textPaint);
    }

    public static class Builder {

        private final int borderColor;
        private final int textColor;
        private final Context context;
        private boolean round;

        private Builder(int borderColor, int textColor, Context context) {
            this.borderColor = borderColor;
            this.textColor = textColor;
            this.context = context;
        }

        /**
         * A circle instead of the default rectangle.
         */
        public Builder round() {
            round = true;
            return this;
        }

        public TextDrawable build(String text, int color) {
            return new TextDrawable(this, text, color);
        }
    }
}
