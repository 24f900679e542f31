/*
 * Shows the home menu as a RecyclerView grid and turns a tapped menu entry into the matching
 * screen launch. The view builds a HomeAdapter, registers itself as the adapter's click listener,
 * and lays items out on four columns whose widths the adapter reports. Clicks arrive in onClick as
 * HomeMenuEnum values. Three entries act at once, and all the others first ask the host, through
 * BottomModuleListener, whether permission is granted. The host must call setBottomModuleListener
 * before the user taps an entry that consults it.
 */
package com.sellatro.compositetaxi.ui.main.module;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.sellatro.compositetaxi.adapter.HomeAdapter;
import com.sellatro.compositetaxi.ui.item.HingeActivity;
import com.sellatro.compositetaxi.ui.item.JobCruiseActivity;
import com.sellatro.compositetaxi.ui.item.JobOnlineActivity;
import com.sellatro.compositetaxi.ui.item.RecruitmentCruiseActivity;
import com.sellatro.compositetaxi.ui.item.RecruitmentOnlineActivity;
import com.sellatro.compositetaxi.ui.item.RentalCarActivity;
import com.sellatro.compositetaxi.ui.main.BlogLoadActivity;
import com.sellatro.compositetaxi.ui.main.HomeMenuEnum;
import com.sellatro.compositetaxi.ui.main.WebActivity;

public class BottomModule extends RecyclerView implements HomeAdapter.OnClickListener {
    private BottomModuleListener mBottomModuleListener;
    private HomeAdapter mAdapter;

    public BottomModule(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        initView();
    }

    /**
     * The adapter is created before the span lookup is built, so the lookup can read it. The click
     * listener is registered here, once, for the lifetime of the view.
     */
    private void initView() {
        mAdapter = new HomeAdapter(getContext());
        mAdapter.setOnClickListener(this);
        setItemAnimator(new DefaultItemAnimator());
        setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        setAdapter(mAdapter);

        // There are four columns in all. An item spans as many columns as getItemIndex returns for
        // its position, so a value of 4 fills a row and 1 takes a quarter of it. This manager
        // replaces the linear one set just above.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 4);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return mAdapter.getItemIndex(position);
            }
        });
        setLayoutManager(layoutManager);
    }

    @Override
    public void onClick(HomeMenuEnum menuEnum) {
        // The two recruitment entries open their screens directly, and the repair entry hands off
        // to the host's getLocation. None of these three is checked for permission.
        switch (menuEnum) {
            case MENU_ONLINE_ZHAOPING:
                RecruitmentOnlineActivity.start(getContext());
                break;
            case MENU_CRUISE_ZHAOPING:
                RecruitmentCruiseActivity.start(getContext());
                break;
            case MENU_CRUISE_WEIXIU:
                mBottomModuleListener.getLocation();
                break;
            default:
                // Every other entry is gated, and nothing opens when isPermission returns false.
                // An enum value not listed in the inner switch passes the check and then does
                // nothing.
                if (!mBottomModuleListener.isPermission())
                    return;

                switch (menuEnum) {
                    case MENU_CRUISE_STATION:
                        HingeActivity.start(getContext());
                        break;
                    case MENU_CRUISE_QIUZHI:
                        JobCruiseActivity.start(getContext());
                        break;
                    case MENU_CRUISE_FABU:
                        // This entry passes "1" to the publish screen, and the online publish
                        // entry below passes "0" to the same screen.
                        BlogLoadActivity.start(getContext(), "1");
                        break;
                    case MENU_CRUISE_FUXUN:
                        WebActivity.start(getContext(), HomeMenuEnum.MENU_CRUISE_FUXUN, "http://203.0.113.10/fxxx/#/video");
                        break;
                    case MENU_ONLINE_QIUZHI:
                        JobOnlineActivity.start(getContext());
                        break;
                    case MENU_ONLINE_ZULIN:
                        RentalCarActivity.start(getContext());
                        break;
                    case MENU_ONLINE_FABU:
                        BlogLoadActivity.start(getContext(), "0");
                        break;
                }
                break;
        }
    }

    /**
     * Must be set before the repair entry or any gated entry is tapped, because onClick calls the
     * listener directly.
     */
    public void setBottomModuleListener(BottomModuleListener bottomModuleListener) {
        mBottomModuleListener = bottomModuleListener;
    }

    /**
     * The host handles the repair entry through getLocation and decides through isPermission
     * whether gated entries may open.
     */
    public interface BottomModuleListener {
        void getLocation();

        boolean isPermission();
    }
}
