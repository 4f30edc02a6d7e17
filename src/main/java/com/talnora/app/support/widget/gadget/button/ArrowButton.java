/*
 * TextView that draws a two-line chevron in the middle of its bounds on top of its normal text.
 * The chevron is sized from the text length and, by default, points left. A recognised orientation
 * rotates the canvas about the centre so the chevron points up, down or right. setArrowStyle
 * updates the colour and orientation and redraws.
 */
package com.talnora.app.support.widget.gadget.button;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * ArrowButton
 */
public class ArrowButton extends TextView {
    /**
     * Each value is used as the clockwise canvas rotation in degrees applied to the left-pointing
     * chevron. 90 turns it to point up, 180 to the right and 270 down.
     */
    public static final int ORIENTATION_UP = 90;
    public static final int ORIENTATION_DOWN = 270;
    public static final int ORIENTATION_RIGHT = 180;

    private int characterCount;
    /**
     * Stays 0 until a recognised value is set. At 0 the chevron is drawn without rotation,
     * pointing left.
     */
    private int orientation;
    private int color;

    public ArrowButton(Context context) {
        super(context);
    }

    public ArrowButton(Context context, AttributeSet attr) {
        super(context, attr);
    }

    public ArrowButton(Context context, AttributeSet attr, int defStyle) {
        super(context, attr, defStyle);
    }

    public int getOrientation() {
        return orientation;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The text is read on every draw. Empty text counts as one character.
        characterCount = Math.max(getText().length(), 1);

        int wCenter = getWidth() / 2;
        // Example: a width of 120 and the text "ABC" give unitWidth 40, so the tip is at x = 40
        // and the open ends at x = 80. Empty text gives unitWidth 120, so the tip is at x = 0 and
        // the ends at x = 120.
        int unitWidth = getWidth() / characterCount;
        int[] top = new int[]{wCenter + unitWidth / 2, 0},
                center = new int[]{wCenter - unitWidth / 2, getHeight() / 2},
                bottom = new int[]{wCenter + unitWidth / 2, getHeight()};

        Paint paint = new Paint();
        // A colour of 0 means none has been set, so the arrow is drawn in white. This also means
        // fully transparent black cannot be chosen.
        paint.setColor(color == 0 ? Color.WHITE : color);
        paint.setAntiAlias(true);
        // The stroke is 3 pixels wide whatever the screen density.
        paint.setStrokeWidth(3.0F);

        if (orientation == ORIENTATION_DOWN
                || orientation == ORIENTATION_RIGHT
                || orientation == ORIENTATION_UP)
            canvas.rotate(orientation, getWidth() / 2, getHeight() / 2);

        canvas.drawLine(top[0], top[1], center[0], center[1], paint);
        canvas.drawLine(center[0], center[1], bottom[0], bottom[1], paint);
    }

    /**
     * @see com.talnora.app.support.widget.gadget.button.ArrowButton#setArrowStyle(int, int)
     * @param orientation ArrowButton.ORIENTATION_RIGHT、ArrowButton.ORIENTATION_UP、ArrowButton.ORIENTATION_DOWN
     */
    public void setArrowStyle(int orientation) {
        setArrowStyle(0, orientation);
    }

    /**
     * @param color 当color == 0 ? Color.WHITE : color
     * @param orientation ArrowButton.ORIENTATION_RIGHT、ArrowButton.ORIENTATION_UP、ArrowButton.ORIENTATION_DOWN
     */
    public void setArrowStyle(int color, int orientation) {
        // A colour of 0 leaves the stored colour unchanged, and an unrecognised orientation leaves
        // the stored orientation unchanged. When both are ignored, nothing is invalidated.
        if (color != 0)
            if (orientation == ORIENTATION_DOWN
                    || orientation == ORIENTATION_RIGHT
                    || orientation == ORIENTATION_UP) {
                this.color = color;
                this.orientation = orientation;
                invalidate();
            } else {
                this.color = color;
                invalidate();
            }
        else if (orientation == ORIENTATION_DOWN
                || orientation == ORIENTATION_RIGHT
                || orientation == ORIENTATION_UP) {
            this.orientation = orientation;
            invalidate();
        }
    }
}
