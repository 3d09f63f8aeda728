/*
 * Drives the paged notice list and the per-row delete and read actions. The paged base class calls
 * loadPagedDatas with a page number, and results go back through onPagedDataResponse or
 * onPagedDataFail. Delete and read call the repository and, on success, update the presenter's
 * list at the index carried in the row's Extra.
 */
package elsaria.haier.com.elsaria.modules.mine.mymsg;

import com.quamenia.app.business.common.paged.QuameniaLightPagePresenter;
import com.quamenia.app.business.util.HToast;
import com.telvarix.adapter.model.Extra;
import com.telvarix.component.basic.foundation.api.observer.Observers;
import com.telvarix.mantis.annotation.Lookup;

public class MyMsgPresenter extends QuameniaLightPagePresenter<MyMsgItemBean> implements MyMsgContract.P {

    @Lookup(value = "MVP_V")
    MyMsgContract.V mView;

    @Lookup(value = "REPO")
    MyMsgRepository mRepo;

    @Override
    public int getPageSize() {
        // A fixed page size of 15, sent as pageSize on every list request.
        return 15;
    }

    @Override
    public void loadPagedDatas(int page) {
        getMsgList(page);
    }

    /**
     * 加载消息列表
     * @param page
     */
    private void getMsgList(final int page){
        mRepo.getCommentList(page, getPageSize())
                .subscribe(Observers.make(mView,
                        basePagedDTO -> onPagedDataResponse(page, basePagedDTO.list, basePagedDTO.page),
                        throwable -> onPagedDataFail()));
    }

    @Override
    public void deleteMsg(Extra extra, int msgId) {
        mRepo.deleteMsg(msgId)
                .subscribe(Observers.make(mView,
                        baseDTO -> {
                    HToast.show("删除成功");
                    // The row leaves the list only after the server confirms the delete. On
                    // failure only a toast is shown.
                    mList.updateRemove(extra.modelIndex);
                        },
                        throwable -> HToast.show("删除失败")));

    }

    @Override
    public void readMsg(Extra extra, int msgId) {
        mRepo.readMsg(msgId)
                .subscribe(Observers.make(mView, baseDTO -> {
                    // Read failures are ignored, so the row simply keeps its unread flag.
                    mList.updateSet(extra.layoutIndex, msgItemBean -> msgItemBean.setReadFlag(MyMsgItemBean.READ_FLAG_HAS_READ));
                }, throwable -> {
                    return;
                }));
    }
}
