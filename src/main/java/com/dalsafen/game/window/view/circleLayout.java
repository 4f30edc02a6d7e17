/*
 * A ViewGroup that places its children evenly along a circular arc around its centre, either
 * stacked at the centre or spread out at a computed radius depending on an expanded flag. The
 * attribute constructor derives child size and paddings from the display height. onMeasure derives
 * the radius from the arc span and child count, then sizes the group as a square and every child
 * at mChildSize. onLayout then frames each child with computeChildFrame. setArc and setChildSize
 * request a layout when a value changes; the plain degree setters do not.
 */
package com.dalsafen.game.window.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.dalsafen.game.window.util.ResourceUtil;

public class circleLayout extends ViewGroup {

    // 空隙
    private int mLayoutPadding = 10;
    // True if the menu is showing. // 菜单是否在展示中
    private boolean mExpanded = false;
    /**
     * Set in onMeasure and read by onLayout and bindChildAnimation, so it only holds a meaningful
     * value after a measure pass.
     */
    private int mRadius;
    /**
     * Lower bound for the radius, and the value used outright when fewer than two children leave
     * the spacing undefined.
     */
    private static final int MIN_RADIUS = 100;
    protected final String namespace = "http://schemas.android.com/apk/res-auto";
    private int mChildPadding = 15;
    /**
     * Width and height in pixels given to every child; it stays 0 with the one-argument
     * constructor until setChildSize is called.
     */
    private int mChildSize;
    /**
     * The default span from -90 to 270 degrees is a full circle starting straight above the
     * centre, since screen y grows downward.
     */
    private float mFromDegrees = -90.0f;
    private float mToDegrees = 270.0f;
    private int width;
    private int height;

    public circleLayout(Context context) {
        super(context);
    }

    public circleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        // 获取手机的宽、高
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        width = wm.getDefaultDisplay().getWidth();
        height = wm.getDefaultDisplay().getHeight();

        // Example: a phone in portrait with height 1920 gets child size 160, child padding 64 and
        // layout padding 1.
        if(ResourceUtil.isTablet(context)) {
            if (width > height) {
                this.mChildSize = height / 10;
                this.mChildPadding = height / 30;
                this.mLayoutPadding = height / 1000;
            } else {
                this.mChildSize = height / 14;
                this.mChildPadding = height / 30;
                this.mLayoutPadding = height / 1000;
            }
        } else {
            if (width > height) {
                this.mChildSize = height / 6;
                this.mChildPadding = height / 30;
                this.mLayoutPadding = height / 1000;
            } else {
                this.mChildSize = height / 12;
                this.mChildPadding = height / 30;
                this.mLayoutPadding = height / 1000;
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final float childStartAngle = mFromDegrees;
        final float childEndAngle = mToDegrees;
        final float totalAngle = Math.abs(childEndAngle - childStartAngle);
        final int childCount = getChildCount();

        // 计算半径长度
        this.mRadius = computeRadius(totalAngle, childCount, mChildSize, mChildPadding, MIN_RADIUS);
        // Example: radius 158, child size 160, padding 64 and layout padding 1 give 158*2+160+64+2
        // = 542 pixels per side; the incoming measure specs are not consulted.
        final int length = mRadius * 2 + mChildSize + mChildPadding + mLayoutPadding * 2;
        // 设置控件的大小
        setMeasuredDimension(length, length);

        // Children are forced to exactly mChildSize square regardless of their own layout
        // parameters.
        int childWidthMeasureSpec = MeasureSpec.makeMeasureSpec(mChildSize, MeasureSpec.EXACTLY);
        int childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(mChildSize, MeasureSpec.EXACTLY);

        for (int i = 0; i < childCount; i++) {
            final View child = getChildAt(i);
            child.measure(childWidthMeasureSpec, childHeightMeasureSpec);
        }
    }

    public void setArc(float fromDegrees, float toDegrees) {
        if (mFromDegrees != fromDegrees || mToDegrees != toDegrees) {
            mFromDegrees = fromDegrees;
            mToDegrees = toDegrees;
            requestLayout();
        }
    }

    public void setChildSize(int size) {
        if (mChildSize != size && size >= 0) {
            this.mChildSize = size;
            requestLayout();
        }
    }

    // 布置子控件的位置
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        final float childStartAngle = mFromDegrees;
        final float childEndAngle = mToDegrees;

        // 获取布局的中点坐标
        final int layoutRadius = mExpanded ? mRadius : 0;
        final int x = getWidth() / 2;
        final int y = getHeight() / 2;

        final int childCount = getChildCount();
        // Example: 5 children over -90 to 270 give a step of 90, placing them at -90, 0, 90, 180
        // and 270 degrees; a single child is still placed at the start angle because degrees is
        // read before it is advanced.
        final float perDegrees = (childEndAngle - childStartAngle) / (childCount - 1);

        float degrees = childStartAngle;

        for (int i = 0; i < childCount; i++) {
            Rect frame = computeChildFrame(x, y, layoutRadius, degrees, this.mChildSize);
            degrees += perDegrees;
            final View child = getChildAt(i);
            child.layout(frame.left, frame.top, frame.right, frame.bottom);
        }
    }

