/*
 * Builds every endpoint address once, while the class initializes, by putting a path after
 * BASE_URL; the constants group by feature, some paths are shared by two constants, and two
 * constants expect an id that the caller appends.
 */
package elsaria.haier.com.elsaria.constant;

/**
 * Addresses of the older screens' xUtils calls. They are absolute: the API base followed by the
 * path. The base comes from the same setting as the current API, the system property
 * "elsaria.api" (the server of this machine unless set otherwise), read when this class loads.
 * Where an older call matches a path of the current API (same fields), it uses that path.
 */
public class UrlConstant {

    /**
     * The same property key the current API reads, so one setting moves both.
     */
    public static final String KEY_API = "elsaria.api";
    /**
     * Used only when the property is absent.
     */
    public static final String DEF_API = "http://127.0.0.1:8321/";

    /**
     * Static fields initialize in textual order, so this must stay above every constant that uses
     * it; a constant moved above it would build its address from null.
     */
    public static final String BASE_URL = base();

    /**
     * Runs once, during class initialization, so later changes to the property do not change any
     * address.
     */
    private static String base() {
        // A property set to the empty string is still used, since the default applies only when
        // the key is missing.
        String base = System.getProperty(KEY_API, DEF_API);
        return base.endsWith("/") ? base : base + "/";
    }

    // 登录
    public static final String SEND_VERIFY_CODE = BASE_URL + "getLoginVerifyCode";
    /**
     * Paths are joined after the slash added by base(), so none of them starts with "/".
     */
    public static final String REGISTER_LOGIN = BASE_URL + "registnew";
    public static final String THIRD_LOGIN = BASE_URL + "oauth/third";
    public static final String BIND_PHONE_CHECK = BASE_URL + "oauth/bind/check";
    /**
     * The bind paths share the "oauth/" prefix with THIRD_LOGIN.
     */
    public static final String BIND_PHONE = BASE_URL + "oauth/bind/mobile";
    /**
     * 用户服务协议 (a web page)
     */
    public static final String SERVICE_PROTOCOL = BASE_URL + "h5/protocol";

    // 版本
    public static final String CHECK_VERSION = BASE_URL + "version/check";

    // 签到、星星
    public static final String USER_SIGN = BASE_URL + "sign/add";
    /**
     * Its reply is SignInfoBean.
     */
    public static final String SIGN_INFO = BASE_URL + "sign/info";
    /**
     * Its reply is StarTaskBean.
     */
    public static final String STAR_TASK = BASE_URL + "star/task";
    /**
     * Its reply is StarListBean.
     */
    public static final String STAR_LIST = BASE_URL + "star/list";

    // 广告
    public static final String AD_Management = BASE_URL + "a/admanage/getPlayAdPlay";

    // 个人资料
    public static final String GET_PARENT_INFO = BASE_URL + "user/parentInfo";
    /**
     * Single-file upload, replied with UploadResultBean; UPLOAD_IMAGE_MUTI is the plural "uploads"
     * path.
     */
    public static final String UP_LOAD_IMAGE = BASE_URL + "file/upload";
    public static final String UPDATE_PARENT_INFO = BASE_URL + "user/updateParent";
    public static final String GET_THIRD_BINDING_INFO = BASE_URL + "user/thirdInfo";
    public static final String CHANGE_BINDING_INFO = BASE_URL + "user/bindThird";

    // 绘本
    public static final String PICBOOK_LIST = BASE_URL + "picbook/list";
    public static final String PICBOOK_HISTORY = BASE_URL + "picbook/history";
    /**
     * Followed by "/" and the picture book's id.
     */
    public static final String PICBOOK_DETAILINFO = BASE_URL + "picbook/detail";
    /**
     * Unlike PICBOOK_DETAILINFO, nothing is appended to this path.
     */
    public static final String PICBOOK_SETMARK = BASE_URL + "picbook/setmark";

    // 问答
    public static final String GET_QUESTION = BASE_URL + "question/list";
    public static final String GET_ESSAY_QUESTION = BASE_URL + "question/essay";
    public static final String RECORD_QUESTION_RESULT = BASE_URL + "question/answer";
    /**
     * Shares the "question/essay" prefix with GET_ESSAY_QUESTION but is a separate path.
     */
    public static final String GET_OTHER_ESSAY_QUESTION = BASE_URL + "question/essay/answers";

