/*
 * Three-level address tree in which province, city and district nodes each hold a label and a
 * selection status, and children lists link one level to the next. Only status has a setter, so
 * selection can change while labels and the tree's shape stay as they were set.
 */
package com.sellatro.safelytaxi.entry;

import java.util.List;

/**
 * 省市区地址，status 为选中状态，children 为下级地址
 */
public class AddressBean {

    private String label;   //省
    private boolean status;
    private List<CityBean> children;

    public String getLabel() {
        return label;
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    /**
     * Returns the list as held, which is null if it was never assigned.
     */
    public List<CityBean> getChildren() {
        return children;
    }

    public static class CityBean {

        private String label;   //市
        private boolean status;
        private List<AreaBean> children;

        public String getLabel() {
            return label;
        }

        public boolean isStatus() {
            return status;
        }

        public void setStatus(boolean status) {
            this.status = status;
        }

        public List<AreaBean> getChildren() {
            return children;
        }

        public static class AreaBean {

            private String label;   //区
            private boolean status;

            public String getLabel() {
                return label;
            }

            public boolean isStatus() {
                return status;
            }

            public void setStatus(boolean status) {
                this.status = status;
            }
        }
    }
}
