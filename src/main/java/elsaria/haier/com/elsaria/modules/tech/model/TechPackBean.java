/*
 * Holds one pack of experiments and travels between screens as a Parcelable. writeToParcel and the
 * Parcel constructor move the ten fields in the same order, and the two Integer fields go through
 * writeValue and readValue so a null survives. setFinishTag alone does not change isPlayEnd;
 * playEnd follows finishTag only when updateFinishTag is called.
 */
package elsaria.haier.com.elsaria.modules.tech.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A pack of the science island (older screens): its name, intro, cover and price strategy, and
 * the experiment its audio guide leads to. finishTag 1 means the guide was heard to the end;
 * updateFinishTag makes isPlayEnd follow it.
 */
public class TechPackBean implements Parcelable {

    private int     id;
    private String  name;
    private String  intro;
    private String  iconUrl;
    /**
     * These two are Integer rather than int, so an absent value stays null instead of turning into
     * 0.
     */
    private Integer priceStrategy;
    private int     experimentId;
    private String  experimentTitle;
    private Integer experimentDifficulty;
    private int     finishTag;
    private boolean playEnd;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getIntro() {
        return intro;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public Integer getPriceStrategy() {
        return priceStrategy;
    }

    public int getExperimentId() {
        return experimentId;
    }

    public String getExperimentTitle() {
        return experimentTitle;
    }

    public Integer getExperimentDifficulty() {
        return experimentDifficulty;
    }

    public void setFinishTag(int finishTag) {
        this.finishTag = finishTag;
    }

    public void updateFinishTag() {
        // Only exactly 1 counts: finishTag 1 gives true, while 0 or 2 give false.
        playEnd = finishTag == 1;
    }

    public boolean isPlayEnd() {
        return playEnd;
    }

    public TechPackBean() {
    }

    /**
     * The reads must mirror writeToParcel field for field; a new field has to be added at the same
     * position in both methods, or every later value is read from the wrong place.
     */
    protected TechPackBean(Parcel in) {
        id = in.readInt();
        name = in.readString();
        intro = in.readString();
        iconUrl = in.readString();
        priceStrategy = (Integer) in.readValue(Integer.class.getClassLoader());
        experimentId = in.readInt();
        experimentTitle = in.readString();
        experimentDifficulty = (Integer) in.readValue(Integer.class.getClassLoader());
        finishTag = in.readInt();
        // The boolean travels as a byte, and any nonzero byte reads back as true.
        playEnd = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(intro);
        dest.writeString(iconUrl);
        dest.writeValue(priceStrategy);
        dest.writeInt(experimentId);
        dest.writeString(experimentTitle);
        dest.writeValue(experimentDifficulty);
        dest.writeInt(finishTag);
        dest.writeByte((byte) (playEnd ? 1 : 0));
    }

    @Override
    public int describeContents() {
        // The parcel carries no file descriptors, so 0.
        return 0;
    }

    /**
     * Parcelable requires this static CREATOR to rebuild beans and arrays from a parcel.
     */
    public static final Creator<TechPackBean> CREATOR = new Creator<TechPackBean>() {
        @Override
        public TechPackBean createFromParcel(Parcel source) {
            return new TechPackBean(source);
        }

        @Override
        public TechPackBean[] newArray(int size) {
            return new TechPackBean[size];
        }
    };
}
