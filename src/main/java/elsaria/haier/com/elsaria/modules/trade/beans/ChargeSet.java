/*
 * Holds one recharge option as a rmb amount and its xb amount, which the constructor derives at
 * the fixed ratio xb2Rmb.
 */
package elsaria.haier.com.elsaria.modules.trade.beans;

/**
 * @desc : 充值设置
 */
public class ChargeSet {

    /**
     * rmb To xb ratio
     */
    public static final int xb2Rmb = 10;
    public float xbMoney;
    public float rmbMoney;

    /**
     * Multiplies by xb2Rmb, so 6 rmb gives 60 xb; only rmbMoney is taken as input.
     */
    public ChargeSet(float rmbMoney) {
        this.xbMoney = rmbMoney * xb2Rmb;
        this.rmbMoney = rmbMoney;
    }

}
