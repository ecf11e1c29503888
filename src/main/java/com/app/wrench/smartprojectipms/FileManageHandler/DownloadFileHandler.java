/*
 * Downloads the file at a URL into the app's external files area and reads it back as one string
 * with its line breaks removed. The caller's thread does all the work inside run(): it derives the
 * target name from the URL's extension, connects with a process-wide cookie manager, copies the
 * body to disk and reads that file back into returnValue. getFileContent() returns only what the
 * last run() left, so call it after run() has finished. A failure is logged and leaves the value
 * unchanged, which is empty for a new instance.
 */
package com.app.wrench.smartprojectipms.FileManageHandler;

import android.os.Environment;
import android.util.Log;
import android.webkit.MimeTypeMap;

import com.app.wrench.smartprojectipms.MyApplication;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.net.URI;
import java.net.URL;
import java.net.URLConnection;

public class DownloadFileHandler implements Runnable {
    String fileUrl;
    File folder = null;
    String returnValue = "";
    private final static String TAG = "DownloadFileHandler";

    public DownloadFileHandler(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    @Override
    public void run() {
        try {
            String state = Environment.getExternalStorageState();
            int lastIndex = this.fileUrl.lastIndexOf(".");
            // Takes everything after the last dot, so ".../report.txt" gives
            // "correspondenceFileData.txt". With no dot, lastIndex is -1 and the whole URL is
            // appended.
            String fileLastPart = "correspondenceFileData." + this.fileUrl.substring(lastIndex + 1, this.fileUrl.length());
            // an already existing folder counts as ready for writing
            boolean success = true;
            // Both branches build the same path, so the storage state does not change where the
            // file goes. The path ends in fileLastPart, so mkdirs creates a directory with the
            // file's name.
            if (state.contains(Environment.MEDIA_MOUNTED)) {
                folder = new File(MyApplication.getAppContext().getExternalFilesDir("SmartProject") + File.separator + "download" + File.separator + fileLastPart);
            } else {
                folder = new File(MyApplication.getAppContext().getExternalFilesDir("SmartProject") + File.separator + "download" + File.separator + fileLastPart);
            }
            if (!folder.exists()) {
                success = folder.mkdirs();
            }
            URL url = new URL(this.fileUrl);
            // The multi-argument URI constructor quotes characters that are illegal in a URL, such
            // as spaces, before the connection opens.
            URI uri = new URI(url.getProtocol(), url.getUserInfo(), url.getHost(), url.getPort(), url.getPath(), url.getQuery(), url.getRef());
            url = uri.toURL();
            // Replaces the default cookie handler for the whole process and accepts every cookie.
            // This also affects every other URLConnection the app opens.
            CookieHandler.setDefault(new CookieManager(null, CookiePolicy.ACCEPT_ALL));
            URLConnection ucon = url.openConnection();

            String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(this.fileUrl));
            ucon.setConnectTimeout(99999);
            ucon.setRequestProperty("Content-Type", type);
            ucon.setRequestProperty("Connection", "Keep-Alive");
            ucon.setRequestProperty("Accept-Charset", "utf-8,*");
            InputStream inputStream = ucon.getInputStream();

            try {
                if (success) {
                    // The file is written inside the directory of the same name, as in
                    // .../download/correspondenceFileData.txt/correspondenceFileData.txt. If
                    // mkdirs failed, nothing is written, and the read below opens whatever file is
                    // already there or throws into the catch.
                    OutputStream outputStream = new FileOutputStream(folder + "/" + fileLastPart);
                    try {
                        byte[] buffer = new byte[1024];
                        int bytesRead = 0;
                        while ((bytesRead = inputStream.read(buffer)) != -1) {
                            outputStream.write(buffer, 0, bytesRead);
                        }
                        outputStream.flush();
                    } finally {
                        outputStream.close();
                    }
                }
            } finally {
                inputStream.close();
            }
            BufferedReader bReader = new BufferedReader(new FileReader(folder + "/" + fileLastPart));
            StringBuilder sb = new StringBuilder();
            try {
                String line = bReader.readLine();
                while (line != null) {
                    sb.append(line);
                    sb.append(System.lineSeparator());
                    line = bReader.readLine();
                }
            } finally {
                bReader.close();
            }
            returnValue = sb.toString();
            // Strips the separators appended above, since Android's line separator is "\n". The
            // lines end up joined with nothing between them, so file text "a\nb\n" becomes "ab".
            returnValue = returnValue.replaceAll("\n", "");
        } catch (Exception e) {
            Log.d(TAG, "run: " + e.getMessage());
        }
    }

    public String getFileContent() {
        return this.returnValue;
    }
}
