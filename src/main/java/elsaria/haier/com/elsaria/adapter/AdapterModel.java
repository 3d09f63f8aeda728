/*
 * AdapterModel is one row of a typed list: getItemType hands the adapter the int view type, and
 * the row carries an untyped payload and an optional extra. The nested Home, Comment, Common and
 * Exper holders hold static factories. Each factory pairs a type constant with the payload type
 * that goes with it, so the code that binds a row can cast getData() to the matching bean. List
 * payloads pass through listOf, so a row keeps its own copy of the list. The module and index
 * fields are public and are set directly.
 */
package elsaria.haier.com.elsaria.adapter;

import com.telvarix.adapter.data.Diffable;
import com.telvarix.adapter.data.Typeable;

import java.util.ArrayList;
import java.util.List;

import elsaria.haier.com.elsaria.adapter.bean.EmptyBean;
import elsaria.haier.com.elsaria.modules.comment.beans.CommentBean;
import elsaria.haier.com.elsaria.modules.home.beans.BannerBean;
import elsaria.haier.com.elsaria.modules.home.beans.ButtonBean;
import elsaria.haier.com.elsaria.modules.home.beans.CutOffBean;
import elsaria.haier.com.elsaria.modules.tech.model.ExperWorkBean;
import elsaria.haier.com.elsaria.modules.tech.model.TechExperBean;

public class AdapterModel implements Typeable, Diffable {

    /**
     * Feature rows use small values (3–13) and shared structural rows use values from 1001 up, so
     * the two groups never collide.
     */
    public static final int TYPE_AD       = 3;
    public static final int TYPE_BANNER   = 4;
    public static final int TYPE_BANNERS  = 5;
    public static final int TYPE_BUTTONS  = 6;
    public static final int TYPE_EXPER_PLATE  = 7;
    public static final int TYPE_EXPER_LIST   = 8;
    public static final int TYPE_EXPER_HOME_RECOMMEND   = 9;
    public static final int TYPE_EXPER_WORK_DETAIL      = 10;

    // 评论 11-13
    public static final int TYPE_COMMENT_TEXT           = 11;
    public static final int TYPE_COMMENT_VOICE          = 12;
    public static final int TYPE_COMMENT_DELETE         = 13;

    public static final int TYPE_DIVISION                   = 1001;
    public static final int TYPE_SECTION_CUTOFF             = 1002;
    public static final int TYPE_EMPTY                      = 1003;
    public static final int TYPE_MORE                       = 1004;


    /**
     * Of the factories shown, only Exper.plateItem sets index; module is never set by them and
     * stays 0 unless a caller writes it.
     */
    public int     module;
    public int     type;
    /**
     * data has no setter, so only the nested factories can fill it; extra is set afterwards
     * through setExtra.
     */
    private Object data;
    private Object extra;
    public  int    index;


    @Override
    public int getItemType() {
        return type;
    }

