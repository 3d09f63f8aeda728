/*
 * Shows the user's sign-in streak in a dialog. Building the dialog opens a progress dialog, and
 * each onResume sends a GET to the sign-info endpoint. When the response carries state code
 * 400200, it is parsed into SignInfoBean. The first item's sign-day count then sets the star
 * widget, capped at 7, and a sentence with the number enlarged. Every request callback dismisses
 * the progress dialog, and the dialog's button dismisses the fragment.
 */
package elsaria.haier.com.elsaria.ui.fragment;

import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

import elsaria.haier.com.elsaria.R;
import elsaria.haier.com.elsaria.bean.sign.SignInfoBean;
import elsaria.haier.com.elsaria.constant.UrlConstant;
import elsaria.haier.com.elsaria.utils.CommonUtils;
import elsaria.haier.com.elsaria.utils.DisplayUtil;
import elsaria.haier.com.elsaria.view.CombineSignStar;
import elsaria.haier.com.elsaria.view.ProcessDialog;

public class DiaFragment extends DialogFragment {
    private CombineSignStar combineSignStar;
    private TextView textView;
    private SignInfoBean signInfoBean;
    /**
     * Created in onCreateDialog and dismissed by the request callbacks. DialogFragment builds its
     * dialog before onResume, so it exists when the request returns.
     */
    private ProcessDialog processDialog;
    public static DiaFragment newInstance() {
        Bundle args = new Bundle();
        DiaFragment fragment = new DiaFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        processDialog = new ProcessDialog(getActivity());
        // Shown before any request is sent. It stays up until one of the callbacks fires.
        processDialog.showNormal();
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.dialog);
        // Get the layout inflater
        LayoutInflater inflater = getActivity().getLayoutInflater();
        // Inflated without a parent because the AlertDialog supplies the container.
        View signinView = inflater.inflate(R.layout.fragment_dia, null);
        Button signedButton = (Button) signinView.findViewById(R.id.dialog_fragment_button);
        combineSignStar = (CombineSignStar) signinView.findViewById(R.id.dialog_fragment_combine_sign_star);
        textView = (TextView) signinView.findViewById(R.id.dialog_fragment_textview);

        if (Build.VERSION.SDK_INT >= 21) {
            // setElevation exists only from API 21.
            signinView.setElevation(30);
        }

        builder.setView(signinView);
        signedButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return builder.create();
    }

    @Override
    public void onResume() {
        // A new request goes out on every resume, so the streak is re-read each time the dialog
        // returns to the foreground.
        super.onResume(); sendSignInfoRequest();
    }

    private void sendSignInfoRequest() {
        RequestParams requestParams = CommonUtils.getCommonRequestParams(UrlConstant.SIGN_INFO);
        x.http().get(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                processDialog.dismiss();
                // If the fragment is no longer attached, the views are not updated.
                if (getActivity() == null) {
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int stateCode = jsonObject.getInt("state_code");
                    // Any other state code leaves the star widget and text unchanged.
                    if (stateCode == 400200) {
                        signInfoBean = new Gson().fromJson(result, SignInfoBean.class);
                        // Caps the stars at 7: 3 sign days shows 3 stars, and 12 shows 7.
                        combineSignStar.setStar(signInfoBean.getData().get(0).getSignDays()<=7?signInfoBean.getData().get(0).getSignDays():7);
                        String str = String.valueOf(signInfoBean.getData().get(0).getSignDays());
                        SpannableString spanString = new SpannableString("已连续签到####天".replace("####", str));
                        Log.e("px",String.valueOf(DisplayUtil.sp2px(getActivity(),16)));
                        AbsoluteSizeSpan span = new AbsoluteSizeSpan(DisplayUtil.sp2px(getActivity(), 16));
                        // The span starts at index 5, right after the five-character prefix. For
                        // 12 days it covers indices 5 to 7 (end exclusive), so only the number is
                        // enlarged to 16sp converted to pixels.
                        spanString.setSpan(span, 5, 5 + str.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                        textView.setText(spanString);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                processDialog.dismiss();
            }

            @Override
            public void onCancelled(CancelledException cex) {
                processDialog.dismiss();
            }

            @Override
            public void onFinished() {
                // xUtils calls onFinished after success, error or cancel, so the dialog is
                // dismissed here as well as in each of those callbacks.
                processDialog.dismiss();
            }
        });
    }
}
