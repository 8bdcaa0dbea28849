/*
 * A button face that switches among three stacked children: the label, a spinner and a result
 * icon. setProgress() maps an integer onto one of four states, and each state makes exactly one
 * child visible. The label comes from the first styleable attribute, or from the connect string
 * when that attribute is missing.
 */
package com.quarilor.android.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.quarilor.android.R;

public class CircularProgressButton extends FrameLayout {

    private TextView mText;
    private ProgressBar mProgress;
    private ImageView mImage;

    public CircularProgressButton(Context context,
                                  AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(context).inflate(R.layout.view_cpb, this);
        mText = (TextView) findViewById(R.id.cpb_text);
        mProgress = (ProgressBar) findViewById(R.id.cpb_progress);
        mImage = (ImageView) findViewById(R.id.cpb_icon);

        // Default label, used when there are no attributes or attribute 0 is absent.
        String text = getContext().getString(R.string.connect);
        if (attrs != null) {
            TypedArray attributes =
                    context.obtainStyledAttributes(attrs, R.styleable.CircularProgressButton);
            // attribute 0 holds the button text
            if (attributes.hasValue(0)) {
                text = attributes.getString(0);
            }
            // Recycled only inside the null check, because a TypedArray was obtained only there.
            attributes.recycle();
        }

        mText.setText(text);

        showBase();
    }

    public CircularProgressButton(Context context) {
        this(context, null);
    }

    public CircularProgressButton(Context context, AttributeSet attrs, int defStyleAttr) {
        // defStyleAttr is ignored, and the two-argument constructor does all the setup.
        this(context, attrs);
    }

    /**
     * Example: -1 shows the cancel icon, 0 shows the label, 100 shows the accept icon, and 1 to 99
     * or any value above 100 shows the spinner.
     */
    public void setProgress(int progress) {
        if (progress < 0) {
            showError();
        } else if (progress == 0) {
            showBase();
        } else if (progress == 100) {
            showComplete();
        } else {
            showProgress();
        }
    }

    private void showBase() {
        mText.setVisibility(VISIBLE);
        // INVISIBLE rather than GONE keeps hidden children in the FrameLayout's measurement, so
        // the button keeps the same size across states.
        mProgress.setVisibility(INVISIBLE);
        mImage.setVisibility(INVISIBLE);
    }

    private void showProgress() {
        mText.setVisibility(INVISIBLE);
        mProgress.setVisibility(VISIBLE);
        mImage.setVisibility(INVISIBLE);
    }

    private void showError() {
        mImage.setImageResource(R.drawable.ic_action_cancel);
        mText.setVisibility(INVISIBLE);
        mProgress.setVisibility(INVISIBLE);
        mImage.setVisibility(VISIBLE);
    }

    private void showComplete() {
        mImage.setImageResource(R.drawable.ic_action_accept);
        mText.setVisibility(INVISIBLE);
        mProgress.setVisibility(INVISIBLE);
        mImage.setVisibility(VISIBLE);
    }
}
