/*
 * Carries the latest-version reply: a string result code plus one data object holding the version
 * code, the force-update flag, the update text and the download address.
 */
package elsaria.haier.com.elsaria.bean;

/**
 * Latest app version published on the server.
 */
public class VersionBean {

    private String result_code;
    private DataBean data;

    public String getResult_code() {
        return result_code;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * forceUpdate "0" lets the user skip the update.
     */
    public static class DataBean {

        /**
         * An int, so it can be compared numerically with another version code, unlike the string
         * fields beside it.
         */
        private int versionCode;
        /**
         * A string, not a boolean or number: compare it with "0" as text.
         */
        private String forceUpdate;
        private String updateInfo;
        private String downloadUrl;

        public int getVersionCode() {
            return versionCode;
        }

        public String getForceUpdate() {
            return forceUpdate;
        }

        public String getUpdateInfo() {
            return updateInfo;
        }

        public String getDownloadUrl() {
            return downloadUrl;
        }
    }
}
