/*
 * Read-only holder of the personal center's six counters; it has no setters, so the values must be
 * filled from outside this class, and a field that is never assigned keeps Java's default of 0.
 */
package elsaria.haier.com.elsaria.modules.mine.beans;

/**
 * @Desc: 个人中心统计数据 (user/data): 星币余额, 已购, 收藏, 未读消息, 评论, 作品数量
 */
public class PersonalDataBean {

    private int balance;
    private int boughtCount;
    private int favoCount;
    private int noticeCount;
    private int commentCount;
    private int workCount;

    public int getBalance() {
        return balance;
    }

    public int getBoughtCount() {
        return boughtCount;
    }

    public int getFavoCount() {
        return favoCount;
    }

    public int getNoticeCount() {
        return noticeCount;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public int getWorkCount() {
        return workCount;
    }
}
