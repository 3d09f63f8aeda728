/*
 * Holds one payment option as a type code, an icon resource and display text, all set by the
 * constructor.
 */
package elsaria.haier.com.elsaria.common.beans;

public class PayMethod {

    public int res;
    public String text;
    public int type;

    public PayMethod(int type, int res, String text) {
        this.type = type;
        this.res = res;
        this.text = text;
    }
}
