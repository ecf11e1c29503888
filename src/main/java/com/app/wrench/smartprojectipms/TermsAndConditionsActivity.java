/*
 * Shows the terms screen that must be accepted before login can finish. Ticking the checkbox
 * reveals the OK button, which sends an acceptance request using the login name and password kept
 * in shared preferences. When acceptance returns no errors, the activity logs in again, through
 * the nucleus login or the classic login check depending on the stored isNucleusLogin flag. It
 * then routes by the returned action flag to password change, OTP entry or the home page, saving
 * session values in the same preferences file. Tapping the policy text instead fetches server
 * details, may rewrite the stored server and nucleus URLs, and opens the policy page, with one
 * progress dialog shown before each request and dismissed in the callbacks.
 */
package com.app.wrench.smartprojectipms;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.app.wrench.smartprojectipms.Enumeratorhandler.EnumeratorValues;
import com.app.wrench.smartprojectipms.customDataClasses.HomePage.UserInfoDetails;
import com.app.wrench.smartprojectipms.customDataClasses.LoginPage.LoginResponseCustom;
import com.app.wrench.smartprojectipms.interfaces.CommonDiloagListener;
import com.app.wrench.smartprojectipms.model.AccessControl.ServerDetailsResponse;
import com.app.wrench.smartprojectipms.model.Authentication.AcceptPrivacyPolicyResponse;
import com.app.wrench.smartprojectipms.model.Authentication.LoginResponse;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.DataResponse;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.ProcessResponse;
import com.app.wrench.smartprojectipms.presenter.AcceptPrivacyPolicyPresenter;
import com.app.wrench.smartprojectipms.presenter.HomePagePresenter;
import com.app.wrench.smartprojectipms.presenter.LoginPagePresenter;
import com.app.wrench.smartprojectipms.view.AcceptPrivacyPolicyView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Each presenter is constructed with this activity as its view, so their results arrive in the
 * overridden callback methods below rather than as return values.
 */
