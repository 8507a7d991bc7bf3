/*
 * Lets the user stored under the userid preference cash out their point balance to a mobile
 * number, with two banner ads on screen. On start it sends a user-detail request, and the reply
 * fills the name, balance and limit labels and the points and redeempointslimit fields. The redeem
 * button runs redeemValidation against those fields and, if it passes, sends a redeem request for
 * the whole balance. Both requests report to onSuccess, which tells them apart by tag, 101 for
 * redeem and 102 for user detail. Because points starts at 0, no redeem can pass until the
 * user-detail reply has arrived.
 */
package com.brivinia.moneygame.Activity.Redeem;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.gson.Gson;
import com.brivinia.moneygame.Model.RedeemRequestModel;
import com.brivinia.moneygame.Model.UserDetailsModel;
import com.brivinia.moneygame.R;
import com.brivinia.moneygame.ServerRequest.BaseRequestData;
import com.brivinia.moneygame.ServerRequest.RequestedServiceDataModel;
import com.brivinia.moneygame.ServerRequest.ResponseDelegate;
import com.brivinia.moneygame.SweetAlertDialog.SweetAlertDialog;
import com.brivinia.moneygame.Utility.Comman;

public class RedeemPointsActivity extends AppCompatActivity implements ResponseDelegate {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.txt_name)
    TextView txtName;
    @BindView(R.id.txt_points)
    TextView txtPoints;
    @BindView(R.id.adView1)
    AdView adView1;
    @BindView(R.id.ll_top)
    LinearLayout llTop;
    @BindView(R.id.adView2)
    AdView adView2;
    @BindView(R.id.txt_info)
    TextView txtInfo;
    @BindView(R.id.mobile_edit_text)
    TextInputEditText mobileEditText;
    @BindView(R.id.btn_redeem)
    Button btnRedeem;
    private RequestedServiceDataModel requestedServiceDataModel;
    private UserDetailsModel userDetailsModel;
    Context activity;
    private boolean isClick = false;
    private RedeemRequestModel redeemRequestModel;
    /**
     * Balance and minimum redeemable balance parsed from the latest server reply; both stay 0
     * until the user-detail reply arrives.
     */
    int points, redeempointslimit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
        setContentView(R.layout.activity_reedeem_points);
        // Bound before setBodyUi so the toolbar, labels and ad views it touches are not null.
        ButterKnife.bind(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = this.getWindow();
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.flags &= ~WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            window.setAttributes(attributes);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
        activity = RedeemPointsActivity.this;
        setBodyUi();
    }

    /**
     * Checks run in order: number length first, then balance, which must be above 0 and not below
     * the limit. isClick mirrors the result. Only length is checked, so any trimmed text of 10 or
     * more characters passes.
     */
    private boolean redeemValidation() {
        // Trim removes only leading and trailing spaces: "98765 43210" is 11 characters and
        // passes, "12345" is 5 and fails with an inline error.
        if (mobileEditText.getText().toString().trim().length() < 10) {
            mobileEditText.setError("Please enter a valid mobile number");
            mobileEditText.requestFocus();
            isClick = false;
            return false;
        } else if (points == 0 || points < redeempointslimit) {
            new SweetAlertDialog(RedeemPointsActivity.this, 3)
                    .setTitleText("WARNING")
                    .setContentText("You do not have enough points to redeem at this moment please collect some more!")
                    .setConfirmText("OK")
                    .showCancelButton(false)
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            sDialog.cancel();
                            onBackPressed();
                        }
                    })
                    .show();
            isClick = false;
            return false;
        } else {
            isClick = true;
            return true;
        }
    }


    private void setBodyUi() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Redeem Points");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The detail request goes out before ad setup; its reply later sets the balance fields
        // that redeemValidation depends on.
        String userId = Comman.getPreferences(RedeemPointsActivity.this, "userid");
        serverRequestForUserDetail(userId);
        // Any exception from ad setup is printed and swallowed, so the labels and redeem button
        // still work without ads.
        try {
            MobileAds.initialize(RedeemPointsActivity.this, "ca-app-pub-0000000000000000~0000000000");
            // One request object is shared by both banners.
            AdRequest adRequest = new AdRequest.Builder().build();
            adView1.loadAd(adRequest);
            // Every callback here is empty, so ad events never change screen state.
            adView1.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                }

                @Override
                public void onAdOpened() {
                }

                @Override
                public void onAdLeftApplication() {
                }

                @Override
                public void onAdClosed() {
                }
            });
            adView2.loadAd(adRequest);
            adView2.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                }

                @Override
                public void onAdOpened() {
                }

                @Override
                public void onAdLeftApplication() {
                }

                @Override
                public void onAdClosed() {
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Called when leaving the activity
     */
    @Override
    public void onPause() {
        // Each ad view is paused before the superclass call; the null checks skip views that were
        // never bound or have been cleared.
        if (adView1 != null) {
            adView1.pause();
        }
        if (adView2 != null) {
            adView2.pause();
        }
        super.onPause();
    }

    /**
     * Called when returning to the activity
     */
    @Override
    public void onResume() {
        if (adView1 != null) {
            adView1.resume();
        }
        if (adView2 != null) {
            adView2.resume();
        }
        super.onResume();
    }

    /**
     * Called before the activity is destroyed
     */
    @Override
    public void onDestroy() {

        // Both ad views are destroyed before the activity itself, again skipping null ones.
        if (adView1 != null) {
            adView1.destroy();
        }
        if (adView2 != null) {
            adView2.destroy();
        }
        super.onDestroy();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The up arrow behaves exactly like the back button.
        onBackPressed();
        return true;
    }

    @OnClick(R.id.btn_redeem)
    public void onViewClicked(View view) {
        // Only btn_redeem is bound to this handler, so the switch has a single case.
        switch (view.getId()) {
            case R.id.btn_redeem:
                if (redeemValidation()) {
                    String userId = Comman.getPreferences(RedeemPointsActivity.this, "userid");
                    // Sends the untrimmed field text as the account and the whole current balance
                    // as requestpoints, with the payout type fixed to "paytm"; a balance of 1500
                    // sends requestpoints "1500".
                    serverRequestForRedeemPoints(userId, "paytm", mobileEditText.getText().toString(), String.valueOf(points));
                    isClick = false;
                }
                break;
        }
    }

    private void serverRequestForRedeemPoints(String userId, String type, String account, String requestpoints) {
        // Without a connection only a toast appears: no request is sent and no callback runs.
        if (Comman.getConnectivityStatus(RedeemPointsActivity.this)) {
            String URL_cAPPS_BASE = getResources().getString(R.string.app_api_base_url);
            // Each call replaces the shared requestedServiceDataModel with a new one built from
            // the base URL resource and this activity.
            requestedServiceDataModel = new RequestedServiceDataModel(URL_cAPPS_BASE, RedeemPointsActivity.this, RedeemPointsActivity.this);
            BaseRequestData baseRequestData = new BaseRequestData();
            baseRequestData.setWebservice("reedemrequest");
            // Tag 101 is how onSuccess recognises the redeem reply.
            baseRequestData.setTag(101);
            baseRequestData.setServiceType(1);
            requestedServiceDataModel.setWebServiceType("");
            requestedServiceDataModel.putQurry("userid", userId);
            requestedServiceDataModel.putQurry("type", type);
            requestedServiceDataModel.putQurry("account", account);
            requestedServiceDataModel.putQurry("requestpoints", requestpoints);
            requestedServiceDataModel.setUser("spin");
            requestedServiceDataModel.setBaseRequestData(baseRequestData);
            requestedServiceDataModel.execute();
        } else {
            Comman.showToast(RedeemPointsActivity.this, "Please check your internet connection.");
        }
    }

    private void serverRequestForUserDetail(String userId) {
        if (Comman.getConnectivityStatus(RedeemPointsActivity.this)) {
            String URL_cAPPS_BASE = getResources().getString(R.string.app_api_base_url);
            requestedServiceDataModel = new RequestedServiceDataModel(URL_cAPPS_BASE, RedeemPointsActivity.this, RedeemPointsActivity.this);
            BaseRequestData baseRequestData = new BaseRequestData();
            baseRequestData.setWebservice("userdetail");
            // Tag 102 routes this reply to the user-detail branch of onSuccess.
            baseRequestData.setTag(102);
            baseRequestData.setServiceType(1);
            requestedServiceDataModel.setWebServiceType("");
            requestedServiceDataModel.putQurry("userid", userId);
            requestedServiceDataModel.setUser("spin");
            requestedServiceDataModel.setBaseRequestData(baseRequestData);
            requestedServiceDataModel.execute();
        } else {
            Comman.showToast(RedeemPointsActivity.this, "Please check your internet connection.");
        }
    }

    @Override
    public void onSuccess(String response, BaseRequestData baseRequestData) {
        // A reply with any other tag matches no case and is ignored.
        switch (baseRequestData.getTag()) {
            case 101:
                redeemRequestModel = new Gson().fromJson(response, RedeemRequestModel.class);
                // A non-success status shows a dialog and changes nothing else; a success reply
                // with null data does nothing at all.
                if (redeemRequestModel.getStatus().equalsIgnoreCase("success")) {
                    if (redeemRequestModel.getData() != null) {
                        new SweetAlertDialog(RedeemPointsActivity.this, 2)
                                .setTitleText("Congratulations")
                                .setContentText(redeemRequestModel.getMessage())
                                .setConfirmText("OK")
                                .showCancelButton(false)
                                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sDialog) {
                                        sDialog.cancel();
                                        isClick = true;
                                        points = 0;
                                        redeempointslimit = 0;
                                        // The new balance and limit reach the fields only after
                                        // the user taps OK, while the label and the saved
                                        // total_points preference below change straight away. A
                                        // reply with balance "0" and limit "1000" leaves points at
                                        // 0, so the next tap fails validation.
                                        points = Integer.parseInt(redeemRequestModel.getData().getBalance());
                                        redeempointslimit = Integer.parseInt(redeemRequestModel.getData().getLimit());
                                    }
                                })
                                .show();
                        Comman.SetPreferences(RedeemPointsActivity.this, "total_points", redeemRequestModel.getData().getBalance());
                        txtPoints.setText("Points : " + redeemRequestModel.getData().getBalance());
                        txtInfo.setText("You can Redeem Your Points After " + redeemRequestModel.getData().getLimit() + " points");
                    }
                } else {
                    new SweetAlertDialog(RedeemPointsActivity.this, 1)
                            .setTitleText("Ooops!")
                            .setContentText("We are trying to fix the issue as soon as possible!")
                            .setConfirmText("OK")
                            .showCancelButton(false)
                            .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sDialog) {
                                    sDialog.cancel();
                                }
                            })
                            .show();
                }
                break;
            case 102:
                userDetailsModel = new Gson().fromJson(response, UserDetailsModel.class);
                if (userDetailsModel.getStatus().equalsIgnoreCase("success")) {
                    if (userDetailsModel.getData() != null) {
                        // These two fields are what redeemValidation compares; the labels below
                        // show the same raw strings.
                        points = Integer.parseInt(userDetailsModel.getData().getBalance());
                        redeempointslimit = Integer.parseInt(userDetailsModel.getData().getLimit());
                        txtName.setText(userDetailsModel.getData().getName());
                        txtPoints.setText("Points : " + userDetailsModel.getData().getBalance());
                        txtInfo.setText("You can Redeem Your Points After " + userDetailsModel.getData().getLimit() + " points");
                    }
                } else {
                    // Unlike the redeem error dialog, confirming this one closes the screen.
                    new SweetAlertDialog(RedeemPointsActivity.this, 1)
                            .setTitleText("Ooops!")
                            .setContentText("We are trying to fix the issue as soon as possible!")
                            .setConfirmText("OK")
                            .showCancelButton(false)
                            .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sDialog) {
                                    sDialog.cancel();
                                    onBackPressed();
                                }
                            })
                            .show();
                }
                break;
        }
    }

    /**
     * Failed and no-network replies leave the labels, fields and dialogs as they were.
     */
    @Override
    public void onFailure(String response, BaseRequestData baseRequestData) {

    }

    @Override
    public void onNoNetwork(String response, BaseRequestData baseRequestData) {

    }
}
