package com.quamenia.app.business.constant;

/**
 * Addresses of the app's server: the API base and the H5 pages (shared links and the web pages
 * the app opens). Both come from one setting, the system property "elsaria.api", which points at
 * the server of this machine unless set otherwise.
 */
public class Urls {

    public static final String KEY_API = "elsaria.api";
    public static final String DEF_API = "http://127.0.0.1:8321/";

    /**
     * Token the developer login shortcut signs in with; empty: the shortcut says there is none.
     */
    public static String AUTO_TOKEN = "";

    /**
     * Base of every API call, ending in "/".
     */
    public static String apiBase() {
        String base = System.getProperty(KEY_API, DEF_API);
        return base.endsWith("/") ? base : base + "/";
    }

    /**
     * Base of the H5 pages, served by the same server.
     */
    public static String h5Base() {
        return apiBase() + "h5/";
    }

    public static String makeStoryPlayWebUrl(String storyId) {
        return h5Base() + "story/play?id=" + storyId;
    }

    public static String makeStoryCoverWebUrl(String storyId) {
        return h5Base() + "story/cover?id=" + storyId;
    }

    public static String makeStoryCourseWebUrl(String storyId) {
        return h5Base() + "story/course?id=" + storyId;
    }

    public static String makeStorySubjCourseWebUrl(String subjectId) {
        return h5Base() + "story/subject?id=" + subjectId;
    }

    /**
     * A video and the episode in it.
     */
    public static String makeVideoWebUrl(Object videoId, Object drama) {
        return h5Base() + "video/play?id=" + videoId + "&drama=" + drama;
    }

    public static String makeVideoCourseWebUrl(Object courseId) {
        return h5Base() + "video/course?id=" + courseId;
    }

    public static String makeTechPracticeWebUrl(Object experId) {
        return h5Base() + "tech/practice?id=" + experId;
    }

    public static String makeTechWorksWebUrl(Object workId) {
        return h5Base() + "tech/works?id=" + workId;
    }

    public static String makeTechBannerWebUrl() {
        return h5Base() + "tech/banner";
    }

    public static String makeStarInfoWebUrl() {
        return h5Base() + "star/info";
    }

    public static String makeMonthReportWebUrl() {
        return h5Base() + "report/month";
    }
}
