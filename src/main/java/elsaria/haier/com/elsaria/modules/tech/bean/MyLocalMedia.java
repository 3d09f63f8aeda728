/*
 * Extends the picture library's media entity with an image size held as a string, set and read
 * through plain accessors.
 */
package elsaria.haier.com.elsaria.modules.tech.bean;

import com.luck.picture.lib.entity.LocalMedia;

public class MyLocalMedia extends LocalMedia {

    private String imageSize;

    public String getImageSize() {
        return imageSize;
    }

    public void setImageSize(String imageSize) {
        this.imageSize = imageSize;
    }
}
