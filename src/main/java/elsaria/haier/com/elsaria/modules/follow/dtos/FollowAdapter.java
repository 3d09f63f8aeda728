/*
 * Binds each FollowBean to a follow_item row with an avatar loaded by Glide, the nickname, a
 * two-count summary and a tag button. The tag's label and selected state depend on the presenter's
 * isType() mode and the item's isSelector() flag. Tapping the tag calls presenter.changeFollow
 * with the user id, then updates the button and the bean in place. Unfollowing first asks for
 * confirmation in a MsgDialog; following happens at once.
 */
package elsaria.haier.com.elsaria.modules.follow.dtos;

import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import elsaria.haier.com.elsaria.R;
import elsaria.haier.com.elsaria.common.dialog.MsgDialog;
import elsaria.haier.com.elsaria.modules.follow.FollowContract;
import elsaria.haier.com.elsaria.modules.follow.beans.FollowBean;
import com.quamenia.app.business.util.HToast;

public class FollowAdapter extends BaseQuickAdapter<FollowBean,BaseViewHolder> {

    /**
     * Supplies the list mode through isType() and performs every follow toggle through
     * changeFollow.
     */
    private FollowContract.P presenter;

    public FollowAdapter(@Nullable List<FollowBean> data, FollowContract.P presenter) {
        super(R.layout.follow_item,data);
        this.presenter = presenter;
    }

    @Override
    protected void convert(BaseViewHolder helper, final FollowBean item) {

        Glide.with(mContext).load(item .getImgUrl())
                .into(((ImageView) helper.getView(R.id.follow_icon_iv)));
        //用户名
        helper.setText(R.id.follow_title_tv,item.getNickname());

        String desc = null;
        // For example, a follow count of 3 and a fans count of 10 give "3个帖子  10个粉丝", with two
        // spaces between the parts.
        desc = item.getFollowCount() + "个帖子" + "  " + item.getFansCount() + "个粉丝";

        helper.setText(R.id.follow_intro_tv,desc);

        //条目按钮点击
        final TextView view = helper.getView(R.id.follow_tag);

        // In isType() mode the tag is always unselected and reads mutual or followed. In the other
        // mode only a non-mutual item gets the selected "关注" style, so the selected state marks a
        // row that offers a follow.
        if (presenter.isType()) {
            if (item.isSelector()) { // 互相关注
                view.setText("互相关注");
            }else {
                view.setText("已关注");
            }
            view.setSelected(false);
        }else {
            if (item.isSelector() ) { // 互相关注
                view.setText("互相关注");
                view.setSelected(false);
            }else {
                view.setText("关注");
                view.setSelected(true);
            }
        }
        // The listener is set again on every bind, replacing the one from the row's previous item.
        // The toast shows the row's current adapter position.
        view.setOnClickListener(v -> {
            HToast.show("点击了 "+helper.getAdapterPosition());
            if (presenter.isType()) {
                // An isFollow value of 1 takes the unfollow path. The presenter call and the UI
                // change run only on confirm, so cancelling leaves the row and the bean unchanged.
                if ( 1 == item.getIsFollow()) { // 已关注 需要取消关注
                    MsgDialog.create(mContext).setContent("是否取消关注该用户？")
                            .setConfirm("确认", dialog -> {
                                // 需要取消关注
                                presenter.changeFollow(item.getUserId());
                                view.setText("关注");
                                view.setSelected(true);
                                item.setIsFollow(0);
                            })
                            .setCancel("取消").show();
                } else {
                    // 需要关注
                    presenter.changeFollow(item.getUserId());
                    // Following skips the dialog. The label then depends on isSelector: mutual if
                    // set, otherwise followed.
                    view.setSelected(false);
                    item.setIsFollow(1);
                    if (item.isSelector()) {
                        view.setText("互相关注");
                    }else {
                        view.setText("已关注");
                    }
                }
            }else {
                // This mode decides from isSelector rather than getIsFollow, and records the
                // change as the string "0" or "1" through setIsFollowEach.
                if (item.isSelector()) {// 互相关注，需要取消关注
                    MsgDialog.create(mContext).setContent("是否取消关注该用户？")
                            .setConfirm("确认", dialog -> {
                                // 需要取消关注
                                presenter.changeFollow(item.getUserId());
                                view.setText("关注");
                                view.setSelected(true);
                                item.setIsFollowEach("0");
                            })
                            .setCancel("取消").show();
                }else {//需要加关注
                    presenter.changeFollow(item.getUserId());
                    view.setText("互相关注");
                    view.setSelected(false);
                    item.setIsFollowEach("1");
                }
            }
        });
    }
}
