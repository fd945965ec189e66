/*
 * Runs a registration screen that loads choices from the server, collects the owner's details and
 * posts them with a phone verification code. Opening the page starts two requests. One fills the
 * district spinner and, through that spinner's selection listener, a project spinner; the other
 * fills the certificate-type spinner. Two screens started for a result return the chosen project
 * and household into projectItem, sec_id and fenHuItem, which the register request later reads. A
 * successful code request starts a one-second countdown on a shared Handler that onDestroy
 * cancels.
 */
package com.pelvivel.fund.biz.register;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.valroto.commonlib.base.BaseActivity;
import com.valroto.commonlib.http.HttpListener;
import com.valroto.commonlib.util.GenericUtil;
import com.valroto.commonlib.util.LogsPrinter;
import com.google.gson.Gson;
import com.pelvivel.fund.R;
import com.pelvivel.fund.biz.home.SearchFenHuActivity;
import com.pelvivel.fund.biz.project.adapter.CerListItemSpinnerAdapter;
import com.pelvivel.fund.biz.project.adapter.ProjectNameItemSpannerAdapter;
import com.pelvivel.fund.biz.project.adapter.SimpleSpannerAdapter;
import com.pelvivel.fund.common.url.ServerUrl;
import com.pelvivel.fund.http.VolleyUtil;
import com.pelvivel.fund.model.Register.FenHuListData;
import com.pelvivel.fund.model.Register.ProjectListData;
import com.pelvivel.fund.model.Register.RegisterGetData;
import com.pelvivel.fund.model.common.CommonParameter;
import com.pelvivel.fund.model.filter.DistrictResponse;
import com.pelvivel.fund.model.filter.Hpb_info_listEntity;
import com.pelvivel.fund.model.filter.ProjectNameItemEntity;
import com.pelvivel.fund.model.filter.ProjectNameResponse;
import com.pelvivel.fund.model.project.CertListData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterActivity extends BaseActivity implements View.OnClickListener
{
	/**
	 * Length of the code cooldown in one-second ticks; tracing countDownRunnable from 60, the code
	 * button stays locked for about 59 seconds after a code is sent.
	 */
	private static final int NUMBER = 60;
	/**
	 * Shows the chosen household address; clicking it opens the household search, and its text
	 * must be non-empty before registering.
	 */
	private TextView mFHAddress;
	private TextView fsProject;
	private Button mRegister;
	private TextView mGetCode;
	private EditText mPhoneNum;
	private EditText mPassword;
	private EditText mPasswordAgin;
	private EditText mCode;
	private Spinner mAddress;//楼盘
	private Spinner mProject;
	private EditText mYZName;
	private Spinner mZJType;//证件类型
	private EditText mZJNum;//证件号码
	ProjectNameItemSpannerAdapter adapterProject;
	SimpleSpannerAdapter adapter;
	CerListItemSpinnerAdapter cerListItemSpinnerAdapter;
	List<ProjectNameItemEntity> projectNameList;
	List<Hpb_info_listEntity> itemList;
	private RegisterGetData mRegistGetData;
	private CertListData mCertListData;
	/**
	 * Remaining seconds of the countdown; it is decremented before display and restored to NUMBER
	 * on reaching zero, so the next code request starts from the full length.
	 */
	private int countDownTime = NUMBER;
	
	private LinearLayout select_project;

	/**
	 * Created on the activity's thread; it runs countDownRunnable and must be the same instance
	 * that onDestroy clears.
	 */
	private Handler countDownHandler = new Handler();
	/**
	 * Project id that scopes the household search; set by the project spinner or by the
	 * fuzzy-search result, and checked for emptiness in onClick.
	 */
	private String sec_id;
	private FenHuListData.FenHuItem fenHuItem;//用户选择的房户信息
	private EditText tv_check_cert;//房屋认证
	private RadioGroup rdg_check_cert;
	/**
	 * Project picked in FuzzySearchActivity; once non-null it stops the project spinner from
	 * writing sec_id, and register sends its id as sect_id.
	 */
	private ProjectListData.ProjectItem projectItem;
	/**
	 * Form key under which the house-check code is sent; the radio group switches it between the
	 * two keys, and its starting value is the key that rdb1 selects.
	 */
	private String checkCertType = "hou_roper_cert";
	@Override
	protected int initPageLayoutID()
	{
		return R.layout.register;
	}

	@Override
	protected void initPageViewListener()
	{

	}

	@Override
	protected void process(Bundle savedInstanceState)
	{
	}

	/**
	 * Binds views and listeners, then fires the district and certificate-type requests; both
	 * answer asynchronously, so the spinners stay empty until their responses arrive.
	 */
	@Override
	protected void initPageView()
	{
		findViewById(R.id.back).setOnClickListener(this);
		((TextView)findViewById(R.id.title)).setText(R.string.register);

		mPhoneNum = (EditText)findViewById(R.id.phone_num);
		mPassword = (EditText)findViewById(R.id.password);
		mPasswordAgin = (EditText)findViewById(R.id.password_agin);
		mCode = (EditText)findViewById(R.id.code);

		mAddress = (Spinner)findViewById(R.id.address);

		mProject =(Spinner)findViewById(R.id.project);
		select_project= (LinearLayout)findViewById(R.id.select_project);
		mFHAddress = (TextView)findViewById(R.id.fh_adddress);
		fsProject = (TextView)findViewById(R.id.fs_project);
		mYZName = (EditText)findViewById(R.id.yz_name);
		mZJType = (Spinner)findViewById(R.id.zj_type);
		mZJNum = (EditText)findViewById(R.id.zj_num);
		mRegister = (Button)findViewById(R.id.register_btton);
		mGetCode = (TextView)findViewById(R.id.get_code);

		rdg_check_cert = (RadioGroup) findViewById(R.id.rdg_check_cert);
		tv_check_cert = (EditText) findViewById(R.id.tv_check_cert);
		rdg_check_cert.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {

				// Any other checked id leaves checkCertType unchanged.
				switch (checkedId) {
					case R.id.rdb1:
						checkCertType = "hou_roper_cert";
						break;
					case R.id.rdb2:
						checkCertType = "own_bill_code";
						break;
				}
			}
		});
		mRegister.setOnClickListener(this);
		mGetCode.setOnClickListener(this);
		mFHAddress.setOnClickListener(this);
		select_project.setOnClickListener(this);
		request();
		// Certificate types are requested with a fixed user_id rather than the typed phone number,
		// so this request does not depend on the form.
		HashMap<String,String> map = new HashMap<>();
		map.put("user_id","13000000000");

		getCertTypeListSDO(map);
	}


	/**
	 * Dispatches clicks by view id; each branch checks its own precondition and shows a toast
	 * instead of going on when that check fails.
	 */
	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.back:
			RegisterActivity.this.finish();
			break;
		case R.id.fh_adddress:
			// The household search is scoped to a project, so the search screen opens only once
			// sec_id is set; request code 1 pairs with the household branch in onActivityResult.
			if(TextUtils.isEmpty(sec_id)){
				Toast.makeText(this,R.string.please_select_project,Toast.LENGTH_SHORT).show();
			}else {
				Intent intent = new Intent();
				intent.putExtra("sec_id",sec_id);
				intent.setClass(this,SearchFenHuActivity.class);
				startActivityForResult(intent,1);
			}
			break;
		case R.id.get_code:
			// The number must pass isPhoneNO before getCode runs, so only an eleven-digit number
			// with an accepted prefix is posted.
			String phoneStr = mPhoneNum.getText().toString().trim();
			if(TextUtils.isEmpty(phoneStr)){
				Toast.makeText(RegisterActivity.this,R.string.please_input_phone_num, Toast.LENGTH_SHORT).show();
			}else if(!isPhoneNO(phoneStr)){
				Toast.makeText(RegisterActivity.this,R.string.phone_num_input_error, Toast.LENGTH_SHORT).show();
			}else{
				HashMap<String,String> map = new HashMap<>();
				map.put("user_id",phoneStr);
				getCode(map);
			}
			break;
		case R.id.register_btton:
			checkInputAndRegist();
			break;
		case R.id.select_project:
			//根据楼盘id请求项目小区数据，需要在查询前获取楼盘的id
			Hpb_info_listEntity item = (Hpb_info_listEntity) mAddress.getSelectedItem();
			// getSelectedItem is null until the district list has loaded with at least one entry.
			if (item==null){
				Toast.makeText(this,R.string.please_select_area,Toast.LENGTH_SHORT).show();
				return;
			}
			// The district's org_id limits the fuzzy search; request code 2 must match the branch
			// in onActivityResult that stores projectItem.
			Intent intent1 = new Intent();
			intent1.putExtra("org_id",item.getOrg_id());
			intent1.setClass(this,FuzzySearchActivity.class);
			startActivityForResult(intent1,2);
			break;
		default:
			break;
		}

	}

	/**
	 * Checks the form in a fixed order and shows a toast for the first problem only; the request
	 * map is built only when every check passes. The house-check field is not checked and is sent
	 * as typed, possibly empty.
	 */
	private void checkInputAndRegist(){
		String phoneNum = mPhoneNum.getText().toString().trim();
		String pwd = mPassword.getText().toString().trim();
		String repeatPwd = mPasswordAgin.getText().toString().trim();
		String code = mCode.getText().toString().trim();

		Hpb_info_listEntity item = (Hpb_info_listEntity) mAddress.getSelectedItem();
		String project = fsProject.getText().toString().trim();
		String fh = mFHAddress.getText().toString().trim();
		String yzName = mYZName.getText().toString().trim();
		CertListData.CertListItem zjType = (CertListData.CertListItem) mZJType.getSelectedItem();
		String  zjnum = mZJNum.getText().toString().trim();
		if (item==null){
			Toast.makeText(this,R.string.please_select_area,Toast.LENGTH_SHORT).show();
		}else if (project==null || "".equals(project)){
			Toast.makeText(this,R.string.please_select_project,Toast.LENGTH_SHORT).show();
		} else if (TextUtils.isEmpty(fh)) {
			Toast.makeText(this,R.string.please_input_fhaddress,Toast.LENGTH_SHORT).show();
		} else if (TextUtils.isEmpty(yzName)) {
			Toast.makeText(this,R.string.please_input_yzname,Toast.LENGTH_SHORT).show();
		}
		else if (zjType==null){
			Toast.makeText(this,R.string.please_select_zjtype,Toast.LENGTH_SHORT).show();
		}
		else if (TextUtils.isEmpty(zjnum)) {
			Toast.makeText(this,R.string.please_input_zjnum,Toast.LENGTH_SHORT).show();
		}
		else if(TextUtils.isEmpty(phoneNum) ){
			Toast.makeText(RegisterActivity.this,R.string.please_input_phone_num, Toast.LENGTH_SHORT).show();
		}else if(!isPhoneNO(phoneNum)){
			Toast.makeText(RegisterActivity.this,R.string.phone_num_input_error, Toast.LENGTH_SHORT).show();
		}else if(TextUtils.isEmpty(pwd)){
			Toast.makeText(RegisterActivity.this,R.string.please_input_password, Toast.LENGTH_SHORT).show();
		}else if(!isPasword(pwd)){
			Toast.makeText(RegisterActivity.this,R.string.passowrd_input_error2, Toast.LENGTH_SHORT).show();
		}else if(TextUtils.isEmpty(repeatPwd)){
			Toast.makeText(RegisterActivity.this,R.string.please_input_agin_password, Toast.LENGTH_SHORT).show();
		}else if(!pwd.equals(repeatPwd)){
			Toast.makeText(RegisterActivity.this,R.string.passowrd_input_error, Toast.LENGTH_SHORT).show();
		}
		else if(TextUtils.isEmpty(code)){
			Toast.makeText(RegisterActivity.this,R.string.please_input_code, Toast.LENGTH_SHORT).show();
		}
		else{
			HashMap<String,String> map = new HashMap<>();
			map.put("user_id",phoneNum);
			map.put("passwd",pwd);
			map.put("confirm_passwd",repeatPwd);

			// org_id comes from the district spinner, sect_id from projectItem and info_id from
			// fenHuItem, so both result screens must have returned before this map is built.
			map.put("org_id",item.getOrg_id()+"");
			map.put("sect_id",projectItem.getInfo_id()+"");
			map.put("info_id",fenHuItem.getInfo_id());//分户id
			map.put("info_name",yzName);
			map.put("cert_type",zjType.getCi_sp_code());
			map.put("cert_code",zjnum);
			map.put("check_code",code);
			// The key is whatever checkCertType holds; with rdb2 checked, the field text is sent
			// under own_bill_code instead of hou_roper_cert.
			map.put(checkCertType,tv_check_cert.getText().toString().trim());

			register(map);
		}
	}

	/**
	 * <p>正则判断电话合法性</p>
	 * @param str
	 * @return boolean
	 */
	public static boolean isPhoneNO(String str)
	{
		// Accepts exactly 11 digits: a prefix of 130–139, 150–159 except 154, 170, 176–178,
		// 180–189, 145 or 147, then eight digits. For example 13812345678 matches, while
		// 15412345678 or any ten-digit number fails.
		Pattern p = Pattern.compile("^((13[0-9])|(15[^4\\D])|(17[06-8])|(18[0-9])|(14[57]))\\d{8}$");
		Matcher m = p.matcher(str);
		return m.matches();
	}

	/**
	 * Posts the phone number to the code endpoint; only a response whose flag is "1" starts the
	 * countdown. An empty response or unparsable JSON ends with no toast.
	 */
	private void getCode(HashMap<String,String> map){
		VolleyUtil.getIntance().postSingleForm(this, ServerUrl.getCode.getNewUrl(), CommonParameter.getCommonParameter2(map),true, new HttpListener<String>(){

			@Override
			public void onResponseData(String response,
									   String errorMessage) {
				RegisterGetData data = new RegisterGetData();
				System.out.print("sssssssssssssssss"+response+";;;;;;");
				if (!TextUtils.isEmpty(response)) {
					try {
						mRegistGetData = data.parsonFromJson(new JSONObject(response));
						if (mRegistGetData.getFlag().equals("1")) {
							showInfo(getString(R.string.get_code_success));
							// The first tick runs through the Handler, decrements to 59 and
							// schedules every later tick itself.
							countDownHandler.post(countDownRunnable);
						} else {
							showInfo(getString(R.string.get_code_fail));
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}

			@Override
			public void onError() {
				showInfo(getResources().getString(R.string.get_code_fail));
			}});
	}

	/**
	 * On flag "1" the activity finishes and the server message appears as a toast; other flags
	 * show the message and keep the form open. JSON errors and network failures show a generic
	 * failure text, while an empty response shows nothing.
	 */
	private void register(HashMap<String,String> map){
		VolleyUtil.getIntance().postSingleForm(this, ServerUrl.register.getNewUrl(), CommonParameter.getCommonParameter2(map),true, new HttpListener<String>(){

			@Override
			public void onResponseData(String response,
									   String errorMessage) {
				RegisterGetData data = new RegisterGetData();
				if (!TextUtils.isEmpty(response)) {
					try {
						mRegistGetData = data.parsonFromJson(new JSONObject(response));
						if (mRegistGetData.getFlag().equals("1")) {
							finish();
							showInfo(mRegistGetData.getMessage());
						} else {
							showInfo(mRegistGetData.getMessage());
						}
					} catch (JSONException e) {
						e.printStackTrace();
						showInfo("注册失败");
					}
				}
			}

			@Override
			public void onError() {
				showInfo("注册失败");
			}});
	}


	/**
	 * Loads the district list. The second callback argument, though named errorMessage, is the
	 * parsed DistrictResponse; null ends the call silently, and the list is applied only when both
	 * isSuccess and isResultSuccess hold.
	 */
	private void request(){
		Map<String, Object> params = CommonParameter.getCommonUserIdParameter(this);

		VolleyUtil.getIntance().postSingleForm(this,
				ServerUrl.getHpbListSDO.getNewUrl(), CommonParameter
						.getCommonParameter(params), false, new HttpListener<DistrictResponse>() {

					@Override
					public void onResponseData(String response, DistrictResponse errorMessage) {
						if (errorMessage==null) {

							return;
						}
						if (errorMessage.isSuccess()) {

							if (errorMessage.isResultSuccess()) {
								// The field list is cleared and refilled rather than replaced once
								// it has entries; requestProjectName indexes this same field by
								// spinner position.
								if (!GenericUtil.isEmpty(itemList)) {
									itemList.clear();
								}else {
									itemList = new ArrayList<Hpb_info_listEntity>();
								}
								itemList.addAll(errorMessage.getHpb_info_list());
								adapter = new SimpleSpannerAdapter(RegisterActivity.this);
								mAddress.setAdapter(adapter);
								adapter.setList(itemList);
								LogsPrinter.debugError("__oooo_"+itemList.size());
								// Each district selection reloads the project list; an Android
								// Spinner also reports its initial selection, so the first
								// district's projects load without a tap.
								mAddress.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

									@Override
									public void onItemSelected(AdapterView<?> arg0, View arg1,
															   int arg2, long arg3) {
										//请求小区地址 或者项目名称
										if (!GenericUtil.isEmpty(itemList)) {
											requestProjectName();
										}
									}

									@Override
									public void onNothingSelected(AdapterView<?> arg0) {

									}
								});
							}
						}
					}

					@Override
					public void onError() {

					}
				});
	}

	/**
	 * Builds org_id by appending the selected district's id to an empty string, so an id of 12
	 * becomes "12", and sends nothing when the result is empty. On success the project spinner
	 * gets a fresh adapter; server errors and failures show a toast.
	 */
	private void requestProjectName(){
		Map<String, Object> params = CommonParameter.getCommonUserIdParameter(this);
		String org_id = "";
		if (!GenericUtil.isEmpty(itemList)) {
			org_id+=itemList.get(mAddress.getSelectedItemPosition()).getOrg_id();
		}

		if (!TextUtils.isEmpty(org_id)) {
			params.put("org_id",org_id);
		VolleyUtil.getIntance().postSingleForm(this, ServerUrl.getSectListByHpbSDO.getNewUrl(), CommonParameter.getCommonParameter(params), false, new HttpListener<ProjectNameResponse>() {

			@Override
			public void onResponseData(String response, ProjectNameResponse errorMessage) {
				if (errorMessage!=null) {
					if (errorMessage.isSuccess()) {
						if (errorMessage.isResultSuccess()) {
							// Same reuse rule as the district list: clear a filled list, create
							// one when it is empty or null.
							if (!GenericUtil.isEmpty(projectNameList)) {
								projectNameList.clear();
							}else {
								projectNameList= new ArrayList<>();
							}
							projectNameList.addAll(errorMessage.getSect_list());
							adapterProject = new ProjectNameItemSpannerAdapter(RegisterActivity.this);
							mProject.setAdapter(adapterProject);
							adapterProject.setList(projectNameList);
							mProject.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
								@Override
								public void onItemSelected(AdapterView<?> arg0, View arg1,
														   int arg2, long arg3) {
									// arg2 is the selected position, which indexes projectNameList
									// because that list backs the adapter.
									if (projectItem == null && !GenericUtil.isEmpty(projectNameList)) {
										sec_id ="";
										// The mProject spinner writes sec_id only until a
										// fuzzy-search result is chosen; after that the
										// fuzzy-search project decides the sec_id.
										sec_id+=projectNameList.get(arg2).getInfo_id();
									}
								}

								@Override
								public void onNothingSelected(AdapterView<?> arg0) {

								}
							});
							LogsPrinter.debugError("_____"+projectNameList.size());
						}
					}else {
						showInfo(errorMessage.getErrMessage());
					}
				}else {
					showInfo("无法连接到服务器");
				}

			}

			@Override
			public void onError() {
				showInfo("无法连接到服务器");
			}
		});
	}
	}

	/**
	 * 获取证件类型
	 */
	private void getCertTypeListSDO(HashMap<String,String> map){
		// Reads the "message" object of the response and maps it with Gson to CertListData. A
		// missing "message" throws JSONException, which is caught and leaves the certificate
		// spinner empty; onError reuses the code-failure string.
		VolleyUtil.getIntance().postSingleForm(this, ServerUrl.getCertTypeListSDO.getNewUrl(), CommonParameter.getCommonParameter2(map),true, new HttpListener<String>(){

			@Override
			public void onResponseData(String response,
									   String errorMessage) {
				if (!TextUtils.isEmpty(response)) {
					try {
						JSONObject jsonObject = new JSONObject(response);
						Gson gson = new Gson();
						mCertListData = gson.fromJson(jsonObject.getJSONObject("message").toString(),CertListData.class);
						cerListItemSpinnerAdapter = new CerListItemSpinnerAdapter(RegisterActivity.this);
						mZJType.setAdapter(cerListItemSpinnerAdapter);
						cerListItemSpinnerAdapter.setList(mCertListData.getCertList());
						}
						 catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}

			@Override
			public void onError() {
				showInfo(getResources().getString(R.string.get_code_fail));
			}});
	}


	/**
	 * Each run counts one second. Above zero it shows the remaining seconds, keeps the button
	 * unclickable and reschedules itself 1000 ms later; at zero it restores the label, re-enables
	 * the button and resets the counter. From 60, the label shows 59 down to 1 and the button
	 * unlocks on the sixtieth run.
	 */
	Runnable countDownRunnable = new Runnable () {

		@SuppressLint("StringFormatMatches")
		@Override
		public void run () {
			countDownTime --;
			if (countDownTime > 0) {
				mGetCode.setText(getString(R.string.refresh_code1,countDownTime));
				mGetCode.setClickable(false);
				countDownHandler.postDelayed(this, 1000);
			} else {
				mGetCode.setText(R.string.refresh_code);
				mGetCode.setClickable(true);
				countDownTime = NUMBER;
			}
		}
	};

	@Override
	protected void onDestroy() {
		// Removing pending runs stops the countdown from updating mGetCode after the activity is
		// destroyed.
		countDownHandler.removeCallbacks(countDownRunnable);
		super.onDestroy();
	}


	/**
	 * A result is taken only when its request and result codes match (1 and 1 for a household, 2
	 * and 2 for a project); the picked object arrives as the "obj" extra. A project result also
	 * sets sec_id, so a household search started afterwards uses that project.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode ==1&&resultCode ==1){
			fenHuItem = (FenHuListData.FenHuItem) data.getExtras().get("obj");
			mFHAddress.setText(fenHuItem.getInfo_addr());
		}else if (requestCode==2 && resultCode==2){
			projectItem = (ProjectListData.ProjectItem) data.getExtras().get("obj");
			fsProject.setText(projectItem.getInfo_name());
			sec_id = projectItem.getInfo_id();


		}

	}

	/**
	 * 密码由6-20位 数字加大小字母组合
	 * @param password String 字符串
	 * @return true or false
	 */
	public static boolean isPasword(String password){
		// The two lookaheads reject strings made only of digits or only of letters, and the
		// character class allows only ASCII letters and digits, 6 to 20 long. Because the pattern
		// is anchored, find acts as a full match: "abc123" passes, while "123456", "abcdef" and
		// "abc_12" fail.
		Pattern p =
				Pattern.compile("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,20}$");//复杂
		Matcher m = p.matcher(password);
		return m.find();
	}

	/**
	 * Returns false only for a non-empty all-digit string such as "123"; an empty string or text
	 * with any other character gives true, and a null msg throws NullPointerException.
	 */
	public static Boolean isFalse(String msg){
		if(msg.matches("^[0-9]+$")){
			return false;
		}
		return true;
	}

	/**
	 * Kept so that recgUser's callback can dismiss the dialog after a successful check.
	 */
	private AlertDialog alertDialog;
	
	/**
	 * Builds an owner-check dialog with two choices, each paired with its own text field, and
	 * sends the filled one through recgUser.
	 */
	private void showRecDialog(){
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("请认证");
		
		
		View view = getLayoutInflater().inflate(R.layout.dialog_yezhurenzheng,null);
		
		final RadioButton radioButton1 = (RadioButton)view.findViewById(R.id.radioButton1);
		final RadioButton radioButton2 = (RadioButton)view.findViewById(R.id.radioButton2);
		
		final EditText editText1 = (EditText) view.findViewById(R.id.editText1);
		final EditText editText2 = (EditText)view.findViewById(R.id.editText2);
		
		Button button2 = (Button)view.findViewById(R.id.button);
		
		radioButton1.setChecked(true);
		
		// The two radio buttons are kept exclusive by hand: checking one unchecks the other, moves
		// focus to its field and clears the other field, so at most one code is filled.
		radioButton1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				
				if(isChecked){
					radioButton2.setChecked(!isChecked);
					editText1.requestFocus();
					editText2.setText("");
				}
			}
		});
		
		radioButton2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				
				if(isChecked){
					radioButton1.setChecked(!isChecked);
					editText2.requestFocus();
					editText1.setText("");
				}
			}
		});
		
		// Focusing a field checks its radio button, which through the listeners above clears the
		// other field.
		editText1.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				
				if(hasFocus){
					radioButton1.setChecked(true);
				}
			}
		});
		
		editText2.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				
				if(hasFocus){
					radioButton2.setChecked(true);
				}
			}
		});
		
		// Validates the choice and its field before sending. The two sending branches cannot both
		// run because the radios are exclusive; each sends user_id from the phone field, info_id
		// from fenHuItem, and the code under hou_roper_cert or own_bill_code.
		button2.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				String text1 = editText1.getText().toString().trim();
				String text2 = editText2.getText().toString().trim();
				
				if(!radioButton1.isChecked() && !radioButton2.isChecked()){
					Toast.makeText(RegisterActivity.this, "请选择认证方式", Toast.LENGTH_SHORT).show();
					return;
				}
				
				if(radioButton1.isChecked() && TextUtils.isEmpty(text1)){
					Toast.makeText(RegisterActivity.this, "请输入产权认证号", Toast.LENGTH_SHORT).show();
					return;
				}
				
				if(radioButton2.isChecked() && TextUtils.isEmpty(text2)){
					Toast.makeText(RegisterActivity.this, "请输入票据号", Toast.LENGTH_SHORT).show();
					return;
				}
				
				if(radioButton1.isChecked() && !TextUtils.isEmpty(text1)){
					
					HashMap<String, String> map = new HashMap<String, String>();
					
					map.put("user_id", mPhoneNum.getText().toString().trim());
					map.put("info_id",fenHuItem.getInfo_id());
					map.put("hou_roper_cert", text1);
					
					recgUser(map);
				}
				
				if(radioButton2.isChecked() && !TextUtils.isEmpty(text2)){
					HashMap<String, String> map = new HashMap<String, String>();
					
					map.put("user_id", mPhoneNum.getText().toString().trim());
					map.put("info_id",fenHuItem.getInfo_id());
					map.put("own_bill_code", text2);
					
					recgUser(map);
				}
				
			}
		});
		
		builder.setView(view);
		
		// show() returns the dialog, which is stored for dismissal; touches outside it do not
		// close it.
		alertDialog = builder.show();
		alertDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			
			@Override
			public void onCancel(DialogInterface dialog) {
				
				dialog.dismiss();
			}
		});
		
		alertDialog.setCanceledOnTouchOutside(false);
	}

	/**
	 * Posts the check fields and reads head.flag from the JSON reply. Only "1" closes the dialog
	 * and shows a confirmation toast; any other flag or a parse error leaves it open with no
	 * message.
	 */
	private void recgUser(HashMap<String,String> map){
		VolleyUtil.getIntance().postSingleForm(this, ServerUrl.getCheckCertSDO.getNewUrl(), CommonParameter.getCommonParameter2(map),true, new HttpListener<String>(){

			@Override
			public void onResponseData(String response,
									   String errorMessage) {
				
				super.onResponseData(response, errorMessage);
				
				LogsPrinter.debugError("-->",response);
				
				try {
					
					JSONObject jsonObject = new JSONObject(response);
					
					JSONObject headObject = jsonObject.getJSONObject("head");
					
					if (headObject.getString("flag").equals("1")) {
						
						alertDialog.dismiss();
						Toast.makeText(RegisterActivity.this, "认证成功！", Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			
				
			}

			@Override
			public void onError() {
			
				super.onError();
			}});
	}

}
