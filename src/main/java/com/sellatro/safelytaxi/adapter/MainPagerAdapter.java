/*
 * Supplies four fragments to a ViewPager. Each fragment is created on its first request and kept
 * in its own field, so later requests for the same position return the same instance. Positions 0
 * to 3 map in order to the home, service, life and me fragments.
 */
package com.sellatro.safelytaxi.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.sellatro.safelytaxi.ui.home.HomeFragment;
import com.sellatro.safelytaxi.ui.life.LifeFragment;
import com.sellatro.safelytaxi.ui.me.MeFragment;
import com.sellatro.safelytaxi.ui.service.ServiceFragment;

public class MainPagerAdapter extends FragmentPagerAdapter {

    private Fragment mFragmentHome;
    private Fragment mFragmentService;
    private Fragment mFragmentLife;
    private Fragment mFragmentMe;

    public MainPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                if (mFragmentHome == null) {
                    mFragmentHome = HomeFragment.newInstance();
                }
                return mFragmentHome;
            case 1:
                if (mFragmentService == null) {
                    mFragmentService = ServiceFragment.newInstance();
                }
                return mFragmentService;
            case 2:
                if (mFragmentLife == null) {
                    mFragmentLife = LifeFragment.newInstance();
                }
                return mFragmentLife;
            case 3:
                if (mFragmentMe == null) {
                    mFragmentMe = MeFragment.newInstance();
                }
                return mFragmentMe;
        }
        // Positions outside 0 to 3 reach this line and get null. getCount keeps the pager from
        // asking for them.
        return null;
    }

    @Override
    public int getCount() {
        // Must stay in step with the number of cases in getItem.
        return 4;
    }
}
