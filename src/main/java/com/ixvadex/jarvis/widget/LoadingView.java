/*
 * A FrameLayout showing either a loading state or a message with an optional button, picked
 * through an inner ViewSwitcher. Every constructor runs init, which inflates the child layout into
 * this view, finds the switcher, message and button, and applies styled attributes. The setters
 * work on those cached children, so they rely on init having run first.
 */
package com.ixvadex.jarvis.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.ixvadex.jarvis.R;

public class LoadingView extends FrameLayout {
    private ViewSwitcher viewSwitcher;
    private TextView message;
    private Button button;

    public LoadingView(Context context) {
        super(context, null);
        // Without XML attributes the default style comes from the theme's loadingViewStyle
        // attribute.
        init(context, null, R.attr.loadingViewStyle);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, R.attr.loadingViewStyle);
    }

    public LoadingView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);
    }

    private void init(Context context, AttributeSet attrs, int defStyle) {
        // Inflating with this as root attaches the children directly, so findViewById below can
        // reach them.
        inflate(getContext(), R.layout.jarvis_loading_view, this);

        // Attribute values come from the XML first, then the theme style named by defStyle, then
        // the JarvisTheme_LoadingView style as the last fallback.
        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.LoadingView, defStyle,
                R.style.JarvisTheme_LoadingView);

        viewSwitcher = (ViewSwitcher) findViewById(R.id.loading_view_switcher);
        message = (TextView) findViewById(R.id.loading_view_message);
        button = (Button) findViewById(R.id.loading_view_button);

        // Styling is on by default; when it is off, the colors and background stay as the inflated
        // layout set them.
        boolean useStyle = a.getBoolean(R.styleable.LoadingView_useStyle, true);
        if (useStyle) {
            message.setTextColor(a.getColor(R.styleable.LoadingView_android_textColor, getResources().getColor(R.color.blue_500)));
            button.setTextColor(a.getColor(R.styleable.LoadingView_buttonTextColor, getResources().getColor(R.color.white)));

            Drawable background = a.getDrawable(R.styleable.LoadingView_buttonBackground);
            // The button keeps its layout background unless the attribute supplies one.
            if (background != null) {
                //noinspection deprecation
                button.setBackgroundDrawable(background);
            }
        }

        // The TypedArray must be recycled once reading is done.
        a.recycle();
    }

    public void setLoading(boolean isLoading) {
        // Child 0 is the loading state and child 1 the other child.
        viewSwitcher.setDisplayedChild(isLoading ? 0 : 1);
    }

    public void setMessage(String message) {
        this.message.setText(message);
    }

    public void setButtonOnClickListener(View.OnClickListener l) {
        button.setOnClickListener(l);
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        // INVISIBLE keeps the view's space in the layout, unlike GONE.
        setVisibility(INVISIBLE);
    }

    public void setDisplayButton(boolean display) {
        button.setVisibility(display ? VISIBLE : GONE);
    }

    /**
     * Updates state, message and click listener together but leaves the button's visibility
     * unchanged.
     */
    public void set(boolean loading, String message, View.OnClickListener onClickListener) {
        setLoading(loading);
        setMessage(message);
        setButtonOnClickListener(onClickListener);
    }

}
