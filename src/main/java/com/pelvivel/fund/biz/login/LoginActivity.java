/*
 * Runs the login screen. The last saved login name is filled in, and the user can fetch a
 * verification-code image for the entered phone number. Name, password and code are checked, then
 * posted together with the device id and the stored push registration id. A fully successful reply
 * saves the user and role data and the last login name, then opens the home screen. process() must
 * set uuid before a login is sent. The other links open help pages, registration or password
 * reset.
 */
package com.pelvivel.fund.biz.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.valroto.commonlib.base.BaseActivity;
import com.valroto.commonlib.http.HttpListener;
import com.valroto.commonlib.util.LogsPrinter;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.pelvivel.fund.R;
import com.pelvivel.fund.base.MyApplication;
import com.pelvivel.fund.biz.home.HomeActivity;
import com.pelvivel.fund.biz.register.RegisterActivity;
import com.pelvivel.fund.common.DataManager;
import com.pelvivel.fund.common.activity.WebActivity;
import com.pelvivel.fund.common.url.ServerUrl;
import com.pelvivel.fund.http.VolleyUtil;
import com.pelvivel.fund.model.common.CommonParameter;
import com.pelvivel.fund.model.common.UserInfoManager;
import com.pelvivel.fund.model.login.LoginResponse;
import com.pelvivel.fund.model.login.UserInfoEntity;
import com.pelvivel.fund.model.login.VerificationCode;
import com.pelvivel.fund.util.UUIDUtil;
import com.pelvivel.fund.util.UniversalImageLodaerUtil;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.HashMap;

/**
 * 登陆页面
 * 
 */
public class LoginActivity extends BaseActivity {

	/**
	 * Source of user_id for both the code-image request and the login request; filled in from the
	 * last saved login name.
	 */
	private EditText etName;
	private EditText etPwd;
	/**
	 * Device id from UUIDUtil, sent as "imie" on login; it stays null until process() runs.
	 */
	private String uuid;

	private TextView mTvYan;

	/**
	 * Shows the verification-code image loaded by loadYan().
	 */
	private ImageView mImgYan;

	/**
	 * The typed code, trimmed and sent as check_code.
	 */
	private EditText mEtYan;

	private String mStrYan;

	@Override
	protected int initPageLayoutID() {
		return R.layout.activity_login;
	}

	@Override
	protected void initPageView() {
		etName = (EditText) findViewById(R.id.et_name);
		etPwd = (EditText) findViewById(R.id.et_pwd);
		// Puts back the name saved by saveLastLoginName after the last successful login.
		etName.setText(UserInfoManager.getLastName(this));
		mImgYan = (ImageView)findViewById(R.id.image_yanzhenma);
		mTvYan = (TextView) findViewById(R.id.tv_yanzhenma);
		mEtYan = (EditText) findViewById(R.id.et_yanzhenma);
	}

	/**
	 * Posts the entered user_id to the code endpoint, parses the raw JSON into VerificationCode
	 * and loads the image at the server image base plus the returned url. Any parse failure, or a
	 * null message inside the callback, is caught and shown as a toast.
	 */
	private void loadYan() {
		// After the first request the link reads as a refresh action, so tapping it again requests
		// a new image.
		mTvYan.setText("刷新");
		final HashMap<String,Object> params =  new HashMap<String, Object>(10);
		params.put("user_id", etName.getText().toString());
		VolleyUtil.getIntance().formPost(this, ServerUrl.getYanZhenMa.getUrl(),
				CommonParameter.getCommonParameter2(params), false,
				new HttpListener<Object>() {

					@Override
					public void onResponseData(String json, Object response) {
						super.onResponseData(json, response);
						Log.d("===yan",json+"");
						try {
							Gson gson  = new Gson();
							VerificationCode result = gson.fromJson(json,VerificationCode.class);
							mImgYan.setBackgroundResource(R.color.white);
							// Uses the image loader options from createNoCacheDiskBuilder, so the
							// image comes from those options rather than the loader's defaults.
							ImageLoader.getInstance().displayImage(ServerUrl.getImageUrl2()+result.getMessage().getUrl(),mImgYan,UniversalImageLodaerUtil.createNoCacheDiskBuilder());
						}catch (Exception e){
							showInfo("获取验证码失败");
						}

					}
				});
	}

