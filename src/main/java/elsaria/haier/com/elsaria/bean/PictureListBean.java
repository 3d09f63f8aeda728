/*
 * One page of the picture book list. Each entry has an id, name and cover address and is shown by
 * BookAdapter.
 */
package elsaria.haier.com.elsaria.bean;

import java.util.List;

/**
 * One page of the picture book list.
 */
public class PictureListBean {

    private int state_code;
    private List<PictureListData> data;

    public int getState_code() {
        return state_code;
    }

    public List<PictureListData> getData() {
        return data;
    }

    public static class PictureListData {

        /**
         * An int id that defaults to 0 when the response leaves it out.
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
