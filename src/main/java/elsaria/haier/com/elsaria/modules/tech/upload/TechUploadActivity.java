/*
 * Lets the user publish a work for one experiment: some text plus a three-column grid of up to
 * nine images. In the grid, an item with an empty path stands for the add-image cell. init asks
 * the presenter for the user's existing work, whose text and image URLs come back through
 * onGetMyExperWork to fill the form. Tapping the add cell opens the gallery after a permission
 * check, and the chosen images replace the list in onActivityResult; tapping an image previews it,
 * and its delete button removes it. Publishing compresses any local images on an IO thread and
 * passes them to uploadWorkImageFile, or calls submitMyWork directly when no image is local;
 * mIsUploading blocks a second publish until onUploadResult runs.
 */
package elsaria.haier.com.elsaria.modules.tech.upload;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.quamenia.app.business.adapter.ImageCallback;
import com.quamenia.app.business.app.QuameniaActivity;
import com.quamenia.app.business.model.exper.bean.ExperWorkBean;
import com.quamenia.app.business.sdk.tkdata.TkDataMgr;
import com.quamenia.app.business.util.EmojiUutil;
import com.quamenia.app.business.util.HToast;
import com.quamenia.app.business.util.ImageX;
import com.quamenia.app.business.view.TitleView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.allevia.common.mgrs.PermissionMgr;
import com.allevia.common.x.AppUIMixin;
import com.allevia.common.x.EmptyX;
import com.allevia.common.x.FileX;
import com.allevia.common.x.ListX;
import com.allevia.common.x.LogX;
import com.telvarix.adapter.LightAdapter;
import com.telvarix.adapter.model.Extra;
import com.telvarix.component.basic.app.Layout;
import com.telvarix.component.basic.foundation.X;
import com.telvarix.mantis.annotation.Lookup;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import elsaria.haier.com.elsaria.R;
import elsaria.haier.com.elsaria.modules.tech.TechContract;
import elsaria.haier.com.elsaria.utils.CompressX;

/**
 * 上传作品界面
 */
@Layout(name = "作品上传页面", value = R.layout.tech_work_upload_activity)
public class TechUploadActivity extends QuameniaActivity implements TechContract.UploadV {

    /**
     * Caps the grid; once nine real images are chosen, no add cell is appended.
     */
    private static final int MAX_COUNT = 9;                //最大选择图片数量
    /**
     * Backs the adapter directly and is edited in place. A LocalMedia with an empty path is the
     * add cell, which is appended after the images while there are fewer than MAX_COUNT of them.
     */
    private List<LocalMedia> mImageList = new ArrayList<>();
    private LightAdapter<LocalMedia> mLightAdapter;
    /**
     * Set when publishing starts and cleared only in onUploadResult, so a second tap on 发布 shows a
     * wait toast instead of sending again.
     */
    private boolean mIsUploading;
    @BindView(R.id.exper_name)
    TextView mExperName;
    @BindView(R.id.content_et)
    EditText mContentEt;
    @Lookup("KEY_TITLE")
    String mExperTitle;
    @BindView(R.id.pic_choose_rv)
    RecyclerView mPicChooseRv;
    /**
     * isPlay is stored under KEY_ITEM_DATA, the key that mPlayed is looked up by, and experTitle
     * under KEY_TITLE for mExperTitle.
     */
    public static void startActivity(Context context, int experimentId, int isPlay,String experTitle) {
        Intent intent = new Intent(context, TechUploadActivity.class);
        intent.putExtra("KEY_ITEM_ID", experimentId);
        intent.putExtra("KEY_ITEM_DATA", isPlay);
        intent.putExtra("KEY_TITLE", experTitle);
        context.startActivity(intent);
    }

    @Override
    public RecyclerView.Adapter getContentAdapter() {
        return null;
    }

    @Lookup("KEY_ITEM_DATA")
    int mPlayed;
    @Lookup("KEY_ITEM_DATA")
    ExperWorkBean mWorksBean;
    @Lookup(clazz = UploadPresenter.class, value = "MVP_P")
    TechContract.UploadP mPresenter;
    @BindView(R.id.upload_title)
    TitleView mUploadTitle;
    private PermissionMgr mPermissionMgr;
    private String mWorkId;

