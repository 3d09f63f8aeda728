package elsaria.haier.com.elsaria.modules.home.beans;

/**
 * Describe : 配合 VH 进行使用，控制 VH 的 padding
 */
public class DivisionBean {

    // 是否拥有 top padding
    public boolean withTopPadding = true;
    // 是否拥有 bot padding
    public boolean withBotPadding = true;

}
