/*
 * Fetches the application configuration from the server and keeps the parsed
 * ApplicationConfigResponse for a later getter call. The preferences and the endpoint URL are read
 * when the object is constructed, and run() POSTs the stored login name, token and server id as
 * JSON. run() reads the reply only on HTTP 200 and parses it with Gson.
 * getApplicationConfigResponse() should be called after run() has finished, and it returns null if
 * the call failed or the status was not 200.
 */
package com.app.wrench.smartprojectipms.FileManageHandler;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.app.wrench.smartprojectipms.MyApplication;
import com.app.wrench.smartprojectipms.model.Utilities.ApplicationConfigResponse;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

public class RestrictedFileSizeHandler implements Runnable {
    ApplicationConfigResponse applicationConfigResponse;

    public RestrictedFileSizeHandler() {
    }

    private final static String TAG = "RestrictedFileSizeHandl";
    String mypreference = "mypref";
    /**
     * These field initializers run at construction, so MyApplication's context must be set up by
     * then. A Server_URL saved later is not seen by this instance.
     */
    SharedPreferences sharedpreferences = MyApplication.getAppContext().getSharedPreferences(mypreference, Context.MODE_PRIVATE);
    /**
     * If Server_URL is absent, this becomes "nullUtilities/GetApplicationConfiguration", and new
     * URL in run() throws into the catch.
     */
    final String BASE_URL = sharedpreferences.getString("Server_URL", null) + "Utilities/GetApplicationConfiguration";
    @SuppressWarnings("unchecked")
    @Override
    public void run() {

        String datas = "";
        HttpURLConnection conn = null;

        try {
            JSONObject params = new JSONObject();
            params.put("LoginName", sharedpreferences.getString("Username", ""));
            params.put("Token", sharedpreferences.getString("Token", ""));
            // Only the credentials are sent, with no object fields. A missing ServerId is sent as
            // -1.
            params.put("ServerId", sharedpreferences.getInt("ServerId", -1));
            URL urlPrams = new URL(BASE_URL);
            conn = (HttpURLConnection) urlPrams.openConnection();
            conn.setRequestMethod("POST");
            // About 100 seconds bounds connecting only. The response read has no timeout.
            conn.setConnectTimeout(99999);
            conn.setDoInput(true);
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/json;charset=UTF-8");
            byte[] outputInBytes = params.toString().getBytes("UTF-8");
            OutputStream os = conn.getOutputStream();
            os.write(outputInBytes);
            os.close();
            StringBuilder result = new StringBuilder();
            int status = conn.getResponseCode();

            // Other statuses leave datas empty, and parsing "" with Gson yields null.
            if (status == 200) {
                BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                String line;
                // Lines are concatenated without separators before parsing.
                while ((line = reader.readLine()) != null) {
                    result.append(line);
                }
                reader.close();
                datas = result.toString();
            }
            applicationConfigResponse = new com.google.gson.Gson().fromJson(datas, new TypeToken<ApplicationConfigResponse>() {
            }.getType());
            Log.d(TAG, "run: " + this.applicationConfigResponse);

        } catch (Exception e) {
            // The exception is dropped, and applicationConfigResponse keeps its previous value.
            Log.d(TAG, "run: ");
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }

    }

    public ApplicationConfigResponse getApplicationConfigResponse() {
        return this.applicationConfigResponse;
    }
}
