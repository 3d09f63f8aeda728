/*
 * Models a search word with an id, a string type code and its text, plus a hot rank that picks a
 * badge icon and a text colour from app resources. Ranks 0 to 2 each get their own style, and
 * every other rank falls back to a shared default.
 */
package elsaria.haier.com.elsaria.modules.search.beans;

import com.allevia.common.x.ResourceX;
import com.telvarix.adapter.data.Diffable;

import elsaria.haier.com.elsaria.R;

public class SearchWd implements Diffable {

    /**
     * Ranks for the top three entries; any value outside 0 to 2, IMG_TOP included, gets the
     * default icon and colour.
     */
    public static final int IMG_HOT1 = 0;
    public static final int IMG_HOT2 = 1;
    public static final int IMG_HOT3 = 2;
    public static final int IMG_TOP = 3;

    public static final String TYPE_DEFAULT = "1";
    public static final String TYPE_HOT = "2";

    private int    id;
    private String type;
    private String content;

    /**
     * Defaults to IMG_TOP, so a word whose rank is never set shows the default icon and colour.
     */
    private int hotType = IMG_TOP;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getHotType() {
        return hotType;
    }

    public void setHotType(int hotType) {
        this.hotType = hotType;
    }

    public int getHotImg() {
        switch (hotType) {
            case IMG_HOT1:
                return R.drawable.icon_hot_red;
            case IMG_HOT2:
                return R.drawable.icon_hot_orange;
            case IMG_HOT3:
                return R.drawable.icon_hot_yellow;
            default:
                return R.drawable.icon_hot_up;
        }
    }

    /**
     * Unlike getHotImg, which returns the drawable id itself, this resolves the colour id to a
     * colour value through ResourceX; for example, rank 1 yields the color_red_FF8957 colour.
     */
    public int getHotColor() {
        int colorResId;
        switch (hotType) {
            case IMG_HOT1:
                colorResId = R.color.color_red_FB2629;
                break;
            case IMG_HOT2:
                colorResId = R.color.color_red_FF8957;
                break;
            case IMG_HOT3:
                colorResId = R.color.color_red_FFBB00;
                break;
            default:
            colorResId = R.color.color999;
                break;
        }
        return ResourceX.getColor(colorResId);
    }
}
