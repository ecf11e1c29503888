/*
 * Downloads a document's file with the download button on a row of a three-document folder list.
 * It checks the file written under the app's external files directory and the view intent that
 * opens it. It also checks the refusal for a row whose file is not in the vault, and that a
 * download cancelled mid-transfer leaves no file. Each test logs in, grants storage permission and
 * loads the folder in start.
 */
package com.app.wrench.smartprojectipms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import stubserver.StubServer;

/** A document's file downloaded from the vault with the list row's download button. */
@RunWith(RobolectricTestRunner.class)
public class DownloadFileFromVaultTest {
    StubServer server;
    DocumentList list;

    @Before
    public void start() throws Exception {
        server = StandIn.start();
        StandIn.logIn(server, "alice");
        // Write permission is granted before the list loads, so the download does not hinge on a
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        list = DocumentTreeTest.loaded(3, "Projects", "North Harbour Bridge");
    }

    @After
    public void stop() {
        server.stop();
    }

    void download(int row) {
        // Rows count from zero; the button is looked up inside the chosen row.
        Docs.row(DocumentTreeTest.list(list), row).findViewById(R.id.list_item_img_download).performClick();
    }

    @Test
    public void theFileIsFetchedAndOpened() throws Exception {
        download(0);
        Intent[] view = new Intent[1];
        // The one-element array carries the intent out of the lambda, which can only capture
        // effectively final locals. getNextStartedActivity removes the intent it returns.
        StandIn.waitUntil("the file to open", () -> (view[0] = shadowOf(list).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_VIEW, view[0].getAction());
        assertEquals("application/pdf", view[0].getType());
        // The expected path is the app's "SmartProject" external directory, then download/, then
        // the document number with the .pdf extension.
        File file = new File(list.getExternalFilesDir("SmartProject"), "download/NHB-DWG-0001.pdf");
        // The file must hold exactly the bytes the stub server serves for this document.
        assertEquals("%PDF-1.4 NHB-DWG-0001.pdf\n", new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void aDocumentWhoseFileIsNotInTheVaultIsRefusedBeforeDownloading() {
        // Row 2 is the third document, the one whose file is absent from the vault.
        download(2);
        StandIn.waitUntil("the refusal", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && Docs.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), list.getString(R.string.Str_File_does_not_exist)) != null);
        // After the refusal, no viewer or other activity has been started.
        assertEquals(null, shadowOf(list).getNextStartedActivity());
    }

    /** Cancel pressed while the file is on its way: what arrives after it is not kept. */
    @Test
    public void aCancelledDownloadLeavesNoFile() throws Exception {
        ExecutorService background = Executors.newSingleThreadExecutor();
        // AsyncTask work runs on a real background thread here, so the stubbed handler can block
        // while the test thread goes on to press cancel.
        ShadowPausedAsyncTask.overrideExecutor(background);
        CountDownLatch asked = new CountDownLatch(1), cancelled = new CountDownLatch(1);
        // The handler reports that the request arrived and then holds its answer until cancel has
        // been pressed, so the file's bytes always arrive after the cancel.
        CheckListActivityTest.replace(server, "/TEMP/*", c -> {
            asked.countDown();
            cancelled.await();
            return "%PDF-1.4 NHB-DWG-0001.pdf\n".getBytes(StandardCharsets.UTF_8);
        });
        download(0);
        StandIn.waitUntil("the download to begin", () -> asked.getCount() == 0);
        // This cast assumes the latest dialog is the download's progress dialog.
        ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
        progress.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        StandIn.waitUntil("the cancel", () -> !progress.isShowing());
        // The handler is released only after the dialog has closed. Shutting down and waiting up
        // to 30 seconds lets the task finish before the file check.
        cancelled.countDown();
        background.shutdown();
        background.awaitTermination(30, TimeUnit.SECONDS);
        assertFalse(new File(list.getExternalFilesDir("SmartProject"), "download/NHB-DWG-0001.pdf").exists());
    }
}
