/*
 * Read-only holder for an encrypted code string and an integer type; with no setters, these
 * default to null and 0 unless filled reflectively.
 */
package com.sellatro.safelytaxi.entry.home;

/**
 * 燃油发票码
 */

public class InvoiceCodeBean {

    private String encryptionCode;
    private int type;

    public String getEncryptionCode() {
        return encryptionCode;
    }

    public int getType() {
        return type;
    }

    @Override
    public String toString() {
        return "InvoiceCodeBean{" +
                "encryptionCode='" + encryptionCode + '\'' +
                ", type=" + type +
                '}';
    }
}
