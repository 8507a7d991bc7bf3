/*
 * Tests the redeem screen against the local API server. Each case stores a user id in preferences,
 * builds the activity and, where a reply is needed, idles the main looper until the name is filled
 * or a dialog shows. The server is started once for the class and keeps balances in memory, so a
 * redeem changes that user for later tests in the same run. The tests that reach the server each
 * use a different user id.
 */
package com.brivinia.moneygame.Activity.Redeem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import apiserver.ApiServer;
import com.brivinia.moneygame.AppLauncher;
import com.brivinia.moneygame.R;
import com.brivinia.moneygame.Utility.Comman;

/**
 * Runs the screen against the stub API server and the users of stubs/server/users.csv.
 */
@RunWith(RobolectricTestRunner.class)
public class RedeemPointsActivityTest {
    private static HttpServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = ApiServer.start();
    }

    @AfterClass
    public static void stopServer() {
        // A delay of 0 stops the server at once, without waiting for exchanges still in progress.
        server.stop(0);
    }

    private static ActivityController<RedeemPointsActivity> open(String userId) {
        // Stored before setup, because these tests expect the details request, or the no-network
        // toast, to come out of the activity starting.
        Comman.SetPreferences(RuntimeEnvironment.getApplication(), "userid", userId);
        return Robolectric.buildActivity(RedeemPointsActivity.class).setup();
    }

    private static RedeemPointsActivity awaitBalance(RedeemPointsActivity activity) throws InterruptedException {
        // A non-empty name is the sign that the userdetail reply has been applied to the screen.
        AppLauncher.awaitReply(() -> activity.txtName.length() > 0);
        return activity;
    }

    private static void awaitDialog() throws InterruptedException {
        AppLauncher.awaitReply(() -> ShadowDialog.getLatestDialog() != null);
    }

    private static void redeem(RedeemPointsActivity activity, String mobile) {
        activity.mobileEditText.setText(mobile);
        activity.btnRedeem.performClick();
        // Runs the main-thread work the click queued. Checks that need no server call, such as the
        // field error or the warning dialog, can then be asserted straight after.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String latestDialogTitle() {
        return AppLauncher.text(ShadowDialog.getLatestDialog().findViewById(R.id.title_text));
    }

    @Test
    public void showsTheUsersBalanceAndGoesBackByTheUpArrow() throws Exception {
        ActivityController<RedeemPointsActivity> controller = open("3");
        RedeemPointsActivity activity = awaitBalance(controller.get());
        assertEquals("Meera Nair", activity.txtName.getText().toString());
        assertEquals("Points : 500", activity.txtPoints.getText().toString());
        // The expected texts assume user 3 in users.csv has a balance of 500 and a limit of 200.
        assertEquals("You can Redeem Your Points After 200 points", activity.txtInfo.getText().toString());

        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());
        controller.pause().stop().destroy();
    }

    @Test
    public void checksTheNumberAndThenTheBalanceBeforeSending() throws Exception {
        RedeemPointsActivity activity = awaitBalance(open("2").get());
        redeem(activity, "98765");
        // A five-digit number fails the mobile check before the balance is ever looked at, so no
        // dialog appears.
        assertEquals("Please enter a valid mobile number", activity.mobileEditText.getError().toString());
        assertNull(ShadowDialog.getLatestDialog());

        // There is no awaitDialog here, so the warning comes from a check made on the screen
        // itself, with no server reply involved.
        redeem(activity, "9876543210");
        assertEquals("WARNING", latestDialogTitle());
    }

    @Test
    public void redeemsTheWholeBalanceAndTakesTheNewOneOnOk() throws Exception {
        RedeemPointsActivity activity = awaitBalance(open("1").get());
        // User 1 redeems a whole balance of 150. The server echoes the amount and the number it
        // received as requestpoints and account, with the type paytm.
        redeem(activity, "9876543210");
        awaitDialog();
        Dialog congratulations = ShadowDialog.getLatestDialog();
        assertEquals("Congratulations", latestDialogTitle());
        assertEquals("150 points will be sent to your paytm account 9876543210.",
                AppLauncher.text(congratulations.findViewById(R.id.content_text)));
        // The new balance of 0 from the reply is both shown and saved under total_points.
        assertEquals("Points : 0", activity.txtPoints.getText().toString());
        assertEquals("0", Comman.getPreferences(activity, "total_points"));


        // Confirm closes the dialog. A second redeem then meets a balance of 0 and gets the
        // warning instead.
        congratulations.findViewById(R.id.confirm_button).performClick();
        assertFalse(congratulations.isShowing());
        redeem(activity, "9876543210");
        assertEquals("WARNING", latestDialogTitle());
    }

    @Test
    public void anUnknownUserGetsTheErrorDialog() throws Exception {
        // The server has no user 99, so it answers failed and the screen shows its error dialog.
        open("99");
        awaitDialog();
        assertEquals("Ooops!", latestDialogTitle());
    }

    @Test
    public void withoutANetworkOnlyAToastShows() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes Comman.getConnectivityStatus return false. The request then
        // stops before any thread starts, and only the toast appears.
        shadowOf(manager).setActiveNetworkInfo(null);
        open("1");
        assertEquals("Please check your internet connection.", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
    }
}
