package com.alretra.ecoc.http.response;

import com.sudao.basemodule.http.BaseResponse;

/**
 * Reply to the version check at start-up.
 */
public class UpGradeResponse extends BaseResponse<UpGradeResponse.DataBean> {

    /**
     * The latest version and whether it must be installed.
     */
    public static class DataBean {

        private String latestVersion;
        private boolean forcedUpgrade;

        public String getLatestVersion() {
            return latestVersion;
        }

        public void setLatestVersion(String latestVersion) {
            this.latestVersion = latestVersion;
        }

        public boolean isForcedUpgrade() {
            return forcedUpgrade;
        }

        public void setForcedUpgrade(boolean forcedUpgrade) {
            this.forcedUpgrade = forcedUpgrade;
        }
    }
}
