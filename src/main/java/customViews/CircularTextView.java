/*
 * Paints a red anti-aliased circle centred in the view, then lets the normal TextView drawing put
 * the text on top.
 */
package customViews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A TextView drawn on a filled circle, as the cart count badge.
 */
public class CircularTextView extends AppCompatTextView {
    private final Paint circle = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CircularTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        circle.setColor(Color.RED);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Half the shorter side keeps the circle inside a non-square view; a 40×24 view gets
        // radius 12.
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, circle);
        // Drawing the text after the circle keeps it visible above the fill.
        super.onDraw(canvas);
    }
}
