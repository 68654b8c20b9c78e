/*
 * Stand-in for the outside library com.finddreams.bannerview.CircleFlowIndicator (the dots under
 * a ViewFlow banner), written for this app.
 */
package com.finddreams.bannerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * One dot per real banner image, centred; the current one is filled, the others outlined.
 * ViewFlow sets the count and the current dot.
 */
public class CircleFlowIndicator extends View {

	private int count;
	private int current;
	private final float radius;
	private final float spacing;
	private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public CircleFlowIndicator(Context context) {
		this(context, null);
	}

	public CircleFlowIndicator(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public CircleFlowIndicator(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		float density = context.getResources().getDisplayMetrics().density;
		radius = 4 * density;
		spacing = 6 * density;
		fillPaint.setStyle(Paint.Style.FILL);
		fillPaint.setColor(Color.WHITE);
		strokePaint.setStyle(Paint.Style.STROKE);
		strokePaint.setStrokeWidth(Math.max(1, density));
		strokePaint.setColor(Color.WHITE);
	}

	void setCount(int count) {
		this.count = Math.max(0, count);
		requestLayout();
		invalidate();
	}

	void setCurrent(int current) {
		this.current = current;
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = (int) Math.ceil(getPaddingLeft() + getPaddingRight() + dotsWidth() + strokePaint.getStrokeWidth());
		int height = (int) Math.ceil(getPaddingTop() + getPaddingBottom() + 2 * radius + strokePaint.getStrokeWidth());
		setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
	}

	private float dotsWidth() {
		return count == 0 ? 0 : count * 2 * radius + (count - 1) * spacing;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (count == 0) {
			return;
		}
		int innerWidth = getWidth() - getPaddingLeft() - getPaddingRight();
		float x = getPaddingLeft() + (innerWidth - dotsWidth()) / 2 + radius;
		float y = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
		for (int i = 0; i < count; i++) {
			canvas.drawCircle(x, y, radius, i == current ? fillPaint : strokePaint);
			x += 2 * radius + spacing;
		}
	}
}
