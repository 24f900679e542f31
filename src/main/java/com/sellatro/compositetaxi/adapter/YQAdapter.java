/*
 * Binds YQBean records to rows. The name goes through nameDesensitization before display, the time
 * is shown as given, and the type text is chosen from the CKRS value.
 */
package com.sellatro.compositetaxi.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.sellatro.commonlib.utils.adapter.BaseRecyclerAdapter;
import com.sellatro.commonlib.utils.adapter.BaseViewHolder;
import com.sellatro.compositetaxi.R;
import com.sellatro.safelytaxi.entry.home.YQBean;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Passenger records: the masked name, the time and who filled the record in.
 */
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
        // A null or empty name shows as empty text.
        holder.mName.setText(nameDesensitization(mListData.get(position).getCKXM()));
        holder.mTime.setText(mListData.get(position).getDJSJ());
        // Only a CKRS of exactly "9" is the passenger's own record.
        holder.mType.setText(TextUtils.equals(mListData.get(position).getCKRS(), "9") ? "乘客自填" : "司机代填");
    }

    /**
     * Keeps the first character and replaces every later one with "*"; "代填" passes through.
     */
    private String nameDesensitization(String realName) {
        if (TextUtils.isEmpty(realName)) {
            return "";
        }
        if (TextUtils.equals("代填", realName)) {
            return realName;
        }
        // Trace for "ABC": the first match is skipped; the second match appends the untouched
        // prefix "A" and then "*"; the third appends "*"; appendTail adds nothing, giving "A**". A
        // one-character name never reaches appendReplacement, so appendTail returns it whole.
        StringBuffer stringBuffer = new StringBuffer();
        // Each match is a single character, and the pattern is compiled again on every call.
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

        @BindView(R.id.yq_info_name)
        TextView mName;
        @BindView(R.id.yq_info_time)
        TextView mTime;
        @BindView(R.id.yq_info_type)
        TextView mType;

        private YQViewHolder(View itemView) {
            super(itemView);
        }
    }
}
