package com.sellatro.safelytaxi.entry;

/**
 * 省市区地址，status 为选中状态
 */
public class AddressBean {

    private String label;   //省
    private boolean status;

    public String getLabel() {
        return label;
    }

    public boolean isStatus() {
        return status;
    }

    public static class CityBean {

        private String label;   //市
        private boolean status;

        public String getLabel() {
            return label;
        }

        public boolean isStatus() {
            return status;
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
        }
    }
}
