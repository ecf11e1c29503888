/*
 * Handles the start screen where the user enters a server service URL, skipping ahead when a URL
 * is already stored and otherwise validating the input and passing it to SelectServerPrsenter,
 * which answers through the SelectServerView callbacks. onCreate reads the "mypref" preferences to
 * go straight to BackgroundLoadingActivity or LoginPage. onClick runs local checks on the typed
 * URL and then calls checkIntentedUrl for text containing atomsvc.svc, or checkUrlExists
 * otherwise; selectServerUrlString accepts a returned service URL, keeps it in globalValue and
 * checks it. isValidUrl handles the check result, retrying once with the tag "repeatCheck" for an
 * https URL on an empty reply, and on success saves preferences and requests server data, which
 * getServerDataResponse stores before opening the login page. The progress dialog pd is shown for
 * each request and dismissed on each outcome that ends the flow.
 */
package com.app.wrench.smartprojectipms;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.app.wrench.smartprojectipms.model.AccessControl.ServerDetailsResponseData;
import com.app.wrench.smartprojectipms.presenter.SelectServerPrsenter;
import com.app.wrench.smartprojectipms.view.SelectServerView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SelectServer extends AppCompatActivity implements View.OnClickListener, SelectServerView {

    /**
     * Preferences in the private "mypref" file hold the server URL, login flags and the Nucleus
     * API address shared with the screens started from here.
     */
    SharedPreferences sharedpreferences;
    SharedPreferences.Editor editor;
    public static final String mypreference = "mypref";
    EditText eurl;
    Button btnsend;
    String url;
    TransparentProgressDialog pd;
    CommonService commonService;
    SelectServerPrsenter selectServerPrsenter;
    private static final String TAG = "SelectServer";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The window layout flags are added before super.onCreate, so they are in place when the
        // content view is set.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_server);
        try {
            btnsend = findViewById(R.id.btn_confirm);
            eurl = findViewById(R.id.editurl);
            commonService = new CommonService();
            pd = new TransparentProgressDialog(SelectServer.this);
            btnsend.setOnClickListener(this);
            selectServerPrsenter = new SelectServerPrsenter(this);
            sharedpreferences = getSharedPreferences(mypreference, Context.MODE_PRIVATE);
            // A null Server_URL means no server is configured yet, so this screen stays and asks
            // for one.
            String getUrl = sharedpreferences.getString("Server_URL", null);
            // Prefills the field with the last accepted URL and puts the cursor at its end.
            eurl.setText(sharedpreferences.getString("ServerUrlBackup", ""));
            eurl.setSelection(eurl.getText().toString().length());
            if (getUrl != null) {
                String loginStatus = sharedpreferences.getString("Remember", "false");
                // "Remember" defaults to "false" and is compared case-insensitively, so "true" and
                // "TRUE" also take the background loading path.
                if (loginStatus.equalsIgnoreCase("True")) {
                    if (MainActivity.getInstance() != null) {
                        MainActivity.getInstance().finish();
                    }
                    startActivity(new Intent(SelectServer.this, BackgroundLoadingActivity.class));
                    overridePendingTransition(R.anim.enter, R.anim.exit);
                    finish();
                } else {
                    startActivity(new Intent(SelectServer.this, LoginPage.class));
                    overridePendingTransition(R.anim.enter, R.anim.exit);
                    finish();
                }
            } else {
                // With no stored server URL, MainActivity is closed and this activity stays for
                // input.
                MainActivity.getInstance().finish();
            }
        } catch (Exception e) {
            Log.d(TAG, "onCreate: " + e.getMessage());
        }
    }

    @Override
    public void onClick(View view) {
        try {
            // Resetting globalValue makes the retry in isValidUrl fall back to the typed text
            // unless selectServerUrlString records a new URL during this attempt.
            globalValue = "";
            pd.show();
            RelativeLayout layout = findViewById(R.id.server_linear);
            InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(layout.getWindowToken(), 0);
            // The checks run in this order: connectivity, empty text, an interior space, a
            // trailing slash; the first one that fails shows its toast and dismisses pd.
            if (!commonService.checkConnection()) {
                commonService.showToast(getString(R.string.Str_Show_Toast_Error), SelectServer.this);
                pd.dismiss();
            } else if (eurl.getText().toString().equals("")) {
                commonService.showToast(getString(R.string.Str_Incorrect_Url), SelectServer.this);
                pd.dismiss();
            } else if (eurl.getText().toString().trim().contains(" ")) {
                commonService.showToast(getString(R.string.Str_Incorrect_Url), SelectServer.this);
                pd.dismiss();
            } else if (eurl.getText().toString().trim().endsWith("/")) {
                commonService.showToast(getString(R.string.Str_Incorrect_Url), SelectServer.this);
                pd.dismiss();

            } else if (eurl.getText().toString().toLowerCase().contains("atomsvc.svc")) {
                String serverURL = eurl.getText().toString();
                String normalizedUrl = "";
                int i = 0;
                // lower-case the scheme part (up to the first ':'), keep the rest as typed
                while (i < serverURL.length() && serverURL.charAt(i) != ':') {
                    normalizedUrl += serverURL.toLowerCase().charAt(i);
                    i++;
                }
                while (i < serverURL.length()) {
                    normalizedUrl += serverURL.charAt(i);
                    i++;
                }
                Log.d("ServerUrl", normalizedUrl);
                serverURL = normalizedUrl.toLowerCase();
                // Both counts are only logged and do not change which branch runs.
                int countHttp = countSubstring("http", serverURL);
                int countHttps = countSubstring("https", serverURL);
                Log.d("Http Count:", "" + countHttp);
                Log.d("Https Count", "" + countHttps);
                // Rejects a dot misplaced around the scheme's colon, such as "http:.//host" or
                // "https.://host".
                if (eurl.getText().toString().toLowerCase().contains("http:.//") || eurl.getText().toString().toLowerCase().contains("https:.//")
                        || eurl.getText().toString().toLowerCase().contains("http.://") || eurl.getText().toString().toLowerCase().contains("https.://")) {
                    commonService.showToast(getString(R.string.Str_Incorrect_Url), SelectServer.this);
                    pd.dismiss();
                } else {
                    try {
                        // The trimmed text is sent with an empty tag, which isValidUrl treats as a
                        // first attempt that may still be retried.
                        selectServerPrsenter.checkIntentedUrl(eurl.getText().toString().trim(), "");
                        pd.show();
                    } catch (Exception e) {
                        commonService.showToast(getString(R.string.Str_Incorrect_Url), SelectServer.this);
                        pd.dismiss();
                    }
                }
            } else {
                // Text without the service path goes to checkUrlExists instead, and pd is shown
                // again while that request runs.
                selectServerPrsenter.checkUrlExists(eurl.getText().toString().trim());
                pd.show();
            }
        } catch (Exception e) {
            Log.d(TAG, "onClick: " + e.getMessage());
        }
    }

    public static Integer countSubstring(String subStr, String str) {
        try {
            // counts whole-word occurrences of subStr in str
            Pattern p = Pattern.compile("\\b" + subStr + "\\b");
            Matcher m = p.matcher(str);
            int i = 0;
            while (m.find()) {
                i++;
            }
            return i;
        } catch (Exception e) {
            Log.d(TAG, "countSubstring: " + e.getMessage());
            return null;
        }
    }

    @Override
    public void isValidUrl(String response, String tag) {
        try {
            // "WrenchMobil" is the accepting reply: it saves the attempt count and the typed URL,
            // sets EndHttps only on the retry, and asks a fresh presenter for server data.
            if (response.equals("WrenchMobil")) {
                editor = sharedpreferences.edit();
                if (tag.equalsIgnoreCase("repeatCheck")) {
                    editor.putInt("EndHttps", 1);
                }
                editor.putInt("LoginAttemptCount", 1);
                editor.putString("ServerUrlBackup", eurl.getText().toString());
                editor.apply();
                selectServerPrsenter = new SelectServerPrsenter(this);
                selectServerPrsenter.getServerData();
            } else if (response.equals("File Not Found")) {
                pd.dismiss();
                commonService.showToast(getString(R.string.Str_Internal_Server_Error), SelectServer.this);
            } else if (response.toLowerCase().contains("failed")) {
                pd.dismiss();
                commonService.showToast(getString(R.string.Str_Cannot_Find_Requested_Server), SelectServer.this);
            } else if (response.equals("")) {
                if (!globalValue.equalsIgnoreCase("")) {
                    if (globalValue.startsWith("https") && tag.equalsIgnoreCase("")) {
                        selectServerPrsenter.checkIntentedUrl(globalValue, "repeatCheck");
                    } else {
                        pd.dismiss();
                        commonService.showToast(getString(R.string.Str_Incorrect_Url), SelectServer.this);
                    }
                } else {
                    if (eurl.getText().toString().toLowerCase().startsWith("https") && tag.equalsIgnoreCase("")) {
                        selectServerPrsenter.checkIntentedUrl(eurl.getText().toString(), "repeatCheck");
                    } else {
                        pd.dismiss();
                        commonService.showToast(getString(R.string.Str_Incorrect_Url), SelectServer.this);
                    }
                }
            } else {
                pd.dismiss();
                commonService.showToast(getString(R.string.Str_Incorrect_Url), SelectServer.this);
            }
        } catch (Exception e) {
            Log.d(TAG, "isValidUrl: " + e.getMessage());
        }
    }

    /**
     * Set by selectServerUrlString, cleared on each click and read by isValidUrl to choose which
     * URL to retry.
     */
    String globalValue = "";

    @Override
    public void selectServerResponseError(String error) {
        try {
            pd.dismiss();
        } catch (Exception e) {
            Log.d(TAG, "selectServerResponseError: " + e.getMessage());
        }
    }

    @Override
    public void selectServerUrlString(String urlString) {
        try {
            // Only the two spellings "AtomSVC.svc" and "AtomSVC.SVC" are accepted, so
            // "atomsvc.svc" gets the toast. One trailing slash is dropped: ".../AtomSVC.svc/"
            // becomes ".../AtomSVC.svc".
            if (urlString.contains("AtomSVC.svc") || urlString.contains("AtomSVC.SVC")) {
                if (urlString.endsWith("/")) {
                    urlString = urlString.substring(0, urlString.length() - 1);
                }
                globalValue = urlString;
                selectServerPrsenter.checkIntentedUrl(urlString, "");
                pd.show();
            } else {
                commonService.showToast(getString(R.string.Str_Incorrect_Url), SelectServer.this);
                pd.dismiss();
            }
        } catch (Exception e) {
            Log.d(TAG, "selectServerUrlString: " + e.getMessage());
        }
    }


    @Override
    public void selectServerError(String error) {
        try {
            commonService.showToast(getString(R.string.Str_Incorrect_Url), SelectServer.this);
            pd.dismiss();
        } catch (Exception e) {
            Log.d(TAG, "selectServerError: " + e.getMessage());
        }
    }

    @Override
    public void getServerDataResponse(ServerDetailsResponseData serverDetailsResponseData, String url) {
        try {
            pd.dismiss();
            // An empty server list skips storing anything but still goes on to the login page.
            if (serverDetailsResponseData.getServerDetailsList().size() > 0) {
                editor = sharedpreferences.edit();
                if (serverDetailsResponseData.getServerDetailsList().get(0).getAtomServiceURL().equalsIgnoreCase(url)) {
                    if (serverDetailsResponseData.getServerDetailsList().get(0).getNucleusWebAPIUrl().endsWith("/")) {
                        editor.putString("NucleusServerUrl", serverDetailsResponseData.getServerDetailsList().get(0).getNucleusWebAPIUrl() + "API/");
                    } else {
                        editor.putString("NucleusServerUrl", serverDetailsResponseData.getServerDetailsList().get(0).getNucleusWebAPIUrl() + "/API/");
                    }
                }
                if (serverDetailsResponseData.getServerDetailsList().get(0).getAtomServiceExternalURL().equalsIgnoreCase(url)) {
                    if (serverDetailsResponseData.getServerDetailsList().get(0).getWebAPIExternalUrl().endsWith("/")) {
                        editor.putString("NucleusServerUrl", serverDetailsResponseData.getServerDetailsList().get(0).getWebAPIExternalUrl() + "API/");
                    } else {
                        editor.putString("NucleusServerUrl", serverDetailsResponseData.getServerDetailsList().get(0).getWebAPIExternalUrl() + "/API/");
                    }
                }
                // A non-numeric identifier makes parseInt throw; the catch then logs, and because
                // apply and moveToLoginActivity are skipped, nothing is saved and this screen
                // stays.
                editor.putInt("ServerId", Integer.parseInt(serverDetailsResponseData.getServerDetailsList().get(0).getServerIdentifier()));
                editor.putBoolean("isNucleusLogin", true);
                editor.apply();
            }
            moveToLoginActivity();
        } catch (Exception e) {
            Log.d(TAG, "getServerDataResponse: " + e.getMessage());
        }
    }

    @Override
    public void getServerDataResponseError(String error) {
        try {
            pd.dismiss();
            moveToLoginActivity();
        } catch (Exception e) {
            Log.d(TAG, "getServerDataResponseError: " + e.getMessage());
        }
    }

    //--------------navigating to login activity-------------//

    private void moveToLoginActivity() {
        // finish() is called after starting the login page, so going back does not return to this
        // screen.
        startActivity(new Intent(SelectServer.this, LoginPage.class));
        overridePendingTransition(R.anim.enter, R.anim.exit);
        finish();
    }


}
