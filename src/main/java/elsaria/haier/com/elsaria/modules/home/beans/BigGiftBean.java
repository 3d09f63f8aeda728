package elsaria.haier.com.elsaria.modules.home.beans;

/**
 * The new-user gift (activity/biggift): whether the story tab shows it, and the activity behind
 * it (its picture, the picture's ratio and where a tap leads).
 */
public class BigGiftBean {

    private boolean  isShow;
    private Activity activity;

    public boolean isShow() {
        return isShow;
    }

    public Activity getActivity() {
        return activity;
    }

    public static class Activity {
        private int    id;
        private String title;
        private String fixImg;
        /**
         * Width to height of fixImg, as "16:9" or as one number ("4").
         */
        private String imgRatio;
        private String jumpPath;

        public String getFixImg() {
            return fixImg;
        }

        public String getJumpPath() {
            return jumpPath;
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
}
