/*
 * Holds an H5 exchange reply as public code, data and msg strings.
 */
package elsaria.haier.com.elsaria.modules.mine.beans;

/**
 * @Desc: H5兑换信息对象
 */
public class H5ExchangeBean {
    public String code;
    public String data;
    public String msg;
}
