/*
 * Uploads one file in three steps. onPreExecute, on the UI thread, builds the progress dialog with
 * its cancel button and derives the upload URL from stored preferences. doInBackground names the
 * file, streams a fixed-length multipart body in 1 KB chunks and publishes percentages.
 * onPostExecute closes the dialog and either hands the stored name to the listener or shows a
 * failure dialog.
 */
package com.app.wrench.smartprojectipms;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.util.Log;

import com.app.wrench.smartprojectipms.interfaces.OnMultipleFileUploaded;

import java.io.BufferedInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Uploads one file of a batch as a multipart POST to the server's Upload.aspx, showing progress.
 * On success the listener gets the name the file was stored under on the server; the caller then
 * starts the next file of the batch.
 */
public class UploadMultipleFileToVault extends AsyncTask<String, String, Boolean> {

    Context context;
    File sourceFile;
    int fileNumber;
    OnMultipleFileUploaded listener;
    ProgressDialog progressDialog;
    CommonService commonService;
    /**
     * uploadUrl and login are set in onPreExecute, and fileNameGlobal in doInBackground.
     * onPostExecute reads fileNameGlobal.
     */
    String uploadUrl, login, fileNameGlobal = "";

    public UploadMultipleFileToVault(Context context, String path, int fileNumber, OnMultipleFileUploaded listener) {
        this.context = context;
        this.sourceFile = new File(path);
        this.fileNumber = fileNumber;
        this.listener = listener;
    }

    @Override
    protected void onPreExecute() {
        commonService = new CommonService();
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(sourceFile.getName());
        progressDialog.setTitle(context.getString(R.string.Str_Upload));
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        // Hides the count text and leaves the percentage, which matches the 0–100 values that
        // doInBackground publishes.
        progressDialog.setProgressNumberFormat(null);
        progressDialog.setMax(100);
        progressDialog.setButton(DialogInterface.BUTTON_NEGATIVE, context.getString(R.string.Str_Cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                commonService.showToast(context.getString(R.string.Str_File_Upload_Canceled), context);
                // After cancel, AsyncTask skips onPostExecute, so neither the listener nor the
                // failure dialog runs.
                UploadMultipleFileToVault.this.cancel(true);
            }
        });
        progressDialog.show();

        SharedPreferences sharedpreferences = context.getSharedPreferences("mypref", Context.MODE_PRIVATE);
        String serverUrl = sharedpreferences.getString("Server_URL", null);
        login = sharedpreferences.getString("Login", "");
        // Server_URL must be stored and contain "SVC". Everything before the slash ahead of it is
        // kept, so base/SVC/Service.svc becomes base/SVC/Upload.aspx.
        uploadUrl = serverUrl.substring(0, serverUrl.indexOf("SVC") - 1) + "/SVC/Upload.aspx";
    }

    @Override
    protected Boolean doInBackground(String... params) {
        String name = sourceFile.getName();
        // The extension keeps its dot and comes from the last dot only: "a.tar.gz" gives ".gz",
        // and a name with no dot gives "".
        String extension = name.contains(".") ? name.substring(name.lastIndexOf('.')) : "";
        // Stored under timestamp, login and the file's place in the batch, so files sent in the
        // same second still get different names.
        fileNameGlobal = new SimpleDateFormat("ddMMyyyyHHmmss").format(new Date()) + login + fileNumber + extension;
        String boundary = "---------------------------boundary";
        String tail = "\r\n--" + boundary + "--\r\n";
        // The body is an empty metadata part, then the file part under the generated name, then
        // the closing boundary in tail.
        String head = "--" + boundary + "\r\n" + "Content-Disposition: form-data; name=\"metadata\"\r\n\r\n\r\n"
                + "--" + boundary + "\r\n" + "Content-Disposition: form-data; name=\"uploadfile\"; filename=\"" + fileNameGlobal + "\"\r\n"
                + "Content-Type: application/octet-stream\r\n" + "Content-Transfer-Encoding: binary\r\n"
                + "Content-length: " + (sourceFile.length() + tail.length()) + "\r\n\r\n";
        // writeBytes writes one byte per char, so these lengths are byte counts. The total must
        // match exactly what is written, because fixed-length streaming is set below.
        long totalSize = head.length() + sourceFile.length() + tail.length();
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(uploadUrl).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoInput(true);
            connection.setDoOutput(true);
            connection.setRequestProperty("Cache-Control", "no-cache");
            connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
            connection.setFixedLengthStreamingMode((int) totalSize);
            DataOutputStream outputStream = new DataOutputStream(connection.getOutputStream());
            outputStream.writeBytes(head);
            InputStream input = new BufferedInputStream(new FileInputStream(sourceFile));
            // Progress is measured against totalSize, head included. A 10,000-byte file with 300
            // bytes of head and tail peaks at 10000*100/10300 = 97.
            byte[] buffer = new byte[1024];
            long sent = 0;
            int read;
            while ((read = input.read(buffer)) != -1) {
                // Cancel in the progress dialog stops the body short of its declared length, so
                // the server keeps nothing.
                if (isCancelled()) {
                    input.close();
                    return false;
                }
                outputStream.write(buffer, 0, read);
                sent += read;
                publishProgress("" + (sent * 100) / totalSize);
            }
            input.close();
            outputStream.writeBytes(tail);
            outputStream.close();
            // An HTTP error status makes getInputStream throw, which reports the upload as failed.
            connection.getInputStream().close();
            return true;
        } catch (Exception e) {
            // Any failure, including an HTTP error status, ends as false and shows the failure
            // dialog.
            Log.d("UploadMultipleFile", "" + e.getMessage());
            return false;
        } finally {
            // Runs on every path, including the early return on cancel.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    @Override
    protected void onProgressUpdate(String... values) {
        // values[0] is the percentage string sent by publishProgress.
        progressDialog.setProgress(Integer.parseInt(values[0]));
    }

    @Override
    protected void onPostExecute(Boolean status) {
        progressDialog.dismiss();
        // Only on success does the listener get the stored name; otherwise the batch gets no
        // callback.
        if (status) {
            listener.onTaskCompleted(fileNameGlobal);
        } else {
            new CommonDialog(context, context.getString(R.string.Str_File_upload_Failed)).show();
        }
    }
}
