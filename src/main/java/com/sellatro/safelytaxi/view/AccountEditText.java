/*
 * Text field that draws a clear icon at its right edge while it has focus and holds text, and
 * empties itself when that icon is tapped. Focus and text changes call requestLayout. onLayout
 * then either places the icon or shrinks its bounds to an empty rectangle. draw paints the icon
 * over the field, and onTouchEvent tests touches against those same bounds, so a collapsed icon is
 * neither shown nor tappable.
 */
package com.sellatro.safelytaxi.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

import com.sellatro.safelytaxi.R;

public class AccountEditText extends AppCompatEditText implements View.OnFocusChangeListener{
	/**
	 * Clear icon whose bounds, in view coordinates, are the state shared by layout, drawing and
	 * touch handling.
	 */
	private Drawable drawable;
	private float density;
	private int drawableWidth;
	private int drawableHeight;

	private int paddingLeft;
	private int paddingTop;
	private int paddingRight;
	private int paddingBottom;

	public AccountEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		density = context.getResources().getDisplayMetrics().density;
		drawable = ContextCompat.getDrawable(context, R.drawable.text_delete);
		drawableWidth = drawable.getIntrinsicWidth();
		drawableHeight = drawable.getIntrinsicHeight();
		paddingLeft = getPaddingLeft();
		paddingTop = getPaddingTop();
		paddingRight = getPaddingRight();
		paddingBottom = getPaddingBottom();

		setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);

		setOnFocusChangeListener(this);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()){
			case MotionEvent.ACTION_DOWN:
				// A press inside the icon is consumed so the editor's own touch handling does not
				// act on it; empty bounds contain no point, so a hidden icon never catches
				// touches.
				if (drawable.getBounds().contains((int)event.getX(),(int)event.getY())){
					return true;
				}
				break;
			case MotionEvent.ACTION_UP:
				if (drawable.getBounds().contains((int)event.getX(),(int)event.getY())){
					setText("");
					requestLayout();
					return true;
				}
		}
		return super.onTouchEvent(event);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		if (hasFocus() && !TextUtils.isEmpty(getText())){
			int moreWidth=drawableWidth;
			int moreHeight=drawableHeight;
			int viewWidth=right-left;
			int viewHeight=bottom-top;
			int mostMin=Math.min(moreWidth,viewWidth);
			int mostMinHeight=Math.min(moreHeight,viewHeight);
			// The icon is a square whose side is the smallest of its intrinsic width, its
			// intrinsic height and the view's width and height.
			int calWidth=Math.min(mostMin,mostMinHeight);
			int calHeight=calWidth;
			int leftMargin=0;
			if (viewWidth>calWidth){
				leftMargin=viewWidth-calWidth;
				// Example: a view 300 px wide with side 40 and 32 px of total padding at density 2
				// gives leftMargin 260, then residue (40 - 16) / 2 = 12, so the icon spans 248 to
				// 288.
				int leftResidue=(viewWidth-leftMargin-getDp(getPaddingLeft()+getPaddingRight()))/2;
				leftMargin=leftMargin-leftResidue;
			}
			int topMargin = (viewHeight-calHeight)/2;
			drawable.setBounds(leftMargin, topMargin,leftMargin+calWidth, topMargin+calHeight);
		}else {
			drawable.setBounds(0,0,0,0);
		}
	}

	@Override
	public void draw(Canvas canvas) {
		super.draw(canvas);
		drawable.draw(canvas);
	}

	private int getDp(int widthPixels) {
		return (int) (widthPixels / density + 0.5f);
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		requestLayout();
	}

	@Override
	protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
		super.onTextChanged(text, start, lengthBefore, lengthAfter);
		// So does the text becoming empty or not.
		requestLayout();
	}
}