    public boolean isExpanded() {
        return mExpanded;
    }

    /**
     * Switch the state of the menu. // 菜单状态切换
     *
     * @param animate Whether or not to animate the state switch. // 是否动画
     */
    public void switchState(boolean animate) {
        if (animate) {
            final int childCount = getChildCount();
            for (int i = 0; i < childCount; i++) {
                final View child = getChildAt(i);
                bindChildAnimation(child, i, 300);
            }
        }

        // The flag flips only after the animation step, so bindChildAnimation still sees the state
        // before the switch.
        mExpanded = !mExpanded;

        // When animating, no layout is requested here, so children keep their current frames until
        // some later layout pass.
        if (!animate) {
            requestLayout();
        }

        invalidate();
    }

    // Computes the child's start frame; no animation is started
    private void bindChildAnimation(final View child, final int index, final long duration) {
        final int x = getWidth() / 2;
        final int y = getHeight() / 2;
        // Picks the radius the child is heading to: the centre when currently expanded, the full
        // radius when collapsed.
        final int layoutRadius = mExpanded ? 0 : mRadius;

        int childCount = getChildCount();
        float perDegrees = (mToDegrees - mFromDegrees) / (childCount - 1);

        computeChildFrame(x, y, layoutRadius, mFromDegrees + index * perDegrees, mChildSize);
    }

    /**
     * Clears any animation left on the children and lays them out again for the current state.
     */
    private void onAllAnimationsEnd() {
        final int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View item = getChildAt(i);
            item.clearAnimation();
        }
        requestLayout();
    }

    /**
     * Calculates the radius required for the specified parameters. // 根据特定参数计算半径
     *
     * @param arcDegrees 跨起来的角度,即是一共多大的扇形
     * @param childCount 被安排在布局中的小件
     * @param childSize  安置的小件控件的尺寸
     * @param padding    控件中间的空白
     * @param minRadius  最小半径
     * @return 布局少要要有的半径
     */
    private static int computeRadius(final float arcDegrees, final int childCount,
                                     final int childSize, final int padding, final int minRadius) {
        if (childCount < 2) {
            return minRadius; // 不足以算出角度的半径
        }
        // 求出两个相邻的小控件的角度度数
        final float perDegrees = arcDegrees / (childCount-1);
        final float perHalfDegrees = perDegrees / 2;
        // 根据边长与对角求出对边,比如这里是正弦,四边形.可以把四边形划成两个大三角形
        final int childOppLength = (childSize + padding) / 2;
        // 因为划分成两个三角形,所以这里的角度向下减半
        final double radians = Math.toRadians(perHalfDegrees);
        final double sin = Math.sin(radians);

        // If the sine is 0, as with a 0-degree arc, the division yields infinity and the int cast
        // turns it into Integer.MAX_VALUE.
        return Math.max((int) ((childOppLength / sin)), minRadius);
    }

    /**
     * Calculate the frame of a circle's child. // 计算圆的儿童的范围
     *
     * @param centerX      Center x of the circle. // 圆形的中点 x
     * @param centerY      Center y of the circle. // 圆形的中点 y
     * @param radius       Radius of the circle.  // 计算半径
     * @param degrees      Angle of the child form the center of the circle. // 角度
     * @param childSize    Size of the child view. // 小控件的尺寸
     * @return Frame of the child view. // 小控件的大小位置
     */
    private static Rect computeChildFrame(final int centerX, final int centerY, final int radius,
                                          final float degrees, final int childSize) {
        // Positive angles turn clockwise on screen because y grows downward.
        final double childCenterX = centerX + radius * Math.cos(Math.toRadians(degrees));
        final double childCenterY = centerY + radius * Math.sin(Math.toRadians(degrees));

        // childSize / 2 is integer division, so an odd size such as 161 yields a frame 160 pixels
        // wide.
        return new Rect((int) (childCenterX - childSize / 2),
                (int) (childCenterY - childSize / 2),
                (int) (childCenterX + childSize / 2),
                (int) (childCenterY + childSize / 2));
    }

    /**
     * Unlike setArc, this requests no layout; the new angle is used at the next measure or layout
     * pass.
     */
    public void setmFromDegrees(float mFromDegrees) {
        this.mFromDegrees = mFromDegrees;
    }

    public void setmToDegrees(float mToDegrees) {
        this.mToDegrees = mToDegrees;
    }


}
