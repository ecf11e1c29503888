/*
 * Shows a one-button dialog that reports the result of a password reset, choosing its mode from
 * the message passed in. On creation it asks PasswordPolicyPresenter for the password policies,
 * passing itself as the view, so the presenter answers through passwordPolicyResponse or
 * passwordPolicyError, and each of these hides the progress spinner. When the message is the
 * complexity-failure sentence, the policy text from the response is appended to the failure body.
 * Any other message is shown as a success. The button dismisses the dialog and then notifies the
 * listener.
 */
package com.app.wrench.smartprojectipms;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.LeadingMarginSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.app.wrench.smartprojectipms.interfaces.CustomDialogChangePwdListener;
import com.app.wrench.smartprojectipms.model.Utilities.PasswordPoliciesMainResponse;
import com.app.wrench.smartprojectipms.model.Utilities.PasswordPoliciesResponse;
import com.app.wrench.smartprojectipms.presenter.PasswordPolicyPresenter;
import com.app.wrench.smartprojectipms.view.PasswordPolicyView;

import java.util.List;

public class CustomDialog_changePwd extends Dialog implements PasswordPolicyView {
    Context context1;
    TextView popup_msg_heading, popup_msg;
    Button popup_btn;
    CustomDialogChangePwdListener customDialogChangePwdListener;
    /**
     * Selects the mode: a case-insensitive match with the complexity-failure sentence means
     * failure, and anything else, including "", means success.
     */
    String msg;
    TransparentProgressDialog pd;
    PasswordPolicyPresenter passwordPolicyPresenter;
    /**
     * Holds the display-policy text of the last entry in the policy response, and stays "" if the
     * list is empty.
     */
    String policy_msg = "";
    CommonService commonService;

    public CustomDialog_changePwd(Context context, String msg) {
        super(context);
        context1 = context;
        this.msg = msg;
    }

    public void setCustomDialogChangePwdListener(CustomDialogChangePwdListener customDialogChangePwdListener) {
        this.customDialogChangePwdListener = customDialogChangePwdListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.custom_dialog_change_pwd);

        commonService = new CommonService();
        pd = new TransparentProgressDialog(context1);
        passwordPolicyPresenter = new PasswordPolicyPresenter(CustomDialog_changePwd.this);
        // Without a connection no request is sent and no spinner is shown, so in failure mode the
        // heading and body keep their layout text, with no policy details.
        if (!commonService.checkConnection()) {
            commonService.showToast(context1.getString(R.string.Str_Show_Toast_Error), context1);
        } else {
            pd.show();
            passwordPolicyPresenter.getPasswordPolicyRequest();
        }
        popup_msg_heading = findViewById(R.id.popup_msg_heading);
        popup_msg = findViewById(R.id.popup_msg);

        // The success branch fills both texts now; the failure texts are filled only when the
        // policy response arrives.
        if (!msg.equalsIgnoreCase("The value provided for the password does not meet the length, complexity or history requirement.")) {
            popup_msg_heading.setText(R.string.Str_password_Reset_Success);
            // An empty message falls back to the stock success string.
            if (msg.equals("")) {
                popup_msg.setText(R.string.Str_Password_Has_Been_Successfully_Reset);
            } else {
                popup_msg.setText(msg);
            }
        }

        popup_btn = findViewById(R.id.popup_btn);
        popup_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (msg.equalsIgnoreCase("The value provided for the password does not meet the length, complexity or history requirement.")) {
                    dismiss();
                    customDialogChangePwdListener.setCustomDialogChangePWdListener();
                } else {
                    dismiss();
                    customDialogChangePwdListener.setCustomDialogChangePWdListener();
                }
            }
        });
    }

    /**
     * Indents every line of the text: LeadingMarginSpan.Standard takes the first-line and
     * following-line margins in pixels, and the span covers index 0 to text.length(). With 10 and
     * 10, as passwordPolicyResponse passes, each wrapped line starts 10 pixels in.
     */
    static SpannableString createIndentedText(String text, int marginFirstLine, int marginNextLines) {
        SpannableString result = new SpannableString(text);
        result.setSpan(new LeadingMarginSpan.Standard(marginFirstLine, marginNextLines),
                0, text.length(), 0);
        return result;
    }

    @Override
    public void passwordPolicyResponse(PasswordPoliciesMainResponse passwordPoliciesMainResponse) {
        pd.dismiss();
        List<PasswordPoliciesResponse> policiesResponses = passwordPoliciesMainResponse.getPasswordPoliciesResponse();
        // Each pass overwrites policy_msg, so with three entries only the third entry's text is
        // kept.
        for (int i = 0; i < policiesResponses.size(); i++) {
            policy_msg = policiesResponses.get(i).getDisplayPloicies();
        }
        // Policy text is used only in failure mode; for a success message the response just hides
        // the spinner.
        if (msg.equalsIgnoreCase("The value provided for the password does not meet the length, complexity or history requirement.")) {
            Log.d("ccc", policy_msg);
            popup_msg_heading.setText("Password reset failed");
            popup_msg.setText(createIndentedText(context1.getString(R.string.Str_Password_Reset_Failed) + policy_msg, 10, 10));
            popup_msg.setGravity(Gravity.LEFT);
        }
    }

    @Override
    public void passwordPolicyError(String passwordPoliciesMainResponseErr) {
        pd.dismiss();
    }
}
