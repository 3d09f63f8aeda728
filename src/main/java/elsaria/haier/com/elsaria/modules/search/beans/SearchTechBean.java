/*
 * Wraps one row of a teaching-experiment search list as either one ExperSubsetBean (TYPE_ITEM) or
 * a list of them for a top row (TYPE_TOP). The constructor picks the type that getItemType
 * returns, and only it sets the type. The setters replace either payload without changing the
 * type.
 */
package elsaria.haier.com.elsaria.modules.search.beans;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.quamenia.app.business.model.exper.bean.ExperSubsetBean;

import java.util.List;

public class SearchTechBean implements MultiItemEntity {

    public static final int TYPE_ITEM = 1;
    public static final int TYPE_TOP = 2;

    private int type;
    private ExperSubsetBean mPracticeBean;
    private List<ExperSubsetBean> techBeans;

    public SearchTechBean(ExperSubsetBean practiceBean) {
        mPracticeBean = practiceBean;
        type = TYPE_ITEM;
    }

    public SearchTechBean(List<ExperSubsetBean> techBeans) {
        this.techBeans = techBeans;
        type = TYPE_TOP;
    }

    public ExperSubsetBean getPracticeBean() {
        return mPracticeBean;
    }

    public void setPracticeBean(ExperSubsetBean practiceBean) {
        mPracticeBean = practiceBean;
    }

    public List<ExperSubsetBean> getTechBeans() {
        return techBeans;
    }

    public void setTechBeans(List<ExperSubsetBean> techBeans) {
        this.techBeans = techBeans;
    }

    @Override
    public int getItemType() {
        return type;
    }
}