    /**
     * @return 获取数据
     */
    public <D> D getData() {
        // The generic cast is unchecked, so D is whatever type the call site assigns the result
        // to. A wrong type fails with ClassCastException at the caller, not inside this method.
        try {
            if (data == null) {
                return null;
            }
            return (D) data;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * @return 获取数据
     */
    public <D> D getExtra() {
        try {
            if (extra == null) {
                return null;
            }
            return (D) extra;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * extra is separate from data, so a row can carry a second object without changing its type or
     * payload.
     */
    public void setExtra(Object extra) {
        this.extra = extra;
    }

    /**
     * Factories for home-page rows, which wrap a single BannerBean or a list of banners or
     * buttons.
     */
    public static class Home {

        public static AdapterModel adItem(BannerBean data) {
            AdapterModel item = new AdapterModel();
            item.type = AdapterModel.TYPE_AD;
            item.data = data;
            return item;
        }

        public static AdapterModel bannerItem(BannerBean item) {
            AdapterModel bannerItem = new AdapterModel();
            bannerItem.type = AdapterModel.TYPE_BANNER;
            bannerItem.data = item;
            return bannerItem;
        }

        /**
         * The list is copied through listOf, so a null input gives an empty list rather than null
         * data.
         */
        public static AdapterModel bannersItem(List<BannerBean> items) {
            AdapterModel item = new AdapterModel();
            item.type = AdapterModel.TYPE_BANNERS;
            item.data = listOf(items);
            return item;
        }

        public static AdapterModel buttonItem(List<ButtonBean> buttonItems) {
            AdapterModel buttonsItem = new AdapterModel();
            buttonsItem.type = AdapterModel.TYPE_BUTTONS;
            buttonsItem.data = listOf(buttonItems);
            return buttonsItem;
        }

    }

    /**
     * Turns a CommentBean into a text or voice comment row; TYPE_COMMENT_DELETE is never produced
     * here.
     */
    public static class Comment {

        public static AdapterModel commentItem(CommentBean commentBean) {
            AdapterModel model = new AdapterModel();
            // Only a null audio URL selects the text type; an empty string still makes a voice
            // row.
            model.type = commentBean.getAudioUrl() == null ? TYPE_COMMENT_TEXT : TYPE_COMMENT_VOICE;
            model.data = commentBean;
            return model;
        }
    }


    public static class Common {

        public static AdapterModel divisionItem() {
            AdapterModel model = new AdapterModel();
            model.type = TYPE_DIVISION;
            return model;
        }

        /**
         * With a null onClick, hasMore and moreRunnable keep CutOffBean's defaults, so the section
         * header shows no "more" action.
         */
        public static AdapterModel cutOffItem(String title, Runnable onClick) {
            AdapterModel model = new AdapterModel();
            model.type = TYPE_SECTION_CUTOFF;
            CutOffBean data = new CutOffBean();
            data.title = title;
            if (onClick != null) {
                data.hasMore = true;
                data.moreRunnable = onClick;
            }
            model.data = data;
            return model;
        }

        /**
         * This variant leaves data null, so getData() on the row returns null.
         */
        public static AdapterModel emptyItem() {
            AdapterModel emptyItem = new AdapterModel();
            emptyItem.type = AdapterModel.TYPE_EMPTY;
            return emptyItem;
        }

        public static AdapterModel emptyItem(EmptyBean data) {
            AdapterModel emptyItem = new AdapterModel();
            emptyItem.data = data;
            emptyItem.type = AdapterModel.TYPE_EMPTY;
            return emptyItem;
        }

        /**
         * A "more" row carries no payload, only TYPE_MORE.
         */
        public static AdapterModel moreItem() {
            AdapterModel emptyItem = new AdapterModel();
            emptyItem.type = AdapterModel.TYPE_MORE;
            return emptyItem;
        }
    }

    public static class Exper {

        /**
         * The caller passes in the plate's position, which is kept in index for the binder to use.
         */
        public static AdapterModel plateItem(TechExperBean item, int index) {
            AdapterModel plateItem = new AdapterModel();
            plateItem.type = AdapterModel.TYPE_EXPER_PLATE;
            plateItem.data = item;
            plateItem.index = index;
            return plateItem;
        }

        public static AdapterModel listItem(TechExperBean item) {
            AdapterModel headerItem = new AdapterModel();
            headerItem.type = AdapterModel.TYPE_EXPER_LIST;
            headerItem.data = item;
            return headerItem;
        }

        public static AdapterModel workDetail(ExperWorkBean item) {
            AdapterModel itemModel = new AdapterModel();
            itemModel.type = TYPE_EXPER_WORK_DETAIL;
            itemModel.data = item;
            return itemModel;
        }
    }

    /**
     * Returns a fresh ArrayList either way. For example, null gives an empty list, and [a, b]
     * gives a new list holding the same a and b objects, so adding to or removing from the
     * original later does not change the row.
     */
    public static <T> List<T> listOf(List<T> list) {
        return list == null ? new ArrayList<T>() : new ArrayList<>(list);
    }


}
