/*
 * Downloads the file at file_url on a background thread into the app's external files folder under
 * SmartProject/download, then hands the saved path to CommonService.postDownloadAsyncTask.
 * onPreExecute keeps only the last path segment of file_name and, when from is "ForeGround", shows
 * a percentage dialog whose Cancel button cancels the task. doInBackground picks a name that does
 * not clash with existing files, streams the bytes and publishes progress. The fields status,
 * DownloadStatus and downloadPath carry the outcome from doInBackground to onPostExecute, which
 * closes the dialog and shows a toast on failure.
 */
package com.app.wrench.smartprojectipms;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.net.URI;
import java.net.URL;
import java.net.URLConnection;

class DownloadFileFromVault extends AsyncTask<String, String, String> {
    Context context;
    String file_url,file_name,from;
    /**
     * Set to true only after the copy loop ends and both streams are closed; onPostExecute calls
     * the post-download handler only when it is true.
     */
    Boolean status = false;
    CommonService commonService;
   ProgressDialog progressDialog;
    /**
     * Full path of the file being written, fixed once the clash-free name is chosen; used to
     * delete a partial file on cancel and passed to the post-download handler.
     */
    String downloadPath = "";
    /**
     * String flag holding "true" or "false": any exception in doInBackground sets "false", which
     * makes onPostExecute show the failure toast.
     */
    String DownloadStatus="true";
    String FolderPath="";

