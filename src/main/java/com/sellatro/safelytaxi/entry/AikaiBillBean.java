/*
 * Holds one page of daily bill summaries, each with a date string, a total amount and a bill
 * count, readable only through getters. toString prints the whole list through each BillInfo's own
 * toString.
 */
package com.sellatro.safelytaxi.entry;

import java.util.List;

/**
 * 爱开帐单（分页）
 */
public class AikaiBillBean {

    private List<BillInfo> dataList;

    /**
     * Returns the list as held, which is null if it was never assigned.
     */
    public List<BillInfo> getDataList() {
        return dataList;
    }

    public static class BillInfo {

        private String date;    //日期
        private double amount;  //金额
        private int billCount;  //单数

        public String getDate() {
            return date;
        }

        public double getAmount() {
            return amount;
        }

        public int getBillCount() {
            return billCount;
        }

        @Override
        public String toString() {
            return "BillInfo{" +
                    "date='" + date + '\'' +
                    ", amount=" + amount +
                    ", billCount=" + billCount +
                    '}';
        }
    }

    @Override
    public String toString() {
        return "AikaiBillBean{" +
                "dataList=" + dataList +
                '}';
    }
}
