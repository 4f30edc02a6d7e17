/*
 * Draws one grey dashed line across the full width of the view, 2 px thick. The path is rebuilt on
 * every draw, so it follows the current width after a resize.
 */
package com.talnora.os.util.res.drawable;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

/** A grey dashed horizontal line along the top of the view. */
public class DashedLineView extends View {

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Path path = new Path();

	public DashedLineView(Context context) {
		super(context);
		paint.setStyle(Paint.Style.STROKE);
		paint.setColor(Color.rgb(0x88, 0x88, 0x88));
		paint.setStrokeWidth(2);
		// Dashes are 8 px drawn, then a 6 px gap, starting at phase 0.
		paint.setPathEffect(new DashPathEffect(new float[] { 8, 6 }, 0));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		path.reset();
		// y = 1 is the centre of the 2 px stroke, so the stroke covers rows 0 and 1 and is not cut
		// off by the top edge.
		path.moveTo(0, 1);
		path.lineTo(getWidth(), 1);
		canvas.drawPath(path, paint);
	}
}
