/*
 * Plain data holder for a button: id, image, title and router path.
 */
package elsaria.haier.com.elsaria.modules.home.beans;

/**
 * Describe : 按钮 bean
 */
public class ButtonBean {
    public int    id;
    public String imgRes;
    public String title;
    public String routerPath;
}
