package elsaria.haier.com.elsaria.modules.pay.beans;

public class PayOptions {

    public int      itemId;     // 商品条目 id
    public boolean  supportXb;  // 是否以熊猫币支付
    public float    money;      // 金额
    public int      orderType;  // 类型
    public int      xbCount;
    public boolean  isXbEnough;

    public String orderId;
    // pay result
    public int payType;             // 支付类型
    public String goodsName;        // 商品名称
    public String eventId;
    public int storyUnionId;
    public int storySubsetId;
    public int animUnionId;
    public int animSubsetId;

    /**
     * Sets only four fields; xbCount, isXbEnough, orderId, payType and goodsName keep Java
     * defaults (0, false, null).
     */
    public PayOptions(int orderType, int itemId, float money, boolean supportXb) {
        this.orderType = orderType;
        this.itemId = itemId;
        this.supportXb = supportXb;
        this.money = money;
    }

    /**
     * Resets only the event and content ids; order, money and payment fields are kept.
     */
    public void clear() {
        eventId = null;
        storyUnionId = storySubsetId = animUnionId = animSubsetId = 0;
    }

}
