/*
 * Uploads one local file, or one entry inside a zip archive, to the server's Upload.aspx page as a
 * multipart POST, while a horizontal progress dialog shows the percentage sent. onPreExecute
 * builds the dialog and works out the upload address from the stored server URL. doInBackground
 * runs on a worker thread and writes the metadata part, the file part header, the file bytes and
 * the closing boundary, passing percentages to onProgressUpdate. onPostExecute then gives the
 * listener the generated server file name, or shows a failure dialog. The file is sent under a
 * generated .txt name, not its own name, and Cancel stops the copy at the next buffer.
 */
package com.app.wrench.smartprojectipms;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.util.Log;

import com.app.wrench.smartprojectipms.interfaces.OnMultipleFileUploadedForOfflineTask;
import com.app.wrench.smartprojectipms.model.SmartFolder.SmartFolderTaskDetail;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class UploadMultipleFileToVaultForOfflineTask extends AsyncTask<String, String, Boolean> implements DialogInterface.OnCancelListener {


    String Server_URL, finalServer_URL, tempurl, Token, serverTempUrl, Str_Username, uploadStatus = "true", file_name;
    String fileNameGlobal = "";
    SharedPreferences sharedpreferences;
    SharedPreferences.Editor editor;
    Context context;
    int endi;
    CommonService commonService;
    String mypreference = "mypref";
    File sourceFile;
    Boolean status;
    ProgressDialog progressDialog;
    /**
     * Goes into the generated upload name, so uploads started within the same second still get
     * distinct names.
     */
    int fileNumber;
    String file;
    List<SmartFolderTaskDetail> sendFileList;

    String temporyurl;


    private OnMultipleFileUploadedForOfflineTask listener;


    /**
     * path is either a plain file path or, when it contains ".zip/" but does not end in ".zip", an
     * archive path followed by "/" and the entry name.
     */
    public UploadMultipleFileToVaultForOfflineTask(Context context, String path, int fileNumber, OnMultipleFileUploadedForOfflineTask listener, List<SmartFolderTaskDetail> sendFileList) {
        this.context = context;
        sourceFile = new File(path);
        file = path;
        file_name = sourceFile.getName();
        this.fileNumber = fileNumber;
        this.listener = listener;
        this.sendFileList = sendFileList;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

        commonService = new CommonService();

        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(sourceFile.getName());
        progressDialog.setTitle(context.getString(R.string.Str_Upload));
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        // Only the negative button closes the dialog; the back key and touches outside it are
        // ignored.
        progressDialog.setCancelable(false);
        // A null number format hides the "n/100" counter and leaves only the percentage.
        progressDialog.setProgressNumberFormat(null);
        progressDialog.setCanceledOnTouchOutside(false);
        // The maximum is 100 because every progress value published is a percentage.
        progressDialog.setMax(100);
        progressDialog.setButton(DialogInterface.BUTTON_NEGATIVE, context.getString(R.string.Str_Cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                commonService.showToast(context.getString(R.string.Str_File_Upload_Canceled), context);
                // cancel(true) interrupts the worker; the copy loops poll isCancelled and return
                // false. After cancellation AsyncTask calls onCancelled instead of onPostExecute,
                // so no failure dialog follows the toast.
                UploadMultipleFileToVaultForOfflineTask.this.cancel(true);
            }
        });

        progressDialog.show();

        sharedpreferences = context.getSharedPreferences(mypreference, Context.MODE_PRIVATE);

        Server_URL = sharedpreferences.getString("Server_URL", null);
        Token = sharedpreferences.getString("Token", null);
        Str_Username = sharedpreferences.getString("Login", null);

        endi = Server_URL.indexOf("SVC");
        String tumpuurl = Server_URL;
        serverTempUrl = tumpuurl.substring(0, endi - 1);
        tempurl = serverTempUrl + "/SVC/Upload.aspx";
        finalServer_URL = Server_URL;


    }

    @Override
    protected Boolean doInBackground(String... params) {
        HttpURLConnection conn1 = null;
        try {
            HttpURLConnection.setFollowRedirects(false);

            // The format is accurate to the second and gives 14 digits, so with login "user1" and
            // fileNumber 2 the name is those digits followed by "user12.txt".
            SimpleDateFormat sdf2 = new SimpleDateFormat("ddMMyyyyHHmmss");
            java.util.Date dt = new java.util.Date();
            String currentTime2 = sdf2.format(dt);

            String Login = sharedpreferences.getString("Login", "");
            fileNameGlobal = currentTime2 + Login + fileNumber + ".txt";

            try {
                final String boundary = "---------------------------boundary";
                final String tail = "\r\n--" + boundary + "--\r\n";
                String metaFirstBoundary = "--" + boundary + "\r\n";
                // The metadata part is sent with an empty value.
                String metaPart = "Content-Disposition: form-data; name=\"metadata\"" + "\r\n\r\n" + "\r\n";
                String fileHeader1FirstBoundary = "--" + boundary + "\r\n";
                String fileHeader2 = "Content-Disposition: form-data; name=\"uploadfile\"; filename=\"" + fileNameGlobal + "\"\r\n";
                String fileHeader3 = "Content-Type: application/octet-stream\r\n";
                String fileHeader4 = "Content-Transfer-Encoding: binary\r\n";

                // fileLength is the file bytes plus the closing boundary and is echoed in the
                // part's own Content-length line; totalSize adds the header text to get the whole
                // body. The tail is 43 characters, so a 1,000-byte file gives a fileLength of
                // 1,043. String lengths equal byte counts here because writeBytes writes one byte
                // per character.
                long fileLength = sourceFile.length() + tail.length();
                String fileHeader5 = "Content-length: " + fileLength + "\r\n";
                String fileHeader = fileHeader1FirstBoundary + fileHeader2 + fileHeader3 + fileHeader4 + fileHeader5 + "\r\n";
                String stringData = metaFirstBoundary + metaPart + fileHeader;
                long totalSize = fileLength + stringData.length();

                URL url = new URL(tempurl);
                conn1 = (HttpURLConnection) url.openConnection();
                conn1.setRequestMethod("POST");

                conn1.setRequestProperty("Connection", "Keep-Alive");
                conn1.setDoInput(true);
                conn1.setDoOutput(true);
                conn1.setRequestProperty("Cache-Control", "no-cache");
                conn1.setRequestProperty("ENCTYPE", "multipart/form-data");
                conn1.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);

                // There are three cases. A path without ".zip/" is a plain file. A path with
                // ".zip/" that ends in ".zip" is an archive file sent whole. Any other path with
                // ".zip/" names an entry read out of its archive.
                if (file.contains(".zip/")) {
                    String expectedString = file.substring(file.length() - 4, file.length());

                    if (expectedString.equalsIgnoreCase(".zip")) {

                        conn1.setRequestProperty("Content-length", "" + totalSize);
                        // Fixed-length mode streams the body without buffering it, and the
                        // connection then expects exactly totalSize bytes. The int cast limits the
                        // body to the int range.
                        conn1.setFixedLengthStreamingMode((int) totalSize);

                    } else {
                        // the path points at an entry inside a zip archive: archive path, then entry name
                        int extensionIndex = file.lastIndexOf("/");
                        String fileName = file.substring(0, extensionIndex);
                        ZipFile destinationzf = new ZipFile(fileName);
                        final String extractedFileName = file.substring(extensionIndex + 1, file.length());
                        ZipEntry zipEntry = destinationzf.getEntry(extractedFileName);
                        destinationzf.getInputStream(zipEntry);

                        // For an entry, the body length uses the entry's uncompressed size,
                        // because those are the bytes read from the archive's entry stream below.
                        totalSize = stringData.length() + tail.length() + zipEntry.getSize();
                        conn1.setRequestProperty("Content-length", "" + totalSize);
                        conn1.setFixedLengthStreamingMode((int) totalSize);

                    }

                } else {
                    conn1.setRequestProperty("Content-length", "" + totalSize);
                    conn1.setFixedLengthStreamingMode((int) totalSize);
                }

                // 999,999,999 ms is about 11.6 days, which leaves connecting practically without a
                // limit.
                conn1.setConnectTimeout(999999999);
                conn1.connect();
                DataOutputStream outputStream = new DataOutputStream(conn1.getOutputStream());

                long fileUploaded = 0;


                // Both part headers go out before any file bytes; their characters are the
                // stringData length counted in totalSize.
                outputStream.writeBytes(stringData);
                outputStream.flush();
                int bytesRead1;

                byte[] buf = new byte[1024];

                BufferedInputStream bufInput;
                if (file.contains(".zip/")) {
                    String expectedString = file.substring(file.length() - 4, file.length());
                    if (expectedString.equalsIgnoreCase(".zip")) {


                        bufInput = new BufferedInputStream(new FileInputStream(sourceFile));
                        while ((bytesRead1 = bufInput.read(buf)) != -1) {
                            // Cancel in the progress dialog stops the body short of its declared
                            // length, so the server keeps nothing.
                            if (isCancelled()) {
                                bufInput.close();
                                return false;
                            }
                            // write output
                            outputStream.write(buf, 0, bytesRead1);
                            outputStream.flush();
                            fileUploaded += bytesRead1;
                            // The denominator includes the header text, so the last update before
                            // the tail stays below 100. For a 1,000-byte file with 300 header
                            // characters, totalSize is 1,343 and the last update reads 74 (100,000
                            // / 1,343).
                            String totalPercentage = Long.toString((fileUploaded * 100) / totalSize);
                            Log.d("val", totalPercentage);
                            publishProgress(totalPercentage);
                        }


                    } else {
                        int extensionIndex = file.lastIndexOf("/");
                        String fileName = file.substring(0, extensionIndex);
                        ZipFile destinationzf = new ZipFile(fileName);
                        final String extractedFileName = file.substring(extensionIndex + 1, file.length());
                        ZipEntry zipEntry = destinationzf.getEntry(extractedFileName);
                        InputStream inputStream = destinationzf.getInputStream(zipEntry);

                        // Reset to the same body total used for this entry's length header, so
                        // entry percentages share that denominator.
                        fileLength = stringData.length() + tail.length() + zipEntry.getSize();

                        int bytesRead;
                        while ((bytesRead = inputStream.read(buf)) != -1) {
                            if (isCancelled()) {
                                inputStream.close();
                                return false;
                            }
                            outputStream.write(buf, 0, bytesRead);
                            outputStream.flush();
                            fileUploaded += bytesRead;
                            String totalPercentage = Long.toString((fileUploaded * 100) / fileLength);
                            Log.d("val", totalPercentage);
                            publishProgress(totalPercentage);

                        }

                    }
                } else {

                    bufInput = new BufferedInputStream(new FileInputStream(sourceFile));
                    while ((bytesRead1 = bufInput.read(buf)) != -1) {
                        if (isCancelled()) {
                            bufInput.close();
                            return false;
                        }
                        // write output
                        outputStream.write(buf, 0, bytesRead1);
                        outputStream.flush();
                        fileUploaded += bytesRead1;
                        String totalPercentage = Long.toString((fileUploaded * 100) / totalSize);
                        Log.d("val", totalPercentage);
                        publishProgress(totalPercentage);
                    }

                }
                // close the multipart body
                outputStream.writeBytes(tail);
                outputStream.flush();
                outputStream.close();

                // Reading the whole reply keeps the task waiting until the server answers.
                // getInputStream throws on an HTTP error status, and the catch below turns that
                // into false. The reply text itself is not used.
                BufferedReader br = new BufferedReader(new InputStreamReader((conn1.getInputStream())));
                StringBuilder sb = new StringBuilder();
                String output;
                while ((output = br.readLine()) != null) {
                    sb.append(output);
                }

                Log.d("val", new File(sourceFile.getName()).getName());

                // status turns true only after the body was sent and the reply was read in full.
                status = true;

            } catch (Exception e) {
                Log.d("e", e.getMessage());
                status = false;
            } finally {
                if (conn1 != null) {
                    conn1.disconnect();
                }
            }
        } catch (Exception e) {
            // Catches whatever escapes the inner handler and also records "false" in uploadStatus.
            uploadStatus = "false";
            Log.d("Error", "Upload Canceled");
            status = false;
        }


        // When the task was cancelled, AsyncTask discards this value and onPostExecute does not
        // run.
        return status;
    }

    @Override
    protected void onProgressUpdate(String... values) {
        // Turns the published percentage string back into an int from 0 to 100.
        int files = Integer.parseInt(values[0]);
        progressDialog.setProgress(files);
        super.onProgressUpdate(values);
    }

    @Override
    protected void onPostExecute(Boolean s) {
        progressDialog.dismiss();
        // The field status is read here; it holds the same value doInBackground returned as s.
        if (status) {
            listener.onTaskCompleted(fileNameGlobal, sendFileList);

        } else {
            CommonDialog commonDialog = new CommonDialog(context, context.getString(R.string.Str_File_upload_Failed));
            commonDialog.show();
        }
        super.onPostExecute(s);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Cancels the worker like the Cancel button does, and closes the progress dialog.
        this.cancel(true);
        progressDialog.dismiss();
    }
}
