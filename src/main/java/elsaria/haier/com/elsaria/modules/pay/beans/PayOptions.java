package elsaria.haier.com.elsaria.modules.pay.beans;

/**
 * The older pages' name for the business module's pay options: the same fields, so the pay method
 * dialog, which takes the business options, shows these too.
 */
public class PayOptions extends com.quamenia.app.business.model.pay.bean.PayOptions {

    /**
     * Sets only four fields; xbCount, isXbEnough, orderId, payType and goodsName keep Java
     * defaults (0, false, null).
     */
    public PayOptions(int orderType, int itemId, float money, boolean supportXb) {
        super(orderType, itemId, money, supportXb);
    }

    /**
     * Resets only the event and content ids; order, money and payment fields are kept.
     */
    public void clear() {
        eventId = null;
        storyUnionId = storySubsetId = animUnionId = animSubsetId = 0;
    }

}
