/*
 * Checks that QRUtil.createQRImage puts the logo at the code's centre and that the code still
 * decodes with ZXing to its exact text.
 */
package com.sellatro.safelytaxi.utils;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.sellatro.compositetaxi.util.QRUtil;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QRUtilTest {

    @Test
    public void theCodeWithALogoInTheMiddleStillDecodesToItsText() throws Exception {
        String text = "alipays://qr/司机码-13800000000";
        Bitmap logo = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        logo.eraseColor(Color.RED);
        Bitmap bitmap = QRUtil.createQRImage(text, 600, 600, logo);
        int[] pixels = new int[600 * 600];
        bitmap.getPixels(pixels, 0, 600, 0, 0, 600, 600);
        // Index 300 * 600 + 300 is row 300, column 300 of a 600-wide image, the centre, where the
        // red logo has to be drawn over the code.
        assertEquals(Color.RED, pixels[300 * 600 + 300]);
        BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(600, 600, pixels)));
        // PURE_BARCODE tells the reader the image holds only the unrotated code, so it decodes
        // from the whole bitmap.
        assertEquals(text, new QRCodeReader().decode(image,
                Collections.singletonMap(DecodeHintType.PURE_BARCODE, Boolean.TRUE)).getText());
    }
}
