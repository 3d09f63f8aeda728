/*
 * Plain data holder for a divider: title, has-more flag and callback.
 */
package elsaria.haier.com.elsaria.modules.home.beans;

/**
 * Describe : 分割线
 */
public class CutOffBean {
    public String   title;
    public boolean hasMore;
    public Runnable moreRunnable;
}