    @Override
    public void init() {
        mPermissionMgr = new PermissionMgr();
        mUploadTitle.setClickLeftFinish(this);
        mUploadTitle.initTitleView("上传作品");
        mUploadTitle.setRightText("发布");
        mPresenter.getMyExperWork();
        mExperName.setText("实验： 《"+mExperTitle+"》");
        // When mPlayed is 0, the form starts with only the add cell and a dimmed 发布. Otherwise the
        // list stays empty until onGetMyExperWork fills it.
        if (mPlayed == 0) {
            mWorkId = "0";
            mImageList.add(new LocalMedia());
            // 0xB2999999 is a grey at about 70% opacity (alpha 0xB2 = 178 of 255) and marks the
            // dimmed state; 0xFF333333, used elsewhere, is the opaque dark state.
            mUploadTitle.getRightTextView().setTextColor(0xB2999999);
        }

        mUploadTitle.getRightTextView().setOnClickListener(v -> {
            // The list is still empty while a saved work loads; like a list with only the add cell
            // it holds no image, so empty text as well blocks publishing.
            if ((EmptyX.isEmpty(mImageList) || EmptyX.isEmpty(mImageList.get(0).getPath())) && TextUtils.isEmpty(mContentEt.getText().toString())) {
                HToast.show("要上传实验作品或者实验感受哦~");
            } else {
                // The analytics call is wrapped so that an exception from it can't stop the upload
                // that follows.
                try {
                    HashMap<String, String> params = new HashMap<>();
                    params.put("experId",String.valueOf(mPresenter.getExperimentId()));
                    TkDataMgr.onEvent("exper_click_upload_work",null,params);
                }catch (Exception e){
                    e.printStackTrace();
                }
                uploadImageFiles();
            }
        });

        mLightAdapter = new LightAdapter<>(mImageList, R.layout.upload_imaage_chooser_item);
        mLightAdapter.setBindCallback((holder, model, extra) -> {
            // An empty path marks the add cell: hide the preview and delete button, then show the
            // holder with the placeholder drawable.
            if (EmptyX.isEmpty(model.getPath())) {
                holder.setGone(R.id.delete_iv, R.id.image_show).setVisible(R.id.image_holder);
                Glide.with(getContext()).load(R.drawable.upload_pic_place_holder).into(holder.<android.widget.ImageView>getView(R.id.image_show));
            } else {
                holder.setVisible(R.id.delete_iv, R.id.image_show).setClick(R.id.delete_iv).setGone(R.id.image_holder)
                        .setCallback(R.id.image_show, new ImageCallback(ImageX.Img.of(model.getPath()).holder(R.drawable.place_holder_music_play)));
                // Loads the image only to read its size, stored in cutPath as "width*height". For
                // example, 1080 by 1920 gives "1080*1920"; a non-positive size leaves cutPath
                // unchanged.
                Glide.with(getContext()).load(model.getPath()).into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        int width = resource.getIntrinsicWidth();
                        int height = resource.getIntrinsicHeight();
                        if (width > 0 && height > 0) {
                            model.setCutPath(width + "*" + height);
                        }
                    }
                });

            }
            // Forwards taps on the holder to the whole item, so the adapter's click event, and
            // with it chooseWorkImage, also fires from the holder.
            holder.getView(R.id.image_holder).setOnClickListener(v -> holder.itemView.performClick());
        });
        mLightAdapter.setClickEvent((holder, model, extra) -> chooseWorkImage(model, extra));
        // Only delete_iv is registered as a child click, so this removes the tapped image by its
        // adapter index.
        mLightAdapter.setChildViewClickEvent((holder, model, extra) -> {
            if (extra.viewId == R.id.delete_iv) {
                removeList(extra.modelIndex, model);
            }
        });
        mPicChooseRv.setLayoutManager(new GridLayoutManager(this, 3));
        mPicChooseRv.setAdapter(mLightAdapter);
        mContentEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Only the text decides the color here; images don't affect it, and a non-empty
                // image list still allows publishing.
                if (charSequence.length() > 0) {
                    TechUploadActivity.this.mUploadTitle.getRightTextView().setTextColor(0xFF333333);
                } else {
                    TechUploadActivity.this.mUploadTitle.getRightTextView().setTextColor(0xB2999999);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }


    private void chooseWorkImage(LocalMedia model, Extra extra) {
        // A null model or an empty path means the add cell was tapped.
        if (model == null || EmptyX.isEmpty(model.getPath())) {
            // 运行时权限申请
            mPermissionMgr.requestPermissions(AppUIMixin.from(getContext()), (granted, permissions) -> {
                // The gallery gets the images that already have a path as its current selection.
                // Its result arrives in onActivityResult under CHOOSE_REQUEST, and the permission
                // answer reaches this callback through onRequestPermissionsResult.
                if (granted) {
                    // 申请成功
                    PictureSelector.create(TechUploadActivity.this)
                            .openGallery(PictureMimeType.ofImage())
                            .selectionMode(PictureConfig.MULTIPLE)
                            .enableCrop(false)
                            .compress(true)
                            .previewEggs(true)
                            .selectionMedia(ListX.filter(mImageList, localMedia -> !EmptyX.isEmpty(localMedia.getPath())))
                            .forResult(PictureConfig.CHOOSE_REQUEST);
                } else {
                    HToast.show("您拒绝了访问相机或相册权限");
                }
            }, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        } else {
            // The adapter index is passed unchanged into the list filtered to images with a path;
            // the two line up while the add cell sits after the images.
            PictureSelector.create(getActivity())
                    .themeStyle(R.style.picture_default_style)
                    .openExternalPreview(extra.modelIndex, ListX.filter(mImageList, localMedia -> !EmptyX.isEmpty(localMedia.getPath())));
        }
    }

    private void uploadImageFiles() {
        if (mIsUploading) {
            HToast.show("发布中，请稍候～");
            return;
        }
        mIsUploading = true;
        // An image counts as local when its path is non-null and doesn't start with "http".
        // Restored URLs from onGetMyExperWork don't count, so a work with only remote images is
        // submitted without compression.
        boolean hasLocalPic = ListX.indexOf(mImageList, media -> media.getPath() != null && !media.getPath().startsWith("http")) != -1;
        if (hasLocalPic) {
            compressAndUploadFile();
        } else {
            String content = mContentEt.getText().toString().trim();
            // Items without a path, such as the add cell, are filtered out before submitting.
            mPresenter.submitMyWork(content, ListX.filter(mImageList, media -> !EmptyX.isEmpty(media.getPath())));
        }
    }

    private void compressAndUploadFile() {
        // Request state 257 here is matched by 258 in the error handler, in onUploadResult and in
        // onDestroy.
        handleRequestState(257);
        // Works on a copy of mImageList so that items removed on the IO thread never change the
        // list the adapter shows. The LocalMedia objects themselves are shared, and their paths
        // get rewritten.
        getViewDelegate().addDisposable(Observable
                .just(new ArrayList<>(mImageList))
                .filter(mediaList -> {
                    File dir = new File(getExternalCacheDir(), "compress");
                    FileX.newDir(dir.getAbsolutePath());
                    // Every compression writes to the same temp.jpg, so each result is copied to
                    // its own file below before the next item overwrites it.
                    File temp = new File(dir, "temp.jpg");
                    Iterator<LocalMedia> iterator = mediaList.iterator();
                    while (iterator.hasNext()) {
                        LocalMedia next = iterator.next();
                        // Drops entries that have neither a path nor a compress path, which
                        // includes the add cell.
                        if (EmptyX.isEmpty(next.getPath()) && EmptyX.isEmpty(next.getCompressPath())) {
                            iterator.remove();
                            continue;
                        }
                        // Remote images are kept as they are.
                        if (next.getPath().startsWith("http")) {
                            continue;
                        }
                        // A local image without an existing compressed file is dropped, not
                        // uploaded at full size.
                        if (EmptyX.isEmpty(next.getCompressPath()) || FileX.isNotExist(next.getCompressPath())) {
                            iterator.remove();
                            continue;
                        }
                        CompressX.CompressResult result = CompressX.compress(next.getCompressPath(), temp, 200 * 1024);
                        // A null result or a missing output file drops the image as well.
                        if (result == null || FileX.isNotExist(result.file)) {
                            iterator.remove();
                            continue;
                        }
                        File realFile = new File(dir, System.currentTimeMillis() + ".jpg");
                        FileX.copyTo(result.file, realFile, true);
                        // Both paths now point at the copy, so the presenter gets the compressed
                        // file, and cutPath takes the compressed size as "width*height".
                        next.setCompressPath(realFile.getAbsolutePath());
                        next.setPath(realFile.getAbsolutePath());
                        if (result.width > 0 && result.height > 0) {
                            next.setCutPath(result.width + "*" + result.height);
                        }
                        LogX.e("devuser", "原来大小" + new File(next.getPath()).length() + ",目标大小 " + realFile.length());
                    }
                    return true;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mediaList -> {
                    String content = mContentEt.getText().toString().trim();
                    mPresenter.uploadWorkImageFile(content, mediaList);
                }, throwable -> {
                    HToast.show("压缩失败，请重试～");
                    // onUploadResult(false) clears mIsUploading so the user can retry.
                    onUploadResult(false);
                    handleRequestState(258);
                }));
    }

    @Override
    public void onUploadResult(boolean success) {
        if (success) {
            X.finish(getActivity());
        }
        mIsUploading = false;
        handleRequestState(258);
    }

    @Override
    public void onGetMyExperWork(ExperWorkBean workBean) {
        if(!EmptyX.isEmpty(workBean.getContent())){
            // The content is decoded with EmojiUutil.decodeFromNonLossyAscii before display, and
            // the cursor is then moved to the end of the trimmed text.
            mContentEt.setText(EmojiUutil.decodeFromNonLossyAscii(workBean.getContent()));
            try {
                mContentEt.setSelection(mContentEt.getText().toString().trim().length());
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        mWorkId = String.valueOf(workBean.getId());
        // Images are restored only when imageSize is non-empty. Its comma-separated sizes become
        // cutPath only when their count matches the image count: "800*600,1024*768" with two URLs
        // gives each image its size, while with three URLs none is set.
        if (!EmptyX.isEmpty(workBean.getImageSize())) {
            String[] split = workBean.getImageSize().split(",");
            for (int i = 0; i < workBean.getImageList().size(); i++) {
                LocalMedia myLocalMedia = new LocalMedia();
                myLocalMedia.setPath(workBean.getImageList().get(i));
                // Path and compressPath are both the URL, so uploadImageFiles treats these images
                // as remote and compression keeps them unchanged.
                myLocalMedia.setCompressPath(workBean.getImageList().get(i));
                if (split.length == workBean.getImageList().size()) {
                    myLocalMedia.setCutPath(split[i]);
                }
                mImageList.add(myLocalMedia);
            }
        }
        // The add cell is appended only if there is room below MAX_COUNT.
        if (mImageList.size() < MAX_COUNT) {
            mImageList.add(new LocalMedia());
        }
        mLightAdapter.notifyDataSetChanged();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        handleRequestState(258);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results leave the list as it was.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case PictureConfig.CHOOSE_REQUEST:
                // 图片选择结果回调
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                // The selection replaces the whole list, add cell included, and the add cell is
                // appended again if there is room.
                mImageList.clear();
                mImageList.addAll(selectList);
                if (mImageList.size() < MAX_COUNT) {
                    mImageList.add(new LocalMedia());
                }
                // More than one item means at least one image besides the add cell. With nine
                // picks there is no add cell, and a size of 9 still counts.
                if (mImageList.size() > 1) {
                    mUploadTitle.getRightTextView().setTextColor(0xFF333333);
                } else {
                    mUploadTitle.getRightTextView().setTextColor(0xB2999999);
                }
                mLightAdapter.notifyDataSetChanged();
                PictureFileUtils.deleteCacheDirFile(this);
                break;
            // Request code 2 and any other code are only logged.
            case 2:
                LogX.e("123qwe");
                break;
            default:
                LogX.e("123返回码错误");
                break;
        }
    }

    /**
     * 移除图片
     */
    private void removeList(int pos, LocalMedia model) {
        mImageList.remove(pos);
        // A size of 8 with a real last item means the list was full at nine images with no add
        // cell, so the add cell comes back. Deleting one of 9 images leaves 8 and appends it;
        // deleting one of 8 images plus the add cell leaves the add cell last, and nothing is
        // added.
        if (mImageList.size() == 8 && !EmptyX.isEmpty(mImageList.get(mImageList.size() - 1).getPath())) {
            mImageList.add(new LocalMedia());
        }
        // Same color rule as in onActivityResult: more than one item means there is a real image.
        if (mImageList.size() > 1) {
            mUploadTitle.getRightTextView().setTextColor(0xFF333333);
        } else {
            mUploadTitle.getRightTextView().setTextColor(0xB2999999);
        }
        mLightAdapter.notifyDataSetChanged();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the results on to PermissionMgr so the callback given in chooseWorkImage runs.
        mPermissionMgr.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
