/*
 * Loads one construction contract by its workspace id, lets the user fill in company, bank and
 * per-project details, and sends them back to the server. getInfo runs from initPageView and fills
 * mConstructionContracData. Every later handler reads that object, so nothing is saved or revoked
 * before the response arrives. The project rows and the two date dialogs write straight into that
 * data: a row tap stores its index in mPositon, and the date listener reads it. saveOrUpdate
 * validates the form and builds the request in the map field. It then calls update (JSON only)
 * when the record is in the submitted stage, or runs upload on a background thread with the chosen
 * images.
 */
package com.pelvivel.fund.biz.home;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.format.Time;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.valroto.commonlib.base.BaseActivity;
import com.valroto.commonlib.base.adapter.CommonBaseAdapter;
import com.valroto.commonlib.common.DataManager;
import com.valroto.commonlib.http.HttpListener;
import com.valroto.commonlib.util.DataUtil;
import com.valroto.commonlib.util.GenericUtil;
import com.valroto.commonlib.util.JsonUtil;
import com.valroto.commonlib.util.LogsPrinter;
import com.valroto.commonlib.view.LoadingProgressDialog;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.cache.disc.DiskCache;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.pelvivel.fund.R;
import com.pelvivel.fund.base.MyApplication;
import com.pelvivel.fund.biz.home.item.fragment.fragment.UploadFragment;
import com.pelvivel.fund.common.Constants;
import com.pelvivel.fund.common.url.ServerUrl;
import com.pelvivel.fund.http.VolleyUtil;
import com.pelvivel.fund.model.Register.RegisterGetData;
import com.pelvivel.fund.model.ReturnResponse;
import com.pelvivel.fund.model.common.CommonParameter;
import com.pelvivel.fund.model.common.UserInfoManager;
import com.pelvivel.fund.model.home.ConstructionContractData;
import com.pelvivel.fund.model.home.ConstructionContractData.ws_projectListItem;
import com.pelvivel.fund.util.CameraUtil;
import com.pelvivel.fund.util.FileUtil;
import com.pelvivel.fund.util.FormatUtil;
import com.pelvivel.fund.util.ImageUtil;
import com.pelvivel.fund.util.Tool;
import com.pelvivel.fund.util.UniversalImageLodaerUtil;
import com.pelvivel.fund.util.ViewUtil;
import com.pelvivel.fund.view.dialog.SelectPicPop;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ConstructionContractManagerActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * The TextViews show values from the server that the user cannot edit. The EditTexts are
	 * copied into the save request and must be non-empty to save.
	 */
	private TextView gc_name, sg_contract_num, sg_org_name, ht_money, sq_zhiqu_bili, zhibao_money_bili;
	private EditText sg_org_type, sg_org_level, sg_org_bank_name, sg_org_bank_num;
	private EditText mRemark;

	private MultipartEntity multipartEntity;
	/**
	 * Path of the most recently saved crop file; it is appended to arr after each PHONE_CROP
	 * result.
	 */
	private String headimg;

	/**
	 * Taken from the "Keyid" intent extra; it is 0 when the extra is absent.
	 */
	private long Keyid;
	private LoadingProgressDialog pd;

	/**
	 * Source and output path for the crop flow: startPhotoZoom passes it as the crop output, and
	 * the PHONE_CROP result decodes it.
	 */
	private String Imgfilepath = null;
	/**
	 * Raw list of the file paths written for crop results, one per successful PHONE_CROP return.
	 */
	private List arr = new ArrayList();
	/**
	 * Created during activity construction on the main thread, so runnables that upload posts from
	 * its worker thread run on the UI thread.
	 */
	private Handler mHandler = new Handler();

	private ListView mListView;
	private Dialog mDateDialog;
	private Dialog mEndDialog;
	/**
	 * Seed values for the date dialogs, which onCreateDialog builds once in initPageView.
	 * Time.month is zero-based, like DatePickerDialog expects; the date listeners later store
	 * month + 1 here.
	 */
	private int mYear;
	private int mMonth;
	private int mDay;

	/**
	 * Index of the project row whose start or end date was tapped. It is -1 until the first tap,
	 * and both date listeners index the project list with it.
	 */
	private int mPositon = -1;
	private ListAdapter mListAdapter;
	/**
	 * Request body built by saveOrUpdate; update and the upload thread both read it from this
	 * field.
	 */
	private JSONObject map;

	private ConstructionContractData mConstructionContracData;
	private Button mSave;
	private Button mCancel;
	private LinearLayout mUpLoadLayout;
	/**
	 * Request codes; only PHONE_CROP is checked in onActivityResult, while camera and album picks
	 * come back as 10023 and 10024.
	 */
	private static final int ALBUMS = 101;
	private static final int PHOTOGRAPH = 100;
	private static final int PHONE_CROP = 103;
	private SelectPicPop mSelectPicPop;
	private MyAdapter2 adapter;

	/**
	 * Images picked through camera or album. New entries are inserted before the last element so a
	 * trailing placeholder stays at the end.
	 */
	public List<Data> list = new ArrayList<Data>();
	private LinearLayout mImageLayout;
	/**
	 * Numbers the image files from getImage; it is incremented after each pick so the next image
	 * gets its own file.
	 */
	private int currentItem = 0;
	private String tempFilePath;
	/**
	 * Set in getInfo from the workspace stage. It chooses update instead of upload and leaves
	 * three fields out of the request.
	 */
	private boolean isSubmit = false;

	/**
	 * Replaces pd with a new dialog and shows it; each save path dismisses it in its own result
	 * callbacks.
	 */
	public void showPd(Context context) {
		pd = createDialog(context);
		pd.show();
	}

	private LoadingProgressDialog createDialog(Context context) {
		pd = new LoadingProgressDialog(context);
		return pd;
	}

	/**
	 * Clears pd after dismissing, so a second call does nothing.
	 */
	public void cancelProgressDialog() {
		if (pd != null) {
			pd.dismiss();
			pd = null;
		}
	}

	@Override
	public void onActivityReenter(int resultCode, Intent data) {

		super.onActivityReenter(resultCode, data);
	}

	Runnable runnable = new Runnable() {
		@Override
		public void run() {
		}

	};

	@Override
	protected void initPageView() {
		// Today's date in the GMT+8 zone seeds the date pickers; month is 0 to 11 and monthDay is
		// 1 to 31.
		Time t = new Time("GMT+8");
		t.setToNow(); // 取得系统时间。
		mYear = t.year;
		mMonth = t.month;
		mDay = t.monthDay;
		((ImageView) findViewById(R.id.back)).setOnClickListener(this);
		((TextView) findViewById(R.id.title)).setText(R.string.construction_contract);
		mListView = (ListView) findViewById(R.id.list);
		gc_name = (TextView) findViewById(R.id.gc_name);
		sg_contract_num = (TextView) findViewById(R.id.sg_contract_num);
		sg_org_name = (TextView) findViewById(R.id.sg_org_name);
		sq_zhiqu_bili = (TextView) findViewById(R.id.sq_zhiqu_bili);
		zhibao_money_bili = (TextView) findViewById(R.id.zhibao_money_bili);
		sg_org_type = (EditText) findViewById(R.id.sg_org_type);
		sg_org_level = (EditText) findViewById(R.id.sg_org_level);
		sg_org_bank_name = (EditText) findViewById(R.id.sg_org_bank_name);
		sg_org_bank_num = (EditText) findViewById(R.id.sg_org_bank_num);
		ht_money = (TextView) findViewById(R.id.ht_money);
		mUpLoadLayout = (LinearLayout) findViewById(R.id.upload_layout); // 上传照片的
		mImageLayout = (LinearLayout) findViewById(R.id.img_layout);
		adapter = new MyAdapter2(this);
		mRemark = (EditText) findViewById(R.id.remark);
		mSave = (Button) findViewById(R.id.save);
		mCancel = (Button) findViewById(R.id.cancel);
		// Built after the date fields are set, because onCreateDialog reads mYear, mMonth and mDay
		// to construct each dialog.
		mDateDialog = onCreateDialog(0);
		mEndDialog = onCreateDialog(1);

		mUpLoadLayout.setOnClickListener(this);
		findViewById(R.id.add_img).setOnClickListener(this);
		mSelectPicPop = new SelectPicPop(this, this);
		// 拿到传过来的ID，去请求服务器
		HashMap<String, String> maps = new HashMap<String, String>();
		// The intent must carry extras with "privateKey", which is sent as ws_id; getExtras()
		// returns null without extras, and the call would throw.
		maps.put("ws_id", getIntent().getExtras().getString("privateKey"));
		maps.put("user_id", UserInfoManager.getUserId(this));
		// Asynchronous: the form is filled only when the response arrives, and until then
		// saveOrUpdate returns at once.
		getInfo(maps);
		mSave.setOnClickListener(this);
		mCancel.setOnClickListener(this);

		Keyid = getIntent().getLongExtra("Keyid", 0);

	}

	/**
	 * Depth-first delete: children go first because File.delete fails on a non-empty directory. A
	 * null listFiles result counts as empty, and a path that is neither a file nor a directory is
	 * left alone.
	 */
	public static void RecursionDeleteFile(File file) {
		if (file.isFile()) {
			file.delete();
			return;
		}

		if (file.isDirectory()) {
			File[] childFile = file.listFiles();
			if (childFile == null || childFile.length == 0) {
				file.delete();
				return;
			}

			for (File f : childFile) {
				RecursionDeleteFile(f);
			}
			file.delete();
		}
	}

	@Override
	protected int initPageLayoutID() {
		return R.layout.construction_contract_manager;
	}

	@Override
	protected void initPageViewListener() {
	}

	@Override
	protected void process(Bundle savedInstanceState) {
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		// Id 0 builds the start-date dialog and id 1 the finish-date dialog; any other id returns
		// null.
		switch (id) {
		case 0:
			return new DatePickerDialog(this, mDateSetListener, mYear, mMonth, mDay);
		case 1:
			return new DatePickerDialog(this, mDateSetListener2, mYear, mMonth, mDay);

		default:
			break;
		}
		return null;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		// 拍照
		case R.id.radio2:
			mSelectPicPop.dismiss();

			if (hasSDCard()) {
				CameraUtil.getInstance().setRequestId(10023)
						.setOutImageUri(Uri.fromFile(new File(getImage(currentItem)))).takePhotoFromActivity(this);
			}
			break;
		// 相册
		case R.id.radio3:
			// Album pick; the result returns with request code 10024, where the chosen file is
			// compressed into getImage(currentItem).
			mSelectPicPop.dismiss();
			CameraUtil.getInstance().setRequestId(10024).goAlbumViewActivity(this);
			break;
		case R.id.add_img:
			/** 隐藏软键盘 */
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
			mSelectPicPop.showAtLocation(v, Gravity.NO_GRAVITY, 0, 0);
			break;

		case R.id.save:
			saveOrUpdate();
			break;
		// 撤销
		case R.id.cancel:
			// Reads the workspace id from the loaded data; getInfo makes this button visible only
			// for a record in the submitted stage.
			Map<String, String> map = new HashMap<String, String>();
			map.put("user_id", UserInfoManager.getUserId(this));
			map.put("ws_id", mConstructionContracData.getWorkspace_info().getWs_id());
			revoke(map);
			break;
		default:
			break;
		}
	}

	/**
	 * 保存或更新
	 */
	private void saveOrUpdate() {
		// Nothing happens until getInfo has stored the contract data.
		if (mConstructionContracData == null) {
			return;
		}
		// Fields are checked in form order; the first empty one shows its prompt and stops the
		// save.
		if (TextUtils.isEmpty(sg_org_type.getText().toString().trim())) {
			showInfo(getString(R.string.please_input_type));
			return;
		}
		if (TextUtils.isEmpty(sg_org_level.getText().toString().trim())) {
			showInfo(getString(R.string.please_input_level));
			return;
		}
		if (TextUtils.isEmpty(sg_org_bank_name.getText().toString().trim())) {
			showInfo(getString(R.string.please_input_bank_name));
			return;
		}
		if (TextUtils.isEmpty(sg_org_bank_name.getText().toString().trim())) {
			showInfo(getString(R.string.please_input_bank_name));
			return;
		}
		if (TextUtils.isEmpty(sg_org_bank_num.getText().toString().trim())) {
			showInfo(getString(R.string.please_input_bank_account));
			return;
		}
		try {
			JSONObject mainObject = new JSONObject();
			mainObject.put("user_id", UserInfoManager.getUserId(ConstructionContractManagerActivity.this));
			mainObject.put("ws_id", mConstructionContracData.getWorkspace_info().getWs_id());
			mainObject.put("pc_type", sg_org_type.getText().toString().trim());
			mainObject.put("pc_level", sg_org_level.getText().toString().trim());
			mainObject.put("bank_name", sg_org_bank_name.getText().toString().trim());
			mainObject.put("bank_acct", sg_org_bank_num.getText().toString().trim());
			mainObject.put("bd_name", mConstructionContracData.getWorkspace_info().getBd_name());
			mainObject.put("remark", mRemark.getText().toString().trim());
			// A record in the submitted stage is sent without the document code and the two rates.
			if (!isSubmit) { // 如果是提交状态，不上传这两项数据
				mainObject.put("doc_code", mConstructionContracData.getWorkspace_info().getDoc_code());
				mainObject.put("first_draw_rate", mConstructionContracData.getWorkspace_info().getFirstDrawRate());
				mainObject.put("ensure_amt_rate", mConstructionContracData.getWorkspace_info().getEnsure_amt_rate());
			}

			// 维修工程模块集合（类型为数组，循环存放所有模块）
			JSONArray array = new JSONArray();
			// Each project row needs start and finish dates, all three warranty parts and an
			// amount. The first gap shows a toast and aborts the whole save, so nothing is sent.
			for (int i = 0; i < mConstructionContracData.getWs_projectList().size(); i++) {
				JSONObject object = new JSONObject();
				object.put("mo_id", mConstructionContracData.getWs_projectList().get(i).getMo_id());
				if (TextUtils.isEmpty(mConstructionContracData.getWs_projectList().get(i).getStart_date())) {
					Toast.makeText(ConstructionContractManagerActivity.this, "请选择开始日期", Toast.LENGTH_SHORT).show();
					return;
				}
				if (TextUtils.isEmpty(mConstructionContracData.getWs_projectList().get(i).getFinish_date())) {
					Toast.makeText(ConstructionContractManagerActivity.this, "请选择竣工日期", Toast.LENGTH_SHORT).show();
					return;
				}
				if (TextUtils.isEmpty(mConstructionContracData.getWs_projectList().get(i).getYear())) {
					Toast.makeText(ConstructionContractManagerActivity.this, "请完善质保期", Toast.LENGTH_SHORT).show();
					return;
				}
				if (TextUtils.isEmpty(mConstructionContracData.getWs_projectList().get(i).getMonth())) {
					Toast.makeText(ConstructionContractManagerActivity.this, "请完善质保期", Toast.LENGTH_SHORT).show();
					return;
				}
				if (TextUtils.isEmpty(mConstructionContracData.getWs_projectList().get(i).getDay())) {
					Toast.makeText(ConstructionContractManagerActivity.this, "请完善质保期", Toast.LENGTH_SHORT).show();
					return;
				}
				if (TextUtils.isEmpty(mConstructionContracData.getWs_projectList().get(i).getRepair_amt())) {
					Toast.makeText(ConstructionContractManagerActivity.this, "请填写合同金额", Toast.LENGTH_SHORT).show();
					return;
				}
				// startTime and endTime mirror start_date and finish_date: getView copies them on
				// every bind, and the date listeners set both together.
				object.put("start_date", mConstructionContracData.getWs_projectList().get(i).getStartTime());
				object.put("finish_date", mConstructionContracData.getWs_projectList().get(i).getEndTime());
				object.put("repair_amt", mConstructionContracData.getWs_projectList().get(i).getRepair_amt());
				object.put("ensure_year", mConstructionContracData.getWs_projectList().get(i).getYear());
				object.put("ensure_month", mConstructionContracData.getWs_projectList().get(i).getMonth());
				object.put("ensure_day", mConstructionContracData.getWs_projectList().get(i).getDay());
				array.put(object);
			}

			// The upload fragment is added only when the record is not submitted. Without it, the
			// image checks are skipped and no files are attached.
			UploadFragment fragment = (UploadFragment) getSupportFragmentManager().findFragmentById(R.id.content_frame_upload);
			if (fragment != null) {
				// The fragment list keeps one placeholder entry, so one real image plus the
				// placeholder gives a size of 2, which passes.
				if (GenericUtil.isEmpty(fragment.list) || fragment.list.size() < 2) {// 如果用一些没有选择,那么数量小于2(默认多个+号占位)
					showInfo("至少上传一张图片");
					return;
				}
			}
			List<String> picFile = new ArrayList<String>();
			JSONArray imageArray = new JSONArray();
			if (fragment != null) {
				for (int i = 0; i < fragment.list.size(); i++) {
					UploadFragment.Data data = fragment.list.get(i);
					// Placeholders (isFlag true) are skipped. Every real image needs imageInfo,
					// and the attachments array and picFile are filled in the same order.
					if (!data.isFlag) {
						if (data.imageInfo == null) {
							showInfo("第" + (i + 1) + "张照片未添加备注信息，请点击图片添加");
							return;
						}
						JSONObject imageObject = new JSONObject();
						imageObject.put("mt_id", data.imageInfo.getMt_id());
						imageObject.put("mt_name", data.imageInfo.getMt_name());
						imageObject.put("position_name", data.imageInfo.getPosition_name());
						imageObject.put("ou_addr", data.imageInfo.getOu_addr());
						imageObject.put("remark_pic", data.imageInfo.getRemark_pic());
						imageArray.put(imageObject);

						String filePath = data.tempFilePath;
						// A remote image is replaced by its file in ImageLoader's disk cache, so
						// upload can attach a local file.
						if (filePath.startsWith("https://")) {
							DiskCache diskCache = ImageLoader.getInstance().getDiskCache();
							File file = diskCache.get(filePath);
							filePath = file.getPath();
						}
						picFile.add(filePath);
					}
				}
			}

			// Stored in a field so update and the upload thread can both read the finished body.
			map = new JSONObject();
			map.put("workspace_info", mainObject);
			map.put("ws_projectList", array);
			map.put("attachments", imageArray);
			showPd(this);
			// A submitted record is edited with a JSON-only post. Otherwise the multipart upload
			// runs on a new thread, because HttpClient.execute blocks.
			if (isSubmit) {
				update();
			} else {
				new Thread(new Runnable() {
					@Override
					public void run() {
						try {
							JSONArray array1 = new JSONArray();
							JSONObject object = new JSONObject();
							JSONObject object2 = new JSONObject();
							// Envelope used by both save paths: head carries the stored access_id
							// and message carries the body in map.
							object2.put("access_id",
									DataManager.getInstance().getString(MyApplication.getInstance(), "access_id"));
							object.put("head", object2);
							object.put("message", map);
							// Runs on this worker thread; upload posts its UI results back through
							// mHandler.
							upload(picFile, object.toString(), ServerUrl.addConstructSDO.getNewUrl());
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}).start();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	// 修改
	private void update() {
		// Same envelope as the upload path, sent to the edit endpoint.
		try {
			JSONArray array1 = new JSONArray();
			JSONObject object = new JSONObject();
			JSONObject object2 = new JSONObject();
			object2.put("access_id", DataManager.getInstance().getString(MyApplication.getInstance(), "access_id"));
			object.put("head", object2);
			object.put("message", map);
			VolleyUtil.getIntance().postSingleFormString(this, ServerUrl.editConstructSDO.getNewUrl(), object.toString(), true,
					new HttpListener<Object>() {
						@Override
						public void onResponseData(String data, Object object) {
							super.onResponseData(data, object);
							cancelProgressDialog();
							try {
								JSONObject jsonObject = new JSONObject(data);
								// Only flag "1" shows the server message and closes the screen;
								// any other flag just dismisses the dialog and leaves the form
								// open.
								if (jsonObject.getJSONObject("head").getString("flag").trim().equals("1")) {
									Toast.makeText(ConstructionContractManagerActivity.this, jsonObject.getString("message"), 0)
											.show();
									finish();
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}

						@Override
						public void onError() {
							super.onError();
							cancelProgressDialog();
						}
					});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 撤销
	private void revoke(Map<String, String> map) {
		// Sends user_id and ws_id through the shared parameter wrapper. Any non-empty response
		// shows its message and closes the screen without checking a flag, and errors are ignored.
		VolleyUtil.getIntance().postSingleForm(this, ServerUrl.delConstructSDO.getNewUrl(),
				CommonParameter.getCommonParameter2(map), true, new HttpListener<String>() {
					@Override
					public void onResponseData(String data, String object) {
						if (!TextUtils.isEmpty(data)) {
							try {
								JSONObject object2 = new JSONObject(data);
								String message = object2.getString("message");
								Toast.makeText(ConstructionContractManagerActivity.this, message, Toast.LENGTH_SHORT).show();
								finish();
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
					}

					@Override
					public void onError() {
					}
				});
	}

	// 获取施工合同信息
	private void getInfo(HashMap<String, String> maps) {
		// Fetches the contract by ws_id and user_id, then parses the response's "message" object
		// into mConstructionContracData with Gson.
		VolleyUtil.getIntance().postSingleForm(this, ServerUrl.addConstructViewSDO.getNewUrl(),
				CommonParameter.getCommonParameter2(maps), true, new HttpListener<String>() {
					@Override
					public void onResponseData(String data, String object) {
						if (!TextUtils.isEmpty(data)) {
							try {
								JSONObject object2 = new JSONObject(data);
								Gson gson = new Gson();
								mConstructionContracData = gson.fromJson(object2.getJSONObject("message").toString(),
										ConstructionContractData.class);
								Log.d("===con", data);
								// Stage "10" is treated as already submitted, as the comment below
								// marks.
								isSubmit = mConstructionContracData.getWorkspace_info().getWs_stage().equals("10");
								if (isSubmit) {// 已经提交
									mCancel.setVisibility(View.VISIBLE);
									mUpLoadLayout.setVisibility(View.GONE);// 是否显示图片
								} else {
									// commitAllowingStateLoss lets this commit go through even if
									// the activity's state was saved before the asynchronous
									// response arrived.
									getSupportFragmentManager().beginTransaction()
											.replace(R.id.content_frame_upload, UploadFragment
													.instanceSetWsId(getIntent().getExtras().getString("privateKey"), "25"))
											.commitAllowingStateLoss();

								}
								sg_org_bank_name.setText(mConstructionContracData.getWorkspace_info().getBank_name());
								sg_org_bank_num.setText(mConstructionContracData.getWorkspace_info().getBank_acct());
								gc_name.setText(mConstructionContracData.getWorkspace_info().getWs_name());
								sg_contract_num.setText(mConstructionContracData.getWorkspace_info().getDoc_code());
								sg_org_name.setText(mConstructionContracData.getWorkspace_info().getBd_name());
								sq_zhiqu_bili.setText(mConstructionContracData.getWorkspace_info().getFirstDrawRate());
								zhibao_money_bili.setText(mConstructionContracData.getWorkspace_info().getEnsure_amt_rate());
								// Shows the server total with the currency unit; the amount
								// watchers in each row recompute it as the user types.
								ht_money.setText(
										DataUtil.format(
												mConstructionContracData.getWorkspace_info().getTotal_repair_amt()) + getString(R.string.unit_RMB));
								sg_org_type.setText(mConstructionContracData.getWorkspace_info().getPc_type());
								sg_org_level.setText(mConstructionContracData.getWorkspace_info().getPc_level());
								mRemark.setText(mConstructionContracData.getWorkspace_info().getRemark());
								// Rows are bound from the project list, and their date and text
								// listeners write back into mConstructionContracData.
								mListAdapter = new ListAdapter(ConstructionContractManagerActivity.this,
										mConstructionContracData.getWs_projectList());
								mListView.setAdapter(mListAdapter);
								ViewUtil.setListViewHeightBasedOnChildren(mListView);
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
					}

					@Override
					public void onError() {
					}
				});
	}

	/**
	 * Holds the views of one project row and is stored as that row's tag.
	 */
	public class ListItemView { // 自定义控件集合
		private TextView name;
		private TextView xuhao;
		private EditText money;
		private TextView startTime;
		private TextView endTime;
		private EditText year;
		private EditText month;
		private EditText day;
	}

	/**
	 * Keeps one inflated view per position in hashMap and ignores the recycled convertView, so
	 * each row's EditTexts and their content stay tied to that position.
	 */
	private class ListAdapter extends BaseAdapter {
		HashMap<Integer, View> hashMap = new HashMap<Integer, View>();
		// 上下文
		private Context context;
		// 视图容器
		private LayoutInflater listContainer;
		private ArrayList<ws_projectListItem> vector;

		/**
		 * Used by the date listeners to point the adapter at the updated project list before
		 * rebinding.
		 */
		public void setVector(ArrayList<ws_projectListItem> vector) {
			this.vector = vector;
		}

		/**
		 * 构造函数
		 * 
		 * @param context
		 *            上下文
		 */
		public ListAdapter(Context context, ArrayList<ws_projectListItem> vector) {
			this.context = context;
			listContainer = LayoutInflater.from(context); // 创建视图容器并设置上下文
			this.vector = vector;
		}

		public HashMap<Integer, View> getHashMap() {
			return hashMap;
		}

		public void setHashMap(HashMap<Integer, View> hashMap) {
			this.hashMap = hashMap;
		}

		@Override
		public int getCount() {
			return vector.size();
		}

		@Override
		public Object getItem(int arg0) {
			return vector.get(arg0);
		}

		@Override
		public long getItemId(int arg0) {
			return arg0;
		}

		// 获取每一个item的视图，按位置缓存
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			// A cached view for this position is reused with its holder; otherwise a new row is
			// inflated and its views are looked up once.
			final View view = hashMap.get(position);
			final ListItemView listItemView;
			if (view == null) {
				listItemView = new ListItemView();
				convertView = listContainer.inflate(R.layout.construction_contract_item, null);
				listItemView.name = (TextView) convertView.findViewById(R.id.name);
				listItemView.money = (EditText) convertView.findViewById(R.id.money);
				listItemView.xuhao = (TextView) convertView.findViewById(R.id.xuhao);
				listItemView.startTime = (TextView) convertView.findViewById(R.id.start_time);
				listItemView.endTime = (TextView) convertView.findViewById(R.id.end_time);
				listItemView.year = (EditText) convertView.findViewById(R.id.year);
				listItemView.month = (EditText) convertView.findViewById(R.id.month);
				listItemView.day = (EditText) convertView.findViewById(R.id.day);
				convertView.setTag(listItemView);
			} else {
				convertView = view;
				listItemView = (ListItemView) convertView.getTag();
			}

			ws_projectListItem model = vector.get(position);
			// Start and finish dates are formatted for display and copied into startTime and
			// endTime, which saveOrUpdate sends.
			listItemView.startTime.setText(FormatUtil.formatDateWith(model.getStart_date()));
			model.setStartTime(model.getStart_date());
			listItemView.endTime.setText(FormatUtil.formatDateWith(model.getFinish_date()));
			model.setEndTime(model.getFinish_date());
			// Each warranty field shows the value the user entered if there is one, or else the
			// server's ensure_ value.
			listItemView.year.setText(TextUtils.isEmpty(model.getYear()) ? model.getEnsure_year() : model.getYear());
			listItemView.month.setText(TextUtils.isEmpty(model.getMonth()) ? model.getEnsure_month() : model.getMonth());
			listItemView.day.setText(TextUtils.isEmpty(model.getDay()) ? model.getEnsure_day() : model.getDay());
			listItemView.name.setText(model.getMo_name());
			listItemView.money.setText(DataUtil.format(model.getRepair_amt()));
			// One-based row number: position 0 shows "1".
			listItemView.xuhao.setText((position + 1) + "");
			listItemView.startTime.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Records the row before showing the shared dialog, so its listener writes the
					// date into this row.
					mPositon = position;
					mDateDialog.show();
				}
			});
			listItemView.endTime.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					mPositon = position;
					mEndDialog.show();
				}
			});

			listItemView.year.addTextChangedListener(new TextWatcher() {
				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
					// Stores the trimmed text directly in the project item at this position, which
					// is what saveOrUpdate validates and sends.
					mConstructionContracData.getWs_projectList().get(position).setYear(s.toString().trim());
				}

				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				}

				@Override
				public void afterTextChanged(Editable s) {
				}
			});

			listItemView.month.addTextChangedListener(new TextWatcher() {
				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
					mConstructionContracData.getWs_projectList().get(position).setMonth(s.toString().trim());
				}

				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				}

				@Override
				public void afterTextChanged(Editable s) {
				}
			});

			listItemView.day.addTextChangedListener(new TextWatcher() {
				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
					mConstructionContracData.getWs_projectList().get(position).setDay(s.toString().trim());
				}

				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				}

				@Override
				public void afterTextChanged(Editable s) {
				}
			});

			listItemView.money.addTextChangedListener(new TextWatcher() {
				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
					// Recomputes the total from the other rows' amounts plus the text being typed.
					// For example, with rows of 100 and 200 and row 1 changed to "350", the total
					// is 100 + 350 = 450. If any value is not a number, the exception is caught
					// and the total is left as it was.
					mConstructionContracData.getWs_projectList().get(position).setRepair_amt(s.toString().trim());
					String str = s.toString();
					if (!TextUtils.isEmpty(str)) {
						try {
							Double ed = Double.parseDouble(str);
							Double money = 0.0;
							for (int i = 0; i < vector.size(); i++) {
								if (i != position) {
									money += Double.parseDouble(vector.get(i).getRepair_amt());
								} else {
									money += ed;
								}
							}
							ht_money.setText(DataUtil.format(money) + getString(R.string.unit_RMB));
						} catch (Exception e) {
							e.printStackTrace();
						}
					} else {
						// Empty text adds nothing for this row, so only the other rows are summed.
						try {
							Double money = 0.0;
							for (int i = 0; i < vector.size(); i++) {
								if (i != position) {
									money += Double.parseDouble(vector.get(i).getRepair_amt());
								}
							}
							ht_money.setText(DataUtil.format(money) + getString(R.string.unit_RMB));
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}

				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				}

				@Override
				public void afterTextChanged(Editable s) {
				}
			});

			// Only the first view built for a position is cached; later binds reuse it.
			if (!hashMap.containsKey(position)) {
				hashMap.put(position, convertView);
			}
			return convertView;
		}

	}

	/**
	 * Builds a yyyyMMdd string from the picked date. The picker's month is zero-based, so month <
	 * 9 means months 1 to 9, which get a leading zero: month 2 becomes "03", and day 7 becomes
	 * "07".
	 */
	private DatePickerDialog.OnDateSetListener mDateSetListener = new DatePickerDialog.OnDateSetListener() {
		@Override
		public void onDateSet(DatePicker datePicker, int year, int month, int day) {
			mYear = year;
			String sMonth;
			String sDay;
			if (month < 9) {
				mMonth = month + 1;
				sMonth = "0" + mMonth;
			} else {
				mMonth = month + 1;
				sMonth = String.valueOf(mMonth);
			}
			if (day <= 9) {
				mDay = day;
				sDay = "0" + mDay;
			} else {
				mDay = day;
				sDay = String.valueOf(mDay);
			}
			mDay = day;
			// Writes both start fields of the tapped row, then rebinds so the row shows the new
			// date.
			mConstructionContracData.getWs_projectList().get(mPositon).setStartTime(String.valueOf(mYear) + sMonth + sDay);
			mConstructionContracData.getWs_projectList().get(mPositon).setStart_date(String.valueOf(mYear) + sMonth + sDay);
			mListAdapter.setVector(mConstructionContracData.getWs_projectList());
			mListAdapter.notifyDataSetChanged();
		}
	};

	/**
	 * Same formatting as the start-date listener, but it writes endTime and finish_date of the
	 * tapped row.
	 */
	private DatePickerDialog.OnDateSetListener mDateSetListener2 = new DatePickerDialog.OnDateSetListener() {
		@Override
		public void onDateSet(DatePicker datePicker, int year, int month, int day) {
			mYear = year;
			String sMonth;
			String sDay;
			if (month < 9) {
				mMonth = month + 1;
				sMonth = "0" + mMonth;
			} else {
				mMonth = month + 1;
				sMonth = String.valueOf(mMonth);
			}
			if (day <= 9) {
				mDay = day;
				sDay = "0" + mDay;
			} else {
				mDay = day;
				sDay = String.valueOf(mDay);
			}
			mDay = day;
			mConstructionContracData.getWs_projectList().get(mPositon).setEndTime(String.valueOf(mYear) + sMonth + sDay);
			mConstructionContracData.getWs_projectList().get(mPositon).setFinish_date(String.valueOf(mYear) + sMonth + sDay);
			mListAdapter.setVector(mConstructionContracData.getWs_projectList());
			mListAdapter.notifyDataSetChanged();
		}
	};

	/**
	 * Builds a path from the index plus a fixed suffix: index 3 gives IMAGE_DIR +
	 * "3photo_company.jpg". The camera output, the compression output and the list entry all use
	 * this same path.
	 */
	private String getImage(int postion) {
		return Constants.IMAGE_DIR + postion + "photo_company.jpg";
	}

	/**
	 * 拍照图片或相册返回
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Crop result. The crop is shown scaled to 80dp as a thumbnail and saved under a
		// timestamped name. Its path goes into arr.
		if (requestCode == PHONE_CROP) {
			// 选择图片并裁剪结束返回
			Bitmap bitmap = Tool.zoomImg(getDiskBitmap(Imgfilepath), Tool.dip2px(this, 80));
			// A missing or undecodable crop file gives null, and the method returns before
			// anything is added.
			if (bitmap == null) {
				return;
			}
			try {
				ImageView imageView = new ImageView(this);
				imageView.setMaxHeight(50);
				imageView.setMaxWidth(50);
				imageView.setImageBitmap(bitmap);
				imageView.setPadding(10, 10, 10, 10);
				mImageLayout.addView(imageView);

				// Both branches make sure IMAGE_DIR exists and name the file by the current time
				// in milliseconds.
				if (hasSDCard()) {
					File file = new File(Constants.IMAGE_DIR);
					if (!file.exists())
						file.mkdirs();
					headimg = Constants.IMAGE_DIR + System.currentTimeMillis() + ".jpg";
				} else {
					File file = new File(Constants.IMAGE_DIR);
					if (!file.exists())
						file.mkdirs();
					headimg = Constants.IMAGE_DIR + System.currentTimeMillis() + ".jpg";
				}

				// Removes any existing file of that name before writing it again.
				File file = new File(headimg);
				if (file.exists()) {
					file.delete();
				}

				FileOutputStream out = null;
				try {
					out = new FileOutputStream(file);
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				}
				// PNG ignores the quality value; the bytes are written into a file with a .jpg
				// name.
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
				try {
					out.flush();
				} catch (IOException e) {
					e.printStackTrace();
				}
				try {
					out.close();
				} catch (IOException e) {
					e.printStackTrace();
				}

			} catch (Exception e2) {
				e2.printStackTrace();
			} catch (OutOfMemoryError error2) {
				error2.printStackTrace();
			}
			arr.add(headimg);
		}

		switch (requestCode) {
		case 10023:
			if (resultCode != RESULT_OK) {
				break;
			}
			// The photo is compressed in place, because the input and output paths are the same;
			// an empty result returns without advancing currentItem.
			String inImagePath = getImage(currentItem);
			String outImageFilePath = getImage(currentItem);
			String imgPath = ImageUtil.compressImage(inImagePath, outImageFilePath);
			if (TextUtils.isEmpty(imgPath)) {
				return;
			}
			Data item = new Data();
			item.isFlag = false;
			item.tempFilePath = getImage(currentItem);

			Bitmap bm = BitmapFactory.decodeFile(item.tempFilePath);
			// Also inserts the bitmap into the system media store with the title "tj", and
			// broadcasts a media scan for the returned URI when it is non-empty.
			String ss = MediaStore.Images.Media.insertImage(getContentResolver(), bm, "tj", "");
			LogsPrinter.debugError("newPath=" + ss);
			if (!TextUtils.isEmpty(ss)) {
				Intent intent3 = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
				Uri uri = Uri.parse(ss);
				intent3.setData(uri);
				this.sendBroadcast(intent3);
			}
			// Inserts before the last element to keep a trailing placeholder last; an empty list
			// inserts at 0. For example, [+] becomes [image, +].
			list.add(Math.max(list.size() - 1, 0), item);
			adapter.setList(list);

			currentItem++;
			break;
		case 10024:
			// data is null when the picker returns nothing, and then the case is skipped.
			if (data == null) {
				break;
			}
			Uri selectedImageUri = data.getData();
			String imagePath = CameraUtil.getSelectPicPath(this, selectedImageUri);
			// Writes a compressed copy of the chosen file to the next indexed path, which the new
			// entry then refers to.
			ImageUtil.compressImage(imagePath, getImage(currentItem));

			Data item2 = new Data();
			item2.isFlag = false;
			item2.tempFilePath = getImage(currentItem);
			list.add(Math.max(list.size() - 1, 0), item2);
			adapter.setList(list);

			currentItem++;
			break;
		default:
			break;
		}
	}

	/**
	 * Converts dp to pixels; the +0.5 rounds positive values to the nearest pixel. For example, at
	 * density 2.0, 80 dp gives 160.5, which becomes 160.
	 */
	public static int dip2px(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5f);
	}

	// 根据路径得到图片并转化为bitmap
	private Bitmap getDiskBitmap(String pathString) {
		// Returns null when the file is missing or decoding fails; a null path throws inside the
		// try and also yields null.
		Bitmap bitmap = null;
		try {
			File file = new File(pathString);
			if (file.exists()) {
				bitmap = BitmapFactory.decodeFile(pathString);
			}
		} catch (Exception e) {
		}

		return bitmap;
	}

	// 裁剪图片
	private void startPhotoZoom(Uri uri, int phoneCrop) {
		try {
			// Asks the system crop activity for a 1:1, 300×300 crop written to Imgfilepath rather
			// than returned inline; the result comes back as PHONE_CROP.
			Intent intent = new Intent("com.android.camera.action.CROP");
			intent.setDataAndType(uri, "image/*");
			// 设置裁剪
			intent.putExtra("crop", "true");
			// aspectX aspectY 是宽高的比例
			intent.putExtra("aspectX", 1);
			intent.putExtra("aspectY", 1);
			// outputX outputY 是裁剪图片宽高
			intent.putExtra("outputX", 300);
			intent.putExtra("outputY", 300);
			intent.putExtra("return-data", false);// 是否返回数据
			intent.putExtra("output", Imgfilepath);
			startActivityForResult(intent, PHONE_CROP);
		} catch (Exception e) {
		} catch (OutOfMemoryError e2) {
		}
	}

	/**
	 * Blocking multipart POST that must run off the main thread. The JSON goes in "requ_package"
	 * as GBK text, and each file becomes "file_path_req0", "file_path_req1" and so on, in list
	 * order, matching the attachments array.
	 */
	public void upload(List flePath, String requestPackage, String url) {
		LogsPrinter.debugError("_____upload url=" + url);
		MultipartEntity multipartEntity = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE);
		try {
			multipartEntity.addPart("requ_package", new StringBody(requestPackage, Charset.forName("GBK")));
			for (int i = 0; i < flePath.size(); i++) {
				File file = new File(String.valueOf(flePath.get(i)));

				// When FileUtil reports the extension "0", the file is renamed to the same base
				// name with .jpg, and the renamed file is attached.
				if (FileUtil.getExtensionName(String.valueOf(flePath.get(i))).equals("0")) {
					String fileName = file
							.getAbsolutePath()
							.substring(0, file.getAbsolutePath().lastIndexOf("."));
					LogsPrinter.debugError("fileName:" + fileName);
					file.renameTo(new File(fileName + ".jpg"));
					file = new File(fileName + ".jpg");
					LogsPrinter.debugError("file2:" + file.getAbsolutePath());
				}
				LogsPrinter.debugError("file:" + file.getAbsolutePath());
				FileBody fileBody = new FileBody(file);
				multipartEntity.addPart("file_path_req" + i, fileBody);
			}
			// Sends the form as GBK, reads the reply as GBK, and shuts down the connection manager
			// in finally even when the request throws.
			HttpClient httpClient = new DefaultHttpClient();
			final String code;
			try {
				httpClient.getParams().setParameter("http.protocol.content-charset", "GBK");
				HttpPost post = new HttpPost(url);
				post.setEntity(multipartEntity);
				final HttpResponse response = httpClient.execute(post);
				code = EntityUtils.toString(response.getEntity(), "gbk");
			} finally {
				httpClient.getConnectionManager().shutdown();
			}
			// Results are handled on the UI thread: flag "1" shows success and closes the screen,
			// and any other flag shows the server's message. A reply that cannot be parsed is only
			// printed.
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					cancelProgressDialog();
					if (!TextUtils.isEmpty(code)) {
						try {
							RegisterGetData registerGetData = new RegisterGetData();
							JSONObject jsonObject = new JSONObject(code);

							registerGetData = registerGetData.parsonFromJson(jsonObject);

							if (registerGetData.getFlag().equals("1")) {
								showInfo("保存成功");
								finish();
							} else {
								showInfo(registerGetData.getMessage());
							}

							ReturnResponse res = JsonUtil.getObject(code, ReturnResponse.class);
							if (res != null) {
								res.isSuccess();
							}
						} catch (Exception e) {
							System.out.println("**************code:error=" + code);
						}

					}
					System.out.println("**************code:" + code);
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
			System.out.println("**************code:error=\ufffd\ucce3");
			// Any failure while building or sending dismisses the dialog and reports the failure
			// on the UI thread.
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					cancelProgressDialog();
					showInfo("保存失败");
				}
			});
		}
	}

	/**
	 * 检查sd卡是否存在
	 *
	 * @return true, 存在
	 */
	public static boolean hasSDCard() {
		// Returns true only for the MEDIA_MOUNTED state, so storage that is mounted read-only
		// counts as absent.
		String status = Environment.getExternalStorageState();
		if (!status.equals(Environment.MEDIA_MOUNTED)) {
			return false;
		}
		return true;
	}

	/**
	 * 获取根目录
	 */
	public static String getRootFilePath() {
		// With external storage, IMAGE_DIR is created if needed and returned; otherwise it returns
		// the data directory plus "/data/".
		if (hasSDCard()) {
			File destDir = new File(Constants.IMAGE_DIR);
			if (!destDir.exists()) {
				destDir.mkdirs();
			}
			File dirFile = new File(Constants.IMAGE_DIR);
			if (!dirFile.exists()) {
				dirFile.mkdirs();
			}
			return Constants.IMAGE_DIR;
		} else {
			return Environment.getDataDirectory().getAbsolutePath() + "/data/";
		}
	}

	/**
	 * Shows the activity's picked-image list. Each getView inflates a new row, and remove deletes
	 * from the activity's list by position, then refreshes.
	 */
	class MyAdapter2 extends CommonBaseAdapter<Data> {

		public MyAdapter2(Context context) {
			super(context);
		}

		public void remove(int location) {
			ConstructionContractManagerActivity.this.list.remove(location);
			notifyDataSetChanged();
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			convertView = layoutInflater.inflate(R.layout.listitem_upload, null);
			ViewHolder holder = new ViewHolder();
			holder.tvUploadImg = (FrameLayout) convertView.findViewById(R.id.tv_upload_img);
			holder.ivUploadImg = (ImageView) convertView.findViewById(R.id.iv_upload_img);
			holder.ivRemove = (ImageView) convertView.findViewById(R.id.iv_remove);
			convertView.setTag(holder);
			initializeViews(position, holder);
			return convertView;
		}

		private void initializeViews(final int position, ViewHolder holder) {
			final Data item = (Data) getItem(position);
			holder.ivUploadImg.setImageResource(R.drawable.icon_add_pic);
			holder.ivRemove.setVisibility(View.GONE);

			// A real image shows its local file with a remove button, while a placeholder entry
			// keeps the add icon and opens the picture picker when tapped.
			if (!item.isFlag) {
				ImageLoader.getInstance().displayImage("file://" + Uri.parse(item.tempFilePath), holder.ivUploadImg,
						UniversalImageLodaerUtil.createNoCacheBuilder());
				holder.ivRemove.setVisibility(View.VISIBLE);
			} else {
				holder.tvUploadImg.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						mSelectPicPop.showAtLocation(v, Gravity.NO_GRAVITY, 0, 0);
					}
				});
			}
			holder.ivRemove.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					remove(position);
				}
			});
		}

		protected class ViewHolder {
			private FrameLayout tvUploadImg;
			private ImageView ivUploadImg;
			private ImageView ivRemove;
		}
	}

	/**
	 * One entry of the picked-image list. Entries created in onActivityResult always have isFlag
	 * false, and MyAdapter2 treats isFlag true as the add-picture slot.
	 */
	public class Data {
		public String pic;
		public boolean isFlag = false;
		// 图片具体路径
		public String tempFilePath;
	}
}
