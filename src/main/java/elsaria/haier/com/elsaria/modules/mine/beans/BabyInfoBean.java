/*
 * Holds a baby's gender code and birthday as a mutable pair with plain getters and setters;
 * nothing is checked, so any string or long is stored as given.
 */
package elsaria.haier.com.elsaria.modules.mine.beans;

/**
 * @Desc: 宝宝信息; gender "1" 男孩, "0" 女孩; birthday 毫秒时间戳
 */
public class BabyInfoBean {

    private String gender;
    private long   birthday;

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public long getBirthday() {
        return birthday;
    }

    public void setBirthday(long birthday) {
        this.birthday = birthday;
    }
}
