/*
 * Bottom-tab button that stacks an icon above a small label, centred in a padded vertical layout,
 * and switches both between an unchecked and a checked look. The icons, the label and the two
 * colours come from XML attributes, read once in the constructor. setChecked only swaps the shown
 * image and text colour and stores the flag that isChecked returns; it has no listener or group
 * logic.
 */
package com.sellatro.safelytaxi.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sellatro.safelytaxi.R;

public class HomeTabItem extends RelativeLayout {
	private TextView mTextView;
	private ImageView mImageView;
	private boolean mChecked = false;
	private int mColorChecked;
	private int mColorUnchecked;
	private int mResChecked;
	private int mResUnchecked;
	private String mTitle;

	public void setNews(int num){

	}

	public HomeTabItem(Context context) {
		this(context, null);
	}

	public HomeTabItem(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public HomeTabItem(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// Attributes must be read first, because initView uses the unchecked icon, the title and
		// the unchecked colour.
		initAttributes(context, attrs);
		initView();
	}

	private void initAttributes(Context context, AttributeSet attrs) {
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.HomeTabItem);
		// A missing icon attribute yields resource id 0, which setImageResource treats as no
		// image; missing colours fall back to dark gray.
		mResChecked = a.getResourceId(R.styleable.HomeTabItem_homeTabResChecked, 0);
		mResUnchecked = a.getResourceId(R.styleable.HomeTabItem_homeTabResUnchecked, 0);
		mTitle = a.getString(R.styleable.HomeTabItem_homeTabName);
		mColorChecked = a.getColor(R.styleable.HomeTabItem_homeTabColorChecked, Color.DKGRAY);
		mColorUnchecked = a.getColor(R.styleable.HomeTabItem_homeTabColorUnchecked, Color.DKGRAY);
		// Recycling returns the shared attribute storage, so the array must not be read after this
		// call.
		a.recycle();
	}

	private void initView() {
		LinearLayout linearLayout = new LinearLayout(getContext());
		int padding = dip2px(4);
		linearLayout.setPadding(padding, padding, padding, padding);
		linearLayout.setOrientation(LinearLayout.VERTICAL);
		linearLayout.setGravity(Gravity.CENTER);

		// 居中显示的LinearLayout
		LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		addView(linearLayout, layoutParams);

		mImageView = new ImageView(getContext());
		mImageView.setImageResource(mResUnchecked);
		mImageView.setPadding(dip2px(2), dip2px(2), dip2px(2), dip2px(2));

		// 图片占据文字以外的剩余高度
		LinearLayout.LayoutParams imagelp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1);
		linearLayout.addView(mImageView, imagelp);

		mTextView = new TextView(getContext());
		mTextView.setText(mTitle);
		mTextView.setTextColor(mColorUnchecked);
		mTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f);

		// The label wraps its text and takes its own height first, so the weighted icon receives
		// the remaining height.
		LinearLayout.LayoutParams textlp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		linearLayout.addView(mTextView, textlp);
	}

	public void setChecked(boolean checked) {
		mChecked = checked;
		if (checked) {
			mImageView.setImageResource(mResChecked);
			mTextView.setTextColor(mColorChecked);
		} else {
			mImageView.setImageResource(mResUnchecked);
			mTextView.setTextColor(mColorUnchecked);
		}
	}

	public boolean isChecked() {
		return mChecked;
	}

	private int dip2px(int dip) {
		float density = getResources().getDisplayMetrics().density;
		// Adding 0.5 before truncation rounds to the nearest pixel: 2 dp at density 2.75 gives 5.5
		// + 0.5 = 6 px instead of 5.
		return (int) (dip * density + 0.5f);
	}
}
