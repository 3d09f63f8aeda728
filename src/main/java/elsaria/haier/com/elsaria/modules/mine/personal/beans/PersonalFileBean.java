/*
 * Carries only the id of an uploaded file; an unset id reads as 0.
 */
package elsaria.haier.com.elsaria.modules.mine.personal.beans;

/**
 * @Desc: 上传文件的结果 (file/upload)
 */
public class PersonalFileBean {

    private int fileId;

    public int getFileId() {
        return fileId;
    }
}
