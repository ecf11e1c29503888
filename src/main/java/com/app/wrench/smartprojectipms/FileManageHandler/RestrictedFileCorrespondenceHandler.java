/*
 * POSTs login details and one object key as JSON to the server's restricted-file-type endpoint and
 * parses the reply into a GetModuleRestrictedFileTypeResponse. run() reads the server URL and
 * credentials from the "mypref" SharedPreferences, sends the request, reads the body only on HTTP
 * 200 and stores the parsed result in a field. getRestrictedFileTypesResponse() returns that field
 * and should be called after run() has finished. Any exception is logged without its message, and
 * the field keeps its earlier value, which is null for a new instance.
 */
package com.app.wrench.smartprojectipms.FileManageHandler;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.app.wrench.smartprojectipms.MyApplication;
import com.app.wrench.smartprojectipms.model.Documents.GetModuleRestrictedFileTypeResponse;
import com.app.wrench.smartprojectipms.model.Utilities.BaseRequest;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

public class RestrictedFileCorrespondenceHandler implements Runnable{
    GetModuleRestrictedFileTypeResponse getRestrictedFileTypesResponse;
    public RestrictedFileCorrespondenceHandler(int corrGenoKey) {
        this.corrGenoKey=corrGenoKey;
    }

    private final static String TAG = "RestrictedFileCorrespondenceHandler";
    /**
     * Key given to the constructor and sent as ObjectID in each request.
     */
    int corrGenoKey;
    @SuppressWarnings("unchecked")
    @Override
    public void run() {

        String datas = "";
        SharedPreferences sharedPreferences = MyApplication.getAppContext().getSharedPreferences("mypref", Context.MODE_PRIVATE);
        // If Server_URL is missing, the string starts with "null", and new URL below throws
        // MalformedURLException into the catch.
        final String BASE_URL = sharedPreferences.getString("Server_URL", null) + "Document/GetModuleRestrictedFileType";
        String Login = "Login";
        String Token = "Token";
        String ServerId = "ServerId";
        BaseRequest baseObject = new BaseRequest();
        baseObject.setLoginName(sharedPreferences.getString(Login, null));
        baseObject.setToken(sharedPreferences.getString(Token, null));
        baseObject.setServerId(sharedPreferences.getInt(ServerId, -1));
        HttpURLConnection conn = null;
        try {
            JSONObject params = new JSONObject();
            params.put("LoginName", sharedPreferences.getString("Username", ""));
            params.put("Token", sharedPreferences.getString("Token", ""));
            params.put("ServerId", sharedPreferences.getInt("ServerId", -1));
            // The object key goes with the fixed type codes 10 and 22, so the lookup targets one
            // object rather than the whole module.
            params.put("ObjectID", this.corrGenoKey);
            params.put("ObjectType", 10);
            params.put("ObjectSubType", 22);
            URL urlPrams = new URL(BASE_URL);
            conn = (HttpURLConnection) urlPrams.openConnection();
            conn.setRequestMethod("POST");
            // About 100 seconds to connect. No read timeout is set, so a slow reply blocks this thread.
            conn.setConnectTimeout(99999);
            conn.setDoInput(true);
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/json;charset=UTF-8");
            byte[] outputInBytes = params.toString().getBytes("UTF-8");
            OutputStream os = conn.getOutputStream();
            os.write(outputInBytes);
            // Closing the body stream completes the request. getResponseCode then waits for the
            // server's status line.
            os.close();
            StringBuilder result = new StringBuilder();
            int status = conn.getResponseCode();

            // Any status other than 200 leaves datas empty. Gson turns an empty string into null,
            // so the stored response becomes null.
            if (status == 200) {
                BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                String line;
                while ((line = reader.readLine()) != null) {
                    // Lines are joined without separators, which keeps the JSON valid only where
                    // its line breaks fall between tokens.
                    result.append(line);
                }
                reader.close();
                datas = result.toString();
            }

            getRestrictedFileTypesResponse = new com.google.gson.Gson().fromJson(datas, new TypeToken<GetModuleRestrictedFileTypeResponse>() {
            }.getType());

            Log.d(TAG, "run: " + this.getRestrictedFileTypesResponse);

        } catch (Exception e) {
            Log.d(TAG, "run: ");
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }

    }

    /**
     * Null until a run() gets a 200 reply with a body, and null again after a non-200 reply.
     */
    public GetModuleRestrictedFileTypeResponse getRestrictedFileTypesResponse() {
        return this.getRestrictedFileTypesResponse;
    }
}
