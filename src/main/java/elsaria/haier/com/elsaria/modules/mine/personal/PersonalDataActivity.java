/*
 * Shows the signed-in user's profile page with avatar, nickname and a logout entry. Tapping the
 * avatar asks for camera and storage permissions, opens a single-image picker, and on return shows
 * the compressed image, stores its path on the user and hands it to the injected presenter for
 * upload. The nickname button opens the edit screen, and onResume re-reads the name so an edit
 * shows on return. Logout clears the user and tokens after a confirm dialog, then closes the page.
 */
package elsaria.haier.com.elsaria.modules.mine.personal;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.quamenia.app.business.app.QuameniaActivity;
import com.quamenia.app.business.dialog.MsgDialog;
import com.quamenia.app.business.manager.UserMgr;
import com.quamenia.app.business.util.EmojiUutil;
import com.quamenia.app.business.util.HToast;
import com.quamenia.app.business.view.TitleView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.allevia.common.mgrs.PermissionMgr;
import com.allevia.common.x.AppUIMixin;
import com.allevia.common.x.EmptyX;
import com.allevia.common.x.LogX;
import com.telvarix.component.basic.app.Layout;
import com.telvarix.mantis.annotation.Lookup;
import com.telvarix.social.core.manager.LoginManager;

import java.util.List;

import elsaria.haier.com.elsaria.R;
import elsaria.haier.com.elsaria.route.AppPhoneRouter;

@Layout(name = "个人中心", value = R.layout.personal_data_activity)
public class PersonalDataActivity extends QuameniaActivity implements PersonalContract.V {

    @BindView(R.id.personal_data_title_view)
    TitleView mTitleView;
    @BindView(R.id.personal_data_head_riv)
    ImageView mHeadIv;
    @BindView(R.id.personal_data_nickname_tv)
    TextView mNickmane;
    @BindView(R.id.personal_exit)
    TextView mExitTv;


    /**
     * Created anew on each avatar tap in launchCamera and fed the system's permission answer in
     * onRequestPermissionsResult.
     */
    private PermissionMgr mPermissionMgr;

    /**
     * Set by PersonalDataActivity_LOOKUP through the Mantis object provider, asked for key MVP_P
     * and class PersonalPresenter.
     */
    @Lookup(value = "MVP_P", clazz = PersonalPresenter.class)
    PersonalContract.P mPresenter;


    public static void startPersonalDataActivity(Context context) {
        context.startActivity(new Intent(context, PersonalDataActivity.class));
    }

    @Override
    public void init() {
        mTitleView.setClickLeftFinish(this);
        mTitleView.initTitleView("个人中心");
        String headImg = UserMgr.getUser().getHeadImg();
        // A null or empty stored head image falls back to the bundled default drawable; otherwise
        // Glide loads it, which may be a remote address or the local path saved after picking.
        if (EmptyX.isEmpty(headImg)) {
            mHeadIv.setImageResource(R.drawable.ic_head);
        } else {
            Glide.with(getContext()).load(headImg).into(mHeadIv);
        }
        // Hides the logout entry when no user is logged in.
        updateLogoutTvShow();
    }


    @OnClick({R.id.personal_data_head_riv, R.id.personal_data_nickname_btn, R.id.personal_exit,R.id.personal_data_head_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The avatar image and its button share one case, so both open the picker.
            case R.id.personal_data_head_btn:
            case R.id.personal_data_head_riv:
                launchCamera();
                break;
            case R.id.personal_data_nickname_btn:
                // Passes the nickname currently shown, which onResume decoded from the stored
                // name.
                AppPhoneRouter.startEditNicknameActivity(PersonalDataActivity.this, mNickmane.getText().toString());
                break;
            case R.id.personal_exit:
                MsgDialog.create(getContext())
                        .setContent("退出登录~")
                        .setConfirm("退出", dialog -> {
                            // User state is cleared before the tokens, then the logout entry is
                            // refreshed and the page closes.
                            UserMgr.logout();
                            LoginManager.clearAllToken(getContext());
                            updateLogoutTvShow();
                            finish();
                        })
                        .setCancel("取消")
                        .show();
                break;
        }
    }


    private void updateLogoutTvShow(){
        if (UserMgr.getUser().isLogin()){
            mExitTv.setVisibility(View.VISIBLE);
        }else {
            // INVISIBLE keeps the entry's space in the layout, unlike GONE.
            mExitTv.setVisibility(View.INVISIBLE);
        }
    }


    /**
     * 拍照功能
     */
    private void launchCamera() {

        mPermissionMgr = new PermissionMgr();
        // The granted flag in the callback selects between opening the picker and showing a
        // refusal toast.
        mPermissionMgr.requestPermissions(AppUIMixin.from(this), (granted, result) -> {
            // Single selection with compression on, so onActivityResult can read the compress path
            // of the first item; the result returns under PictureConfig.CHOOSE_REQUEST.
            if (granted) {
                // request
                PictureSelector.create(PersonalDataActivity.this)
                        .openGallery(PictureMimeType.ofImage())
                        .selectionMode(PictureConfig.SINGLE)
                        .enableCrop(false)
                        .withAspectRatio(1, 1)
                        .circleDimmedLayer(true)
                        .compress(true)
                        .forResult(PictureConfig.CHOOSE_REQUEST);

            } else {
                // refuse
                HToast.show("您拒绝了访问相机或相册权限");
            }
        }, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the system result to the manager made in launchCamera so its callback runs.
        mPermissionMgr.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Canceled or failed results are ignored entirely.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 2:
                    LogX.e("qwe");
                    break;
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片选择
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    // Only the first item is read, matching the single selection mode set in
                    // launchCamera; the compress path is used because compress(true) was
                    // requested.
                    LocalMedia localMedia = selectList.get(0);
                    String imagePath = localMedia.getCompressPath();
                    // The picked image is shown and saved on the user at once, before the upload
                    // result is known.
                    Glide.with(this).load(imagePath).into(mHeadIv);
                    UserMgr.getUser().setHeadImg(imagePath);
                    uploadImage(imagePath);
                    PictureFileUtils.deleteCacheDirFile(this);
                    break;
                default:
                    LogX.e("返回码错误");
                    break;
            }
        }
    }


    private void uploadImage(String path) {
        mPresenter.upLoadHead(path);

    }


    @Override
    protected void onResume() {
        super.onResume();
        // Re-read on every resume so a change made in the edit screen shows on return; the stored
        // name is decoded from non-lossy ASCII escapes so emoji display.
        mNickmane.setText(EmojiUutil.decodeFromNonLossyAscii(UserMgr.getUser().getName()));
    }
}
