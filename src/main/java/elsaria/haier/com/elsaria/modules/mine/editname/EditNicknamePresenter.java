/*
 * Sends a nickname change through the repository and reacts to the reply.
 */
package elsaria.haier.com.elsaria.modules.mine.editname;

import com.quamenia.app.business.app.mvp.QuameniaPresenter;
import com.quamenia.app.business.manager.UserMgr;
import com.quamenia.app.business.util.HToast;
import com.telvarix.component.basic.foundation.X;
import com.telvarix.component.basic.foundation.api.observer.Observers;
import com.telvarix.mantis.annotation.Lookup;

public class EditNicknamePresenter extends QuameniaPresenter implements EditNicknameContract.P {
    @Lookup(value = "MVP_V")
    EditNicknameContract.V mView;
    @Lookup(value = "REPO")
    EditRepository mRepo;

    @Override
    public void editNickName(final String name) {
        mRepo.editNickname(name).subscribe(Observers.make(mView,
                dto -> {
                    // Only state code 400200 counts as success. On success the screen closes and
                    // the cached user name is set to the encoded string and flushed. Any other
                    // code, or an error, shows the retry toast and keeps the screen open.
                    if (dto.state_code == 400200) {
                        HToast.show("昵称修改成功");
                        X.finish(mView.getActivity());
                        UserMgr.getUser().setName(name).flush();
                    } else {
                        HToast.show("修改失败，请重试～");
                    }
                },
                e -> {
                    HToast.show("修改失败，请重试～");
                }));
    }

    @Override
    public void init() {
    }
}
