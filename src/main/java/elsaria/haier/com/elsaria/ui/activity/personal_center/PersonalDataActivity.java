/*
 * Shows the user's nickname and avatar, both taken from the launching Intent's extras, and lets
 * the user change either one. Tapping the nickname row opens EditNicknameActivity for a result,
 * and the returned name replaces both the label and mNickname. Tapping the avatar row first asks
 * for camera and storage permissions, then opens a single-image gallery with a 1:1 crop and
 * compression. The chosen image is shown at once and uploaded as multipart. The file id that the
 * upload returns is then posted in a second request that sets the profile's headImg. Both requests
 * run asynchronously through xUtils, and their failures end in a toast or a logged error.
 */
package elsaria.haier.com.elsaria.ui.activity.personal_center;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.PermissionUtils;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

import elsaria.haier.com.elsaria.R;
import elsaria.haier.com.elsaria.base.BaseActivity;
import elsaria.haier.com.elsaria.bean.BaseResultBean;
import elsaria.haier.com.elsaria.bean.UploadResultBean;
import elsaria.haier.com.elsaria.constant.UrlConstant;
import elsaria.haier.com.elsaria.modules.mine.editname.EditNicknameActivity;
import elsaria.haier.com.elsaria.utils.CommonUtils;

public class PersonalDataActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.civ_head)
    CircleImageView civHead;
    @BindView(R.id.rl_head)
    RelativeLayout rlHead;
    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    @BindView(R.id.rl_nickname)
    RelativeLayout rlNickname;

    /**
     * Request code that onActivityResult uses to tell the nickname editor's result apart from
     * PictureConfig.CHOOSE_REQUEST, so the two values must stay distinct.
     */
    private static final int CODE_EDIT_NICKNAME = 100;
    private String mNickname;
    /**
     * Avatar URL from the "headUrl" extra; it is read only in doBusiness, to choose between this
     * URL and the bundled placeholder.
     */
    private String mHeadUrl;

    @Override
    public int bindLayout() {
        return R.layout.activity_personal_data;
    }

    @Override
    public View bindView() {
        return null;
    }

    @Override
    public void initView(View view) {
        tvTitle.setText("个人资料");
    }

    @Override
    public void setListener() {

    }

    @Override
    public void doBusiness(Context mContext) {
        // The extras are read here rather than in initParams, so the caller must put them under
        // exactly the keys "nickname" and "headUrl".
        mNickname = getIntent().getStringExtra("nickname");
        mHeadUrl = getIntent().getStringExtra("headUrl");
        tvNickname.setText(mNickname);
        // A null or empty URL loads the bundled ic_head drawable instead, so the circle still
        // shows a default head.
        if (TextUtils.isEmpty(mHeadUrl)) {
            Glide.with(this).load(R.drawable.ic_head).into(civHead);
        } else {
            Glide.with(this).load(mHeadUrl).into(civHead);
        }
    }

    @Override
    public void widgetClick(View v) {

    }

    @Override
    public void initParams(Bundle params) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler through
        // PersonalDataActivity_ViewBinding, which finds the views from the window's decor view.
        ButterKnife.bind(this);

    }

    /**
     * Clicks arrive through the binding's DebouncingOnClickListener, so a fast double tap does not
     * open two pickers or two editors.
     */
    @OnClick({R.id.iv_back, R.id.rl_head, R.id.rl_nickname})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_head:
                launchCamera();
                break;
            case R.id.rl_nickname:
                jump2EditNickname();
                break;
            default:
                break;
        }
    }

    private void jump2EditNickname() {
        Intent intent = new Intent(this, EditNicknameActivity.class);
        intent.putExtra(EditNicknameActivity.NICK_NAME, mNickname);
        // The edited name comes back in onActivityResult under CODE_EDIT_NICKNAME and is applied
        // only when the editor returns RESULT_OK.
        startActivityForResult(intent, CODE_EDIT_NICKNAME);
    }

    /**
     * 申请权限后从相册选择并裁剪头像
     */
    private void launchCamera() {
        // Both permissions are requested together; if the request is refused, onDenied shows a
        // toast and no picker opens.
        PermissionUtils.permission("android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE")
                .callback(new PermissionUtils.SimpleCallback() {
                    @Override
                    public void onGranted() {
                        // The result returns to onActivityResult as PictureConfig.CHOOSE_REQUEST,
                        // where the compressed path is read because compress(true) is set here.
                        PictureSelector.create(PersonalDataActivity.this)
                                .openGallery(PictureMimeType.ofImage())
                                .selectionMode(PictureConfig.SINGLE)
                                .enableCrop(true)
                                .withAspectRatio(1, 1)        // 裁剪比例
                                .compress(true)// 是否压缩
                                .forResult(PictureConfig.CHOOSE_REQUEST);
                    }

                    @Override
                    public void onDenied() {
                        showToast("您拒绝了访问相机或相册权限");
                    }
                }).request();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK is ignored for both request codes, so the current
        // nickname and avatar stay as they were.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case CODE_EDIT_NICKNAME:
                    // Both the label and mNickname change here, and that field is what
                    // jump2EditNickname passes to the editor.
                    mNickname = data.getStringExtra("nickname");
                    tvNickname.setText(mNickname);
                    break;
                // 结果回调
                case PictureConfig.CHOOSE_REQUEST:
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    // Single selection mode means index 0 is the chosen image, and getCompressPath
                    // matches the compress(true) option set in launchCamera.
                    String imagePath = selectList.get(0).getCompressPath();
                    // The new avatar is shown locally before the upload finishes, so it stays on
                    // screen even if the upload or the profile update fails later.
                    Glide.with(this).load(imagePath).into(civHead);
                    uploadImage(imagePath);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * First of two chained requests: it posts the image as the multipart part "file" to
     * UP_LOAD_IMAGE. On success it passes the first returned file id to updateParentInfo.
     */
    private void uploadImage(String imagePath) {
        RequestParams params = CommonUtils.getCommonRequestParams(UrlConstant.UP_LOAD_IMAGE);
        params.setMultipart(true);
        params.addBodyParameter("file", new File(imagePath));
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                UploadResultBean uploadResultBean = new Gson().fromJson(result, UploadResultBean.class);
                // Only state code 400200 takes the success path; any other parsed response shows
                // its state_msg, and a null parse result does nothing.
                if (uploadResultBean != null && 400200 == uploadResultBean.getState_code()) {
                    // 上传图片成功
                    UploadResultBean.DataBean dataBean = uploadResultBean.getData().get(0);
                    updateParentInfo(dataBean.getFileId());
                } else if (uploadResultBean != null) {
                    showToast(uploadResultBean.getState_msg());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                CommonUtils.logAndShowError("UP_LOAD_IMAGE", ex);
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Second request: it sends the uploaded file id as the headImg parameter to
     * UPDATE_PARENT_INFO, so the profile refers to the new image.
     */
    private void updateParentInfo(int fileId) {
        RequestParams params = CommonUtils.getCommonRequestParams(UrlConstant.UPDATE_PARENT_INFO);
        params.addParameter("headImg", fileId);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                BaseResultBean parentBean = new Gson().fromJson(result, BaseResultBean.class);
                if (parentBean != null && 400200 == parentBean.getState_code()) {
                    // 修改成功
                    PictureFileUtils.deleteCacheDirFile(PersonalDataActivity.this);
                    showToast("修改成功");
                } else if (parentBean != null) {
                    showToast(parentBean.getState_msg());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                CommonUtils.logAndShowError("UPDATE_PARENT_INFO", ex);
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }
}
