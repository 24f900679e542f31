/*
 * Shows a four-column grid of service entries from ServiceAdapter and opens a page chosen by the
 * title of the entry that is tapped. business builds the grid: each entry's span comes from its
 * index, then the adapter is attached and this fragment becomes its click listener. Titles in the
 * outer switch open their page at once. Any other title needs MainActivity.hasPermission to return
 * true before a second switch picks its page. Several titles differ only by a trailing line break,
 * and that break alone sends the tap to a different page.
 */
package com.sellatro.safelytaxi.ui.service;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.sellatro.commonlib.main.BaseFragment;
import com.sellatro.safelytaxi.R;
import com.sellatro.safelytaxi.adapter.ActionBean;
import com.sellatro.safelytaxi.adapter.service.ServiceAdapter;
import com.sellatro.safelytaxi.entry.UrlBean;
import com.sellatro.safelytaxi.ui.HomeSearchEnum;
import com.sellatro.safelytaxi.ui.MainActivity;
import com.sellatro.safelytaxi.ui.home.HingeActivity;
import com.sellatro.safelytaxi.ui.home.RecruitmentCruiseActivity;
import com.sellatro.safelytaxi.ui.home.RecruitmentOnlineActivity;
import com.sellatro.safelytaxi.ui.home.WebExamActivity;
import com.sellatro.safelytaxi.ui.life.LifeInfoActivity;

/**
 * 服务: 每项按标题打开对应页面, 与首页和搜索打开同名页面的方式相同
 */
public class ServiceFragment extends BaseFragment implements ServiceAdapter.OnClickListener {

    /**
     * Filled by ServiceFragment_ViewBinding from R.id.service_container; business uses it, so
     * binding has to happen before business runs.
     */
    @BindView(R.id.service_container)
    RecyclerView mRecyclerView;

    /**
     * Set in business. getSpanSize reads it for every row, so it must not be null once the layout
     * manager is attached.
     */
    private ServiceAdapter mAdapter;

    public static ServiceFragment newInstance() {
        return new ServiceFragment();
    }

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_service;
    }

    @Override
    protected void initView(View view) {

    }

    @Override
    protected void business(View view) {
        // The adapter is created before the span lookup and the layout manager exist, so
        // getSpanSize never reads a null mAdapter.
        mAdapter = new ServiceAdapter(getActivity());
        // There are four columns in total. An entry whose index is 4 fills a whole row, and one
        // whose index is 1 takes one cell of four. GridLayoutManager throws if an index is larger
        // than 4.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 4);
        //index 为每项所占列数: 标题占满一行, 入口占一列
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // The position indexes the adapter's own service list, so that list has to hold
                // exactly the entries the adapter shows.
                return mAdapter.getServiceList().get(position).getIndex();
            }
        });
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnClickListener(this);
    }

    @Override
    public void onClick(ActionBean actionBean) {
        // A String switch compares with equals, so a title matches only if it is identical,
        // trailing "\n" included; a null title throws NullPointerException.
        switch (actionBean.getTitle()) {
            case "场站等候时长":
                HingeActivity.start(getActivity());
                break;
            case "驾驶员求职":
                JobCruiseActivity.start(getActivity());
                break;
            // Same text as the case above plus a line break. Without the break the tap opens
            // JobCruiseActivity; with it, it opens JobOnlineActivity.
            case "驾驶员求职\n":
                JobOnlineActivity.start(getActivity());
                break;
            case "驾驶员招聘":
                RecruitmentCruiseActivity.start(getActivity());
                break;
            case "驾驶员招聘\n":
                RecruitmentOnlineActivity.start(getActivity());
                break;
            case "爱开网约车":
                AikaiActivity.start(getActivity());
                break;
            case "产权转让":
                LifeInfoActivity.start(getContext(), new UrlBean("产权转让", "https://transfer.example/jtx_taxi/index.html"));
                break;
            // Because this is matched in the outer switch, tapping an empty cell never reaches the
            // permission check below.
            case "":
                //占位
                break;
            //以下需要先登录并完善信息
            default:
                // The cast throws ClassCastException if the fragment is hosted by any activity
                // other than MainActivity. When hasPermission is false, nothing is opened.
                if (!((MainActivity) getActivity()).hasPermission())
                    return;

                // This inner switch has no default case. A title that matches neither switch
                // passes the permission check and then does nothing.
                switch (actionBean.getTitle()) {
                    case "驾驶员证\n申请":
                        WebExamActivity.start(getActivity(), new UrlBean("驾驶员证申请", "http://portal.example:15001/api-web/#/jsysq/sfxx"));
                        break;
                    case "车辆运输证\n申办进度查询":
                        WebExamActivity.start(getActivity(), new UrlBean(HomeSearchEnum.CLYSZSBJDCX.getTitle(), HomeSearchEnum.CLYSZSBJDCX.getUrl()));
                        break;
                    case "驾驶员证\n模拟考试":
                        WebExamActivity.start(getActivity(), new UrlBean("驾驶员模拟考试", "http://portal.example:15001/api-web/#/mnks/mnlx"));
                        break;
                    case "电子准考证\n查询/打印":
                        WebExamActivity.start(getActivity(), new UrlBean("电子准考证打印", "http://portal.example:15001/api-web/#/dyxx/zkz"));
                        break;
                    case "驾驶员继续教育":
                        WebExamActivity.start(getActivity(), new UrlBean("驾驶员继续教育", "http://203.0.113.10/fxxx/#/video"));
                        break;
                    case "终端维修网点":
                        WebExamActivity.start(getActivity(), new UrlBean(HomeSearchEnum.ZDWXWD.getTitle(), HomeSearchEnum.ZDWXWD.getUrl()));
                        break;
                    case "车主发布":
                        // "车主发布" with and without a trailing break both open BlogLoadActivity,
                        // each with a different category string.
                        BlogLoadActivity.start(getContext(), "巡游车");
                        break;
                    case "车主发布\n":
                        BlogLoadActivity.start(getContext(), "网约车");
                        break;
                    // Only the title with the trailing break is matched. "汽车租赁" without the break
                    // falls through this switch and opens nothing.
                    case "汽车租赁\n":
                        RentalCarActivity.start(getActivity());
                        break;
                }
                break;
        }
    }
}
