/*
 * Declares the two-way contract: the presenter's initPartitionTags loads the tags, and the view
 * receives them through setPartitionTags as a list of RightBean; both sides also carry the data
 * and MVP base contracts.
 */
package elsaria.haier.com.elsaria.modules.community.partition;

import com.telvarix.component.basic.mvx.mvp.IMvpContract;
import com.telvarix.component.basic.mvx.mvp.IMvpPresenter;
import com.telvarix.component.basic.mvx.mvp.IMvpView;
import com.telvarix.component.basic.mvx.mvp.contract.DataContract;

import java.util.List;

import elsaria.haier.com.elsaria.modules.community.partition.bean.RightBean;

public interface PartitionContract extends IMvpContract {
    interface V extends DataContract.V, IMvpView {
        void setPartitionTags(List<RightBean> list);
    }

    interface P extends DataContract.P, IMvpPresenter {
        void initPartitionTags();
    }
}
