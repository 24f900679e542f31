/*
 * Declares three tab-selection callbacks that each subclass implements to react to its tab's
 * state.
 */
package com.sellatro.commonlib.main;

/**
 * tab fragment
 */
public abstract class BaseTabFragment extends BaseFragment {
    public abstract void onTabSelected();

    public abstract void onTabUnselected();

    public abstract void onTabReselected();
}
