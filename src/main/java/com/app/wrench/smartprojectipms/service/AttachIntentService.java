/*
 * Uploads pending comment attachments, listed as rows of the local SQLite table read through
 * SQLitehelper, and then links each uploaded file to its document revision. For each row not
 * already queued in this process, onHandleIntent builds a runnable. The runnable posts the file to
 * Upload.aspx as a hand-built multipart body while updating a progress notification, then calls
 * getAssoDocumentResponseCall with a request that points at the file's TEMP URL. Runnables run one
 * after another on a single-thread executor per intent, and the static queuedIds set, shared by
 * all runs, keeps a row from being uploaded twice at once. When connectivity returns, the service
 * broadcasts a RestartAttach action.
 */
package com.app.wrench.smartprojectipms.service;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.util.Log;
import android.webkit.MimeTypeMap;

import androidx.core.app.NotificationCompat;

import com.app.wrench.smartprojectipms.CommonService;
import com.app.wrench.smartprojectipms.ConnectivityReceiver;
import com.app.wrench.smartprojectipms.MyApplication;
import com.app.wrench.smartprojectipms.R;
import com.app.wrench.smartprojectipms.database.SQLitehelper;
import com.app.wrench.smartprojectipms.interfaces.ApiInterface;
import com.app.wrench.smartprojectipms.model.Documents.AddAssoDocumentRequest;
import com.app.wrench.smartprojectipms.model.Documents.AddAssoDocumentResponse;
import com.app.wrench.smartprojectipms.model.Documents.AssociatedDocumentDetails;
import com.app.wrench.smartprojectipms.model.Documents.MainDocumentDetails;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class AttachIntentService extends IntentService implements ConnectivityReceiver.ConnectivityReceiverListener {

    // Row ids whose upload is queued or in progress in this process.
    private static final Set<Integer> queuedIds = Collections.synchronizedSet(new HashSet<Integer>());

    /**
     * The name passed to IntentService names its worker thread.
     */
    public AttachIntentService()
    {
        super("smartProjectUpload");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Registers this service with the application as its connectivity listener.
        MyApplication.getInstance().setConnectivityListener(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Runs on the IntentService worker thread and returns once the runnables are handed to the
     * executor, not when the uploads finish.
     */
    @Override
    protected void onHandleIntent(Intent intent) {

        Context context = this.getBaseContext();
        SQLitehelper sqLitehelper = new SQLitehelper(context);
        Cursor cursor = null;
        CommonService commonService = new CommonService();

        // The cursor is opened only when rows exist; otherwise it stays null and the loop below
        // does not run.
        if(sqLitehelper.selectCount() > 0) {
            cursor = sqLitehelper.selectData();
            cursor.moveToFirst();
        }

        Log.d("Count",""+sqLitehelper.selectCount());
        // The loop also stops at the cursor's end, so a table that shrinks between the counts
        // cannot overrun the cursor.
        int noOfDocs = sqLitehelper.selectCount();
        // Runnables for rows not yet queued are built first, then handed to one single-thread executor, so
        // uploads run one after another in row order. The Thread objects only serve as Runnables.
        Thread[] threads = new Thread[noOfDocs];
        // A new executor per intent means two intents can upload at the same time; queuedIds keeps
        // them off the same row.
        Executor executor = Executors.newSingleThreadExecutor();
        for (int x = 0; x < noOfDocs && cursor != null && !cursor.isAfterLast(); x++)
        {

            String fileName = cursor.getString(cursor.getColumnIndex("FILE_NAME"));
            String docId = cursor.getString(cursor.getColumnIndex("DOC_NO"));
            String filePath = cursor.getString(cursor.getColumnIndex("FILE_PATH"));
            // The row id also serves as the notification id, so the progress, success and failure
            // notices of one row replace each other.
            int id = cursor.getInt(cursor.getColumnIndex("ID"));
            // Rows still queued by an earlier run are left to that run.
            if (!queuedIds.add(id))
            {
                cursor.moveToNext();
                continue;
            }
            String size = cursor.getString(cursor.getColumnIndex("FILE_SIZE"));
            String uploadedSize = cursor.getString(cursor.getColumnIndex("UPLOADED_SIZE"));
            if (uploadedSize!=null)
                uploadedSize = cursor.getString(cursor.getColumnIndex("UPLOADED_SIZE"));
            // docNo holds the DOC_ID column and docId holds DOC_NO; docNo and docRevNo are parsed
            // as numbers further down.
            String docNo = cursor.getString(cursor.getColumnIndex("DOC_ID"));
            String docRevNo = cursor.getString(cursor.getColumnIndex("DOC_REV_NO"));

            // Column values are copied into locals now because the cursor is closed before any
            // runnable runs.
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    HttpURLConnection connection = null;
                    try {


                        File externalFile = new File(filePath);

                        SharedPreferences sharedPreferences = MyApplication.getAppContext().getSharedPreferences("mypref",
                                MODE_PRIVATE);
                        String Server_URL = sharedPreferences.getString("Server_URL", null);
                        String Token = sharedPreferences.getString("Token", null);
                        String loginName = sharedPreferences.getString("Login", null);
                        String subString = Server_URL.substring(0, Server_URL.indexOf("SVC") - 1);
                        String upoadURLString = subString + "/SVC/Upload.aspx";
                        // Built from the same base and file name, this URL is passed later as
                        // TempFileURL.
                        String uploadStgeURl = subString + "/TEMP/" + fileName;


                        NotificationManager mNotifyManager =
                                (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(MyApplication.getAppContext());
                        // The second setContentTitle replaces the first, so the title shown is
                        // "uploading".
                        mBuilder.setContentTitle(fileName)
                                .setContentTitle("uploading")
                                .setContentText("Attaching comment to the document " + docId+".             0%")
                                .setProgress(100, 0, false)
                                .setAutoCancel(true)
                                .setSmallIcon(R.drawable.icon_new);
                        Notification notification = mBuilder.build();
                        mNotifyManager.notify(id, notification);
                        DataOutputStream dos;
                        String lineEnd = "\r\n";
                        String twoHyphens = "--";
                        String boundary = "---------------------------boundary";
                        int maxBufferSize = 1024;

                        //------------------ CLIENT REQUEST

                        HttpURLConnection.setFollowRedirects(false);
                        // open a URL connection to the Servlet
                        URL url = new URL(upoadURLString);

                        // Open a HTTP connection to the URL
                        connection = (HttpURLConnection) url.openConnection();

                        connection.setRequestMethod("POST");
                        // The closing boundary has eight characters more than the boundary: a
                        // CRLF, "--", the boundary, "--" and another CRLF.
                        String closingBoundary = lineEnd + twoHyphens + boundary + twoHyphens + lineEnd;
                        // The metadata part carries headers only, followed by an empty line.
                        String metaData = twoHyphens + boundary + lineEnd + "Content-Disposition: form-data; name=\"metadata\"" + lineEnd
                                + lineEnd + lineEnd;
                        // The boundary in this header must match the one written between the
                        // parts.
                        connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);

                        connection.setDoOutput(true);

                        String filename = "\"" + fileName + "\"";
                        String FilePart = twoHyphens + boundary + lineEnd
                                + "Content-Disposition: form-data; name=\"uploadfile\"; filename=" + filename + ""
                                + lineEnd
                                + "Content-Type: application/octet-stream" + lineEnd
                                + "Content-Transfer-Encoding: binary" + lineEnd;
                        // Counts the file bytes plus the closing boundary; this value goes into
                        // the file part's own Content-length header and is also the base for the
                        // progress percentage.
                        int contentLength = (int) (externalFile.length() + closingBoundary.length());
                        String contentLenghtBoys = ("Content-length: " + contentLength + lineEnd);

                        // headers of the file part
                        String strBoundary = FilePart
                                + contentLenghtBoys
                                + lineEnd;
                        // writeBytes writes one byte per char, so these lengths match the bytes
                        // sent; fixed-length streaming makes the connection expect exactly this
                        // total.
                        int totalSize = metaData.length()
                                + strBoundary.length()
                                + contentLength;
                        connection.setRequestProperty("Content-length", totalSize + "");
                        connection.setFixedLengthStreamingMode(totalSize);
                        connection.connect();

                        // The write order must be: metadata part, file part headers, file bytes,
                        // then closing boundary.
                        dos = new DataOutputStream(connection.getOutputStream());

                        dos.writeBytes(metaData);
                        dos.flush();

                        dos.writeBytes(strBoundary);
                        dos.flush();

                        // create a buffer of maximum size
                        byte[] buffer = new byte[maxBufferSize];
                        FileInputStream fileInputStream = new FileInputStream(externalFile);
                        BufferedInputStream stream = new BufferedInputStream(fileInputStream);

                        int currentSize = 0;
                        int bytesAvailble;
                        try {
                            // Sends the file in chunks of up to 1024 bytes and updates the
                            // notification after each one; the long cast keeps currentSize*100
                            // from overflowing int.
                            while ((bytesAvailble = stream.read(buffer)) != -1) {
                                dos.write(buffer, 0, bytesAvailble);
                                dos.flush();
                                currentSize += bytesAvailble;
                                mBuilder.setProgress(contentLength, currentSize, false)
                                        .setContentText("Attaching comment to the document " + docId+".             "+(int) ((long) currentSize * 100 / contentLength)+"%");
                                notification = mBuilder.build();
                                mNotifyManager.notify(id, notification);
                            }
                        } finally {
                            // The file stream is closed even if a write fails.
                            stream.close();
                        }

                        dos.writeBytes(closingBoundary);
                        dos.flush();

                        dos.close();

                        String responseString;
                        // Reading the input stream waits for the server's reply; an HTTP error
                        // status raises IOException here, which ends in the catch below.
                        BufferedReader in = new BufferedReader(new InputStreamReader(connection.getInputStream()));
                        StringBuilder sb = new StringBuilder();
                        while ((responseString = in.readLine()) != null) {
                            sb.append(responseString);
                        }
                        connection.disconnect();

                        List<MainDocumentDetails> mainDocumentDetailsRequestsList = new ArrayList<>();
                        MainDocumentDetails mainDocumentDetailsRequest = new MainDocumentDetails();
                        mainDocumentDetailsRequest.setProcessId(1);
                        // A non-numeric DOC_ID or DOC_REV_NO throws NumberFormatException, which
                        // ends in the failure notice.
                        mainDocumentDetailsRequest.setMainDocumentId(Integer.parseInt(docNo));
                        mainDocumentDetailsRequest.setMainDocumentRevisionNumber(Integer.parseInt(docRevNo));
                        mainDocumentDetailsRequest.setAssociationType(1);
                        mainDocumentDetailsRequestsList.add(mainDocumentDetailsRequest);

                        // Takes the extension from the file name, e.g. "report.pdf" gives FileType
                        // ".pdf".
                        String extension = MimeTypeMap.getFileExtensionFromUrl(externalFile.getName());

                        List<AssociatedDocumentDetails> associatedDocumentDetailsRequestsList = new ArrayList<>();
                        AssociatedDocumentDetails associatedDocumentDetailsRequest = new AssociatedDocumentDetails();
                        associatedDocumentDetailsRequest.setProcessId(1);
                        associatedDocumentDetailsRequest.setFileId(-1);
                        associatedDocumentDetailsRequest.setFileType("." + extension);
                        associatedDocumentDetailsRequest.setFileName(fileName);
                        associatedDocumentDetailsRequest.setTempFileURL(uploadStgeURl);
                        associatedDocumentDetailsRequest.setSourceLocation(fileName);
                        associatedDocumentDetailsRequest.setRunId(-1);
                        associatedDocumentDetailsRequest.setRoutingId(-1);
                        associatedDocumentDetailsRequest.setRoutingSubId(-1);
                        associatedDocumentDetailsRequest.setAutoAttach(0);
                        associatedDocumentDetailsRequest.setAssociationType(1);
                        associatedDocumentDetailsRequest.setDocumentType(0);
                        associatedDocumentDetailsRequest.setTempWebFileURL("");
                        associatedDocumentDetailsRequestsList.add(associatedDocumentDetailsRequest);

                        AddAssoDocumentRequest addAssoDocumentRequest = new AddAssoDocumentRequest();
                        addAssoDocumentRequest.setMainDocumentDetails(mainDocumentDetailsRequestsList);
                        addAssoDocumentRequest.setAssociatedDocumentDetails(associatedDocumentDetailsRequestsList);
                        addAssoDocumentRequest.setLoginName(loginName);
                        addAssoDocumentRequest.setToken(Token);

                        // This Retrofit has no ApiService interceptor, so the token is read from
                        // preferences here and the returned one is saved in onResponse.
                        Retrofit retrofit = new Retrofit.Builder()
                                .baseUrl(Server_URL)
                                .addConverterFactory(GsonConverterFactory.create())
                                .build();

                        //Creating object for our interface
                        ApiInterface api = retrofit.create(ApiInterface.class);

                        Call<AddAssoDocumentResponse> call = api.getAssoDocumentResponseCall(addAssoDocumentRequest);

                        // enqueue returns at once, so the executor may start the next file upload
                        // while this association call is still pending.
                        call.enqueue(new Callback<AddAssoDocumentResponse>() {
                            @Override
                            public void onResponse(Call<AddAssoDocumentResponse> call, Response<AddAssoDocumentResponse> response) {

                                AddAssoDocumentResponse addAssoDocumentResponse = response.body();
                                // Success requires a body with a token; the token is saved, the
                                // row deleted, and the progress notice replaced with a completion
                                // notice.
                                if (addAssoDocumentResponse != null && addAssoDocumentResponse.getToken() != null)
                                {
                                    SharedPreferences sharedPreferences = MyApplication.getAppContext().getSharedPreferences("mypref", Context.MODE_PRIVATE);
                                    SharedPreferences.Editor editor = sharedPreferences.edit();
                                    editor.putString("Token", addAssoDocumentResponse.getToken());
                                    editor.apply();

                                    sqLitehelper.deleteRecord(id);
                                    NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(MyApplication.getAppContext())
                                            .setSmallIcon(android.R.drawable.stat_sys_upload_done)
                                            .setContentTitle("Upload Complete")
                                            .setContentText("Comment attached to the document "+docId);
                                    NotificationManager notificationManager =
                                            (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                                    notificationManager.notify(id, mBuilder.build());
                                }
                                else
                                {
                                    // The row stays in the table, so a later run can pick it up
                                    // again.
                                    stopSelf();
                                }
                                // Releasing the id lets a later run retry or skip it cleanly.
                                queuedIds.remove(id);
                            }

                            @Override
                            public void onFailure(Call<AddAssoDocumentResponse> call, Throwable t) {

                                // On a network failure of the association call the row is kept,
                                // and the progress notice is replaced with a failure notice.
                                NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(MyApplication.getAppContext())
                                        .setSmallIcon(android.R.drawable.stat_sys_upload_done)
                                        .setContentTitle("Uploading failed")
                                        .setContentText("Attaching comment to the document "+docId+" is failed");
                                NotificationManager notificationManager =
                                        (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                                notificationManager.notify(id, mBuilder.build());
                                Log.d("Response", "Erroorrrrr");
                                queuedIds.remove(id);
                                sqLitehelper.close();
                            }
                        });

                    } catch (Exception e) {
                        // Any exception during the upload or request building ends here; the
                        // connection is dropped and the row stays for a later run.
                        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(MyApplication.getAppContext())
                                .setSmallIcon(android.R.drawable.stat_sys_upload_done)
                                .setContentTitle("Uploading failed")
                                .setContentText("Attaching comment to the document "+docId+" is failed");
                        NotificationManager notificationManager =
                                (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                        notificationManager.notify(id, mBuilder.build());
                        Log.d("Response", "Erroorrrrr");
                        Log.d("Error", e.toString());
                        if (connection != null)
                            connection.disconnect();
                        queuedIds.remove(id);
                        sqLitehelper.close();
                    }
                }
            };
            // Skipped rows leave null slots, which the submit loop below ignores.
            threads[x] = new Thread(runnable);
            cursor.moveToNext();
        }
        // Closed before any runnable runs; this is why the row values were copied out above.
        if (cursor != null)
            cursor.close();
        // Submitted in row order, so the single thread runs the uploads one after another.
        for (int x = 0; x < noOfDocs; x++)
        {
            if (threads[x] != null)
                executor.execute(threads[x]);
        }

    }

    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        // Only a regained connection triggers the RestartAttach broadcast; a lost connection does
        // nothing.
        if (isConnected)
        {
            Intent intent = new Intent("com.app.wrench.smartproject.ActivityRecognition.RestartAttach");
            sendBroadcast(intent);
        }
    }
}
