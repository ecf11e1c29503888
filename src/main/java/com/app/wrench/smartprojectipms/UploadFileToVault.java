/*
 * Uploads one file to the server's Upload.aspx endpoint as a hand-built multipart/form-data POST
 * while a horizontal progress dialog shows the percentage sent. The source is either a file on
 * disk or an entry inside a zip archive. onPreExecute reads the server URL from shared preferences
 * and derives the upload URL. doInBackground streams the request body and records the outcome in
 * status. onPostExecute then either passes a successful upload to CommonService.postAsyncTask or
 * shows a failure dialog. The status and uploadStatus fields carry the outcome from the background
 * thread to onPostExecute.
 */
package com.app.wrench.smartprojectipms;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

class UploadFileToVault extends AsyncTask<String, String, Boolean> implements DialogInterface.OnCancelListener {

    Context context;
    CommonService commonService;
    File sourceFile;
    String temporyurl, finalServer_URL, serverTempUrl, tempurl, Server_URL, Token, Str_Username;
    int endi;
    ProgressDialog progressDialog;
    Boolean status;
    SharedPreferences sharedpreferences;
    SharedPreferences.Editor editor;
    /**
     * Name of the shared preferences file that holds Server_URL, Token and Login.
     */
    String mypreference = "mypref";
    /**
     * Stays "true" unless the outer catch in doInBackground runs, and onPostExecute reports an
     * outcome only while it is "true".
     */
    String uploadStatus = "true";
    String type, file, file_name;

    /**
     * A path that contains ".zip/" but does not end in ".zip" is read as archivePath/entryName,
     * split at the last "/". For example, "/x/a.zip/doc.pdf" gives archive "/x/a.zip" and entry
     * "doc.pdf".
     */
    public UploadFileToVault(Context context, String file, String type) {
        this.context = context;
        sourceFile = new File(file);
        this.file = file;
        this.file_name = sourceFile.getName();
        this.type = type;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

        commonService = new CommonService();

        // Progress is shown as a whole percentage, so the maximum is 100 and the byte counter is
        // hidden. With back and outside touches disabled, the negative button is the only way to
        // cancel.
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(sourceFile.getName());
        progressDialog.setTitle(context.getString(R.string.Str_Upload));
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setCancelable(false);
        progressDialog.setProgressNumberFormat(null);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMax(100);
        progressDialog.setButton(DialogInterface.BUTTON_NEGATIVE, context.getString(R.string.Str_Cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                commonService.showToast(context.getString(R.string.Str_File_Upload_Canceled), context);
                // cancel(true) marks the task cancelled, and each copy loop checks isCancelled
                // before writing its next buffer.
                cancel(true);
            }
        });

        progressDialog.show();

        sharedpreferences = context.getSharedPreferences(mypreference, Context.MODE_PRIVATE);
        Server_URL = sharedpreferences.getString("Server_URL", null);
        Token = sharedpreferences.getString("Token", null);
        Str_Username = sharedpreferences.getString("Login", null);

