/*
 * Presenter for UserActivity, given UserRepository through MvpP; its init and loadDatas have empty
 * bodies, so it loads nothing.
 */
package elsaria.haier.com.elsaria.modules.main.user;

import com.telvarix.component.basic.mvx.mvp.presenter.MvpP;

import elsaria.haier.com.elsaria.app.HaierPresenter;

@MvpP(repo = UserRepository.class)
public class UserPresenter extends HaierPresenter<UserRepository, UserContract.V>
        implements UserContract.P {

    @Override
    public void init() {

    }

    @Override
    public void loadDatas() {

    }

}
