/*
 * Shows the signed-in user's profile as read-only text on a titled page with a back icon. All of
 * the work happens in initPageView: it binds the text views, reads the stored user through
 * UserInfoManager and copies its fields into them. The department-name row is shown only for some
 * roles, and the role line joins two role names when the stored role count is above one. The
 * listener and process hooks are empty, so the page does nothing after it is filled.
 */
package com.pelvivel.fund.biz.account;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valroto.commonlib.base.BaseTitleBarActivity;
import com.valroto.commonlib.common.DataManager;
import com.pelvivel.fund.R;
import com.pelvivel.fund.model.common.UserBean;
import com.pelvivel.fund.model.common.UserInfoManager;

public class BaseInfoActivity extends BaseTitleBarActivity {

	private TextView tvName;
	private TextView tvDeptId;
	private TextView tvDeptName;
	private TextView tvDeptType;
	private TextView tvDate;
	private TextView tvRoleId;
	private TextView tvPhone;
	private LinearLayout layout_dept_name;
	private View divider_dept_name;

	@Override
	protected void initPageView() {
		getSupportActionBar1().setTitle("基本信息");
		getSupportActionBar1().showBackIcon();
		tvName = (TextView) findViewById(R.id.tv_name);
		tvDeptId = (TextView) findViewById(R.id.tv_dept_id);
		tvDeptName = (TextView) findViewById(R.id.tv_dept_name);
		tvDeptType = (TextView) findViewById(R.id.tv_dept_type);
		tvDate = (TextView) findViewById(R.id.tv_date);
		tvRoleId = (TextView) findViewById(R.id.tv_role_id);
		tvPhone = (TextView) findViewById(R.id.tv_phone);
		layout_dept_name = (LinearLayout) findViewById(R.id.layout_dept_name);
		divider_dept_name = findViewById(R.id.divider_dept_name);
		// 拿到用户信息
		UserBean bean = UserInfoManager.getUser(this);
		// With no stored user, every view keeps whatever its layout sets, including the
		// department-name row.
		if (bean != null) {
			tvName.setText(bean.userName);
			tvDeptId.setText(bean.deptId);
			// Role "020" leaves the department-name row and divider as the layout has them; any
			// other role makes them visible and fills the name.
			if (!bean.roleId.equals("020")) {
				layout_dept_name.setVisibility(View.VISIBLE);
				divider_dept_name.setVisibility(View.VISIBLE);
				tvDeptName.setText(bean.deptName);
			}

			tvDeptType.setText(bean.deptType);
			tvDate.setText(bean.crt_date);

			// The role count is stored as a string and parsed here. With a count of 2 and role
			// names "A" and "B", the line reads "A,B"; a count of 1 or less shows only the primary
			// role name.
			int temp = Integer.parseInt(UserInfoManager.getRoleListCount(this));
			if (temp > 1) {
				tvRoleId.setText(bean.roleName + "," + bean.secd_role_name);
			} else {
				tvRoleId.setText(bean.roleName);
			}
			// The phone line is filled from the "last_name" value kept by DataManager, not from
			// the user bean.
			String last_name = DataManager.getInstance()
					.getString(this, "last_name");
			tvPhone.setText(last_name);

		}
	}

	@Override
	protected int initPageLayoutID() {
		return R.layout.activity_base_info;
	}

	@Override
	protected void initPageViewListener() {

	}

	@Override
	protected void process(Bundle savedInstanceState) {

	}

}
