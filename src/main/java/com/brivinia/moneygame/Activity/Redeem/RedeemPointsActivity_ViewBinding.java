/*
 * Connects RedeemPointsActivity's annotated fields to views in its layout and wires the redeem
 * button's click to onViewClicked. The constructor looks up each view by id, failing if one is
 * missing or has the wrong type, and keeps the button view so unbind can detach its listener
 * later. unbind clears every field and may be called only once.
 */
package com.brivinia.moneygame.Activity.Redeem;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputEditText;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.gms.ads.AdView;
import com.brivinia.moneygame.R;

public class RedeemPointsActivity_ViewBinding implements Unbinder {
  private RedeemPointsActivity target;

  private View btnRedeemView;

  @UiThread
  public RedeemPointsActivity_ViewBinding(RedeemPointsActivity target) {
    // The one-argument form searches the window's decor view, so the activity's content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RedeemPointsActivity_ViewBinding(final RedeemPointsActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
    target.txtPoints = Utils.findRequiredViewAsType(source, R.id.txt_points, "field 'txtPoints'", TextView.class);
    target.adView1 = Utils.findRequiredViewAsType(source, R.id.adView1, "field 'adView1'", AdView.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
    target.adView2 = Utils.findRequiredViewAsType(source, R.id.adView2, "field 'adView2'", AdView.class);
    target.txtInfo = Utils.findRequiredViewAsType(source, R.id.txt_info, "field 'txtInfo'", TextView.class);
    target.mobileEditText = Utils.findRequiredViewAsType(source, R.id.mobile_edit_text, "field 'mobileEditText'", TextInputEditText.class);
    View view;
    // The button is looked up once and used both for the field and for the click listener.
    view = Utils.findRequiredView(source, R.id.btn_redeem, "field 'btnRedeem' and method 'onViewClicked'");
    target.btnRedeem = Utils.castView(view, R.id.btn_redeem, "field 'btnRedeem'", Button.class);
    btnRedeemView = view;
    // The debouncing listener ignores a tap that arrives before the previous one has been handled,
    // which limits repeated redeem requests from quick double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RedeemPointsActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.txtName = null;
    target.txtPoints = null;
    target.adView1 = null;
    target.llTop = null;
    target.adView2 = null;
    target.txtInfo = null;
    target.mobileEditText = null;
    target.btnRedeem = null;

    // Removing the listener drops the reference it holds to the activity.
    btnRedeemView.setOnClickListener(null);
    btnRedeemView = null;
  }
}
