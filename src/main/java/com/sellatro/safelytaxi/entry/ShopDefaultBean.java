/*
 * Builds an exchange request from a shop selection: qzid and owner_id, plus a list of VolumeEn
 * entries derived from ShopInfoBean items. The constructor hands the item list to setVolumeEn,
 * which keeps only items with a positive sum. For each kept item it copies id, spdj, coupon_id,
 * sum and spmc into a new VolumeEn. Because VolumeEn is a private inner class, outside code gets
 * the list through getVolumeEn but cannot name its element type.
 */
package com.sellatro.safelytaxi.entry;

import java.util.ArrayList;
import java.util.List;

public class ShopDefaultBean {

    private String qzid;

    private String owner_id;

    private List<VolumeEn> volumeEn; //     商品兑换数量列表

    public ShopDefaultBean(String qzid, String owner_id, List<ShopInfoBean> shopInfoBean) {
        this.qzid = qzid;
        this.owner_id = owner_id;
        // Building the list here means volumeEn is never null after construction; a null item list
        // throws NullPointerException in the loop.
        setVolumeEn(shopInfoBean);
    }

    public String getQzid() {
        return qzid;
    }

    public void setQzid(String qzid) {
        this.qzid = qzid;
    }

    public String getOwner_id() {
        return owner_id;
    }

    public void setOwner_id(String owner_id) {
        this.owner_id = owner_id;
    }

    public List<VolumeEn> getVolumeEn() {
        return volumeEn;
    }

    /**
     * Takes ShopInfoBean items rather than VolumeEn entries and replaces the whole list on each
     * call; for example, items with sums 2, 0 and 1 yield two entries.
     */
    public void setVolumeEn(List<ShopInfoBean> shopInfoBean) {
        volumeEn = new ArrayList<>();
        for (ShopInfoBean shopInfo : shopInfoBean) {
            // Items with a sum of 0 or below are dropped, so unchosen items never reach the
            // request.
            if (shopInfo.getSum() > 0) {
                // Argument order matters: id becomes commodity_id, spdj becomes score, sum becomes
                // number, and coupon_id and spmc carry over unchanged.
                volumeEn.add(new VolumeEn(shopInfo.getId(), shopInfo.getSpdj(), shopInfo.getCoupon_id(), shopInfo.getSum(), shopInfo.getSpmc()));
            }
        }
    }

    @Override
    public String toString() {
        return "ShopDefaultBean{" +
                "qzid='" + qzid + '\'' +
                ", owner_id='" + owner_id + '\'' +
                ", volumeEn=" + volumeEn +
                '}';
    }

    /**
     * Non-static inner class, so each entry holds a reference to the enclosing ShopDefaultBean.
     */
    private class VolumeEn{
        private int commodity_id;   //   商品表主键

        private int score;  // 分值

        private String coupon_id;   //   优惠券ID

        private int number; //    兑换数量

        private String spmc;

        public VolumeEn(int commodity_id, int score, String coupon_id, int number, String spmc) {
            this.commodity_id = commodity_id;
            this.score = score;
            this.coupon_id = coupon_id;
            this.number = number;
            this.spmc = spmc;
        }

        public String getSpmc() {
            return spmc;
        }

        public void setSpmc(String spmc) {
            this.spmc = spmc;
        }

        public int getCommodity_id() {
            return commodity_id;
        }

        public void setCommodity_id(int commodity_id) {
            this.commodity_id = commodity_id;
        }

        public int getScore() {
            return score;
        }

        public void setScore(int score) {
            this.score = score;
        }

        public String getCoupon_id() {
            return coupon_id;
        }

        public void setCoupon_id(String coupon_id) {
            this.coupon_id = coupon_id;
        }

        public int getNumber() {
            return number;
        }

        public void setNumber(int number) {
            this.number = number;
        }

        @Override
        public String toString() {
            // Leaves out spmc and quotes commodity_id even though it is an int.
            return "VolumeEn{" +
                    "commodity_id='" + commodity_id + '\'' +
                    ", score=" + score +
                    ", coupon_id='" + coupon_id + '\'' +
                    ", number=" + number +
                    '}';
        }

    }
}