	@Override
	protected void initPageViewListener() {
		findViewById(R.id.btn_submit).setOnClickListener(listener);
		findViewById(R.id.tv_register).setOnClickListener(listener);
		findViewById(R.id.tv_unlock).setOnClickListener(listener);
		findViewById(R.id.tv_help_introduce).setOnClickListener(listener);
		findViewById(R.id.tv_yanzhenma).setOnClickListener(listener);
		findViewById(R.id.use).setOnClickListener(listener);
	}

	/**
	 * One listener handles all six clickable views and dispatches on the view id.
	 */
	View.OnClickListener listener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.tv_help_introduce:
				Intent intent2 = new Intent();
				intent2.setClass(LoginActivity.this, WebActivity.class);
				intent2.putExtra("url", "file:///android_asset/html/doc/7.htm");
				intent2.putExtra("name", "业主用户使用说明书");
				startActivity(intent2);
				break;
			case R.id.tv_register:
				Intent intent = new Intent().setClass(LoginActivity.this,
						RegisterActivity.class);
				startActivity(intent);
				break;
			case R.id.tv_unlock:
				Intent intent1 = new Intent().setClass(LoginActivity.this,
						ForgetPasswordActivity.class);
				startActivity(intent1);
				break;
			case R.id.tv_yanzhenma:
				// Only emptiness and an exact length of 11 characters are checked, not digits. A
				// 10-character entry shows the second message and no request is sent.
				if (TextUtils.isEmpty(etName.getText().toString())) {
					showInfo("请输入手机号码");
				} else if (etName.getText().toString().length() != 11) {
					showInfo("请输入正确的手机号码");
				}else{
					loadYan();
				}
				break;
			case R.id.btn_submit:
				// Checks run in order, so only the first empty field is reported; login() runs
				// only when all three are non-empty.
				if (TextUtils.isEmpty(etName.getText().toString())) {
					showInfo("请输入用户名");
				} else if (TextUtils.isEmpty(etPwd.getText().toString())) {
					showInfo("请输入密码");
				} else if (TextUtils.isEmpty(mEtYan.getText().toString())) {
					showInfo("请输入验证码");
				} else {
					login(etName.getText().toString(), etPwd.getText()
							.toString());
				}
				break;
			case R.id.use:
				Intent bundle = new Intent();
				bundle.setClass(LoginActivity.this,WebActivity.class);
				bundle.putExtra("url", "file:///android_asset/html/doc/use.htm");
				bundle.putExtra("name","用户手册和隐私说明");
				startActivity(bundle);
				break;
			default:
				break;
			}
		}
	};

	@Override
	protected void process(Bundle arg0) {
		// Must run before login(), which reads uuid.
		uuid = UUIDUtil.getUUID(this);
	}

	private void login(final String phoneStr, String password) {
		final HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("user_id", phoneStr);
		params.put("passwd", password);
		params.put("imie", uuid);
		// The push registration id is read from temporary data under this key and may be absent.
		params.put("registerID",new DataManager(this).readTempData("FUND_J_PUSH_REG_ID"));
		params.put("check_code",mEtYan.getText().toString().trim());
		VolleyUtil.getIntance().postSingleForm(this,
				ServerUrl.Login.getUrl(),
				CommonParameter.getCommonParameter2(params), true,
				new HttpListener<LoginResponse>() {

					@Override
					public void onResponseData(String json,
							LoginResponse response) {
						LogsPrinter.debugError("-->",json);
						// A null response shows no message and leaves the screen as it is.
						if (response != null) {
							// Both flags must be true. Otherwise a single failure toast is shown,
							// the same one onError uses.
							if (response.isSuccess() && response.isResultSuccess()) {
								LogsPrinter.debugError("____tianjin_login success_"+phoneStr);
								// A successful reply without user info also does nothing visible.
								if(response.getUserInfo()!=null){
									UserInfoEntity  userinfo= response.getUserInfo();
									// The primary role comes from getRole(), and the count comes
									// from getRoleList(). With two or more roles, index 1 is
									// stored as the second role; with exactly one, the second-role
									// fields stay unset. getRoleList() is dereferenced whenever a
									// role is present.
									if(response.getRole()!=null){
										LoginResponse.LoginMessageEntity.Role_ListEntity role = response.getRole();
										userinfo.setRole_id(role.getRole_id());
										userinfo.setRole_name(role.getRole_name());
										userinfo.setRoleListCount(response.getRoleList().size());
										LogsPrinter.debugError("-size->",response.getRoleList().size()+"");
										if(response.getRoleList().size()>1) {
											userinfo.setSecd_role_id(response.getRoleList().get(1).getRole_id());
											userinfo.setSecd_role_name(response.getRoleList().get(1).getRole_name());
										}
									}
									// User data is saved before navigation so the home screen can
									// read it.
									UserInfoManager.saveLogin2(LoginActivity.this,userinfo);
									UserInfoManager.saveLastLoginName(LoginActivity.this,phoneStr);
									MyApplication.getInstance().setUserName(phoneStr);
									// Stores the same fixed password string that chatLogin passes
									// to the chat login.
									MyApplication.getInstance().setPassword("111111");
									gotoActivity(HomeActivity.class,true);
								}

							}else{
								showInfo("登录失败!");

							}

						}

					}

					@Override
					public void onError() {
						showInfo("登录失败!");
					}
			
		});
	}





	/**
	 * Logs into the chat service with the phone number as the user name. A progress dialog is
	 * shown first, and both callbacks close it. The callbacks can arrive off the UI thread, so the
	 * toast and navigation are posted with runOnUiThread.
	 */
	private void chatLogin(final String phoneStr, String password) {
		VolleyUtil.getIntance().showPd(this);
		LogsPrinter.debugError("-->",phoneStr);
		EMChatManager.getInstance().login(phoneStr, "111111", new EMCallBack() {

			@Override
			public void onSuccess() {
				runOnUiThread(new Runnable() {

					@Override
					public void run() {
						LogsPrinter.debugError("_____login success_"+phoneStr);
						Toast.makeText(LoginActivity.this, "登陆成功！", Toast.LENGTH_LONG).show();
						MyApplication.getInstance().setUserName(phoneStr);
						MyApplication.getInstance().setPassword("111111");
						EMChatManager.getInstance().updateCurrentUserNick(
								MyApplication.currentUserNick.trim());
						VolleyUtil.getIntance().cancelProgressDialog();
						gotoActivity(HomeActivity.class, true);
					}
				});
			}

			@Override
			public void onProgress(int progress, String status) {

			}

			@Override
			public void onError(final int code, final String message) {
				VolleyUtil.getIntance().cancelProgressDialog();

				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						Toast.makeText(getApplicationContext(),"登陆失败["+code+":"+message+"]", Toast.LENGTH_SHORT).show();
					}
				});
			}
		});
	}

	/**
	 * Reads the stream to its end in 1024-byte chunks into a local ByteArrayOutputStream. The loop
	 * stops when read returns 0 or -1, and an exception is printed and ends the copy.
	 */
	private void write(InputStream in ){  
        ByteArrayOutputStream out = new ByteArrayOutputStream();  
        byte[] buffer = new byte[1024];  
        int len;  
        try {  
            while ((len = in.read(buffer)) > 0) {  
                out.write(buffer, 0, len);  
            }  
        } catch (Exception e) {  
              
            e.printStackTrace();  
        }  
    } 
}
