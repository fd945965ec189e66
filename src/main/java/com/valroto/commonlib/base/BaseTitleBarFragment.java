package com.valroto.commonlib.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.valroto.commonlib.R;

/**
 * Wraps the fragment's content in the common title bar frame, as BaseTitleBarActivity does.
 * titleBar is set in onCreateView, so it can be used from onViewCreated on.
 */
public abstract class BaseTitleBarFragment extends BaseFragment {
	protected TitleBar titleBar;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View baseView = inflater.inflate(R.layout.common_activity_base_title_bar, container, false);
		FrameLayout contFl = (FrameLayout) baseView.findViewById(R.id.fl_base_contnet);
		contFl.addView(getContentView(inflater, contFl, savedInstanceState));
		titleBar = (TitleBar) baseView.findViewById(R.id.tb_title_bar);
		titleBar.setBackButtonClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getActivity().onBackPressed();
			}
		});
		return baseView;
	}
}
