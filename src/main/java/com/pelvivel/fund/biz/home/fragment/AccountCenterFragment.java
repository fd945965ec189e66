/*
 * Shows the logged-in user's name and role text, turns each menu row into a jump to another
 * screen, and offers a logout button that calls back into whoever created the fragment.
 * newInstance stores that callback in a field, and getContentView inflates the layout.
 * onActivityCreated then looks up the rows in that view, fills the header from UserInfoManager and
 * attaches one shared click listener.
 */
package com.pelvivel.fund.biz.home.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valroto.commonlib.base.BaseFragment;
import com.pelvivel.fund.R;
import com.pelvivel.fund.biz.account.BaseInfoActivity;
import com.pelvivel.fund.biz.home.MyHouseActivity;
import com.pelvivel.fund.biz.home.SelectHouseActivity;
import com.pelvivel.fund.biz.message.MessageListActivity;
import com.pelvivel.fund.biz.register.ModifyPasswordActivity;
import com.pelvivel.fund.common.activity.WebActivity;
import com.pelvivel.fund.model.common.UserInfoManager;

import java.util.Observable;
import java.util.Observer;

/**
 * 账户中心
 */
public class AccountCenterFragment extends BaseFragment implements Observer {
    TextView tvBaseInfo;
    TextView tvMyMessage;
    TextView tvVersionUpdate;
    TextView tvMyHouse;
    private TextView tvModifyPassword;
    /**
     * Set only by newInstance. A fragment built any other way, such as the system's no-argument
     * recreation, keeps it null.
     */
    private onLoginOutListener listener;
    private TextView tvAccountName;
    private TextView tvAccountDept;

    public static AccountCenterFragment newInstance(onLoginOutListener mListener) {
        AccountCenterFragment listsFragment = new AccountCenterFragment();
        listsFragment.listener = mListener;
        return listsFragment;
    }

    @Override
    protected View getContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = View.inflate(getActivity(), R.layout.fragment_account_center, null);

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        tvBaseInfo = (TextView) getView().findViewById(R.id.tv_base_info);
        tvMyMessage = (TextView) getView().findViewById(R.id.tv_my_message);
        tvVersionUpdate = (TextView) getView().findViewById(R.id.tv_version_update);
        tvMyHouse = (TextView) getView().findViewById(R.id.tv_my_house);
        tvModifyPassword = (TextView) getView().findViewById(R.id.modify_password);
        tvAccountName = (TextView) getView().findViewById(R.id.tv_account_name);
        tvAccountDept = (TextView) getView().findViewById(R.id.tv_account_dept);
        TextView tvConsultation = (TextView) getView().findViewById(R.id.consultation);
        tvAccountName.setText(UserInfoManager.getUserName(getActivity()));
        // The role count is stored as text and parsed here, so a null or non-numeric value throws
        // NumberFormatException. With a count of 2, primary role A and secondary role B show as
        // "A,B"; with a count of 1 or less, only the primary name is shown.
        if (Integer.parseInt(UserInfoManager.getRoleListCount(getActivity()))>1){
            tvAccountDept.setText(UserInfoManager.getRoleName(getActivity()) +","+ UserInfoManager.getSecdRoleName(getActivity()));
        }else {
            tvAccountDept.setText(UserInfoManager.getRoleName(getActivity()));
        }


        tvConsultation.setOnClickListener(onClickListener);
        tvBaseInfo.setOnClickListener(onClickListener);
        tvMyMessage.setOnClickListener(onClickListener);
        tvVersionUpdate.setOnClickListener(onClickListener);
        tvMyHouse.setOnClickListener(onClickListener);
        tvModifyPassword.setOnClickListener(onClickListener);
        getView().findViewById(R.id.use).setOnClickListener(onClickListener);
        getView().findViewById(R.id.btn_login_out).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Because of the try/catch, a null listener or any exception thrown inside
                // loginOut is only printed, and the button does nothing else.
                try {
                    listener.loginOut();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Created as a field initializer, so it already exists when onActivityCreated attaches it to
     * the rows. One listener serves every row and dispatches on the view id; an id with no case is
     * ignored.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_base_info:
                    startActivity(new Intent(getActivity(),BaseInfoActivity.class));//用户基本信息
                    break;
                case R.id.tv_my_message:
                    startActivity(new Intent(getActivity(),MessageListActivity.class));
                    break;
                case R.id.tv_my_house:
                    Intent intentMyHouse = new Intent();
                    intentMyHouse.setClass(getActivity(), MyHouseActivity.class);
                    startActivity(intentMyHouse);
                    break;

                case R.id.modify_password:
                    Intent intent1 = new Intent();
                    intent1.setClass(getActivity(), ModifyPasswordActivity.class);
                    startActivity(intent1);
                    break;
                case R.id.consultation:
                    Intent intent = new Intent();
                    // The plan screen needs a project picked from a house, as the service window reaches it.
                    intent.putExtra("title", "维修方案");
                    intent.setClass(getActivity(), SelectHouseActivity.class);
                    startActivity(intent);
                    break;
                //用户手册和隐私说明
                case R.id.use:
                    Intent webIntent=new Intent();
                    webIntent.setClass(getActivity(), WebActivity.class);
                    // WebActivity gets a page bundled in the app's assets through the "url" extra
                    // and its heading through "name".
                    webIntent.putExtra("url", "file:///android_asset/html/doc/use.htm");
                    webIntent.putExtra("name", "用户手册和隐私说明");
                    startActivity(webIntent);
                    break;
            }
        }
    };

    /**
     * Required by Observer; the body is empty, so notifications change nothing on screen.
     */
    @Override
    public void update(Observable o, Object arg) {
    }

    //退出登录接口
    public interface onLoginOutListener {
        /**
         * Implemented by the host passed to newInstance and called only from the logout button's
         * click.
         */
        public void loginOut();
    }
}
