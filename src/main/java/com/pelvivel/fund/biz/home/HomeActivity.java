/*
 * Builds the home screen by adding three tab pages to one container once, then switching between
 * them with show and hide so each page keeps its state while hidden. Tab clicks and the first
 * display both go through showTab, which needs the fragments and tabs arrays that initPageView
 * fills. The account page starts logging out through onLoginOutListener, and logging out always
 * ends in toLogin, whether the server call succeeds or fails.
 */
package com.pelvivel.fund.biz.home;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.valroto.commonlib.base.BaseActivity;
import com.valroto.commonlib.common.DataManager;
import com.valroto.commonlib.http.HttpListener;
import com.pelvivel.fund.R;
import com.pelvivel.fund.base.MyApplication;
import com.pelvivel.fund.biz.home.fragment.AccountCenterFragment;
import com.pelvivel.fund.biz.home.fragment.TaskCenterFragment;
import com.pelvivel.fund.biz.home.fragment.observer.HomeTabStatus;
import com.pelvivel.fund.biz.home.fragment.observer.StatusControl;
import com.pelvivel.fund.biz.login.LoginActivity;
import com.pelvivel.fund.common.url.ServerUrl;
import com.pelvivel.fund.http.VolleyUtil;
import com.pelvivel.fund.model.common.CommonParameter;
import com.pelvivel.fund.model.common.UserInfoManager;

/**
 * 首页: the task centre, the service window and the account centre, one tab each. The three pages
 * observe one HomeTabStatus, which is told the type of the tab shown.
 */
public class HomeActivity extends BaseActivity implements AccountCenterFragment.onLoginOutListener {

	private final HomeTabStatus tabStatus = new HomeTabStatus();
	private final StatusControl statusControl = new StatusControl();
	/**
	 * Parallel with tabs: index i is both the tab type and the page of tabs[i], so 0 is task, 1 is
	 * service and 2 is account.
	 */
	private Fragment[] fragments;
	private TextView[] tabs;

	@Override
	protected int initPageLayoutID() {
		return R.layout.activity_home;
	}

	@Override
	protected void initPageView() {
		// The order must match fragments, since showTab pairs tabs and pages by index.
		tabs = new TextView[]{(TextView) findViewById(R.id.tv_tab_task),
				(TextView) findViewById(R.id.tv_tab_service), (TextView) findViewById(R.id.tv_tab_account)};
		TaskCenterFragment taskCenterFragment = new TaskCenterFragment();
		ServiceWindowActivity serviceWindow = new ServiceWindowActivity();
		AccountCenterFragment accountCenterFragment = AccountCenterFragment.newInstance(this);
		fragments = new Fragment[]{taskCenterFragment, serviceWindow, accountCenterFragment};
		statusControl.setStatusControl(tabStatus);
		statusControl.register(taskCenterFragment, serviceWindow);
		statusControl.register(accountCenterFragment);
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		// After a recreation the manager restores the old pages under the same tags. Removing them
		// keeps one page per tag and leaves fragments holding the live pages that showTab
		// switches.
		for (int i = 0; i < fragments.length; i++) {
			Fragment restored = getSupportFragmentManager().findFragmentByTag("home_tab_" + i);
			if (restored != null) {
				transaction.remove(restored);
			}
			transaction.add(R.id.fl_home_content, fragments[i], "home_tab_" + i);
		}
		// Runs at once so the pages are added before process calls showTab, which shows and hides
		// them in its own transaction.
		transaction.commitNow();
	}

	@Override
	protected void initPageViewListener() {
		for (int i = 0; i < tabs.length; i++) {
			// Copied into a final local so each listener keeps its own index.
			final int type = i;
			tabs[i].setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					showTab(type);
				}
			});
		}
	}

	@Override
	protected void process(Bundle savedInstanceState) {
		// Starts on the task centre.
		showTab(0);
	}

	/**
	 * Shows the page of the given tab, hides the others and tells the observers.
	 */
	private void showTab(int type) {
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		for (int i = 0; i < fragments.length; i++) {
			tabs[i].setSelected(i == type);
			if (i == type) {
				transaction.show(fragments[i]);
			} else {
				transaction.hide(fragments[i]);
			}
		}
		transaction.commitNow();
		// Set after the commit, so observers hear of the type once the page is already shown.
		tabStatus.setType(type);
	}

	/**
	 * 退出登录: tells the server, then clears the stored login and the chat login and goes back to
	 * the login page, whatever the server answers.
	 */
	@Override
	public void loginOut() {
		VolleyUtil.getIntance().postSingleForm(this, ServerUrl.logoutSDO.getUrl(),
				CommonParameter.getCommonParameter(CommonParameter.getCommonUserIdParameter(this)), true,
				new HttpListener<String>() {
					@Override
					public void onResponseData(String sign, String message) {
						toLogin();
					}

					@Override
					public void onError() {
						// A failed logout call still logs the user out locally.
						toLogin();
					}
				});
	}

	private void toLogin() {
		// Clears the session id, the user info and the chat login; the empty name and password
		// make DemoHXSDKHelper.isLogined false.
		DataManager.getInstance().saveString(this, "access_id", "");
		UserInfoManager.loginOut(this);
		MyApplication.getInstance().setUserName("");
		MyApplication.getInstance().setPassword("");
		gotoActivity(LoginActivity.class, true);
	}
}
