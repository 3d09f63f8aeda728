/*
 * Carries the settings for one payment request, such as order type, target item, cash amount, coin
 * support, pay type, and the order and story identifiers assigned later, and passes them between
 * Android components as a Parcelable. The four-argument constructor sets only the core order
 * fields, and the rest are public fields assigned afterwards. clear() drops the story and
 * animation identifiers so the same object can be reused. writeToParcel and the Parcel constructor
 * must keep one shared field order.
 */
package com.quamenia.app.business.model.pay.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * desc   : 配置选项
 */
public class PayOptions implements Parcelable {
    // 标题
    public String title;
    // 订单类型
    public int orderType;
    // 支付的对象ID
    public int itemId;
    // 支付的对象ID集合
    public String itemIds;
    // 是否支持喜币
    public boolean supportXb;
    // 现金
    public float money;
    // 喜币是否足够(成功后该值无意义)
    public boolean isXbEnough;
    // 喜币数量(获取到后用户要使用喜币才有意义)
    public int xbCount;
    // 支付方式
    public int payType;

    // 已下订单的 ID(微信/支付宝生成支付链接后要用到该字段)
    public String orderId;

    // 购买商品的名称
    public String goodsName;
    // 微信 native 支付链接
    public String codeUrl;
    // 购买故事的 eventId
    public String eventId;

    public int storyUnionId;
    public int storySubsetId;
    public int subjId;

    public int animUnionId;
    public int animSubsetId;

    public String storyName;
    public String buyLink;
    // 是否检查登录
    public boolean checkLogin = true;
    // 是否需要地址信息
    public boolean needAddress;

    /**
     * Leaves every other field at its Java default except checkLogin, which its initializer sets
     * to true; for example, new PayOptions(type, 12, 9.9f, true) has needAddress false and orderId
     * null.
     */
    public PayOptions(int orderType, int itemId, float money, boolean supportXb) {
        this.orderType = orderType;
        this.itemId = itemId;
        this.supportXb = supportXb;
        this.money = money;
    }

    /**
     * Resets only eventId and the four story and animation union/subset ids; subjId, storyName,
     * buyLink, orderId and the payment fields keep their values.
     */
    public void clear() {
        this.eventId = null;
        this.storyUnionId = 0;
        this.storySubsetId = 0;
        this.animUnionId = 0;
        this.animSubsetId = 0;
    }

    public static final Creator<PayOptions> CREATOR = new Creator<PayOptions>() {
        @Override
        public PayOptions createFromParcel(Parcel in) {
            return new PayOptions(in);
        }

        @Override
        public PayOptions[] newArray(int size) {
            return new PayOptions[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeInt(this.orderType);
        dest.writeInt(this.itemId);
        dest.writeString(this.itemIds);
        // Booleans go out as one byte each, 1 for true and 0 for false; the reader treats any
        // non-zero byte as true.
        dest.writeByte(this.supportXb ? (byte) 1 : (byte) 0);
        dest.writeFloat(this.money);
        dest.writeByte(this.isXbEnough ? (byte) 1 : (byte) 0);
        dest.writeInt(this.xbCount);
        dest.writeInt(this.payType);
        dest.writeString(this.orderId);
        dest.writeString(this.goodsName);
        dest.writeString(this.codeUrl);
        dest.writeString(this.eventId);
        dest.writeInt(this.storyUnionId);
        dest.writeInt(this.storySubsetId);
        dest.writeInt(this.subjId);
        dest.writeInt(this.animUnionId);
        dest.writeInt(this.animSubsetId);
        dest.writeString(this.storyName);
        dest.writeString(this.buyLink);
        dest.writeByte(this.checkLogin ? (byte) 1 : (byte) 0);
        dest.writeByte(this.needAddress ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads the 22 values in the same order writeToParcel writes them; a mismatch would shift
     * every later value into the wrong field. The true default of checkLogin is overwritten by the
     * byte read here.
     */
    protected PayOptions(Parcel in) {
        this.title = in.readString();
        this.orderType = in.readInt();
        this.itemId = in.readInt();
        this.itemIds = in.readString();
        this.supportXb = in.readByte() != 0;
        this.money = in.readFloat();
        this.isXbEnough = in.readByte() != 0;
        this.xbCount = in.readInt();
        this.payType = in.readInt();
        this.orderId = in.readString();
        this.goodsName = in.readString();
        this.codeUrl = in.readString();
        this.eventId = in.readString();
        this.storyUnionId = in.readInt();
        this.storySubsetId = in.readInt();
        this.subjId = in.readInt();
        this.animUnionId = in.readInt();
        this.animSubsetId = in.readInt();
        this.storyName = in.readString();
        this.buyLink = in.readString();
        this.checkLogin = in.readByte() != 0;
        this.needAddress = in.readByte() != 0;
    }
}