    public DownloadFileFromVault(String file_url, Context context, String file_name, String from) {
        this.context = context;
        this.file_url=file_url;
        this.file_name=file_name;
        this.from = from;

    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        try {
            // Keeps only the text after the last slash, e.g. "docs/plan.pdf" becomes "plan.pdf",
            // so the name can be joined directly to the download folder and shown in the dialog.
            if (file_name.contains("/")) {
                file_name = file_name.substring(file_name.lastIndexOf("/") + 1, this.file_name.length());

            }
            // Created here because the Cancel handler and onPostExecute both use it.
            commonService=new CommonService();
            // Only foreground downloads get a dialog; doInBackground publishes progress and
            // onPostExecute dismisses the dialog under the same "ForeGround" check.
            if (from.equalsIgnoreCase("ForeGround")) {
                progressDialog = new ProgressDialog(context);
                progressDialog.setMessage(file_name);
                progressDialog.setTitle("Download");
                progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                // A null number format hides the "x/y" counter so only the percentage shows; the
                // maximum of 100 matches the percent values published from doInBackground.
                progressDialog.setProgressNumberFormat(null);
                progressDialog.setCancelable(false);
                progressDialog.setCanceledOnTouchOutside(false);
                progressDialog.setMax(100);

                progressDialog.setButton(DialogInterface.BUTTON_NEGATIVE, context.getString(R.string.Str_Cancel), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        commonService.showToast(context.getString(R.string.Str_File_Download_Canceld),context);
                        // cancel(true) sets the flag that the copy loop polls through isCancelled
                        // and interrupts the worker thread.
                        cancel(true);
                    }
                });
                progressDialog.show();
            }




        } catch (Exception e) {
            Log.d("e", e.toString());
        }
    }

    @Override
    protected String doInBackground(String... params) {
        try {
            String FileExtension = "";
            FileExtension = file_url.substring(file_url.lastIndexOf("."));
            URL url = new URL(file_url);
            // The multi-argument URI constructor quotes characters that are illegal in a URL, e.g.
            // a space in "a b.pdf" becomes "%20", before the connection is opened.
            URI uri = new URI(url.getProtocol(), url.getUserInfo(), url.getHost(), url.getPort(), url.getPath(), url.getQuery(), url.getRef());
            url = uri.toURL();

            // Installs a process-wide cookie manager that accepts every cookie, so this and later
            // connections in the app share cookies.
            CookieHandler.setDefault(new CookieManager(null, CookiePolicy.ACCEPT_ALL));
            URLConnection connection = url.openConnection();
            String type1 = "";
            type1 = MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(file_url));


            // The timeout is in milliseconds, roughly 100 seconds.
            connection.setConnectTimeout(99999);
            connection.setRequestProperty("Content-Type",type1);
            connection.setRequestProperty("Connection", "Keep-Alive");
            connection.setRequestProperty("Accept-Charset", "utf-8,*");
            type1 = connection.getContentType();
            // this will be useful to display download percentage
            // might be -1: server did not report the length
            int fileLength = connection.getContentLength();

            // download the file
            InputStream input = connection.getInputStream();
            OutputStream output = null;
            File file = null;

            if (Environment.getExternalStorageState().contains(Environment.MEDIA_MOUNTED)) {
                // Target folder is <app external files dir>/SmartProject/download.
                file = new File(context.getExternalFilesDir("SmartProject") + File.separator + "download");
            }
            else
            {
                file = new File(context.getExternalFilesDir("SmartProject") + File.separator + "download");
            }

            boolean success = true;
            if (!file.exists()) {
                success = file.mkdirs();
            }
            if (success) {
                int count_file = 1;
                File newfile = new File(file + File.separator + file_name);
                String tempfile_name = file_name;
                // Each pass rebuilds the name from the unchanged tempfile_name, so suffixes do not
                // stack: if "report.pdf" and "report(1).pdf" exist, the loop tries
                // "report(1).pdf", then settles on "report(2).pdf".
                while (newfile.exists()) {
                    file_name = tempfile_name;
                    file_name = file_name.substring(0, file_name.lastIndexOf(".")) + "(" + (count_file) + ")" + "." + file_name.substring(file_name.lastIndexOf(".") + 1, file_name.length());
                    newfile = new File(file + File.separator + file_name);
                    count_file++;
                }
                output = new FileOutputStream(file + "/" + file_name);
                downloadPath = file + "/" + file_name;
            }

            byte[] data = new byte[1024];
            long total = 0;
            int count;
            // Copies in 1024-byte chunks until read returns -1 at end of stream.
            while ((count = input.read(data)) != -1) {
                // Cancel in the progress dialog stops the copy and drops the partly written file.
                if (isCancelled()) {
                    output.close();
                    input.close();
                    new File(downloadPath).delete();
                    return null;
                }
                total += count;
                // publishing the progress....
                if (from.equalsIgnoreCase("ForeGround")) {
                    // The product is taken in long before the int cast, so large files do not
                    // overflow; e.g. 51200 of 204800 bytes gives 25.
                    publishProgress("" + (int) (total * 100 / fileLength));
                }

                output.write(data, 0, count);
            }

            output.flush();
            output.close();
            input.close();
            status = true;
        } catch (Exception e) {
            DownloadStatus = "false";
            Log.e("download async Task: ", e.toString());
        }
        return null;
    }

    /**
     * Runs on the UI thread with the percentage string from publishProgress, which is only called
     * for foreground downloads that own a dialog.
     */
    protected void onProgressUpdate(String... progress) {
        // setting progress percentage
        progressDialog.setProgress(Integer.parseInt(progress[0]));
        super.onProgressUpdate(progress);
    }

    @Override
    protected void onPostExecute(String result) {
        // dismiss the dialog after the file was downloaded
        if ((DownloadStatus.equalsIgnoreCase("true"))) {
            if(status) {
                commonService.postDownloadAsyncTask(context, downloadPath, from);
            }
            if (from.equals("ForeGround")) {
                progressDialog.dismiss();
            }
        } else {
          if(status) {
              commonService.postDownloadAsyncTask(context, downloadPath, from);
          }
            if (from.equals("ForeGround")) {
                progressDialog.dismiss();
            }
            commonService.showToast(context.getString(R.string.Str_File_Download_Failed),
                    context);
        }
        super.onPostExecute(result);
    }



}
