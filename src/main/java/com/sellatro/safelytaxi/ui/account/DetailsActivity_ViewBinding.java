/*
 * Wires DetailsActivity's form to the inflated layout by giving each annotated field its view. It
 * attaches one debounced listener to each clickable view, and all of them forward to the
 * activity's single onClick. The binding keeps its own references to those clickable views. unbind
 * later clears the activity's fields and then removes every listener, and it may run only once per
 * binding object.
 */
package com.sellatro.safelytaxi.ui.account;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sellatro.safelytaxi.R;
import com.sellatro.safelytaxi.view.ProhibitView;

public class DetailsActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; a null value marks the binding as already released.
   */
  private DetailsActivity target;

  /**
   * These fields hold the seven clickable views so that unbind can detach their listeners, even
   * though four of them have no matching field in the activity.
   */
  private View mNumberVerifyView;

  private View mRedactView;

  private View mAddressHintView;

  private View mDetailHintView;

  private View mCphmVerifyView;

  private View mAddressContainerView;

  private View mDetailActionView;

  /**
   * Uses the window's decor view as the root for every lookup below.
   */
  @UiThread
  public DetailsActivity_ViewBinding(DetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DetailsActivity_ViewBinding(final DetailsActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong type fails here, during binding, with the quoted field
    // name in the message.
    target.mProhibitView = Utils.findRequiredViewAsType(source, R.id.details_container, "field 'mProhibitView'", ProhibitView.class);
    target.mAccount = Utils.findRequiredViewAsType(source, R.id.details_account, "field 'mAccount'", TextView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.detail_name, "field 'mName'", EditText.class);
    target.mSex = Utils.findRequiredViewAsType(source, R.id.detail_sex, "field 'mSex'", RadioGroup.class);
    target.mAddress = Utils.findRequiredViewAsType(source, R.id.detail_address, "field 'mAddress'", TextView.class);
    target.mAddressDetails = Utils.findRequiredViewAsType(source, R.id.detail_address_details, "field 'mAddressDetails'", EditText.class);
    target.mAddressArr = Utils.findRequiredViewAsType(source, R.id.detail_address_arr, "field 'mAddressArr'", ImageView.class);
    target.mBirthday = Utils.findRequiredViewAsType(source, R.id.detail_birthday, "field 'mBirthday'", EditText.class);
    target.mNumber = Utils.findRequiredViewAsType(source, R.id.detail_number, "field 'mNumber'", EditText.class);
    // This view is needed twice, as the mNumberVerify field and as a click source, so it is
    // fetched once and castView checks that it is a TextView.
    view = Utils.findRequiredView(source, R.id.detail_number_verify, "field 'mNumberVerify' and method 'onClick'");
    target.mNumberVerify = Utils.castView(view, R.id.detail_number_verify, "field 'mNumberVerify'", TextView.class);
    mNumberVerifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mCphm = Utils.findRequiredViewAsType(source, R.id.detail_cphm, "field 'mCphm'", EditText.class);
    // mCphmContainer takes the view without a type check, so any View is accepted; mOtherView and
    // mAddressView below are bound the same way.
    target.mCphmContainer = Utils.findRequiredView(source, R.id.detail_cphm_container, "field 'mCphmContainer'");
    target.mCphmInput = Utils.findRequiredViewAsType(source, R.id.detail_cphm_input, "field 'mCphmInput'", EditText.class);
    // The details_action id is bound to the field named mRedact; because the names differ, check
    // both when renaming either.
    view = Utils.findRequiredView(source, R.id.details_action, "field 'mRedact' and method 'onClick'");
    target.mRedact = Utils.castView(view, R.id.details_action, "field 'mRedact'", TextView.class);
    mRedactView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mOther = Utils.findRequiredViewAsType(source, R.id.detail_other, "field 'mOther'", TextView.class);
    target.mOnline = Utils.findRequiredViewAsType(source, R.id.detail_type_online, "field 'mOnline'", CheckBox.class);
    target.mCruise = Utils.findRequiredViewAsType(source, R.id.detail_type_cruise, "field 'mCruise'", CheckBox.class);
    target.mOtherView = Utils.findRequiredView(source, R.id.detail_other_container, "field 'mOtherView'");
    target.mAddressView = Utils.findRequiredView(source, R.id.detail_address_details_container, "field 'mAddressView'");
    // mDetailView and mProhibitView are both ProhibitView, bound from different ids.
    target.mDetailView = Utils.findRequiredViewAsType(source, R.id.detail_detail_container, "field 'mDetailView'", ProhibitView.class);
    target.mTypeView = Utils.findRequiredViewAsType(source, R.id.detail_type_container, "field 'mTypeView'", LinearLayout.class);
    // mAddressHint is stored as a plain View, with no cast.
    view = Utils.findRequiredView(source, R.id.address_hint, "field 'mAddressHint' and method 'onClick'");
    target.mAddressHint = view;
    mAddressHintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From here on the click sources have no activity field, and only this binding keeps a
    // reference to them.
    view = Utils.findRequiredView(source, R.id.detail_hint, "method 'onClick'");
    mDetailHintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.detail_cphm_verify, "method 'onClick'");
    mCphmVerifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Like every other listener here, this one calls the same onClick and passes the clicked view;
    // that view is the only thing that differs between the seven listeners.
    view = Utils.findRequiredView(source, R.id.detail_address_container, "method 'onClick'");
    mAddressContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.detail_detail_action, "method 'onClick'");
    mDetailActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Must be called at most once; the activity's view fields are nulled before the listeners are
   * removed.
   */
  @Override
  @CallSuper
  public void unbind() {
    DetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field releases the views from the activity; DetailsActivity code that runs
    // after unbind finds null in these fields.
    target.mProhibitView = null;
    target.mAccount = null;
    target.mName = null;
    target.mSex = null;
    target.mAddress = null;
    target.mAddressDetails = null;
    target.mAddressArr = null;
    target.mBirthday = null;
    target.mNumber = null;
    target.mNumberVerify = null;
    target.mCphm = null;
    target.mCphmContainer = null;
    target.mCphmInput = null;
    target.mRedact = null;
    target.mOther = null;
    target.mOnline = null;
    target.mCruise = null;
    target.mOtherView = null;
    target.mAddressView = null;
    target.mDetailView = null;
    target.mTypeView = null;
    target.mAddressHint = null;

    // Each listener captures the activity, so clearing it drops the reference from the view back
    // to the activity.
    mNumberVerifyView.setOnClickListener(null);
    mNumberVerifyView = null;
    mRedactView.setOnClickListener(null);
    mRedactView = null;
    mAddressHintView.setOnClickListener(null);
    mAddressHintView = null;
    mDetailHintView.setOnClickListener(null);
    mDetailHintView = null;
    mCphmVerifyView.setOnClickListener(null);
    mCphmVerifyView = null;
    mAddressContainerView.setOnClickListener(null);
    mAddressContainerView = null;
    mDetailActionView.setOnClickListener(null);
    mDetailActionView = null;
  }
}
