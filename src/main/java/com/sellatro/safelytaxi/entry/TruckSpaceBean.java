/*
 * Wraps a tcw object holding total and remaining space counts and renders them as one display
 * message. getDetails is the only public accessor, and it reads both counts from tcw.
 */
package com.sellatro.safelytaxi.entry;

public class TruckSpaceBean {

    private StopDetails tcw;

    public String getDetails() {
        // A missing tcw is replaced by a blank StopDetails that is kept, so the message shows zero
        // counts instead of throwing, e.g. "当前车位信息:目前总车位0个,剩余车位0个!".
        if (tcw == null) {
            tcw = new StopDetails();
        }
        return "当前车位信息:目前总车位" + tcw.getTOTALBIGSPACE() + "个,剩余车位" + tcw.getBIGAVAILABLE() + "个!";
    }

    private class StopDetails {
        private int TOTALBIGSPACE;//     总车位
        private int BIGAVAILABLE;   //    剩余车位

        public int getTOTALBIGSPACE() {
            return TOTALBIGSPACE;
        }

        public void setTOTALBIGSPACE(int TOTALBIGSPACE) {
            this.TOTALBIGSPACE = TOTALBIGSPACE;
        }

        public int getBIGAVAILABLE() {
            return BIGAVAILABLE;
        }

        public void setBIGAVAILABLE(int BIGAVAILABLE) {
            this.BIGAVAILABLE = BIGAVAILABLE;
        }

        @Override
        public String toString() {
            // Debug text for the two counts; getDetails builds its own message instead of using
            // this.
            return "StopDetails{" +
                    "TOTALBIGSPACE=" + TOTALBIGSPACE +
                    ", BIGAVAILABLE=" + BIGAVAILABLE +
                    '}';
        }
    }
}
