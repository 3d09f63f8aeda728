/*
 * Holds int view-type constants, each set when the class initializes by a call on Lx and grouped
 * into home-box, banner, science-island and loading rows; the calls run in declaration order, so
 * reordering lines reorders them.
 */
package com.quamenia.app.business.constant;

import com.telvarix.lxadapter.Lx;

/**
 * Each field is set by a method call, not a constant expression, so none of them can be used as a
 * switch case label.
 */
public class ItemTypes {

    // ----------------- 首页 大盒子 ---------------
    public static final int PLATE_EXPER   = Lx.contentTypeOf(); // 大盒子
    public static final int UNION_ANIM_1  = Lx.contentTypeOf(); // 精品推荐第一个
    public static final int UNION_ANIM_3  = Lx.contentTypeOf(); // 精品推荐第二个
    public static final int UNION_STORY_2 = Lx.contentTypeOf(); // 热播故事
    public static final int UNION_STORY_1 = Lx.contentTypeOf(); // 热播故事
    public static final int EXPER_HOME    = Lx.contentTypeOf(); // 小实验的大盒子

    // --------- banner 单独处理 --------- >
    public static final int BANNER_HOME     = Lx.extTypeBeforeContentOf();

    // --------- 科学岛首页 --------->
    public static final int SCIENCE_STORY   = Lx.contentTypeOf();
    public static final int SCIENCE_SECTION = Lx.contentTypeOf();
    public static final int SCIENCE_HEADER  = Lx.extTypeBeforeContentOf();

    // --------- 加载更多 --------->
    public static final int LOADING         = Lx.extTypeAfterContentOf();
    public static final int LOADING2        = Lx.extTypeAfterContentOf();


    public static final int HEADER          = Lx.extTypeBeforeContentOf();
}
