/*
 * Builds the chosen screen and, for the redeem screen, waits until the details reply, an error
 * dialog or a toast has arrived. If a mobile number is given, it types it, taps Redeem and waits
 * again for a dialog or a field error. It then prints the title and whichever texts, field error,
 * showing dialog, toast and loaded page are present, skipping empty ones. The text and awaitReply
 * methods are public so that the screen tests can reuse them.
 */
package com.brivinia.moneygame;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.brivinia.moneygame.Activity.PrivacyPolicy.PrivacyPolicyActivity;
import com.brivinia.moneygame.Activity.Redeem.RedeemPointsActivity;
import com.brivinia.moneygame.Utility.Comman;

/**
 * Opens the app under Robolectric, the Android host here, and prints what the screen shows. Not a
 * test: run it by name, with the stub API server started (see README.md).
 * -Dscreen=redeem (the default) or privacy; -Duserid: the signed-in user; -Dmobile: typed into the
 * mobile field before Redeem is tapped.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    @Test
    public void open() throws InterruptedException {
        // An unset userid property is stored as the empty string.
        Comman.SetPreferences(RuntimeEnvironment.getApplication(), "userid", System.getProperty("userid", ""));
        boolean privacy = "privacy".equals(System.getProperty("screen"));
        Class<? extends AppCompatActivity> screen = privacy ? PrivacyPolicyActivity.class : RedeemPointsActivity.class;
        AppCompatActivity activity = Robolectric.buildActivity(screen).setup().get();
        String mobile = System.getProperty("mobile");
        // The privacy screen has no such field, so findViewById gives null here and every later
        // use of it is guarded or skipped.
        TextView mobileField = activity.findViewById(R.id.mobile_edit_text);
        if (!privacy) {
            TextView name = activity.findViewById(R.id.txt_name);
            // The wait also ends on a dialog or a toast, so an unknown user or a missing network
            // doesn't use up the full wait.
            awaitReply(() -> name.length() > 0 || ShadowDialog.getLatestDialog() != null || ShadowToast.getLatestToast() != null);
            if (mobile != null) {
                mobileField.setText(mobile);
                activity.findViewById(R.id.btn_redeem).performClick();
                // A field error ends the wait at once, because the number then never goes to the
                // server.
                awaitReply(() -> ShadowDialog.getLatestDialog() != null || mobileField.getError() != null);
            }
        }
        System.out.println("Title: " + activity.getSupportActionBar().getTitle());
        // On the privacy screen these ids are absent, so text returns null for them and print
        // skips them.
        for (int id : new int[] {R.id.txt_name, R.id.txt_points, R.id.txt_info}) {
            print("Text", text(activity.findViewById(id)));
        }
        print("Field error", mobileField == null ? null : mobileField.getError());
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Only a dialog that is still showing is printed, so one already dismissed is left out.
        if (dialog != null && dialog.isShowing()) {
            print("Dialog", text(dialog.findViewById(R.id.title_text)) + ": " + text(dialog.findViewById(R.id.content_text)));
        }
        print("Toast", ShadowToast.getTextOfLatestToast());
        WebView webView = activity.findViewById(R.id.web_view);
        print("Loaded", webView == null ? null : shadowOf(webView).getLastLoadedUrl());
    }

    private static void print(String label, CharSequence value) {
        // Null and empty values print nothing at all.
        if (value != null && value.length() > 0) {
            System.out.println(label + ": " + value);
        }
    }

    public static String text(View view) {
        // Returns null both for a null view and for a view that is not a TextView.
        return view instanceof TextView ? ((TextView) view).getText().toString() : null;
    }

    /**
     * Runs the main looper until the server's reply has done what it should, for 5 seconds at most.
     */
    public static void awaitReply(BooleanSupplier replied) throws InterruptedException {
        // The condition is checked before each sleep, so one that is already true returns without
        // idling. After 500 rounds the method returns without error, leaving the caller's later
        // checks to fail.
        for (int i = 0; i < 500 && !replied.getAsBoolean(); i++) {
            Thread.sleep(10);
            // Idling runs the delegate calls that the request thread posted to the main looper.
            // Without it, the reply would never be applied.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
