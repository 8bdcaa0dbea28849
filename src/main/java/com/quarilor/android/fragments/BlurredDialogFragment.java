/*
 * Shows a message in a full Dialog styled with R.style.AppTheme, with a close control that
 * dismisses it. newInstance stores the text in the arguments, onAttach reads it into mMsg, and
 * onCreateDialog puts it into the inflated dialog_blur layout. onAttach runs before
 * onCreateDialog, so mMsg is set by the time the dialog is built.
 */
package com.quarilor.android.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.quarilor.android.R;

public class BlurredDialogFragment extends DialogFragment {

    private static final String BUNDLE_KEY_MSG = "bundle_key_msg";
    private String mMsg;

    public static BlurredDialogFragment newInstance(String msg) {
        BlurredDialogFragment fragment = new BlurredDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString(BUNDLE_KEY_MSG, msg);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Bundle bundle = getArguments();
        // Arguments are kept when the fragment is re-created, so reading the message here restores
        // it as well.
        mMsg = bundle.getString(BUNDLE_KEY_MSG);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.AppTheme);

        // Inflated with no parent because dialog.setContentView attaches it below.
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_blur, null);

        TextView blurText = view.findViewById(R.id.blur_text);
        blurText.setText(mMsg);

        View close = view.findViewById(R.id.blur_close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        dialog.setContentView(view);
        return dialog;
    }
}
