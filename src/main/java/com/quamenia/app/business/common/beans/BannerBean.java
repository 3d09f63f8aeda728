package com.quamenia.app.business.common.beans;

/**
 * An ad or banner slot from the server: its image, and where a tap leads (adType "0" a link
 * routed inside the app, "1" a page opened with adName as its title). fromWhere (1 splash, 2
 * banner) and index (its place in the module) are set by the app.
 */
public class BannerBean {

    public String id;
    public String adPositionId;
    public String adType;
    public String adName;
    public String url;
    public String imgUrl;
    /**
     * Width to height of the image, as "16:9" or as one number ("5.68").
     */
    public String imgRatio;

    public transient int fromWhere;
    private transient int index;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setImgRatio(String imgRatio) {
        this.imgRatio = imgRatio;
    }

    /**
     * imgRatio as one number ("16:9" gives 1.78); 0 when it is missing or can't be read.
     */
    public float getImageRatioFloat() {
        if (imgRatio == null) {
            return 0;
        }
        try {
            String[] parts = imgRatio.trim().split("[:/]");
            if (parts.length == 2) {
                float height = Float.parseFloat(parts[1].trim());
                return height == 0 ? 0 : Float.parseFloat(parts[0].trim()) / height;
            }
            return Float.parseFloat(parts[0].trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
