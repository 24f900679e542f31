/*
 * Shows a user name, score and coupon count in an inflated layout and reports taps on the score
 * and coupon containers. The constructor inflates the layout into this view and binds the
 * TextViews, so setInfo and setNoInfo only work after construction. setInfo fills values from
 * MainInfoBean and the stored user; setNoInfo puts placeholder text for a logged-out or incomplete
 * account. A tap on either container passes the tapped view's id to the optional listener.
 */
package com.sellatro.safelytaxi.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sellatro.safelytaxi.R;
import com.sellatro.safelytaxi.config.ProjectConfig;
import com.sellatro.safelytaxi.entry.home.MainInfoBean;
import com.sellatro.safelytaxi.utils.UserInfoUtil;

/**
 * 优惠券、分数整合View
 */
public class QuanView extends LinearLayout {
    @BindView(R.id.home_quan_name)
    TextView mName;
    @BindView(R.id.home_quan_fen)
    TextView mFen;
    @BindView(R.id.home_quan_sum)
    TextView mSum;
    @BindView(R.id.home_quan_quan)
    TextView mQuan;
    private OnClickListener mOnClickListener;

    public QuanView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Inflating with this as root attaches the layout's children here, so the bound views come
        // from this view's subtree.
        ButterKnife.bind(this, LayoutInflater.from(context).inflate(R.layout.home_quan_container, this));
    }

    public void setInfo(MainInfoBean info) {
        // The name comes from the stored user, not from info.
        mName.setText(UserInfoUtil.getUser(getContext()).getName());
        mFen.setText(String.valueOf(info.getScore()));
        mSum.setText("当前共" + info.getCoupon() + "张优惠券可用");
    }

    /**
     * 未登录，未完善信息
     *
     * @param type 0:未登录
     *             1:未完善信息
     */
    public void setNoInfo(int type) {
        switch (type) {
            case ProjectConfig.LOGIN_TYPE_LOGOUT:
                mName.setText("未登录");
                mFen.setText("--");
                mSum.setText("请先登录");
                break;
            case ProjectConfig.LOGIN_NO_PERMISSION:
                mName.setText("未完善信息");
                mFen.setText("--");
                mSum.setText("请先完善信息");
                break;
            // Any other type leaves all texts unchanged.
            default:
        }
    }

    @OnClick({R.id.home_fen_container, R.id.home_quan_container})
    public void onClick(View view) {
        if (mOnClickListener != null) mOnClickListener.onClick(view.getId());
    }

    /**
     * The parameter is the nested interface, which hides View.OnClickListener, so this overloads
     * rather than overrides View.setOnClickListener.
     */
    public void setOnClickListener(OnClickListener listener) {
        this.mOnClickListener = listener;
    }

    public interface OnClickListener {
        void onClick(int id);
    }
}
