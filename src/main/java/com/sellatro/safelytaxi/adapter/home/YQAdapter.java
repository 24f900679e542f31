/*
 * Lists YQBean records with a masked name, a time string and a two-way type label.
 * nameDesensitization keeps the first character of a name and turns the rest into asterisks,
 * except for empty input and one fixed literal, which are handled before masking.
 */
package com.sellatro.safelytaxi.adapter.home;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.sellatro.commonlib.adapter.BaseRecyclerAdapter;
import com.sellatro.commonlib.adapter.BaseViewHolder;
import com.sellatro.safelytaxi.R;
import com.sellatro.safelytaxi.entry.home.YQBean;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class YQAdapter extends BaseRecyclerAdapter<YQBean, YQAdapter.YQViewHolder> {

	public YQAdapter(Context context) {
		super(context, R.layout.yq_info);
	}

	@Override
	public YQViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
		return new YQViewHolder(createView(parent));
	}

	@Override
	public void onBindDataViewHolder(YQViewHolder holder, final int position) {
		holder.mName.setText(nameDesensitization(mListData.get(position).getCKXM()));
		holder.mTime.setText(mListData.get(position).getDJSJ());
		// TextUtils.equals accepts null, so a null field gets the second label; only the exact
		// string "9" gives the first.
		holder.mType.setText(TextUtils.equals(mListData.get(position).getCKRS(), "9") ? "乘客自填" : "司机代填");
	}

	private String nameDesensitization(String realName) {
		if (TextUtils.isEmpty(realName)) {
			return "";
		}
		if (TextUtils.equals("代填", realName)) {
			return realName;
		}
		StringBuffer stringBuffer = new StringBuffer();
		// "." matches one character other than a line terminator. The first match is left in
		// place, and appendReplacement copies it when it writes the second match as "*". Example:
		// "ABC" becomes "A**". A one-character name has no replaced match and comes back unchanged
		// through appendTail.
		Pattern pattern = Pattern.compile(".{1}");
		Matcher matcher = pattern.matcher(realName);
		int count = 0;
		while (matcher.find()) {
			++count;
			if (count != 1) {
				matcher.appendReplacement(stringBuffer, "*");
			}
		}
		matcher.appendTail(stringBuffer);
		return stringBuffer.toString();
	}

	class YQViewHolder extends BaseViewHolder {

		@BindView(R.id.yq_info_name)		TextView	mName;
		@BindView(R.id.yq_info_time)		TextView	mTime;
		@BindView(R.id.yq_info_type)		TextView	mType;

		private YQViewHolder(View itemView) {
			super(itemView);
		}
	}
}
