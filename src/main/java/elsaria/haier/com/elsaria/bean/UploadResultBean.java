/*
 * Holds a file-upload reply: an integer state code, a state message and a list of entries that
 * each carry one integer file id, all read through getters only.
 */
package elsaria.haier.com.elsaria.bean;

import java.util.List;

/**
 * Answer of a file upload: the stored file's id.
 */
public class UploadResultBean {

    private int state_code;
    private String state_msg;
    /**
     * A list even when one file is uploaded; nothing in the class sets it, so it stays null unless
     * the reply filled it.
     */
    private List<DataBean> data;

    public int getState_code() {
        return state_code;
    }

    public String getState_msg() {
        return state_msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private int fileId;

        public int getFileId() {
            return fileId;
        }
    }
}
