package elsaria.haier.com.elsaria.bean.circle;

import java.util.List;

/**
 * Stored addresses of the pictures uploaded with a post, in upload order.
 */
public class CircleFileUploadBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String filePath;

        public String getFilePath() {
            return filePath;
        }
    }
}
