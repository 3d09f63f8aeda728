/*
 * Lets a user write a post with a title and rich content, then sends it to the server. Pressing
 * the title bar's right button checks for a login token, a non-empty title and at least 5
 * characters of content. Content with no img tags is posted directly. Content with img tags goes
 * in two requests: the image files are uploaded, then each local img src is swapped for its
 * returned path and the rewritten HTML is posted. Images come from a gallery-or-camera bottom
 * sheet, and the picker result is inserted into the rich editor. One progress dialog is shared by
 * both requests.
 */
package elsaria.haier.com.elsaria.ui.activity.circle;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.leaf.emoji.utils.EmojiFilterTools;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.scrat.app.richtext.RichEditText;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.common.util.KeyValue;
import org.xutils.http.RequestParams;
import org.xutils.http.body.MultipartBody;
import org.xutils.x;

import elsaria.haier.com.elsaria.R;
import elsaria.haier.com.elsaria.base.TitleBarActivity;
import elsaria.haier.com.elsaria.bean.circle.CircleFileUploadBean;
import elsaria.haier.com.elsaria.constant.UrlConstant;
import elsaria.haier.com.elsaria.dialog.CommonAlertDialog;
import elsaria.haier.com.elsaria.ui.activity.LoginActivity;
import elsaria.haier.com.elsaria.utils.CommonUtils;
import elsaria.haier.com.elsaria.utils.SpUtils;
import elsaria.haier.com.elsaria.utils.StringUtils;
import elsaria.haier.com.elsaria.view.OptionBottomWindow;
import elsaria.haier.com.elsaria.view.ProcessDialog;

/**
 * 圈子发布页面
 */

public class CirclePubActivity extends TitleBarActivity implements OptionBottomWindow.OnDialogListener {


