/*
 * Holds one video clarity option: its display text, a selected flag and an integer level.
 */
package elsaria.haier.com.elsaria.modules.video.beans;

public class VideoClarity { // 视频清晰度 bean
    public String      text; // 文字形式的清晰度
    public boolean selected; // 是否被选中
    public int vdf; // 级别
    public VideoClarity(String text, int vdf) {
        this.text = text;
        this.selected = selected;
        this.vdf = vdf;
    }
}
