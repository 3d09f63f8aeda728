package elsaria.haier.com.elsaria.modules.pay.beans;

/**
 * An order as the server made it (older payment flow): its id, fee, the user's star-coin balance
 * and its pay state.
 */
public class OrderDetailBean {

    private String id;
    private Double fee;
    private int    balance;
    private String payState;

    public String getId() {
        return id;
    }

    public Double getFee() {
        return fee;
    }

    public int getBalance() {
        return balance;
    }

    public String getPayState() {
        return payState;
    }
}
