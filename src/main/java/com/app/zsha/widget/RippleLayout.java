/*
 * Draws a rounded frame inset by padding under this layout's children, and sends out fading
 * ripples from it that spread toward the view edges. dispatchDraw runs each frame. It draws and
 * ages every live ripple, drops the finished ones, then draws the solid frame, adds a new ripple
 * when at least 1000 ms have passed since the last one, and asks for another draw in 20 ms. That
 * keeps the animation running for as long as the view is drawn. All ripples share the layout's
 * single Paint and set its alpha before each draw.
 */
package com.app.zsha.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/** 光圈效果的layout **/
public class RippleLayout extends FrameLayout {
	private int padding;
	private float cornerRadius;

	private long lastRippleTime;
	private Paint paint = new Paint();
	private RectF bounds;

	private List<Ripple> ripples;

	public RippleLayout(Context context) {
		this(context, null);
	}

	public RippleLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setAntiAlias(true);
		paint.setColor(0xff5cb5f3);
		padding = dpToPx(10);
		cornerRadius = dpToPx(5);
		bounds = new RectF();
		ripples = new ArrayList<Ripple>();
	}

	/**
	 * One-argument overload that changes only the frame and ripple inset, not the child padding;
	 * the next scheduled draw picks it up.
	 */
	public void setPadding(int padding) {
		this.padding = padding;
	}

	public void setColor( int color) {
		paint.setColor(color);
	}
	@Override
	protected void dispatchDraw(Canvas canvas) {
		// draw ripples
		Iterator<Ripple> iterator = ripples.iterator();
		while (iterator.hasNext()) {
			Ripple ripple = iterator.next();
			// Removal goes through the iterator so the list can shrink while it is being walked.
			if (ripple.drawFrame(canvas, paint)) {
				iterator.remove();
			}
		}

		// draw normal frame
		bounds.left = padding;
		bounds.top = padding;
		bounds.right = getMeasuredWidth() - padding;
		bounds.bottom = getMeasuredHeight() - padding;
		// Ripples leave the shared paint at low alpha, so the frame must reset it to fully opaque.
		paint.setAlpha(255);
		canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, paint);

		// add ripple
		long now = System.currentTimeMillis();
		// On the first draw lastRippleTime is 0, so a ripple starts at once.
		if (now - lastRippleTime >= 1000) {
			ripples.add(new Ripple());
			lastRippleTime = now;
		}

		// Re-arming the redraw here makes the animation loop never stop while the view is attached
		// and drawing.
		postInvalidateDelayed(20);
		// Children are drawn last, so they appear on top of the frame and ripples.
		super.dispatchDraw(canvas);
	}

	/**
	 * Uses the system display metrics rather than the view's context, and truncates the result to
	 * an int.
	 */
	public static int dpToPx(float dp) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
				Resources.getSystem().getDisplayMetrics());
	}

	/**
	 * Grows outward from the frame by 0.8 px per draw, clamped at the view edge, while alpha falls
	 * from 100 by 1 per draw, so it is drawn exactly 100 times. With padding 30 px, for example,
	 * it reaches the edge after 38 draws.
	 */
	private class Ripple {
		/**
		 * These initializers copy padding and cornerRadius when the ripple is created, so later
		 * setPadding calls affect only new ripples.
		 */
		private float inset = padding;
		private float rippleCornerRadius = cornerRadius;
		private int alpha = 100;
		private int alphaStep = 1;
		private RectF bounds = new RectF();

		public boolean drawFrame(Canvas canvas, Paint paint) {
			bounds.left = inset;
			bounds.top = inset;
			bounds.right = getMeasuredWidth() - inset;
			bounds.bottom = getMeasuredHeight() - inset;
			paint.setAlpha(alpha);

			inset -= 0.8f;
			if (inset < 0) {
				inset = 0;
			}

			rippleCornerRadius += 0.1f;

			alpha -= alphaStep;
			canvas.drawRoundRect(bounds, rippleCornerRadius, rippleCornerRadius,
					paint);

			// The last draw uses alpha 1, after which alpha becomes 0 and the caller removes the
			// ripple.
			return alpha <= 0;
		}
	}
}
