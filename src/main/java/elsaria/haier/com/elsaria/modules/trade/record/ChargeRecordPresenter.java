/*
 * Loads xb orders for the paged list. For each requested page it fetches the order list from the
 * repository, makes a display time from each order's paytime, and passes the result to the paged
 * base, which holds the list the activity shows. On error it reports a failed page load.
 */
package elsaria.haier.com.elsaria.modules.trade.record;

import com.quamenia.app.business.common.beans.OrderBean;
import com.quamenia.app.business.common.paged.QuameniaPagePresenter;
import com.telvarix.component.basic.foundation.api.observer.Observers;
import com.telvarix.mantis.annotation.Lookup;

import elsaria.haier.com.elsaria.modules.trade.ChargeRepository;

public class ChargeRecordPresenter extends QuameniaPagePresenter<OrderBean>
        implements ChargeRecordContract.P {

    @Lookup("MVP_V")
    ChargeRecordContract.V mView;
    @Lookup("REPO")
    ChargeRepository       mRepo;

    /**
     * The page number is not passed to getOrderList; it is handed on with the response so the base
     * can tell where the items belong.
     */
    @Override
    public void loadPagedDatas(final int page) {
        mRepo.getOrderList().subscribe(Observers.make(mView,
                bean -> {
                    for (OrderBean orderBean : bean.list) {
                        // Orders with a null paytime are skipped, so their payTimeStr stays as it
                        // was.
                        String payTime = orderBean.getPaytime();
                        if (payTime != null) {
                            try {
                                // Drops the last three characters. A 19-character paytime shows its
                                // first 16. A paytime shorter than 3 characters throws, and the
                                // raw value is used instead.
                                orderBean.setPayTimeStr(payTime.substring(0, payTime.length() - 3));
                            } catch (Exception e) {
                                e.printStackTrace();
                                orderBean.setPayTimeStr(payTime);
                            }
                        }
                    }
                    // bean.page is the server's paging data, passed to the base along with the
                    // requested page.
                    onPagedDataResponse(page, bean.list, bean.page);
                },
                e -> onPagedDataFail())
        );
    }

    @Override
    public int getPageSize() {
        // Tells the paged base to expect 10 items per page.
        return 10;
    }

}
