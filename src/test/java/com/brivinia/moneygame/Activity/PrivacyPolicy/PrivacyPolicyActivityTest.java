/*
 * Checks under Robolectric that the privacy screen sets its action bar title and shows the up
 * arrow. It also checks that the screen loads the page named by a string resource with JavaScript
 * on, keeps link loading inside the WebView, and finishes on the home item.
 */
package com.brivinia.moneygame.Activity.PrivacyPolicy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.app.ActionBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.brivinia.moneygame.R;

@RunWith(RobolectricTestRunner.class)
public class PrivacyPolicyActivityTest {

    @Test
    public void showsThePolicyPageAndGoesBackByTheUpArrow() {
        PrivacyPolicyActivity activity = Robolectric.buildActivity(PrivacyPolicyActivity.class).setup().get();
        ActionBar actionBar = activity.getSupportActionBar();
        assertEquals("Privacy Policy", actionBar.getTitle());
        assertTrue((actionBar.getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        String page = activity.getString(R.string.app_privacy_policy);
        assertTrue(activity.webView.getSettings().getJavaScriptEnabled());
        assertEquals(page, shadowOf(activity.webView).getLastLoadedUrl());
        // A false result means the WebView loads the URL itself instead of handing it to another
        // app.
        assertFalse(activity.webView.getWebViewClient().shouldOverrideUrlLoading(activity.webView, page));

        // Clicking android.R.id.home is how a press on the up arrow reaches the activity's menu
        // handling.
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());
    }
}
