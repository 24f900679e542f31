/*
 * Turns a hex string into bytes, decrypts them with AES under the fixed KEY, and returns the
 * result as UTF-8 text, or "" if any step fails.
 */
package com.sellatro.safelytaxi.utils;

import java.nio.charset.StandardCharsets;
import java.security.NoSuchProviderException;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AESUtils 开票码解密
 * <p>AES/ECB/PKCS5Padding, 密钥为 KEY 的 UTF-8 字节(16 字节, AES-128), 密文为十六进制字符串</p>
 */
public class AESUtils {

    //与服务器约定的密钥
    private static final String KEY = "YOUR_AES_KEY_16B";

    private static final String MODE = "AES/ECB/PKCS5Padding";

    /**
     * 解密, 密文不合法时返回空字符串
     */
    public static String AESDncode(String content) throws NoSuchProviderException {
        try {
            // Each byte takes two hex digits. An odd-length input drops its last digit: "a1b"
            // gives one byte, 0xa1.
            byte[] bytes = new byte[content.length() / 2];
            for (int i = 0; i < bytes.length; i++) {
                bytes[i] = (byte) Integer.parseInt(content.substring(i * 2, i * 2 + 2), 16);
            }
            Cipher cipher = Cipher.getInstance(MODE);
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(KEY.getBytes(StandardCharsets.UTF_8), "AES"));
            return new String(cipher.doFinal(bytes), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