    @BindView(R.id.circle_pub_img)
    ImageView imageView;
    @BindView(R.id.et_new_title)
    EditText titleEditText;
    @BindView(R.id.rich_text)
    RichEditText richEditText;
    private OptionBottomWindow optionDropDown;
    /**
     * Paths taken from the content HTML on the latest image publish attempt; this list is what
     * gets uploaded.
     */
    private List<String> cutString = new ArrayList<>();
    private ProcessDialog processDialog;
    /**
     * Response of the latest image upload; repairContent reads its data list by position, so entry
     * order must follow img tag order.
     */
    private CircleFileUploadBean circleFileUploadBean;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_circle_pub);
        // Must run after setContentView and before initView, or the bound views are still null.
        ButterKnife.bind(this);
        setTitleBarText("发帖");
        setTitleBarRight("发布");
        setTitleBarRightClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no token, only a dialog appears, and its positive button opens
                // LoginActivity; nothing is sent.
                if (TextUtils.isEmpty(CommonUtils.getToken())) {
                    CommonAlertDialog.newInstance("登录之后才可以发布哦~", "", true, new CommonAlertDialog.OnPositiveButtonClickListener() {
                        @Override
                        public void onClick() {
                            startActivity(new Intent(CirclePubActivity.this, LoginActivity.class));
                        }
                    }, null).show(getSupportFragmentManager(), "LoginDialog");
                } else {
                    if (TextUtils.isEmpty(titleEditText.getText().toString().trim())) {
                        ToastUtils.showShort("标题不能为空");
                    } else {
                        // The length counts characters of the editor's text, so "abcd" is refused
                        // and "abcde" passes.
                        if (TextUtils.isEmpty(richEditText.getText().toString()) || richEditText.getText().length() < 5) {
                            ToastUtils.showShort("内容不能少于5个字");
                        } else {
                            // The generated HTML, not the editor's text, decides whether an upload
                            // step is needed first.
                            if (richEditText.toHtml().contains("<img")) {
                                // The returned strings are used directly as file locations in
                                // sendUploadImgRequest.
                                cutString = StringUtils.getTextFromHtml(richEditText.toHtml(), true);
                                sendUploadImgRequest(cutString);
                            } else {
                                sendPubRequest(richEditText.toHtml());
                            }
                        }
                    }

                }
            }
        });
        initView();

    }

    private void initView() {

        processDialog = new ProcessDialog(this);
        // The order of these options sets the positions that onClick(View, int) expects: 0 opens
        // the gallery and 1 opens the camera.
        List<String> options = Arrays.asList("从相册选择", "拍照");
        optionDropDown = new OptionBottomWindow(this, options, this);

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both branches show the sheet and hide the keyboard; the first one also moves
                // focus to the rich editor before that.
                if (!richEditText.hasFocus()) {
                    richEditText.requestFocus();
                    optionDropDown.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                    KeyboardUtils.hideSoftInput(CirclePubActivity.this);
                } else {
                    optionDropDown.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                    KeyboardUtils.hideSoftInput(CirclePubActivity.this);
                }

            }
        });

        //禁止表情
        titleEditText.setFilters(EmojiFilterTools.getInstance().InputFilterEdt());
        titleEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only removed symbols change the length. The setText call fires this watcher
                // again, but the second pass finds nothing to remove and stops.
                if (s.length() != stringFilter(s.toString()).length()) {
                    titleEditText.setText(stringFilter(s.toString()));
                    titleEditText.setSelection(titleEditText.getText().length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }


    //网络请求，开始图片上传
    private void sendUploadImgRequest(List<String> path) {

        // The same dialog is reused for the publish step, which sets a new title and shows it
        // again.
        processDialog.setTitle("正在上传图片...").showNormal();

        RequestParams requestParams = new RequestParams(UrlConstant.UPLOAD_IMAGE_MUTI);
        // The token is read from SpUtils under "TOKEN", with an empty string when it is absent.
        requestParams.addHeader("Authorization", (String) SpUtils.getInstance().get("TOKEN", ""));
        requestParams.setMultipart(true);
        List<KeyValue> array = new ArrayList<>();
        for (int i = 0; i < path.size(); i++) {
            KeyValue keyValue = new KeyValue("files", new File(path.get(i).replace("file://", "")));
            array.add(keyValue);
        }

        MultipartBody mb = new MultipartBody(array, "UTF-8");
        requestParams.setRequestBody(mb);
        x.http().post(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                processDialog.dismiss();
                try {
                    processDialog.dismiss();
                    JSONObject jsonObject = new JSONObject(result);
                    // Only 400200 leads to publishing; any other code closes the dialog and shows
                    // an error with nothing posted.
                    if (jsonObject.getInt("state_code") == 400200) {
                        circleFileUploadBean = new Gson().fromJson(result, CircleFileUploadBean.class);

                        Log.e("tag", richEditText.toHtml());
                        // Adds a class attribute to every img tag; repairContent's pattern still
                        // matches because it allows attributes before src.
                        String content = richEditText.toHtml().replace("<img ", "<img class=\"bigImg\" ");
                        Log.e("tag", content);
                        // repairContent is run twice, once only for the log; it depends only on
                        // its arguments, so both runs give the same text.
                        Log.e("success", repairContent(content, circleFileUploadBean));
                        sendPubRequest(repairContent(content, circleFileUploadBean));
                    } else {
                        ToastUtils.showShort("图片上传失败");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtils.showShort("图片上传失败");
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

                // A failed upload only closes the dialog and logs; the page and its content stay
                // as they were.
                processDialog.dismiss();
                Log.e("failed", ex.getLocalizedMessage());

            }

            @Override
            public void onCancelled(CancelledException cex) {
                processDialog.dismiss();
                Log.e("failed", cex.getLocalizedMessage());
            }

            @Override
            public void onFinished() {

            }
        });
    }


    //发帖
    private void sendPubRequest(String result) {
        processDialog.setTitle("正在发布帖子...").showNormal();
        // Sends title, groupId and the final HTML content as request parameters, with the same
        // Authorization header as the upload.
        RequestParams requestParams = new RequestParams(UrlConstant.POST_PUB);
        requestParams.addHeader("Authorization", (String) SpUtils.getInstance().get("TOKEN", ""));
        requestParams.addParameter("title", titleEditText.getText().toString().trim());
        // The group id comes from the launching Intent's "id" extra, or 0 if none was given.
        requestParams.addParameter("groupId", getIntent().getIntExtra("id", 0));
        Log.e("pub", getIntent().getIntExtra("id", 0) + "");
        requestParams.addParameter("content", result);
        x.http().post(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {

                processDialog.dismiss();
                Log.e("pub", result);
                // Only 400200 counts as published: the caller receives result code 10 and the page
                // closes. Any other code keeps the page and its text, as a failed request does.
                try {
                    if (new JSONObject(result).getInt("state_code") == 400200) {
                        setResult(10);
                        finish();
                    } else {
                        ToastUtils.showShort("发布失败");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtils.showShort("发布失败");
                }


            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                processDialog.dismiss();
                ToastUtils.showShort("发布失败");
            }

            @Override
            public void onCancelled(CancelledException cex) {
                // A cancelled publish closes the dialog without showing a message.
                processDialog.dismiss();
            }

            @Override
            public void onFinished() {

            }

        });
    }


    private static String repairContent(String content, CircleFileUploadBean circleFileUploadBean) {
        String V_REG = "<img\\s*([^>]*)\\s*src=\\\"(.*?)\\\"\\s*([^>]*)>";
        String src = "";
        String originName = "";
        int index = 0;
        Pattern compile = Pattern.compile(V_REG, Pattern.CASE_INSENSITIVE);
        Matcher matcher = compile.matcher(content);
        while (matcher.find()) {
            originName = matcher.group(2);
            src = "";
            // For a name with a dot after its first character, the two substrings join back into
            // the same name, so http(s) sources stay unchanged; with no such dot, src stays empty.
            if (originName.lastIndexOf(".") > 0) {
                src = originName.substring(0, originName.lastIndexOf(".")) + originName.substring(originName.lastIndexOf("."));
            }
            if (!originName.startsWith("http://") && !originName.startsWith("https://")) {
                src = circleFileUploadBean.getData().get(index).getFilePath();
            }

            // originName is matched literally, and every occurrence in the whole content is
            // replaced.
            content = content.replace(originName, src);
            Log.e("content", circleFileUploadBean.getData().get(index).getFilePath());
            index++;
        }
        return content;
    }


    @Override
    public void onClick(View view, int position
    ) {
        // Positions match the option list built in initView; any other position does nothing.
        if (position == 0) {
            openPicSelect();
        }
        if (position == 1) {
            openCamera();
        }
    }

    private void openCamera() {
        // Compression is on, so onActivityResult can read the compressed path of the photo.
        PictureSelector.create(CirclePubActivity.this)
                .openCamera(PictureMimeType.ofImage())
                .compress(true)
                .enableCrop(false)
                .forResult(PictureConfig.CHOOSE_REQUEST);


    }

    private void openPicSelect() {
        // Up to 9 images; the request code is shared with the camera so onActivityResult handles
        // both.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(9)
                .minSelectNum(1)
                .imageSpanCount(4)
                .previewImage(true)
                .compress(true)
                .isCamera(false)
                .enableCrop(false)
                .freeStyleCropEnabled(true)
                .forResult(PictureConfig.CHOOSE_REQUEST);


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both pickers return with that request code, so results from either are inserted here.
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {

            // Each chosen image is appended in selection order.
            List<LocalMedia> localMedia = PictureSelector.obtainMultipleResult(data);
            for (int i = 0; i < localMedia.size(); i++) {
                // Uses the compressed file, which both pickers are set to produce.
                Uri imageUri = Uri.fromFile(new File(localMedia.get(i).getCompressPath()));
                // The image width is the editor's content width, for example 1080 minus 32 of
                // padding on each side gives 1016.
                int screenWidth = richEditText.getMeasuredWidth() - richEditText.getPaddingLeft() - richEditText.getPaddingRight();
                richEditText.image(imageUri, screenWidth);
            }
        }
    }

    /**
     * Deletes backslashes and every character in the class from the title text, so "Hi!(1)"
     * becomes "Hi1". On any exception it returns an empty string, and the watcher then clears the
     * title.
     */
    private static String stringFilter(String str) {
        String regEx = "[`~!@#$%^&*()+=|{}'.:;'\\[\\]<>/?~@#￥%……&*]";
        Pattern p = null;
        Matcher m = null;
        String dest = "";
        try {
            // Backslashes are removed in their own step because the character class does not
            // contain them.
            String temp = str.replaceAll("\\\\", "");
            p = Pattern.compile(regEx);
            m = p.matcher(temp);
            dest = m.replaceAll("");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dest;
    }

    /**
     * Empty override; pointer capture changes are ignored.
     */
    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }
}
