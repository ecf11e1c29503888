/*
 * Tests the QR scanner screen by feeding generated QR frames straight into its code scanner and
 * checking where each code leads. Each test starts a stub server, logs in, and builds and sets up
 * QRCodeActivity. After each test the screen is paused and stopped before the server stops. show
 * renders text as a QR bitmap and hands it to the screen's private scanner, and dialogSaying waits
 * for a showing dialog that contains a given string. Codes in the four-part ## form open document
 * details or a latest-version offer, and other texts or unknown documents are refused.
 */
package com.app.wrench.smartprojectipms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.budiyev.android.codescanner.CodeScanner;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

import stubserver.StubServer;

/** Scanning a document's QR code, on the screen the drawer's QR entry opens once the camera is allowed. */
@RunWith(RobolectricTestRunner.class)
public class QRCodeActivityTest {
    StubServer server;
    ActivityController<QRCodeActivity> screen;
    QRCodeActivity scanner;

    @Before
    public void start() throws Exception {
        server = StandIn.start();
        StandIn.logIn(server, "alice");
        screen = Robolectric.buildActivity(QRCodeActivity.class).setup();
        scanner = screen.get();
    }

    @After
    public void stop() {
        // The screen is paused and stopped first, so its teardown still runs while the server is
        // up.
        screen.pause().stop();
        server.stop();
    }

    /** Hands the camera stand-in a frame showing a QR code with this text. */
    void show(String text) throws Exception {
        // Zero width and height ask the writer for its smallest matrix, one cell per module.
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 0, 0);
        // Each module becomes a 4 by 4 pixel block, so a 29-cell matrix gives a 116-pixel square
        // frame.
        int size = m.getWidth() * 4;
        Bitmap frame = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        // x / 4 and y / 4 map each pixel back to its module: pixels 0 to 3 read cell 0, pixels 4
        // to 7 read cell 1, and so on.
        for (int x = 0; x < size; x++) for (int y = 0; y < size; y++) frame.setPixel(x, y, m.get(x / 4, y / 4) ? Color.BLACK : Color.WHITE);
        // The scanner field is private, so reflection reads it. decode must return a result, or
        // the test fails with "no code read" before the screen's reaction is checked.
        Field f = QRCodeActivity.class.getDeclaredField("mCodeScanner");
        f.setAccessible(true);
        assertNotNull("no code read", ((CodeScanner) f.get(scanner)).decode(frame));
    }

    Dialog dialogSaying(int message) {
        // Waits for a dialog that is showing and whose window holds the message text, since the
        // screen's answer may come after decode returns.
        StandIn.waitUntil("a dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && Docs.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), scanner.getString(message)) != null);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void aDocumentsCodeOpensItsDetails() throws Exception {
        // Differs from the next test only in its last field, 1 instead of 0, which leads straight
        // to details instead of the latest-version dialog.
        show("WRENCH##1002##1##1");
        DocumentDetails details = StandIn.next(scanner, DocumentDetails.class);
        assertEquals(1002, details.getIntent().getIntExtra("DocumentID", -1));
        assertEquals("NHB-DWG-0002(Pier foundations)", details.txt_action_logo.getText().toString());
    }

    @Test
    public void anOldVersionsCodeOffersTheLatestOne() throws Exception {
        show("WRENCH##1001##1##0");
        // Tapping the dialog's message link opens document 1001 with version 1.
        dialogSaying(R.string.Str_This_Not_Latest_Version_Document).findViewById(R.id.click_txt_dialog_msg).performClick();
        Intent opened = StandIn.next(scanner, DocumentDetails.class).getIntent();
        assertEquals(1001, opened.getIntExtra("DocumentID", -1));
        assertEquals(1, opened.getIntExtra("VersionNo", -1));
    }

    @Test
    public void otherCodesAreRefused() throws Exception {
        show("PLAIN-TEXT-0042");
        dialogSaying(R.string.Str_Invalid_QR_Code_Str_Try_A_New_One_Or_Try_Again);
        // The same screen takes a second code after the first refusal, with a tap on the scanner
        // view between them.
        scanner.findViewById(R.id.scanner_view).performClick();
        // 9999 has the document form but gets the plain invalid-code message, not the try-again
        // one the plain text got.
        show("WRENCH##9999##1##1");
        dialogSaying(R.string.Str_Invalid_QR_Code);
    }
}
