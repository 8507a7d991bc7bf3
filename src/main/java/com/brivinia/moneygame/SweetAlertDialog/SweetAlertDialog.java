/*
 * Builds a title-less dialog from a single layout and colours its mark from the alert type. Both
 * buttons go through one click handler, which picks the confirm or cancel listener by view id.
 * Each setter returns the dialog, so calls can be chained, and showing the dialog is left to the
 * caller.
 */
package com.brivinia.moneygame.SweetAlertDialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.brivinia.moneygame.R;

/**
 * The app's alert: a mark coloured by type (1 error, 2 success, 3 warning), a title, a text and
 * confirm and cancel buttons. A button with no listener closes the dialog.
 */
public class SweetAlertDialog extends Dialog implements View.OnClickListener {
    /**
     * Indexed by alert type, so only 1 to 3 pick a colour. Index 0 holds 0, which
     * setBackgroundResource treats as no background. Any type outside 0 to 3 throws
     * ArrayIndexOutOfBoundsException.
     */
    private static final int[] MARK_COLORS = {0, R.color.dialog_error, R.color.dialog_success, R.color.dialog_warning};
    private OnSweetClickListener confirmClickListener;
    private OnSweetClickListener cancelClickListener;

    public interface OnSweetClickListener {
        void onClick(SweetAlertDialog sweetAlertDialog);
    }

    public SweetAlertDialog(Context context, int alertType) {
        super(context);
        // Must come before setContentView, because a window feature can't be requested once
        // content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_sweet_alert);
        findViewById(R.id.mark).setBackgroundResource(MARK_COLORS[alertType]);
        findViewById(R.id.confirm_button).setOnClickListener(this);
        findViewById(R.id.cancel_button).setOnClickListener(this);
    }

    public SweetAlertDialog setTitleText(String text) {
        ((TextView) findViewById(R.id.title_text)).setText(text);
        return this;
    }

    public SweetAlertDialog setContentText(String text) {
        ((TextView) findViewById(R.id.content_text)).setText(text);
        return this;
    }

    public SweetAlertDialog setConfirmText(String text) {
        ((TextView) findViewById(R.id.confirm_button)).setText(text);
        return this;
    }

    public SweetAlertDialog showCancelButton(boolean show) {
        findViewById(R.id.cancel_button).setVisibility(show ? View.VISIBLE : View.GONE);
        return this;
    }

    public SweetAlertDialog setConfirmClickListener(OnSweetClickListener listener) {
        confirmClickListener = listener;
        return this;
    }

    public SweetAlertDialog setCancelClickListener(OnSweetClickListener listener) {
        cancelClickListener = listener;
        return this;
    }

    @Override
    public void onClick(View view) {
        // Any click whose id is not the confirm button, such as one on the cancel button, goes to
        // the cancel listener.
        OnSweetClickListener listener = view.getId() == R.id.confirm_button ? confirmClickListener : cancelClickListener;
        if (listener != null) {
            // Once a listener is set it takes over from the default, so it must dismiss the dialog
            // itself if the dialog should close.
            listener.onClick(this);
        } else {
            dismiss();
        }
    }
}
