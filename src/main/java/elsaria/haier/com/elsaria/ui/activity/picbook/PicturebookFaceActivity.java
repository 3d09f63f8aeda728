/*
 * Shows the detail page of one picture book: the cover, title, introduction and keyword tags,
 * loaded from the server for the id passed in the launching intent. doBusiness sends one
 * authorised GET request, and its success callback fills the views that initView has already found
 * and styled. The parsed response is kept in a field so that the start button can pass the book's
 * id on to PicturebookplayingActivity. Until that response has arrived, the start button does
 * nothing. The back arrow closes the screen.
 */
package elsaria.haier.com.elsaria.ui.activity.picbook;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.makeramen.roundedimageview.RoundedImageView;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

import elsaria.haier.com.elsaria.R;
import elsaria.haier.com.elsaria.base.BaseActivity;
import elsaria.haier.com.elsaria.bean.PictureDetailinfoBean;
import elsaria.haier.com.elsaria.constant.UrlConstant;
import elsaria.haier.com.elsaria.utils.CommonUtils;
import elsaria.haier.com.elsaria.view.FlowTagLayoutView;

public class PicturebookFaceActivity extends BaseActivity implements View.OnClickListener {
    private PicturebookFaceActivity mContext;
    private TextView titleText;
    private RoundedImageView picturebookFaceIcon;
    private FlowTagLayoutView flKeyword;
    private List<PictureDetailinfoBean.PictureDetailinfoData> detailinfoData;
    Typeface tb;
    private ImageView imageView_start;
    /**
     * Book id read from the launching intent's "id" extra in initView; it becomes the last path
     * segment of the detail request.
     */
    private String id;
    private ImageView picbookfaceIvbackLeft;
    private AutoRelativeLayout mainBg;

    @Override
    public void widgetClick(View v) {

    }

    @Override
    public int bindLayout() {
        return R.layout.activity_picturebook_face;
    }

    @Override
    public void initView(View view) {
        mContext = this;
        flKeyword = (FlowTagLayoutView) findViewById(R.id.fl_keyword);
        id = getIntent().getStringExtra("id");
        // The child font is applied only to the title; the tag and intro texts keep their layout
        // fonts.
        tb = Typeface.createFromAsset(getAssets(), "fonts/font_child.ttf");
        imageView_start = (ImageView) findViewById(R.id.picturebook_startplay);
        imageView_start.setOnClickListener(this);
        picbookDetailTagsText = (TextView) findViewById(R.id.Picbook_detailtags_text);
        picturebookFaceIcon = (RoundedImageView) findViewById(R.id.picturebook_face_icon);
        titleText = (TextView) findViewById(R.id.title);
        picbookfaceIvbackLeft = (ImageView) findViewById(R.id.ivback_left);
        // Tag styling runs in initView, so it is already set when the response callback later
        // hands the tags to setFlowLayout.
        flKeyword.setTextSize(15);
        flKeyword.setTextColor(Color.WHITE);
        flKeyword.setHorizontalSpacing(15);
        flKeyword.setVerticalSpacing(15);
        flKeyword.setTextPaddingH(15);
        flKeyword.setTextPaddingH(20);
        titleText.setTypeface(tb);
    }
    @Override
    public void setListener(){
        picbookfaceIvbackLeft.setOnClickListener(this);
    }

    @Override
    public View bindView() {
        return null;
    }

    private TextView picbookDetailTagsText;
    /**
     * Parsed detail response. It stays null until a response with state_code 400200 is parsed, and
     * onClick checks it before starting playback.
     */
    private PictureDetailinfoBean pictureDetailinfoBean;

    public void initPicDetailData() {
        // The id is appended after a slash to the detail endpoint, and the user token goes in the
        // Authorization header.
        RequestParams params = new RequestParams(UrlConstant.PICBOOK_DETAILINFO + "/" + id);
        params.addHeader("Authorization", CommonUtils.getToken());
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject object = new JSONObject(result);
                    Log.e(TAG, "initPicDetailData: " + result);
                    // Only state_code 400200 leads to parsing and filling the views. Any other
                    // code leaves the screen as initView set it up, with no message.
                    int state_code = object.getInt("state_code");
                    if (state_code == 400200) {
                        Gson gson = new Gson();
                        pictureDetailinfoBean = gson.fromJson(result, PictureDetailinfoBean.class);
                        // Only the first entry of the data list is displayed; any further entries
                        // are ignored.
                        PictureDetailinfoBean.PictureDetailinfoData infoDatum = pictureDetailinfoBean.getData().get(0);
                        // The image URL is the plain concatenation of path, file id and file type,
                        // with no separator added. The big placeholder shows while loading and
                        // also on failure, and centerCrop fills the rounded view.
                        Glide.with(mContext).load(infoDatum.getFilePath() + infoDatum.getFileId() + infoDatum.getFileType()).apply(new RequestOptions().centerCrop().error(R.drawable.ic_book_place_holder_big).placeholder(R.drawable.ic_book_place_holder_big)).into(picturebookFaceIcon);
                        titleText.setText(infoDatum.getName());
                        picbookDetailTagsText.setText(infoDatum.getIntro());
                        // Tag taps are given an empty listener, so tags display but do nothing
                        // when pressed.
                        flKeyword.setFlowLayout(infoDatum.getTags(), new FlowTagLayoutView.OnItemClickListener() {
                            @Override
                            public void onItemClick(String text) {
                            }
                        });
                    }

                } catch (JSONException e) {
                    // Only JSON errors are caught here: a malformed body or a missing state_code
                    // is logged to the stack trace, and the views stay unchanged.
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Network or server failures are passed to the shared helper under the request's
                // name.
                CommonUtils.logAndShowError("PICBOOK_DETAILINFO", ex);
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.picturebook_startplay:
                // The button may be tapped before the response arrives or after an empty one. In
                // either case the click is ignored instead of reading get(0).
                if (pictureDetailinfoBean == null || pictureDetailinfoBean.getData() == null || pictureDetailinfoBean.getData().size() <= 0)
                    break;
                Intent intent = new Intent(mContext, PicturebookplayingActivity.class);
                // The numeric id is turned into a string with + "", using the same "id" extra key
                // that this screen itself reads.
                intent.putExtra("id", pictureDetailinfoBean.getData().get(0).getId() + "");
                startActivity(intent);
                break;
            case R.id.ivback_left:
                finish();
                break;
        }
    }

    @Override
    public void doBusiness(Context mContext) {
        // The single place that starts the detail request; nothing re-requests it later.
        initPicDetailData();
    }

    @Override
    public void initParams(Bundle params) {

    }


}
