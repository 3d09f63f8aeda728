/*
 * Represents one row of a typed, diffable list: an integer type the adapter dispatches on, an
 * untyped data payload, an optional extra, and module/index fields. The nested Common, Home, Exper
 * and Comment classes are factories that each create a fresh model, set its type and attach the
 * matching bean. Readers get the payload back through generic getters whose target type the caller
 * chooses.
 */
package com.quamenia.app.business.adapter;

import com.quamenia.app.business.adapter.bean.ButtonBean;
import com.quamenia.app.business.adapter.bean.CutOffBean;
import com.quamenia.app.business.adapter.bean.EmptyBean;
import com.quamenia.app.business.common.beans.BannerBean;
import com.quamenia.app.business.model.comment.bean.CommentBean;
import com.quamenia.app.business.model.exper.bean.ExperSubsetBean;
import com.quamenia.app.business.model.exper.bean.ExperWorkBean;
import com.telvarix.adapter.data.Diffable;
import com.telvarix.adapter.data.Typeable;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class AdapterModel implements Typeable, Diffable {

    /**
     * The shared row types sit at 1001–1004, apart from the feature types 3–13 below, so each
     * integer maps to one kind of row.
     */
    public static final int TYPE_DIVISION    = 1001;
    public static final int TYPE_SECTION_CUTOFF = 1002;
    public static final int TYPE_EMPTY          = 1003;
    public static final int TYPE_MORE           = 1004;

    public static final int TYPE_AD = 3;
    public static final int TYPE_BANNER = 4;
    public static final int TYPE_BANNERS = 5;
    public static final int TYPE_BUTTONS = 6;

    public static final int TYPE_EXPER_PLATE = 7;
    public static final int TYPE_EXPER_LIST = 8;
    public static final int TYPE_EXPER_HOME_RECOMMEND = 9;
    public static final int TYPE_EXPER_WORK_DETAIL = 10;

    public static final int TYPE_COMMENT_TEXT = 11;
    public static final int TYPE_COMMENT_VOICE = 12;
    public static final int TYPE_COMMENT_DELETE = 13;



    /**
     * Within this class, index is set only by Exper.plateItem and module is never set, so both
     * stay at 0 for every other factory.
     */
    public          int    module;
    public          int    type;
    public          int    index;
    private         Object data;
    private         Object extra;


    @Override public int getItemType() { return type; }

    /**
     * Returns the payload as whatever D the caller assigns it to; because generic casts are
     * unchecked, a type mismatch shows up where the caller uses the value. Null data yields null.
     */
    public <D> D getData() {
        try {
            return data == null ? null : (D) data;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * Same lookup as getData but for the extra slot, which no factory fills; only setExtra puts a
     * value there.
     */
    public <D> D getExtra() {
        try {
            return extra == null ? null : (D) extra;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public void setExtra(Object extra) {
        this.extra = extra;
    }

    /**
     * All three diff hooks delegate to the Diffable defaults unchanged, so list diffing behaves
     * exactly as the interface's default methods define.
     */
    @Override public boolean areItemsTheSame(Object newItem) {
        return Diffable.super.areItemsTheSame(newItem);
    }

    @Override public boolean areContentsTheSame(Object newItem) {
        return Diffable.super.areContentsTheSame(newItem);
    }

    @Override public Set getChangePayload(Object newItem) {
        return Diffable.super.getChangePayload(newItem);
    }

    /**
     * Always returns a new ArrayList: null becomes an empty list, otherwise a shallow copy is
     * made, so later edits to the caller's list do not change the row's payload.
     */
    public static <E> List<E> listOf(List<E> list) {
        return list == null ? new ArrayList<>() : new ArrayList<>(list);
    }

    public static class Common {

        public static AdapterModel divisionItem() {
            AdapterModel model = new AdapterModel();
            model.type = AdapterModel.TYPE_DIVISION;
            return model;
        }

        /**
         * A non-null runnable turns on hasMore and stores the runnable; with null, both fields
         * keep whatever defaults CutOffBean gives them.
         */
        public static AdapterModel cutOffItem(String title, Runnable runnable) {
            AdapterModel model = new AdapterModel();
            model.type = AdapterModel.TYPE_SECTION_CUTOFF;
            CutOffBean cutOffBean = new CutOffBean();
            cutOffBean.title = title;
            if (runnable != null) {
                cutOffBean.hasMore = true;
                cutOffBean.moreRunnable = runnable;
            }
            model.data = cutOffBean;
            return model;
        }

        /**
         * Data stays null here, so getData returns null for this row; the overload below attaches
         * an EmptyBean instead.
         */
        public static AdapterModel emptyItem() {
            AdapterModel model = new AdapterModel();
            model.type = AdapterModel.TYPE_EMPTY;
            return model;
        }

        public static AdapterModel emptyItem(EmptyBean bean) {
            AdapterModel model = new AdapterModel();
            model.data = bean;
            model.type = AdapterModel.TYPE_EMPTY;
            return model;
        }

        public static AdapterModel moreItem() {
            AdapterModel model = new AdapterModel();
            model.type = AdapterModel.TYPE_MORE;
            return model;
        }

    }

    public static class Home {

        public static AdapterModel adItem(BannerBean adBean) {
            AdapterModel model = new AdapterModel();
            model.type = AdapterModel.TYPE_AD;
            model.data = adBean;
            return model;
        }

        public static AdapterModel bannerItem(BannerBean bannerBean) {
            AdapterModel model = new AdapterModel();
            model.type = AdapterModel.TYPE_BANNER;
            model.data = bannerBean;
            return model;
        }

        /**
         * The list passes through listOf, so a null argument still gives an empty-list payload
         * rather than null.
         */
        public static AdapterModel bannersItem(List<BannerBean> bannerBean) {
            AdapterModel model = new AdapterModel();
            model.type = AdapterModel.TYPE_BANNERS;
            model.data = AdapterModel.listOf(bannerBean);
            return model;
        }

        public static AdapterModel buttonItem(List<ButtonBean> buttonBeans) {
            AdapterModel model = new AdapterModel();
            model.type = AdapterModel.TYPE_BUTTONS;
            model.data = AdapterModel.listOf(buttonBeans);
            return model;
        }

    }

    public static class Exper {

        /**
         * Records the plate's position in index; this is the only factory that fills that field.
         */
        public static AdapterModel plateItem(ExperSubsetBean experSubsetBean, int index) {
            AdapterModel model = new AdapterModel();
            model.type = AdapterModel.TYPE_EXPER_PLATE;
            model.data = experSubsetBean;
            model.index = index;
            return model;
        }

        public static AdapterModel listItem(ExperSubsetBean experSubsetBean) {
            AdapterModel model = new AdapterModel();
            model.type = AdapterModel.TYPE_EXPER_LIST;
            model.data = experSubsetBean;
            return model;
        }

        public static AdapterModel workDetail(ExperWorkBean experWorkBean) {
            AdapterModel model = new AdapterModel();
            model.type = AdapterModel.TYPE_EXPER_WORK_DETAIL;
            model.data = experWorkBean;
            return model;
        }
    }

    public static class Comment {
        public static AdapterModel commentItem(CommentBean commentBean) {
            AdapterModel model = new AdapterModel();
            // Voice or text is chosen only by whether getAudioUrl returns null: null gives
            // TYPE_COMMENT_TEXT (11), any non-null value gives TYPE_COMMENT_VOICE (12).
            // commentBean must be non-null or this line throws.
            model.type = commentBean.getAudioUrl() == null ? AdapterModel.TYPE_COMMENT_TEXT : AdapterModel.TYPE_COMMENT_VOICE;
            model.data = commentBean;
            return model;
        }

    }
}