    // 视频
    public static final String VIDEO_LIST_2 = BASE_URL + "play/v2/list";
    /**
     * Its reply is VideoBannerBean.
     */
    public static final String VIDEO_BANNER = BASE_URL + "play/banner";
    /**
     * Its reply is VideoUrlBean.
     */
    public static final String VIDEO_PLAY_ADDRESS = BASE_URL + "play/item";
    public static final String VIDEO_INFO = BASE_URL + "play/detail";
    public static final String PLAY_TIMES_ADD = BASE_URL + "play/addQuantity";
    /**
     * Its reply is VideoCommentBean.
     */
    public static final String VIDEO_COMMENT_LIST = BASE_URL + "comment/list";
    /**
     * The same address as GROUP_POST_COMMENT_ADD; video and post comments share one path.
     */
    public static final String COMMENT_ADD = BASE_URL + "comment/add";
    /**
     * The same address as GROUP_COLLECT_ADD; collecting videos and posts share one path.
     */
    public static final String ADD_DEL_STORE_LIST = BASE_URL + "collect/put";
    /**
     * Its reply is VideoCollectBean.
     */
    public static final String VIDEO_STORE_LIST = BASE_URL + "collect/list";

    // 圈子
    public static final String GROUP_HOT = BASE_URL + "group/hot";
    /**
     * Its reply is CircleTagBean.
     */
    public static final String GROUP_TAG_LIST = BASE_URL + "group/listtag";
    public static final String GROUP_FOLLOW = BASE_URL + "group/follow";
    /**
     * Its reply is CircleDetailBean.
     */
    public static final String GROUP_DETAIL = BASE_URL + "group/detail";
    /**
     * Post list pages reply with CircleMainContentBean.
     */
    public static final String GROUP_POST_LIST = BASE_URL + "post/list";
    public static final String POST_HOT = BASE_URL + "post/hot";
    public static final String GROUP_OWNER_LIST = BASE_URL + "post/owner";
    public static final String GROUP_MY_LIST = BASE_URL + "post/mine";
    public static final String GROUP_MY_COLLECT = BASE_URL + "post/favo";
    /**
     * Its reply is CirclePostBean.
     */
    public static final String GROUP_POST_DETAIL = BASE_URL + "post/detail";
    public static final String GROUP_ADD_QUANTITY = BASE_URL + "post/addQuantity";
    public static final String POST_PUB = BASE_URL + "post/add";
    public static final String POST_DEL = BASE_URL + "post/del";
    /**
     * Picture upload for posts, replied with CircleFileUploadBean.
     */
    public static final String UPLOAD_IMAGE_MUTI = BASE_URL + "file/uploads";
    /**
     * Its reply is CirclePostCommentBean.
     */
    public static final String GROUP_POST_COMMENT_1 = BASE_URL + "post/comment/list";
    public static final String GROUP_POST_COMMENT_ADD = BASE_URL + "comment/add";
    /**
     * Despite the constant's name, the path is "comment/mine", whose reply is CircleMyCommentBean.
     */
    public static final String GROUP_MYPOST_LIST = BASE_URL + "comment/mine";
    public static final String GROUP_POST_LIKE = BASE_URL + "like/addlike";
    public static final String GROUP_COLLECT_ADD = BASE_URL + "collect/put";
    /**
     * Its reply is UserBriefBean.
     */
    public static final String GROUP_USER_BRIEF = BASE_URL + "user/brief";
    /**
     * Its reply is CircleFollowUserBean.
     */
    public static final String GROUP_USER_FOLLOW = BASE_URL + "user/follow/list";
    public static final String USER_FOLLOW = BASE_URL + "user/v2/follow";
    /**
     * Its reply is CircleMessageBean.
     */
    public static final String GROUP_NOTICE_LIST = BASE_URL + "notice/list";
    public static final String GROUP_NOTICE_READ = BASE_URL + "notice/readAll";
    /**
     * Its reply is CircleMessageCountBean.
     */
    public static final String GROUP_NOTICE_COUNT = BASE_URL + "notice/count";
    /**
     * Web page of a post, shared to other apps; followed by the post's id.
     */
    public static final String SHARE_POST = BASE_URL + "h5/post?id=";
}
