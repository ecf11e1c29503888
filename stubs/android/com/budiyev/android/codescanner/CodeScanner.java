// Stand-in for the code-scanner library (com.budiyev.android), written for this project.
package com.budiyev.android.codescanner;

import android.content.Context;
import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;

/**
 * The camera is a device, so frames are handed in through decode(...). While the preview runs,
 * each frame is decoded with zxing; the first code found stops the preview and goes to the
 * DecodeCallback. startPreview scans again, releaseResources stops.
 */
public class CodeScanner {

    private final CodeScannerView view;
    private final MultiFormatReader reader = new MultiFormatReader();
    private DecodeCallback decodeCallback;
    private boolean previewActive;

    public CodeScanner(Context context, CodeScannerView view) {
        this.view = view;
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, Collections.singletonList(BarcodeFormat.QR_CODE));
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        reader.setHints(hints);
    }

    public void setDecodeCallback(DecodeCallback decodeCallback) {
        this.decodeCallback = decodeCallback;
    }

    public void startPreview() {
        previewActive = true;
    }

    public void releaseResources() {
        previewActive = false;
    }

    /** A camera frame as a bitmap; returns the code found, or null. */
    public Result decode(Bitmap frame) {
        if (!previewActive) return null;
        view.showFrame(frame);
        int w = frame.getWidth(), h = frame.getHeight();
        int[] pixels = new int[w * h];
        frame.getPixels(pixels, 0, w, 0, 0, w, h);
        return decode(new RGBLuminanceSource(w, h, pixels));
    }

    /** A camera frame as luminance bytes (the Y plane of a preview frame); returns the code, or null. */
    public Result decode(byte[] luminance, int width, int height) {
        if (!previewActive) return null;
        return decode(new PlanarYUVLuminanceSource(luminance, width, height, 0, 0, width, height, false));
    }

    private Result decode(LuminanceSource source) {
        Result result;
        try {
            result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (NotFoundException e) {
            return null;
        } finally {
            reader.reset();
        }
        previewActive = false;
        if (decodeCallback != null) decodeCallback.onDecoded(result);
        return result;
    }
}
