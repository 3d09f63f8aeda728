/*
 * Pairs the MVP view and presenter types for the media screen; the view combines the base view
 * with host roles for comments, collecting and download preparation.
 */
package elsaria.haier.com.elsaria.modules.music.plus

import com.telvarix.component.basic.mvx.mvp.IMvpPresenter
import com.telvarix.component.basic.mvx.mvp.IMvpView
import elsaria.haier.com.elsaria.modules.collect.add.AddCollectContract
import elsaria.haier.com.elsaria.modules.comment.CommentContract
import elsaria.haier.com.elsaria.modules.download.prepare.PrepareContract

interface MediaContract {

    interface V : CommentContract.SimpleHostV, AddCollectContract.HostV, PrepareContract.HostV, IMvpView


    interface P : IMvpPresenter

}
