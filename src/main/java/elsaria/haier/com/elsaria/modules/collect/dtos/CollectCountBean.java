/*
 * Plain holder of five public int counts named by content kind, with no behavior.
 */
package elsaria.haier.com.elsaria.modules.collect.dtos;

public class CollectCountBean {

    public int detail;
    public int experiment;
    public int pack;
    public int story;
    public int video;
}
