/*
 * Shows a plain dialog inflated from fragment_sign_dia in the app's dialog style. Its close icon
 * dismisses the fragment, and elevation is applied on API 21 and later.
 */
package elsaria.haier.com.elsaria.ui.fragment;

import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import elsaria.haier.com.elsaria.R;

public class SignDiaFragment extends DialogFragment {

    public static SignDiaFragment newInstance() {
        Bundle args = new Bundle();
        SignDiaFragment fragment = new SignDiaFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The custom dialog style replaces the default AlertDialog appearance.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(),R.style.dialog);
        // Get the layout inflater
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View signinView = inflater.inflate(R.layout.fragment_sign_dia, null);
        ImageView iv = (ImageView) signinView.findViewById(R.id.iv_close);
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // setElevation exists only from API 21, so older devices skip it.
        if (Build.VERSION.SDK_INT >= 21) {
            signinView.setElevation(30);
        }
        builder.setView(signinView);
        return builder.create();
    }
}
