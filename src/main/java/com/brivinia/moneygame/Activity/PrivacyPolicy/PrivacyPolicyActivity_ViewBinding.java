/*
 * Looks up the privacy policy screen's toolbar and web view and stores them in the activity's
 * fields, then clears those fields on unbind. The one-argument constructor searches from the
 * window's decor view, so it needs the activity's content view to be set first.
 */
package com.brivinia.moneygame.Activity.PrivacyPolicy;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivinia.moneygame.R;

/**
 * Binds PrivacyPolicyActivity's views. Both views are required, so a missing id or a wrong view
 * type in the layout throws during construction.
 */
public class PrivacyPolicyActivity_ViewBinding implements Unbinder {
  private PrivacyPolicyActivity target;

  @UiThread
  public PrivacyPolicyActivity_ViewBinding(PrivacyPolicyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PrivacyPolicyActivity_ViewBinding(PrivacyPolicyActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PrivacyPolicyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means a second unbind call throws instead of silently
    // clearing the fields again.
    this.target = null;

    target.toolbar = null;
    target.webView = null;
  }
}
