/*
 * Round-trips a JSON string containing Chinese text through QRUtil.createQRImage and ZXing's
 * QRCodeReader, and checks that the 300×300 bitmap decodes back to exactly the same string.
 */
package com.sellatro.compositetaxi.util;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class QRUtilTest {

    @Test
    public void theImageDecodesBackToItsText() throws Exception {
        // The Chinese key makes the round trip carry multibyte characters, not only ASCII.
        String text = "{\"user\":\"13800000000\",\"price\":\"12\",\"备注\":\"优惠券\"}";
        Bitmap bitmap = QRUtil.createQRImage(text, 300, 300);
        int[] pixels = new int[300 * 300];
        // With a stride of 300, each image row fills 300 consecutive ints of ARGB. This is the
        // one-int-per-pixel layout that RGBLuminanceSource reads.
        bitmap.getPixels(pixels, 0, 300, 0, 0, 300, 300);
        // The image has no quiet zone, so it is read as a pure barcode.
        BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(300, 300, pixels)));
        assertEquals(text, new QRCodeReader().decode(image,
                Collections.singletonMap(DecodeHintType.PURE_BARCODE, Boolean.TRUE)).getText());
    }
}
