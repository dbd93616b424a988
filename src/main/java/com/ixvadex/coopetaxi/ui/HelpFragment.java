package com.ixvadex.coopetaxi.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ixvadex.coopetaxi.AppComponent;
import com.ixvadex.coopetaxi.R;
import com.ixvadex.coopetaxi.data.Injector;

/**
 * One tutorial page: an image and its explanation.
 */
public class HelpFragment extends BaseFragment {

    private static final String KEY_TEXT = "key_text";
    private static final String KEY_IMAGE = "key_image";

    @BindView(R.id.help_text)
    TextView text;
    @BindView(R.id.help_image)
    ImageView image;

    private Unbinder unbinder;

    public static HelpFragment newInstance(String text, int image) {
        HelpFragment fragment = new HelpFragment();
        Bundle args = new Bundle();
        args.putString(KEY_TEXT, text);
        args.putInt(KEY_IMAGE, image);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void inject() {
        Injector.obtain(getActivity().getApplication(), AppComponent.class).inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_help, container, false);
        unbinder = ButterKnife.bind(this, view);

        text.setText(getArguments().getString(KEY_TEXT));
        image.setImageResource(getArguments().getInt(KEY_IMAGE));
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
