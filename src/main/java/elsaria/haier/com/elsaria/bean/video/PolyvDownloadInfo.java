/*
 * Represents one episode's download row: ten constructor fields fix which episode and quality it
 * is, while percent, total and status are set afterwards through setters as the download moves on.
 */
package elsaria.haier.com.elsaria.bean.video;

/**
 * One downloaded (or queued) episode of a video, as a row of PolyvDownloadSQLiteHelper's table:
 * the video (playId, playTitle, playCoverUrl), the episode (position, vid, title, coverUrl,
 * duration, filesize) at one bitrate, and the download progress (percent of total, status).
 */
public class PolyvDownloadInfo {

    private int position;
    private String playId;
    private String vid;
    private String duration;
    /**
     * A long, so sizes beyond the int range fit.
     */
    private long filesize;
    private int bitrate;
    private String title;
    private String coverUrl;
    private String playCoverUrl;
    private String playTitle;
    /**
     * Percent and total start at 0 and change only through their setters; the ratio percent to
     * total is the progress.
     */
    private long percent;
    private long total;
    /**
     * Starts at 0 until setStatus runs.
     */
    private int status;

    /**
     * Takes every identity field but none of the progress fields, so a new object reads as not
     * started until the setters run.
     */
    public PolyvDownloadInfo(int position, String playId, String vid, String duration, long filesize, int bitrate,
                             String title, String coverUrl, String playCoverUrl, String playTitle) {
        this.position = position;
        this.playId = playId;
        this.vid = vid;
        this.duration = duration;
        this.filesize = filesize;
        this.bitrate = bitrate;
        this.title = title;
        this.coverUrl = coverUrl;
        this.playCoverUrl = playCoverUrl;
        this.playTitle = playTitle;
    }

    public int getPosition() {
        return position;
    }

    public String getPlayId() {
        return playId;
    }

    public String getVid() {
        return vid;
    }

    public String getDuration() {
        return duration;
    }

    public long getFilesize() {
        return filesize;
    }

    public int getBitrate() {
        return bitrate;
    }

    public String getTitle() {
        return title;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getPlayCoverUrl() {
        return playCoverUrl;
    }

    public String getPlayTitle() {
        return playTitle;
    }

    public void setPercent(long percent) {
        this.percent = percent;
    }

    public void setTotal(long total) {
        this.total = total;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
