/*
 * Holds one filter match count, with a getter and a setter.
 */
package elsaria.haier.com.elsaria.modules.filter;

public class FilterCountBean {
    int count;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