        endi = Server_URL.indexOf("SVC");
        serverTempUrl = Server_URL.substring(0, endi - 1);
        tempurl = serverTempUrl + "/SVC/Upload.aspx";
        finalServer_URL = Server_URL;
    }

    @Override
    protected Boolean doInBackground(String... strings) {
        String lineEnd = "\r\n";
        String twoHyphens = "--";
        String boundary = "---------------------------boundary";

        HttpURLConnection urlConnection = null;

        String zipRoot_name;
        ZipEntry zipEntry = null;
        InputStream inZip = null;
        ZipFile zipFile = null;

        try {
            try {
                HttpURLConnection.setFollowRedirects(false);
                String file_name = sourceFile.getName();
                urlConnection = (HttpURLConnection) new URL(tempurl).openConnection();
                urlConnection.setRequestMethod("POST");
                urlConnection.setRequestProperty("Connection", "Keep-Alive");
                urlConnection.setDoInput(true);
                urlConnection.setDoOutput(true);
                urlConnection.setRequestProperty("Cache-Control", "no-cache");
                urlConnection.setRequestProperty("ENCTYPE", "multipart/form-data");
                // Closing boundary line that ends the multipart body.
                String tail1 = lineEnd + twoHyphens + boundary + twoHyphens + lineEnd;
                urlConnection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
                // An empty "metadata" form field is sent ahead of the file part.
                String metadataPart1 = twoHyphens + boundary + "\r\n" + "Content-Disposition: form-data; name=\"metadata\"" + "\r\n\r\n" + "" + "\r\n";
                String fileHeader11 = "-----------------------------boundary" + "\r\n" + "Content-Disposition: form-data; name=\"uploadfile\"; filename=\"" + file_name + "\"" + "\r\n" + "Content-Type: application/octet-stream" + "\r\n" + "Content-Transfer-Encoding: binary" + "\r\n";
                // The file part's declared length covers the file bytes plus the closing boundary.
                long filelength1 = sourceFile.length() + tail1.length();
                String fileheader21 = "Content-length: " + filelength1 + "\r\n";
                String fileheader111 = fileHeader11 + fileheader21 + "\r\n";
                String stringData1 = metadataPart1 + fileheader111;
                // Exact body size, combining the header text, the file and the tail, because
                // fixed-length streaming requires the bytes written to match it. For example, a
                // 1000-byte file, a 40-byte tail and 300 bytes of header text give 1340. Character
                // counts stand for byte counts here because writeBytes writes one byte per char.
                long requestlength1 = filelength1 + stringData1.length();
                // The plain-file branch is taken when the path has no ".zip/" segment or itself
                // ends in ".zip", so a whole archive is uploaded as an ordinary file.
                if (!file.contains(".zip/") || file.substring(file.length() - 4, file.length()).equalsIgnoreCase(".zip")) {
                    urlConnection.setRequestProperty("Content-length", "" + requestlength1);
                    urlConnection.setFixedLengthStreamingMode((int) requestlength1);
                } else {
                    // The path points to an entry inside a zip archive
                    int zipidex = file.lastIndexOf("/");
                    zipRoot_name = file.substring(0, zipidex);
                    zipFile = new ZipFile(zipRoot_name);
                    zipEntry = zipFile.getEntry(file.substring(zipidex + 1, file.length()));
                    inZip = zipFile.getInputStream(zipEntry);
                    // For an entry, the size comes from the entry's uncompressed size instead of
                    // the length of the file on disk.
                    long zipfilelength = stringData1.length() + zipEntry.getSize();
                    requestlength1 = tail1.length() + zipfilelength;
                    urlConnection.setRequestProperty("Content-length", "" + requestlength1);
                    urlConnection.setFixedLengthStreamingMode((int) requestlength1);
                }
                urlConnection.setConnectTimeout(999999999);

                urlConnection.connect();
                DataOutputStream outputStream = new DataOutputStream(urlConnection.getOutputStream());
                // The multipart preamble is written before any file bytes so that the form headers
                // come first in the body.
                outputStream.writeBytes(stringData1);
                outputStream.flush();

                byte[] buffer = new byte[1024];
                int bytesAvailable;
                if (!file.contains(".zip/") || file.substring(file.length() - 4, file.length()).equalsIgnoreCase(".zip")) {
                    BufferedInputStream bufferInput = new BufferedInputStream(new FileInputStream(sourceFile));
                    long BytesSubmitted1 = 0;
                    while ((bytesAvailable = bufferInput.read(buffer)) != -1) {
                        // Cancel in the progress dialog stops the body short of its declared
                        // length, so the server keeps nothing.
                        if (isCancelled()) {
                            bufferInput.close();
                            return false;
                        }
                        outputStream.write(buffer, 0, bytesAvailable);
                        outputStream.flush();
                        BytesSubmitted1 = BytesSubmitted1 + bytesAvailable;
                        // The percentage divides the bytes sent by the whole request length,
                        // header text included. In the 1340-byte example, the last of the 1000
                        // file bytes gives 74.
                        String val = java.lang.Long.toString((BytesSubmitted1 * 100) / requestlength1);
                        Log.d("val", val);
                        publishProgress("" + (int) ((BytesSubmitted1 * 100) / requestlength1));
                    }
                } else {
                    // The entry stream that is copied into the body comes from this opening of the
                    // archive.
                    int zipidex = file.lastIndexOf("/");
                    zipRoot_name = file.substring(0, zipidex);
                    zipFile = new ZipFile(zipRoot_name);
                    zipEntry = zipFile.getEntry(file.substring(zipidex + 1, file.length()));
                    inZip = zipFile.getInputStream(zipEntry);
                    // The progress denominator includes the preamble and the tail, so it matches
                    // the request length set for the entry branch.
                    long filelength13 = zipEntry.getSize() + stringData1.length() + tail1.length();
                    long totalbytesread = 0;
                    while ((bytesAvailable = inZip.read(buffer)) != -1) {
                        if (isCancelled()) {
                            inZip.close();
                            return false;
                        }
                        outputStream.write(buffer, 0, bytesAvailable);
                        outputStream.flush();
                        totalbytesread += bytesAvailable;
                        String percent = java.lang.Long.toString((totalbytesread * 100) / filelength13);
                        Log.d("val", percent);
                        publishProgress("" + (int) ((totalbytesread * 100) / filelength13));
                    }
                }
                // The closing boundary brings the body to exactly its declared length.
                outputStream.writeBytes(tail1);
                outputStream.flush();
                outputStream.close();
                // Reading the response completes the request. An HTTP error status makes
                // getInputStream throw, which lands in the catch below, while the response text
                // itself is collected but never inspected.
                BufferedReader in1 = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));
                String line;
                StringBuilder sb = new StringBuilder();
                while ((line = in1.readLine()) != null) {

                    sb.append(line);
                }
                File file1 = new File(sourceFile.getName());
                String tempFileName = file1.getName();
                Log.d("val", tempFileName);
                status = true;
            } catch (Exception ex) {
                Log.d("e", ex.getMessage());
                status = false;
            } finally {
                // The connection is released on every exit path, including the early returns on
                // cancel.
                if (urlConnection != null)
                    urlConnection.disconnect();
            }
        } catch (Exception e) {
            uploadStatus = "false";
            Log.d("Error", "Upload Canceled");
            status = false;
        }
        return status;
    }

    @Override
    protected void onProgressUpdate(String... progress) {
        // Each value is the whole percentage published by a copy loop.
        progressDialog.setProgress(Integer.parseInt(progress[0]));
        super.onProgressUpdate(progress);
    }

    @Override
    protected void onPostExecute(Boolean result) {

        // AsyncTask calls onCancelled instead of this method after cancel(true), so this runs only
        // for a task that finished on its own.
        progressDialog.dismiss();

        if (uploadStatus.equalsIgnoreCase("true")) {
            if (status) {
                // A successful upload passes the original path, type and file name to
                // CommonService.postAsyncTask for the next step.
                commonService.postAsyncTask(context, file, type, file_name);
            } else {
                new CommonDialog(context, context.getString(R.string.Str_File_upload_Failed)).show();
            }
        }
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        // Stops the task and closes the progress dialog together, the same outcome as the Cancel
        // button except that no toast is shown.
        this.cancel(true);
        progressDialog.dismiss();
    }
}
