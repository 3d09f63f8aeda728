/*
 * Reading history as returned by the server, newest first. Each entry has the id, name and cover
 * of a book and is shown by BookHistoryAdapter.
 */
package elsaria.haier.com.elsaria.bean;

import java.util.List;

/**
 * Picture books the user has read, latest first.
 */
public class PictureHistoryBean {

    private int state_code;
    private List<PicturehistoryData> data;

    public int getState_code() {
        return state_code;
    }

    public List<PicturehistoryData> getData() {
        return data;
    }

    public static class PicturehistoryData {

        /**
         * id reads 0 when the response has none.
         */
        private int id;
        private String name;
        private String imageUrl;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getImageUrl() {
            return imageUrl;
        }
    }
}