public class TermsAndConditionsActivity extends AppCompatActivity implements AcceptPrivacyPolicyView  {
    private static final String TAG="TermsAndConditionsActiv";
    CheckBox check_privacy;
    Button btn_ok;
    TextView privacy_tv;
    AcceptPrivacyPolicyPresenter acceptPrivacyPolicyPresenter;
    /**
     * Credentials replayed for the acceptance request and for each login and OTP call in this
     * class; they stay empty strings when the privacy-policy keys are absent from preferences.
     */
    String loginName="",password="";
    /**
     * One progress dialog shared by every request here: it is shown before a request is sent and
     * dismissed in the matching success or error callback.
     */
    TransparentProgressDialog pd;
    /**
     * Name of the private preferences file read in onCreate and written by each session update
     * below.
     */
    public static final String mypreference="mypref";
    SharedPreferences.Editor editor;
    SharedPreferences sharedpreferences;
    LoginPagePresenter loginPagePresenter;
    HomePagePresenter homePagePresenter;
    /**
     * Fixed literal passed as the third argument of loginCheck.
     */
    String macAddress="Android";
    String serverDetailsCalledFrom="";
    CommonService commonService;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_terms_and_conditions);
        // The preferences must be opened before the two credential reads that follow, since both
        // read from this object.
        sharedpreferences = getSharedPreferences(mypreference, Context.MODE_PRIVATE);
        loginName= sharedpreferences.getString("LoginNameForPrivacyPolicy","");
        password=sharedpreferences.getString("PasswordForPrivacyPolicy","");
        acceptPrivacyPolicyPresenter=new AcceptPrivacyPolicyPresenter(this);
        loginPagePresenter=new LoginPagePresenter(TermsAndConditionsActivity.this);
        homePagePresenter=new HomePagePresenter(TermsAndConditionsActivity.this);
        commonService=new CommonService();
        pd = new TransparentProgressDialog(this);
        initView();
        privacy_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The server details request is sent, and the dialog shown, only when
                // checkConnection returns true; otherwise the tap has no effect here.
                if(commonService.checkConnection()){
                    serverDetailsCalledFrom="privacy";
                    homePagePresenter.getServerDetailsPre();
                    pd.show();
                }
            }
        });
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(commonService.checkConnection()){
                    pd.show();
                    // The dialog is shown first so it covers the wait until
                    // acceptPrivacyPolicyResponse or acceptPrivacyPolicyError dismisses it.
                    acceptPrivacyPolicyPresenter.getPrivacyPolicy(loginName,password);
                }

            }
        });
        // The OK button is visible only while the box is ticked, so acceptance can't be sent
        // without it; before the first change, the button's visibility is whatever the layout
        // sets.
        check_privacy.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    btn_ok.setVisibility(View.VISIBLE);
                }else{
                    btn_ok.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Must run before the listeners in onCreate are attached, otherwise the three view fields are
     * still null.
     */
    private void initView(){
        check_privacy=findViewById(R.id.check_privacy);
        privacy_tv=findViewById(R.id.privacy_tv);
        btn_ok=findViewById(R.id.btn_ok);
    }
    @Override
    public void acceptPrivacyPolicyResponse(AcceptPrivacyPolicyResponse acceptPrivacyPolicyResponse) {
        try{
            pd.dismiss();
            if(acceptPrivacyPolicyResponse!=null){
                // A null error list means acceptance succeeded; the same credentials are then used
                // to log in again, and the returned action flag decides the next screen.
                if(acceptPrivacyPolicyResponse.getErrorMsg()==null) {
                    if(commonService.checkConnection()){
                        pd.show();
                        loginPagePresenter = new LoginPagePresenter(TermsAndConditionsActivity.this);
                        // A missing isNucleusLogin key reads as false, which selects the classic
                        // loginCheck path.
                        if(sharedpreferences.getBoolean("isNucleusLogin",false)){
                            loginPagePresenter.getNucleusLogin(loginName,password,"");
                        }else {
                            loginPagePresenter.loginCheck(loginName,password,macAddress,"");
                        }

                    }

                }
                else
                {
                    // A non-null but empty list shows nothing. Messages are joined with no
                    // separator after a leading space, so ["A", "B"] becomes " AB".
                    if (acceptPrivacyPolicyResponse.getErrorMsg().size() > 0) {
                        String Err = " ";
                        for (int i = 0; i < acceptPrivacyPolicyResponse.getErrorMsg().size(); i++)
                            Err = Err + acceptPrivacyPolicyResponse.getErrorMsg().get(i);

                        //Common Dialog
                        CommonDialog dialog = new CommonDialog(TermsAndConditionsActivity.this, Err);
                        dialog.show();
                        dialog.setCancelable(false);
                        dialog.setCanceledOnTouchOutside(false);
                        // The close listener does nothing, so the dialog only informs and the user
                        // stays on this screen.
                        dialog.setCommonDilaogListener(new CommonDiloagListener() {
                            @Override
                            public void commonDialogClosed() {
                            }
                        });
                    }
                }
            }
        }
        catch (Exception e)
        {
            // Failures while handling the response are only printed; the dialog was already
            // dismissed at the top of the try.
            e.printStackTrace();
        }

    }

    @Override
    public void acceptPrivacyPolicyError(String errorMessage) {
        try{
            pd.dismiss();
        }catch (Exception e){
                e.printStackTrace();
        }
    }

    @Override
    public void loginResponseFromView(LoginResponse loginResponse) {
        // A null error field means success; both the empty-token and non-empty-token branches
        // below apply configureServerUrl and the same three action-flag cases.
        if (loginResponse.getErrorMsg() == null) {
            if(loginResponse.getToken()!=null){
                if ((loginResponse.getToken().equalsIgnoreCase(""))) {
                    // Nothing further happens unless configureServerUrl returns true.
                    if(commonService.configureServerUrl(loginResponse)){
                        if(loginResponse.getLoginAction()==EnumeratorValues.LoginActionFlag.ResetPassword.getLoginActionFlag())
                        {
                            pd.dismiss();

                            // ResetPassword saves the token (here empty), login name, server and
                            // user ids, and opens ChangePassword without asking for the current
                            // password; Password_change and Remember are not written on this path.
                            editor = sharedpreferences.edit();
                            editor.putString("Token", loginResponse.getToken());
                            editor.putString("Login", loginResponse.getLoginName());
                            editor.putInt("ServerId", loginResponse.getServerId());
                            editor.putInt("UserId", loginResponse.getUserId());
                            editor.putString("Task Related Item Enabled", "false");
                            editor.putString("Search window enabled", "false");
                            editor.apply();


                            Intent intent = new Intent(TermsAndConditionsActivity.this, ChangePassword.class);
                            intent.putExtra("From", "Login Page");
                            intent.putExtra("ValidateCurrentPassword", false);
                            intent.putExtra("loginName", loginResponse.getLoginName());
                            startActivity(intent);
                            overridePendingTransition(R.anim.enter, R.anim.exit);
                            pd.dismiss();
                            finish();
                        }
                        else if (loginResponse.getLoginAction() == EnumeratorValues.LoginActionFlag.OTPRequired.getLoginActionFlag()) {
                            loginPagePresenter = new LoginPagePresenter(TermsAndConditionsActivity.this);
                            loginPagePresenter.getGenerateOtp(loginName,password,false);
                            pd.show();

                        }
                        else if (loginResponse.getLoginAction() == EnumeratorValues.LoginActionFlag.None.getLoginActionFlag()) {
                            pd.dismiss();

                            // None saves the full session, including the typed password under
                            // Password_change, before moving to the home page.
                            editor = sharedpreferences.edit();
                            editor.putString("Token", loginResponse.getToken());
                            editor.putInt("ServerId", loginResponse.getServerId());
                            editor.putString("Login", loginResponse.getLoginName());
                            editor.putInt("UserId", loginResponse.getUserId());
                            editor.putString("Password_change", password);
                            editor.putString("Task Related Item Enabled", "false");
                            editor.putString("Search window enabled", "false");
                            // Remember becomes "True" only when Remember_Me_Enabled held "True" in
                            // any letter case, e.g. "true"; any other value, including a missing
                            // key read as "", stores "false". Removing Remember_Me_Enabled
                            // afterwards means the choice is used only once.
                            if (Objects.requireNonNull(sharedpreferences.getString("Remember_Me_Enabled", "")).equalsIgnoreCase("True")) {
                                editor.putString("Remember", "True");
                            } else {
                                editor.putString("Remember", "false");
                            }
                            editor.remove("Remember_Me_Enabled");
                            editor.apply();
                            // Cached data is cleared after the session is saved and before
                            // HomePage starts, so the home page begins from the new session
                            // values.
                            commonService.clerCahedData();

                            startActivity(new Intent(TermsAndConditionsActivity.this, HomePage.class));
                            overridePendingTransition(R.anim.enter, R.anim.exit);
                            pd.dismiss();
                            finish();
                        }

                    }
                }
                else{
                    // Same three cases as the empty-token branch; here the saved token is the
                    // non-empty one from the response.
                    if(commonService.configureServerUrl(loginResponse)){
                        if (loginResponse.getLoginAction() == EnumeratorValues.LoginActionFlag.ResetPassword.getLoginActionFlag()) {
                            pd.dismiss();
                            editor = sharedpreferences.edit();
                            editor.putString("Token", loginResponse.getToken());
                            editor.putString("Login", loginResponse.getLoginName());
                            editor.putInt("ServerId", loginResponse.getServerId());
                            editor.putInt("UserId", loginResponse.getUserId());
                            editor.putString("Task Related Item Enabled", "false");
                            editor.putString("Search window enabled", "false");
                            editor.apply();

                            Intent intent = new Intent(TermsAndConditionsActivity.this, ChangePassword.class);
                            intent.putExtra("From", "Login Page");
                            intent.putExtra("ValidateCurrentPassword", false);
                            intent.putExtra("loginName", loginResponse.getLoginName());
                            startActivity(intent);
                            overridePendingTransition(R.anim.enter, R.anim.exit);
                            pd.dismiss();
                            finish();
                        }
                        else if (loginResponse.getLoginAction() == EnumeratorValues.LoginActionFlag.OTPRequired.getLoginActionFlag()) {
                            loginPagePresenter = new LoginPagePresenter(TermsAndConditionsActivity.this);
                            loginPagePresenter.getGenerateOtp(loginName,password,false);
                            pd.show();
                        }
                        else if (loginResponse.getLoginAction() == EnumeratorValues.LoginActionFlag.None.getLoginActionFlag()) {
                            pd.dismiss();


                            editor = sharedpreferences.edit();
                            editor.putString("Token", loginResponse.getToken());
                            editor.putInt("ServerId", loginResponse.getServerId());
                            editor.putString("Login", loginResponse.getLoginName());
                            editor.putInt("UserId", loginResponse.getUserId());
                            editor.putString("Password_change", password);
                            editor.putString("Task Related Item Enabled", "false");
                            editor.putString("Search window enabled", "false");
                            if (Objects.requireNonNull(sharedpreferences.getString("Remember_Me_Enabled", "")).equalsIgnoreCase("True")) {
                                editor.putString("Remember", "True");
                            } else {
                                editor.putString("Remember", "false");
                            }
                            editor.remove("Remember_Me_Enabled");
                            editor.apply();
                            commonService.clerCahedData();
                            startActivity(new Intent(TermsAndConditionsActivity.this, HomePage.class));
                            overridePendingTransition(R.anim.enter, R.anim.exit);
                            pd.dismiss();
                            finish();

                        }
                    }

                }
            }

        }
        else {
            pd.dismiss();
            // The error value's string form has its square brackets replaced by spaces, so "[Bad
            // password]" becomes " Bad password ".
            String msg=loginResponse.getErrorMsg().toString().replaceAll("\\[|\\]", " ");
            // Both branches show the same toast with the same message.
            if(msg.contains("Login Name")||msg.contains("password")){
                commonService.showToast(msg,TermsAndConditionsActivity.this);
                pd.dismiss();
            }else {
                commonService.showToast(msg,TermsAndConditionsActivity.this);
            }

        }
    }

    @Override
    public void loginResponseError(String from) {
        pd.dismiss();
        // Only the "Connection" value leads anywhere; any other value just dismisses the dialog
        // and leaves the user on this screen.
        if (from.equalsIgnoreCase("Connection")) {
            // On a connection failure, forget the stored server and let the user pick one again
            editor = sharedpreferences.edit();
            // Removing Server_URL makes the user choose a server again in SelectServer, and this
            // activity finishes so back does not return here.
            editor.remove("Server_URL");
            editor.apply();
            Intent intent2 = new Intent(TermsAndConditionsActivity.this,SelectServer.class);
            startActivity(intent2);
            overridePendingTransition(R.anim.exit2, R.anim.enter2);
            finish();

        }
    }

    @Override
    public void nucleusUrlResponse(ServerDetailsResponse serverDetailsResponse) {
        try{
            // Stays empty unless the stored Server_URL matches one of the atom URLs below; in that
            // case PrivacyPolicyActivity receives an empty atomUrl.
            String atomUrlFinal="";
            // URL configuration is skipped when the external web API URL is empty; a null value
            // throws and is handled by the catch.
            if(!serverDetailsResponse.getWebAPIExternalUrl().equals("")){
                Boolean isConfigured=true;
                // Configuration requires both atom URLs to be non-null and non-empty; each null
                // test comes before its equalsIgnoreCase so that call never runs on null.
                if(serverDetailsResponse.getAtomServiceURL()==null) {
                    isConfigured = false;
                }else if(serverDetailsResponse.getAtomServiceExternalURL()==null){
                    isConfigured = false;
                }  else if(serverDetailsResponse.getAtomServiceURL().equalsIgnoreCase("")) {
                    isConfigured = false;
                }  else if(serverDetailsResponse.getAtomServiceExternalURL().equalsIgnoreCase("")){
                    isConfigured = false;
                }
                if(isConfigured) {
                            // One trailing slash is stripped from each of the four URLs, and the
                            // response object itself is updated, so later getters return the
                            // trimmed values; for example, "base/atom/" becomes "base/atom".
                            if(serverDetailsResponse.getAtomServiceExternalURL().endsWith("/")){
                                serverDetailsResponse.setAtomServiceExternalURL(serverDetailsResponse.getAtomServiceExternalURL().substring(0,serverDetailsResponse.getAtomServiceExternalURL().length()-1));
                            }
                            if(serverDetailsResponse.getAtomServiceURL().endsWith("/")){
                                serverDetailsResponse.setAtomServiceURL(serverDetailsResponse.getAtomServiceURL().substring(0,serverDetailsResponse.getAtomServiceURL().length()-1));
                            }

                            if(serverDetailsResponse.getNucleusWebAPIUrl().endsWith("/")){
                                serverDetailsResponse.setNucleusWebAPIUrl(serverDetailsResponse.getNucleusWebAPIUrl().substring(0,serverDetailsResponse.getNucleusWebAPIUrl().length()-1));
                            }
                            if(serverDetailsResponse.getWebAPIExternalUrl().endsWith("/")){
                                serverDetailsResponse.setWebAPIExternalUrl(serverDetailsResponse.getWebAPIExternalUrl().substring(0,serverDetailsResponse.getWebAPIExternalUrl().length()-1));
                            }
                            editor = sharedpreferences.edit();

                            // Server_URL is cut at its last slash, so a stored "base/atom/" gives
                            // getUrl "base/atom", which equals a trimmed atom URL. If the key is
                            // missing, substring on null throws and the catch shows the error
                            // toast.
                            String serverUrl=sharedpreferences.getString("Server_URL",null);
                            String getUrl=serverUrl.substring(0,serverUrl.lastIndexOf("/"));

                            // External match: Server_URL is rebuilt from the external atom URL,
                            // atomUrlFinal comes from getServerUrl, and NucleusServerUrl is built
                            // from the external web API URL.
                            if(serverDetailsResponse.getAtomServiceExternalURL().equalsIgnoreCase(getUrl)) {
                                int atomLength=serverDetailsResponse.getAtomServiceExternalURL().length();
                                // After the trimming above, this test is true only if the URL
                                // ended in two slashes, so normally one slash is appended and
                                // "base/atom" is stored as "base/atom/".
                                if(serverDetailsResponse.getAtomServiceExternalURL().charAt(atomLength-1)=='/'){
                                    editor.putString("Server_URL", serverDetailsResponse.getAtomServiceExternalURL());
                                }else{
                                    editor.putString("Server_URL", serverDetailsResponse.getAtomServiceExternalURL()+"/");
                                }
                                // atomUrlFinal is made to end in exactly one added slash when it
                                // lacks one, e.g. "srv" becomes "srv/".
                                atomUrlFinal=serverDetailsResponse.getServerUrl();

                                int serverLength=atomUrlFinal.length();
                                if(atomUrlFinal.charAt(serverLength-1)=='/'){
                                    atomUrlFinal=atomUrlFinal;
                                }else{
                                    atomUrlFinal=atomUrlFinal+"/";
                                }
                                // The nucleus URL gets the API suffix with a single joining slash,
                                // so "base/nucleus" is stored as "base/nucleus/API/".
                                int nucleusLength=serverDetailsResponse.getWebAPIExternalUrl().length();
                                if(serverDetailsResponse.getWebAPIExternalUrl().charAt(nucleusLength-1)=='/'){
                                    editor.putString("NucleusServerUrl", serverDetailsResponse.getWebAPIExternalUrl()+"API/");
                                }else{
                                    editor.putString("NucleusServerUrl", serverDetailsResponse.getWebAPIExternalUrl()+"/API/");
                                }

                            }

                            // Internal match uses the internal counterparts. When the two atom
                            // URLs are equal, both blocks run and the later puts overwrite the
                            // earlier ones, so the internal values are what get stored.
                            if(serverDetailsResponse.getAtomServiceURL().equalsIgnoreCase(getUrl)) {
                                int atomLength=serverDetailsResponse.getAtomServiceURL().length();
                                if(serverDetailsResponse.getAtomServiceURL().charAt(atomLength-1)=='/'){
                                    editor.putString("Server_URL", serverDetailsResponse.getAtomServiceURL());
                                }else{
                                    editor.putString("Server_URL", serverDetailsResponse.getAtomServiceURL()+"/");
                                }
                                atomUrlFinal=serverDetailsResponse.getInternalServerUrl();

                                int serverLength=atomUrlFinal.length();
                                if(atomUrlFinal.charAt(serverLength-1)=='/'){
                                    atomUrlFinal=atomUrlFinal;
                                }else{
                                    atomUrlFinal=atomUrlFinal+"/";
                                }
                                int nucleusLength=serverDetailsResponse.getNucleusWebAPIUrl().length();
                                if(serverDetailsResponse.getNucleusWebAPIUrl().charAt(nucleusLength-1)=='/'){
                                    editor.putString("NucleusServerUrl", serverDetailsResponse.getNucleusWebAPIUrl()+"API/");
                                }else{
                                    editor.putString("NucleusServerUrl", serverDetailsResponse.getNucleusWebAPIUrl()+"/API/");
                                }

                            }
                            // The editor holds puts only from the matching blocks, so nothing
                            // changes in preferences when neither atom URL equals getUrl.
                            editor.apply();
                        }
            }
            pd.dismiss();
            // The policy page opens whether or not configuration happened; the internal and
            // external server URLs are passed as received, since only the four URLs above were
            // trimmed.
            Intent intent1=new Intent(TermsAndConditionsActivity.this,PrivacyPolicyActivity.class);
            intent1.putExtra("internalUrl",serverDetailsResponse.getInternalServerUrl());
            intent1.putExtra("externalUrl",serverDetailsResponse.getServerUrl());
            intent1.putExtra("atomUrl",atomUrlFinal);
            startActivity(intent1);
        }catch (Exception e){
            // On any failure the dialog is still dismissed and a generic error toast replaces the
            // policy page.
            e.printStackTrace();
            pd.dismiss();
            commonService.showErrorToast(TermsAndConditionsActivity.this);
        }
    }

    @Override
    public void nucleusUrlError(String error) {
        try{
           pd.dismiss();
        }catch (Exception e){

        }
    }

    @Override
    public void getOtpResponseData(ProcessResponse processResponse) {
        try{
          pd.dismiss();
        // Only the first process entry's error list is read; an empty process list throws, and the
        // exception is only logged, so no screen change follows.
        if (processResponse.getProcessDetails().get(0).getErrorDetails().size() > 0)
            commonService.showNucleusError(processResponse.getProcessDetails().get(0).getErrorDetails(), TermsAndConditionsActivity.this);
        else {
            // With no errors, the OTP screen receives the same credentials, and this activity
            // finishes so back does not return here.
            Intent intent2 = new Intent(TermsAndConditionsActivity.this,
                    OtpActivity.class);
            intent2.putExtra("UserName",loginName);
            intent2.putExtra("Password",password);
            startActivity(intent2);
            overridePendingTransition(R.anim.enter, R.anim.exit);
            finish();
           }
        }catch (Exception e){
            Log.d(TAG, "getOtpResponseData: ");
        }

    }

    @Override
    public void getOtpResponseDataError(String errorMessage) {

        try{
            pd.dismiss();
        }catch (Exception e){
            Log.d(TAG, "getOtpResponseDataError: "+e.getMessage());

        }
    }

    @Override
    public void getNucleusLoginResponse(DataResponse dataResponse) {
        try {

            // Only the first process entry is examined, and its error list decides between the
            // error display and loginOperationSection.
            if (dataResponse.getProcessDetails().get(0).getErrorDetails().size() > 0) {
                pd.dismiss();
                // When the first error message contains the localized accept-terms text, the
                // response is still passed to loginOperationSection, so its login data is
                // processed rather than shown as an error; any other error list is shown.
                if (dataResponse.getProcessDetails().get(0).getErrorDetails().get(0).getErrorMsg().contains(getString(R.string.Str_Kindly_Accept_The_terms_And_Conditions_To_Proceed))){
                    loginOperationSection(dataResponse);
                }
               else{
                    commonService.showNucleusError(dataResponse.getProcessDetails().get(0).getErrorDetails(), TermsAndConditionsActivity.this);
                }
            }else{
               loginOperationSection(dataResponse);
           }
        }catch (Exception e){
            // Exceptions from indexing empty lists, including those raised inside
            // loginOperationSection, end here with the dialog dismissed and a log line.
            pd.dismiss();
            Log.d(TAG, "getNucleusLoginResponse: "+e.getMessage());
        }
    }

    @Override
    public void getNucleusLoginResponseError(String errorMessage) {
        try{
            pd.dismiss();
        }catch (Exception e){
            Log.d(TAG, "getNucleusLoginResponseError: "+e.getMessage());

        }
    }
    /**
     * Parses the LOGIN data of a nucleus login response and acts on the first parsed row's action
     * flag, after saving that row's token when it is non-empty. None and ResetPassword fetch user
     * info for the row's user id through getUserListData, which returns its result directly, and
     * continue only when that info parses with a non-null user id. OTPRequired requests an OTP,
     * and any other flag just dismisses the dialog.
     */
    private void loginOperationSection(DataResponse dataResponse){
        List<Object> loginInfo = new ArrayList<>();
        LoginResponseCustom loginResponseCustom = new LoginResponseCustom();
        loginInfo = (List<Object>)commonService.parseNucluesData( dataResponse.getDataList().getLOGIN(), loginResponseCustom);
        // A null parse result stops processing with the dialog dismissed; an empty list passes
        // this check and throws at get(0), which the caller's catch handles.
        if(loginInfo == null) {
            pd.dismiss();
            return;
        }
        // The token is overwritten only by a non-null, non-empty value, so an empty token leaves
        // any stored Token in place.
        if( (( (LoginResponseCustom )loginInfo.get(0)).getTOKEN() != null) && !(((LoginResponseCustom )loginInfo.get(0)).getTOKEN().equalsIgnoreCase(""))) {
            editor = sharedpreferences.edit();
            editor.putString("Token", ((LoginResponseCustom )loginInfo.get(0)).getTOKEN());
            editor.apply();
        }
        if( ((LoginResponseCustom )loginInfo.get(0)).getACTION_FLAG() == EnumeratorValues.LoginActionFlag.None.getLoginActionFlag()) {
            loginPagePresenter = new LoginPagePresenter(TermsAndConditionsActivity.this);
            DataResponse dataResponse1 =loginPagePresenter.getUserListData(((LoginResponseCustom )loginInfo.get(0)).getUSER_ID());
            // If the data list, the user info or its user id is null, no navigation happens; the
            // dialog is dismissed at the end of the branch and the user stays here.
            if(dataResponse1.getDataList()!=null) {
                if( dataResponse1.getDataList().getUSER_INFO()!=null) {
                    UserInfoDetails userInfoDetails = new UserInfoDetails();
                    List<Object> userInfoDetailsList = new ArrayList<>();
                    userInfoDetailsList = (List<Object>) commonService.parseNucluesData( dataResponse1.getDataList().getUSER_INFO(), userInfoDetails);
                    if(userInfoDetailsList!=null && ((UserInfoDetails)userInfoDetailsList.get(0)).getUSER_ID()!=null) {

                        editor = sharedpreferences.edit();
                        // The login name comes from the user info row, while the user id comes
                        // from the login row.
                        editor.putString("Login", ((UserInfoDetails)userInfoDetailsList.get(0)).getLOGIN_NAME());
                        editor.putInt("UserId", ((LoginResponseCustom )loginInfo.get(0)).getUSER_ID());
                        editor.putString("Password_change", password);
                        editor.putString("Task Related Item Enabled", "false");
                        editor.putString("Search window enabled", "false");

                        if (Objects.requireNonNull(sharedpreferences.getString("Remember_Me_Enabled", "")).equalsIgnoreCase("True")) {
                            editor.putString("Remember", "True");
                        } else {
                            editor.putString("Remember", "false");
                        }
                        editor.remove("Remember_Me_Enabled");
                        editor.apply();
                        commonService.clerCahedData();
                        startActivity(new Intent(TermsAndConditionsActivity.this, HomePage.class));
                        overridePendingTransition(R.anim.enter, R.anim.exit);
                        finish();
                    }
                }
            }
            pd.dismiss();
        }
        else if( ((LoginResponseCustom )loginInfo.get(0)).getACTION_FLAG() == EnumeratorValues.LoginActionFlag.ResetPassword.getLoginActionFlag()) {
            loginPagePresenter = new LoginPagePresenter(TermsAndConditionsActivity.this);
            DataResponse dataResponse1 = loginPagePresenter.getUserListData(((LoginResponseCustom )loginInfo.get(0)).getUSER_ID());
            if(dataResponse1.getDataList()!=null) {
                if(dataResponse1.getDataList().getUSER_INFO()!=null) {
                    UserInfoDetails userInfoDetails = new UserInfoDetails();
                    List<Object> userInfoDetailsList = new ArrayList<>();
                    userInfoDetailsList = (List<Object>) commonService.parseNucluesData( dataResponse1.getDataList().getUSER_INFO(), userInfoDetails);
                    if(userInfoDetailsList!=null && ((UserInfoDetails)userInfoDetailsList.get(0)).getUSER_ID()!=null) {

                        editor = sharedpreferences.edit();
                        editor.putString("Login", ((UserInfoDetails)userInfoDetailsList.get(0)).getLOGIN_NAME());
                        editor.putInt("UserId", ((LoginResponseCustom )loginInfo.get(0)).getUSER_ID());
                        editor.putString("Task Related Item Enabled", "false");
                        editor.putString("Search window enabled", "false");
                        editor.apply();
                        Intent intent = new Intent(TermsAndConditionsActivity.this, ChangePassword.class);
                        intent.putExtra("From", "Login Page");
                        intent.putExtra("ValidateCurrentPassword", false);
                        // The typed loginName is passed here, whereas the classic login path
                        // passes the name returned in the response.
                        intent.putExtra("loginName", loginName);
                        startActivity(intent);
                        overridePendingTransition(R.anim.enter, R.anim.exit);
                        finish();
                    }
                }
            }
            pd.dismiss();
        }
        else if( ((LoginResponseCustom )loginInfo.get(0)).getACTION_FLAG() == EnumeratorValues.LoginActionFlag.OTPRequired.getLoginActionFlag()) {
            // The typed name is saved as Login before the OTP request, and the dialog stays shown
            // until an OTP callback dismisses it.
            editor = sharedpreferences.edit();
            editor.putString("Login", loginName);
            editor.apply();
            loginPagePresenter = new LoginPagePresenter(TermsAndConditionsActivity.this);
            loginPagePresenter.getGenerateOtp(loginName,password,false);

        }
        else {
            // Any unrecognised action flag ends the attempt with only the dialog dismissed.
            pd.dismiss();
        }

    }
}
