/*
 * Provides a fixed two-page pager, both pages built from the msg_info layout: page 0 for industry
 * items and page 1 for service items. The constructor inflates both pages, keeps their views in
 * fields and starts a network request. Its result goes to sortAndGroupMsg, which splits the items
 * by type and writes the first two titles of each group into that page's start and end text views.
 * After grouping, each page's msg_info_other view is visible only if its group came back empty.
 * Tapping a page opens ConsultationActivity with 0 or 1.
 */
package com.sellatro.compositetaxi.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sellatro.commonlib.utils.ToastUtil;
import com.sellatro.compositetaxi.R;
import com.sellatro.safelytaxi.entry.ConsultationBean;
import com.sellatro.compositetaxi.http.online.OnlineClient;
import com.sellatro.compositetaxi.ui.main.ConsultationActivity;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;

public class MsgPagerAdapter extends PagerAdapter {

    /**
     * Holds the two pages in order. Items are added only in the constructor, so getCount always
     * returns 2 and instantiateItem indexes into this list.
     */
    private List<View> mItemArr = new ArrayList<>();                // 子项 container
    private View mIndustryView;                                     // 行业 -> (其他)
    private TextView mStartIndustry;                                // 行业 -> 文字 -> 起始
    private TextView mEndIndustry;                                  // 行业 -> 文字 -> 结束
    private View mServerView;                                       // 服务 -> (其他)
    private ImageView mServerIcon;                                  // 服务 -> 图片
    private TextView mStartServer;                                  // 服务 -> 文字 -> 起始
    private TextView mEndServer;                                    // 服务 -> 文字 -> 结束
    /**
     * Null until the request delivers a result; the industry click handler treats null the same as
     * empty.
     */
    private ArrayList<ConsultationBean> mIndustryArr;               // 行业数据
    private ArrayList<ConsultationBean> mServerArr;                 // 服务数据

    public MsgPagerAdapter(final Context context) {
        // 行业
        View industryView = LayoutInflater.from(context).inflate(R.layout.msg_info, null);
        mIndustryView = industryView.findViewById(R.id.msg_info_other);
        mStartIndustry = industryView.findViewById(R.id.msg_info_start);
        mEndIndustry = industryView.findViewById(R.id.msg_info_end);
        mItemArr.add(industryView);

        // 服务
        View serverView = LayoutInflater.from(context).inflate(R.layout.msg_info, null);
        mServerView = serverView.findViewById(R.id.msg_info_other);
        mServerIcon = serverView.findViewById(R.id.msg_info_icon);
        mStartServer = serverView.findViewById(R.id.msg_info_start);
        mEndServer = serverView.findViewById(R.id.msg_info_end);
        mItemArr.add(serverView);

        // 获取咨询数据
        getInformationArr();

        // 服务图标
        mServerIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.main_msg_serve));

        // 行业咨询 -> 点击事件
        industryView.setOnClickListener(v -> {

            if (mIndustryArr == null || mIndustryArr.size() <= 0) {
                ToastUtil.showToast(context, "暂无行业咨询");
                return;
            }

            // 0 selects the industry list. The service page passes 1 and does no emptiness check.
            ConsultationActivity.start(context, 0);
        });
        // 服务咨询 -> 点击事件
        serverView.setOnClickListener(v -> ConsultationActivity.start(context, 1));
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Reuses the prebuilt page view instead of inflating a new one; destroyItem removes it, so
        // the same view can be added again when the page comes back.
        container.addView(mItemArr.get(position));
        return mItemArr.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // This works because instantiateItem returns the page view itself as the page's key.
        return view == object;
    }

    @Override
    public int getCount() {
        return mItemArr.size();
    }

    /**
     * 获取数据
     */
    private void getInformationArr() {
        // Errors are only printed. Both lists then stay null, so tapping the industry page shows
        // its empty message.
        OnlineClient.getInstance().getInformationArr("").subscribe(this::sortAndGroupMsg, Throwable::printStackTrace);
    }

    /**
     * 对数据进行分类
     *
     * @param netArr 网络获取的咨询列表
     */
    private void sortAndGroupMsg(List<ConsultationBean> netArr) {
        // New lists on every result, so a second delivery regroups from scratch instead of
        // appending.
        mIndustryArr = new ArrayList<>();
        mServerArr = new ArrayList<>();

        // Observable.from emits the whole list synchronously on subscribe, so onCompleted runs
        // only after every item has been grouped.
        Observable.from(netArr).subscribe(new Subscriber<ConsultationBean>() {
            @Override
            public void onCompleted() {

                // Decided once, after grouping: for example, 3 industry items and 0 service items
                // hide the industry view and show the service one.
                mIndustryView.setVisibility(mIndustryArr.size() > 0 ? View.GONE : View.VISIBLE);
                mServerView.setVisibility(mServerArr.size() > 0 ? View.GONE : View.VISIBLE);

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(ConsultationBean bean) {

                // 服务
                if (TextUtils.equals(bean.getType(), "服务区类")) {

                    mServerArr.add(bean);

                    // Only the first two items of a group set titles, and later ones are stored
                    // without changing the page. setSelected(true) is what lets a TextView run
                    // marquee scrolling if its layout enables it.
                    if (mServerArr.size() == 1) {
                        mStartServer.setText(bean.getTitle());
                        mStartServer.setSelected(true);
                    } else if (mServerArr.size() == 2) {
                        mEndServer.setText(bean.getTitle());
                        mEndServer.setSelected(true);
                    }

                    // 行业
                } else {

                    mIndustryArr.add(bean);

                    // For example, with industry items A, B and C, A fills the start text, B fills
                    // the end text, and C is only added to the list.
                    if (mIndustryArr.size() == 1) {
                        mStartIndustry.setText(bean.getTitle());
                        mStartIndustry.setSelected(true);
                    } else if (mIndustryArr.size() == 2) {
                        mEndIndustry.setText(bean.getTitle());
                        mEndIndustry.setSelected(true);
                    }

                }

            }
        });
    }
}
