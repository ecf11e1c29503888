/*
 * Asks the server's restricted-file-type endpoint for a result with no specific object and keeps
 * the parsed GetModuleRestrictedFileTypeResponse. run() builds a JSON body from the credentials in
 * the "mypref" SharedPreferences, POSTs it, reads the reply only on HTTP 200 and parses it with
 * Gson into a field. getRestrictedFileTypesResponse() exposes that field once run() has completed.
 * Failures are logged without detail and leave the field as it was, which is null initially.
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

public class RestrictedFileHandler implements Runnable {
    GetModuleRestrictedFileTypeResponse getRestrictedFileTypesResponse;

    public RestrictedFileHandler() {
    }

    private final static String TAG = "RestrictedFileHandler";

    @SuppressWarnings("unchecked")
    @Override
    public void run() {

        String datas = "";
        SharedPreferences sharedPreferences = MyApplication.getAppContext().getSharedPreferences("mypref", Context.MODE_PRIVATE);
        // A missing Server_URL yields a string starting with "null", which makes new URL throw and
        // skips the request.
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
            // ObjectID, ObjectType and ObjectSubType are all sent as -1, unlike
            // RestrictedFileCorrespondenceHandler, which sends a real key and fixed type codes.
            params.put("ObjectID", -1);
            params.put("ObjectType", -1);
            params.put("ObjectSubType", -1);
            URL urlPrams = new URL(BASE_URL);
            conn = (HttpURLConnection) urlPrams.openConnection();
            conn.setRequestMethod("POST");
            // Only connecting is bounded, at about 100 seconds. Reading the reply has no timeout.
            conn.setConnectTimeout(99999);
            conn.setDoInput(true);
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/json;charset=UTF-8");
            byte[] outputInBytes = params.toString().getBytes("UTF-8");
            OutputStream os = conn.getOutputStream();
            os.write(outputInBytes);
            // Closing the output stream ends the request body. getResponseCode blocks until the
            // server answers.
            os.close();
            StringBuilder result = new StringBuilder();
            int status = conn.getResponseCode();

            // On a non-200 status the body is never read, and datas stays empty.
            if (status == 200) {
                BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                String line;
                while ((line = reader.readLine()) != null) {
                    result.append(line);
                }
                reader.close();
                datas = result.toString();
            }

            // Gson returns null for the empty string, so a non-200 reply stores null here.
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
     * Returns null before any run(), after an exception on a new instance, or after a non-200
     * reply.
     */
    public GetModuleRestrictedFileTypeResponse getRestrictedFileTypesResponse() {
        return this.getRestrictedFileTypesResponse;
    }

}
