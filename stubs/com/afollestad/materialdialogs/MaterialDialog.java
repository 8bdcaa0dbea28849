// Stand-in for com.afollestad.materialdialogs.MaterialDialog (material-dialogs; the served 0.9.x
// is built on the pre-AndroidX support library, which this build does not have): a plain dialog
// with a title, a message, an optional text field and up to two buttons. Only the members the app
// uses.
package com.afollestad.materialdialogs;

import android.app.Dialog;
import android.content.Context;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

public class MaterialDialog extends Dialog {

    public abstract static class ButtonCallback {
        public void onPositive(MaterialDialog dialog) {
        }

        public void onNegative(MaterialDialog dialog) {
        }
    }

    public interface InputCallback {
        void onInput(MaterialDialog dialog, CharSequence input);
    }

    private EditText inputEditText;

    private MaterialDialog(final Builder builder) {
        super(builder.context);
        Context context = builder.context;
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        if (builder.title != null) {
            TextView title = new TextView(context);
            title.setText(builder.title);
            layout.addView(title);
        }
        if (builder.content != null) {
            TextView content = new TextView(context);
            content.setText(builder.content);
            layout.addView(content);
        }
        if (builder.inputCallback != null) {
            inputEditText = new EditText(context);
            inputEditText.setHint(builder.inputHint);
            inputEditText.setText(builder.inputPrefill);
            if (builder.inputType != -1) {
                inputEditText.setInputType(builder.inputType);
            }
            layout.addView(inputEditText);
        }
        CharSequence positive = builder.positiveText;
        if (positive == null && builder.inputCallback != null) {
            positive = context.getString(android.R.string.ok);
        }
        if (positive != null) {
            Button button = new Button(context);
            button.setText(positive);
            button.setTextColor(builder.positiveColor);
            button.setOnClickListener(v -> {
                if (builder.inputCallback != null) {
                    builder.inputCallback.onInput(this, inputEditText.getText());
                }
                if (builder.callback != null) {
                    builder.callback.onPositive(this);
                }
                if (builder.autoDismiss) {
                    dismiss();
                }
            });
            layout.addView(button);
        }
        if (builder.negativeText != null) {
            Button button = new Button(context);
            button.setText(builder.negativeText);
            button.setTextColor(builder.negativeColor);
            button.setOnClickListener(v -> {
                if (builder.callback != null) {
                    builder.callback.onNegative(this);
                }
                if (builder.autoDismiss) {
                    dismiss();
                }
            });
            layout.addView(button);
        }
        setContentView(layout);
    }

    public EditText getInputEditText() {
        return inputEditText;
    }

    public static class Builder {
        final Context context;
        CharSequence title;
        CharSequence content;
        CharSequence positiveText;
        CharSequence negativeText;
        /**
         * Button text colours default to opaque black in this stub, whereas material-dialogs
         * derives its defaults from the theme's accent colour.
         */
        int positiveColor = 0xFF000000;
        int negativeColor = 0xFF000000;
        boolean autoDismiss = true;
        int inputType = -1;
        CharSequence inputHint;
        CharSequence inputPrefill;
        InputCallback inputCallback;
        ButtonCallback callback;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder title(int title) {
            this.title = context.getText(title);
            return this;
        }

        public Builder content(int content) {
            this.content = context.getText(content);
            return this;
        }

        public Builder content(CharSequence content) {
            this.content = content;
            return this;
        }

        public Builder positiveText(int text) {
            positiveText = context.getText(text);
            return this;
        }

        public Builder positiveText(CharSequence text) {
            positiveText = text;
            return this;
        }

        public Builder negativeText(int text) {
            negativeText = context.getText(text);
            return this;
        }

        public Builder negativeText(CharSequence text) {
            negativeText = text;
            return this;
        }

        public Builder positiveColor(int color) {
            positiveColor = color;
            return this;
        }

        public Builder negativeColor(int color) {
            negativeColor = color;
            return this;
        }

        /**
         * Both typeface names are ignored in this stub, so titles and buttons keep the default
         * font, unlike material-dialogs, which loads the named typefaces and applies them.
         */
        public Builder typeface(String medium, String regular) {
            return this;
        }

        /**
         * The theme argument is ignored in this stub and the dialog takes the context's default
         * look, unlike material-dialogs, which switches between its light and dark styling.
         */
        public Builder theme(Theme theme) {
            return this;
        }

        public Builder autoDismiss(boolean autoDismiss) {
            this.autoDismiss = autoDismiss;
            return this;
        }

        public Builder inputType(int type) {
            inputType = type;
            return this;
        }

        public Builder input(CharSequence hint, CharSequence prefill, InputCallback callback) {
            inputHint = hint;
            inputPrefill = prefill;
            inputCallback = callback;
            return this;
        }

        public Builder callback(ButtonCallback callback) {
            this.callback = callback;
            return this;
        }

        public MaterialDialog build() {
            return new MaterialDialog(this);
        }

        public MaterialDialog show() {
            MaterialDialog dialog = build();
            dialog.show();
            return dialog;
        }
    }
}
