/*
 * Collects a phone number and a texted code. Both buttons post through the activity's shared
 * client via PhoneBindClickListener, and PhoneBindCallback reports the result back here.
 */
package com.ixnodor.view.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;

import com.ixnodor.R;
import com.ixnodor.view.activity.BaseActivity;

public class PhoneBindDialog extends Dialog {
    /**
     * Must be a BaseActivity, because the constructor casts it and requests use its client.
     */
    final BaseActivity activity;
    final EditText phoneEdit;
    final EditText codeEdit;
    /**
     * Called after a successful bind. It can be set after create(), as long as it is set before
     * that reply arrives.
     */
    OnBindSuccessListener onBindSuccessListener;

    public interface OnBindSuccessListener {
        void onBindSuccess();
    }

    PhoneBindDialog(final Activity activity) {
        super(activity);
        this.activity = (BaseActivity) activity;
        this.setContentView(R.layout.phone_bind);
        this.phoneEdit = this.findViewById(R.id.phone_edit);
        this.codeEdit = this.findViewById(R.id.code_edit);
        this.findViewById(R.id.send_code_button).setOnClickListener(new PhoneBindClickListener(this));
        // Each button gets its own listener. The view id decides which request is sent.
        this.findViewById(R.id.bind_button).setOnClickListener(new PhoneBindClickListener(this));
    }

    /**
     * Builds the dialog and shows it at once.
     */
    public static PhoneBindDialog create(final Activity activity) {
        final PhoneBindDialog dialog = new PhoneBindDialog(activity);
        dialog.show();
        return dialog;
    }

    public void setOnBindSuccessListener(final OnBindSuccessListener onBindSuccessListener) {
        this.onBindSuccessListener = onBindSuccessListener;
    }
}
