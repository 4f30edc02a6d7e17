/*
 * Transparent Button that draws a half-transparent diagonal band from its top-left corner to its
 * bottom-right corner and writes a short mark text along that diagonal. The band thickness comes
 * from tranSize, a dimension resource, and the text size from textSize in sp. The setters change
 * these values and redraw.
 */
package com.talnora.app.support.widget.gadget.button;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.Button;

import com.talnora.core.tools.EfunResourceUtil;

import librarys.utils.Screen;

public class MarkButton extends Button {
    private int textSize, tranSize;
    private String text;

    public MarkButton(Context context) {
        super(context);
        init();
    }

    public MarkButton(Context context, AttributeSet attr) {
        super(context, attr);
        init();
    }

    public MarkButton(Context context, AttributeSet attr, int defStyle) {
        super(context, attr, defStyle);
        init();
    }

    private void init() {
        text = "";
        // The default is 6 sp, which onDraw passes through Screen.countTextSize.
        textSize = 6;
        // tranSize is in pixels. It is both the band thickness measured along the top and right
        // edges and the base for the text offset.
        tranSize = getResources().getDimensionPixelSize(
                EfunResourceUtil.getResourcesIdByName(getContext(), "dimen", "efun_pf_size_40"));
        setBackgroundColor(Color.TRANSPARENT);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The local Paint named text hides the String field, so the string is read as this.text.
        Paint tran = new Paint(), text = new Paint();
        tran.setColor(getResources().getColor(EfunResourceUtil.findColorIdByName(getContext(), "efun_pf_half_transparent")));
        tran.setAntiAlias(true);
        Path tranPath = new Path();
        // The polygon runs (0,0), (tranSize,0), (w,h-tranSize), (w,h), which makes a strip lying
        // between the main diagonal and a line parallel to it.
        tranPath.moveTo(0, 0);
        tranPath.lineTo(tranSize, 0);
        tranPath.lineTo(getWidth(), getHeight() - tranSize);
        tranPath.lineTo(getWidth(), getHeight());
        tranPath.close();
        canvas.drawPath(tranPath, tran);

        Path textPath = new Path();
        textPath.moveTo(0, 0);
        textPath.lineTo(getWidth(), getHeight());

        text.setAntiAlias(true);
        text.setColor(Color.WHITE);
        text.setTextAlign(Paint.Align.CENTER);
        text.setTextSize(Screen.countTextSize(getContext(), textSize));
        // A negative vertical offset lifts the text off the diagonal and into the band. With
        // tranSize 40 the offset is -40/8 = -5 pixels, using integer division.
        canvas.drawTextOnPath(this.text, textPath, 0, -tranSize / 8, text);
    }

    /**
     * @param resId sting类型资源id
     */
    public void setMarkText(int resId) {
        // getString throws Resources.NotFoundException if resId is not a string resource.
        this.text = getContext().getString(resId);
        invalidate();
    }

    public void setMarkTextSize(int sp) {
        this.textSize = sp;
        invalidate();
    }

    /**
     * @param resId sting类型资源id
     * @param sp 字体尺寸
     * @param tranRes dimension类型资源id
     */
    public void setMarks(int resId, int sp, int tranRes) {
        text = getContext().getString(resId);
        tranSize = getContext().getResources().getDimensionPixelSize(tranRes);
        textSize = sp;
        invalidate();
    }
}
