package elsaria.haier.com.elsaria.modules.mine.beans;

/**
 * @Desc: 星星粉丝数据
 */
public class StarInfoBean {

    // 星币数量
    public int myScore;
    // 分钟数量
    public int minutes;
    // 待获得分钟数量
    public int toGet;
    // 待听取分钟数量
    public int toListenMins;
    // 距听后可兑换
    public int toListenGet;
}
