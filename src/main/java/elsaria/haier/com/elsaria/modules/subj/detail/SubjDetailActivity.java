/*
 * Hosts the subject detail screen reached through its route and chooses a child fragment by the
 * injected type. Type 0 adds the subset fragment and type 1 the course fragment, each built with
 * the subject id and placed in container_cl.
 */
package elsaria.haier.com.elsaria.modules.subj.detail;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.quamenia.app.business.app.QuameniaActivity;
import com.quamenia.app.business.manager.ActivityViewMgr;
import com.telvarix.component.basic.app.Layout;
import com.telvarix.mantis.annotation.Lookup;

import elsaria.haier.com.elsaria.R;
import elsaria.haier.com.elsaria.modules.subj.detail.child.SubjCourseFragment;
import elsaria.haier.com.elsaria.modules.subj.detail.child.SubjSubsetFragment;

/**
 * @anno: 专题详情
 */
@Layout(name = "专题详情", value = R.layout.story_subj_detail_activity)
@Route(path = "/subj/page/detail")
public class SubjDetailActivity extends QuameniaActivity {


    /**
     * Filled by SubjDetailActivity_LOOKUP from the values "id" and "type". A missing value keeps
     * the field's current value, so a missing type stays 0 and selects the subset fragment.
     */
    @Lookup("id")
    int mSubjId;
    @Lookup("type")
    int mType;

    @Override
    public void init() {
        // Only the type-0 branch calls ActivityViewMgr.init, and any type other than 0 or 1 adds
        // no fragment, leaving the container empty.
        if (mType == 0){
            ActivityViewMgr.init(this);
            SubjSubsetFragment f= SubjSubsetFragment.newInstance(mSubjId);
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container_cl, f,"subset")
                    .show(f).commit();
        }else if (mType == 1){
            SubjCourseFragment f =  SubjCourseFragment.newInstance(mSubjId);
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container_cl, f,"course")
                    .show(f).commit();
        }
    }

}
