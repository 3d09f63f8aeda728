/*
 * Extends the picture-selector LocalMedia with one extra string, imageSize, that is read and
 * written through a plain getter and setter.
 */
package elsaria.haier.com.elsaria.modules.tech.model;

import com.luck.picture.lib.entity.LocalMedia;

public class MyLocalMedia extends LocalMedia {
    /**
     * 图片大小
     */
    private String imageSize;

    public String getImageSize() {
        return imageSize;
    }

    public void setImageSize(String imageSize) {
        this.imageSize = imageSize;
    }
}
