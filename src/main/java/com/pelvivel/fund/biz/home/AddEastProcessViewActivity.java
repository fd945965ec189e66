/*
 * Loads the price-review survey records for the ws_id passed in the intent, shows four header
 * lines and an editable row per record, and hosts an UploadFragment for photos. Each row is an
 * AddDetail in ListAdapter's list; per-field TextWatchers and the date picker write edits straight
 * into those objects, and that same list is what gets submitted. On submit, onClick checks the
 * rows and photos and builds a JSON package. A background thread then posts it with the image
 * files as one GBK multipart request. The server's reply decides whether the page closes.
 */
package com.pelvivel.fund.biz.home;

import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.valroto.commonlib.base.BaseTitleBarActivity;
import com.valroto.commonlib.http.HttpListener;
import com.valroto.commonlib.util.GenericUtil;
import com.valroto.commonlib.util.JsonUtil;
import com.valroto.commonlib.util.LogsPrinter;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.pelvivel.fund.R;
import com.pelvivel.fund.biz.home.item.fragment.fragment.UploadFragment;
import com.pelvivel.fund.common.url.ServerUrl;
import com.pelvivel.fund.http.VolleyUtil;
import com.pelvivel.fund.model.ReturnResponse;
import com.pelvivel.fund.model.common.CommonParameter;
import com.pelvivel.fund.model.common.UserInfoManager;
import com.pelvivel.fund.model.home.AddEastProcessViewBean;
import com.pelvivel.fund.model.home.AddEastProcessViewBean.AddDetail;
import com.pelvivel.fund.util.FileUtil;
import com.pelvivel.fund.util.UserUtils;

import java.io.File;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

/**
 * Title-bar screen whose state is the header views, the adapter built on each successful load, and
 * _ws_id, which keys both the load and the submit.
 */
public class AddEastProcessViewActivity extends BaseTitleBarActivity
		implements OnClickListener {
	private TextView ws_id;
	private TextView ws_name;
	private TextView trust_org_name;
	private TextView monitor_name;
	private ListView lvListView;
	private ListAdapter mAdapter;
	private Button mSubmit;//确认
	private Button mAdd;//添加

	/**
	 * Work-sheet id from the intent extra "ws_id"; it is read in initPageView before requestList
	 * and the fragment setup, which both depend on it.
	 */
	private String _ws_id;
	@Override
	protected int initPageLayoutID() {
		return R.layout.activity_addeastprocessview;
	}

	@Override
	protected void initPageViewListener() {

	}

	@Override
	protected void initPageView() {
		ws_id=(TextView) findViewById(R.id.tv_proj_no);
		ws_name=(TextView) findViewById(R.id.tv_proj_name);
		trust_org_name=(TextView) findViewById(R.id.tv_wt_dw);
		monitor_name=(TextView) findViewById(R.id.tv_ji_dw);
		lvListView=(ListView) findViewById(R.id.lv_list_info);
		mSubmit=(Button) findViewById(R.id.sure);
		mSubmit.setOnClickListener(this);
		mAdd=(Button) findViewById(R.id.add);
		mAdd.setOnClickListener(this);
		_ws_id=getIntent().getStringExtra("ws_id");
		// The upload fragment is placed in content_frame_upload here so that setData and onClick
		// can later find it by that container id.
		getSupportFragmentManager().beginTransaction()
				.replace(
						R.id.content_frame_upload,
						UploadFragment.instanceSetWsId(_ws_id,"63"))
				.commit();

		requestList();
	}

	@Override
	protected void process(Bundle savedInstanceState) {
		getSupportActionBar1().showBackIcon();
		getSupportActionBar1().setTitle("录入审价查勘情况");
	}
	/**
	 * Posts the user-id parameters plus ws_id to the view endpoint and fills the screen from the
	 * typed bean; errors are ignored, so the screen stays unfilled.
	 */
	private void requestList() {
		Map<String, String> map = CommonParameter
				.getCommonUserIdParameter(this);
		map.put("ws_id",_ws_id);
		VolleyUtil.getIntance().postSingleForm(
				AddEastProcessViewActivity.this,
				ServerUrl.addEastProcessViewSDO.getNewUrl(),
				CommonParameter.getCommonParameter2(map), true,
				new HttpListener<AddEastProcessViewBean>() {

					@Override
					public void onResponseData(String errCode,
											   AddEastProcessViewBean bean) {
						// Both the outer success flag and the result flag must be true before
						// setData runs; otherwise the buttons keep their layout visibility and no
						// rows appear.
						if (bean != null && bean.isSuccess() ) {
							if(bean.isResultSuccess()) {
								setData(bean);
							}

						}
					}

					@Override
					public void onError() {

					}
				});
	}
	/**
	 * Fills the four header views, builds a fresh adapter and hands any stored file paths to the
	 * upload fragment.
	 */
	private void setData(AddEastProcessViewBean bean){
		mSubmit.setVisibility(View.VISIBLE);
		mAdd.setVisibility(View.VISIBLE);
		ws_id.setText("项目名称："+bean.getMessage().getEasreport_info().getInfo_name());
		ws_name.setText("项目地址："+bean.getEasreport_info().getInfo_addr());
		trust_org_name.setText("工程名称："+bean.getEasreport_info().getWs_name());
		monitor_name.setText("审价报告名称："+bean.getEasreport_info().getEast_report_name());
		// A new adapter replaces any earlier one, so each successful load starts from an empty row
		// list.
		lvListView.setAdapter(mAdapter=new ListAdapter(this));
		// With no stored survey rows the list starts with one blank AddDetail, so there is always
		// at least one row to fill in.
		if(!GenericUtil.isEmpty(bean.getMessage().getPrice_situation_survey())) {
			mAdapter.addList(bean.getMessage().getPrice_situation_survey());
		}else{
			mAdapter.add();
		}

		// frag5 is taken from the container filled in initPageView; the two log lines record
		// whether it was found and how many paths arrive.
		if(!GenericUtil.isEmpty(bean.getFilePath())){
			UploadFragment frag5 = (UploadFragment) getSupportFragmentManager().findFragmentById(R.id.content_frame_upload);
			LogsPrinter.debugError("frag5 is null:"+(frag5 == null ?"true":"false"));
			LogsPrinter.debugError("size:"+bean.getFilePath().size());
			frag5.addFilePath(bean.getFilePath());
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.add:
				mAdapter.add();
				break;
			case R.id.sure:
				// getListData has already shown a toast and scrolled to the first incomplete row
				// when it returns null, so this branch only stops.
				List<AddDetail> listData = mAdapter.getListData();
				if(listData==null){
					return;
				}
				final String url =ServerUrl.addEastProcessSDO.getNewUrl();
				Map<String, Object> para = new HashMap<>();
				// The request body nests ws_id and user_id under easreport_info, next to the row
				// list and, further on, the attachment list.
				Map<String, String> easreport_info = new HashMap<>();
				easreport_info.put("ws_id",_ws_id);
				easreport_info.put("user_id", UserInfoManager.getUserId(this));
				para.put("easreport_info",easreport_info);
				para.put("price_situation_survey",listData);
				UploadFragment frag5 = (UploadFragment) getSupportFragmentManager().findFragmentById(R.id.content_frame_upload);
				if(frag5==null){
					return;
				}
				// Fewer than two entries in the fragment's list counts as no photo chosen.
				if(GenericUtil.isEmpty(frag5.list)||frag5.list.size()<2){
					showInfo("至少上传一张图片");
					return;
				}
				List<Object> imageInfo = new ArrayList<>();
				final List<String> filePaths = new ArrayList<>();
				for(int i=0;i<frag5.list.size();i++){
					UploadFragment.Data d = frag5.list.get(i);
					// Entries with isFlag set are skipped, so they add neither attachment info nor
					// a file path. Every other entry must carry imageInfo, and the first one
					// without it stops the submit, showing its 1-based position.
					if(!d.isFlag){
						//未设置图片信息
						if(d.imageInfo==null){
							showInfo("第"+(i+1)+"张照片未添加备注信息，请点击图片添加");
							return;
						}
						imageInfo.add(d.imageInfo);
						//图片地址
						String imagePath = d.tempFilePath;
						if(imagePath.startsWith("https://")){
							imagePath = ImageLoader.getInstance().getDiskCache().get(imagePath).getPath();
						}
						// filePaths and imageInfo grow together, so the i-th file part matches the
						// i-th attachment entry.
						filePaths.add(imagePath);
					}
				}
				para.put("attachments", imageInfo);
				// The package is serialised on the UI thread, and the network post then runs on a
				// separate thread so it does not block the UI.
				final String requestJsonPackage = JSON.toJSONString(CommonParameter.getCommonParameter(para));
				VolleyUtil.getIntance().showPd(AddEastProcessViewActivity.this);
				new Thread(new Runnable() {
					@Override
					public void run() {
						upload(filePaths,requestJsonPackage,url);
					}
				}).start();
				break;
		}
	}

	/**
	 * Runs off the UI thread. It sends upFile as the requ_package text part and each path as
	 * file_path_req0, file_path_req1 and so on, then reads the reply as GBK text.
	 */
	public void upload(List<String> filePaths,String upFile,String url) {
		LogsPrinter.debugError("_____upload=" + upFile);
		LogsPrinter.debugError("_____upload url=" + url);
		MultipartEntity reqEntity = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE);
		try {
			StringBody sb = new StringBody(upFile, Charset.forName("GBK"));
			reqEntity.addPart("requ_package", sb);
			for (int i = 0; i < filePaths.size(); i++) {
				File file = new File(String.valueOf(filePaths.get(i)));

				//判断文件类型是否为0，如果是，替换后缀名为jpg
				if(FileUtil.getExtensionName(String.valueOf(filePaths.get(i))).equals("0")){
					String fileName = file.getAbsolutePath().substring(0,file.getAbsolutePath().lastIndexOf("."));
					LogsPrinter.debugError("fileName:"+fileName);
					file.renameTo(new File(fileName+".jpg"));
					file = new File(fileName+".jpg");
					LogsPrinter.debugError("file2:"+file.getAbsolutePath());
				}
				LogsPrinter.debugError("file:" +file.getAbsolutePath());
				FileBody fb = new FileBody(file);
				reqEntity.addPart("file_path_req" + i, fb);
			}
			HttpClient httpclient = new DefaultHttpClient();
			String t;
			try {
				// The content charset is set to GBK to match the StringBody above and the GBK
				// decoding of the reply.
				httpclient.getParams().setParameter("http.protocol.content-charset","GBK");
				HttpPost httppost = new HttpPost(url);
				httppost.setEntity(reqEntity);
				HttpResponse response = httpclient.execute(httppost);
				HttpEntity resEntity = response.getEntity();
				t = EntityUtils.toString(resEntity, "gbk");
			} finally {
				// The client's connection manager is shut down whether execute succeeds or throws,
				// and a throw still falls through to the outer catch.
				httpclient.getConnectionManager().shutdown();
			}
			VolleyUtil.getIntance().cancelProgressDialog();
			// the page is closed when the server answers, unless with err_code 0010
			boolean isFinish = !TextUtils.isEmpty(t);
			if (!TextUtils.isEmpty(t)) {
				LogsPrinter.debugError("-code->", t);
				try {
					final ReturnResponse code = JsonUtil.getObject(t, ReturnResponse.class);
					LogsPrinter.debugError("-code->", code.toString());
					LogsPrinter.debugError("-code->", code.getErrCode());
					LogsPrinter.debugError("-code->", code.getErrMessage());
					// The raw JSON is parsed again for head.err_code. A reply without head throws
					// into the catch below, which keeps the page open.
					JSONObject json = new JSONObject(t);
					JSONObject object = json.getJSONObject("head");
					// A success code shows the server message as a toast on the UI thread; the
					// err_code check below runs either way.
					if (code.isSuccess()) {
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								Toast.makeText(AddEastProcessViewActivity.this, (CharSequence) code.getMessage(), Toast.LENGTH_SHORT).show();
							}
						});
					}
					String er_code = object.getString("err_code");
					// On err_code 0010 the page stays open, and a message with what 2 and the
					// error text is posted to mHandler.
					if(er_code.equals("0010")){
						isFinish = false;
						try {
							Message message = Message.obtain();
							message.what = 2;
							message.obj = code.getErrMessage();
							mHandler.sendMessage(message);
						} catch (Exception e) {
							System.out.println("**************code:error=" + t);
						}
					}
				} catch (Exception e) {
					isFinish = false;
					System.out.println("**************code:error=" + t);
				}
			}
			System.out.println("**************code:" + t);
			// finish runs only for a non-empty reply that parsed, carried a head and did not have
			// err_code 0010.
			if (isFinish)
				finish();
			return;
		} catch (Exception e) {
			e.printStackTrace();
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					VolleyUtil.getIntance().cancelProgressDialog();
					Toast.makeText(AddEastProcessViewActivity.this, "上传失败，请重试", Toast.LENGTH_SHORT).show();
				}
			});
		}
		// Reached only after the outer catch, because the normal path returns before this line.
		System.out.println("**************code:error=异常");
	}
	/**
	 * Holds the editable rows. getListData hands out the adapter's own list, so edits made after a
	 * submit still change the submitted objects.
	 */
	class ListAdapter extends BaseAdapter {
		private List<AddDetail> data = new ArrayList<AddDetail>();
		private Context context;

		public ListAdapter(Context context) {
			this.context = context;
		}
		/**
		 * Unlike add and delete, this does not call notifyDataSetChanged; setData calls it on an
		 * adapter just attached to the ListView.
		 */
		public void addList(List<AddDetail> data) {
			this.data.addAll(data);
		}
		public void add() {
			this.data.add(new AddDetail());
			notifyDataSetChanged();
		}
		public void delete(int position) {
			this.data.remove(position);
			notifyDataSetChanged();
		}
		/**
		 * Checks every row in order for date, work situation, quantity check and surveyor, and
		 * stops at the first gap with a toast and a scroll to that row. Project cost check is not
		 * required. An empty list passes and is returned as is.
		 */
		public List<AddDetail> getListData(){
			int size = data.size();
			for(int i=0;i<size;i++){
				if(TextUtils.isEmpty(data.get(i).getSurvey_date())){
					Toast.makeText(context, "请输入时间", Toast.LENGTH_SHORT).show();
					lvListView.setSelection(i);
					return null;
				}
				if(TextUtils.isEmpty(data.get(i).getEast_work_situation())){
					Toast.makeText(context, "请输入审价工作情况", Toast.LENGTH_SHORT).show();
					lvListView.setSelection(i);
					return null;
				}
				if(TextUtils.isEmpty(data.get(i).getEngineering_quantity_check())){
					Toast.makeText(context, "请输入工程量复核情况", Toast.LENGTH_SHORT).show();
					lvListView.setSelection(i);
					return null;
				}
				if(TextUtils.isEmpty(data.get(i).getScene_survey())){
					Toast.makeText(context, "请输入现场查勘人", Toast.LENGTH_SHORT).show();
					lvListView.setSelection(i);
					return null;
				}

			}
			return data;
		}
		@Override
		public int getCount() {
			return data.size();
		}

		@Override
		public AddDetail getItem(int position) {
			return data.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			// Views are inflated once per recycled row and kept in a ViewHolder through the view
			// tag.
			ViewHolder holder;
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = LayoutInflater.from(context).inflate(R.layout.listitem_addeastprogressview, parent, false);
				holder.tv_delete = (TextView) convertView.findViewById(R.id.tv_delete);
				holder.real_monitor_date = (TextView) convertView.findViewById(R.id.real_monitor_date);
				holder.engineering_quantity_check = (EditText) convertView.findViewById(R.id.engineering_quantity_check);
				holder.east_work_situation = (EditText) convertView.findViewById(R.id.east_work_situation);
				holder.project_cost_check = (EditText) convertView.findViewById(R.id.project_cost_check);
				holder.scene_survey = (EditText) convertView.findViewById(R.id.scene_survey);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
				holder.tv_delete.setTag(position);
			}
			final AddDetail addDetail=getItem(position);
			// The delete listener is rebuilt on every bind, so it always removes the position this
			// view currently shows.
			holder.tv_delete.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					mAdapter.delete(position);
				}
			});
			// The date callback runs after getView returns, so it reaches the views and the row
			// object through these final references.
			final ViewHolder holderRef = holder;
			//查勘日期
			holder.real_monitor_date.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// The picker opens on today's date whatever the row already holds.
					Calendar c = Calendar.getInstance();
					int mYear = c.get(Calendar.YEAR); // 获取当前年份
					int mMonth = c.get(Calendar.MONTH);// 获取当前月份
					int mDay = c.get(Calendar.DAY_OF_MONTH);// 获取当前月份的日期号码
					new DatePickerDialog(
							AddEastProcessViewActivity.this,
							new DatePickerDialog.OnDateSetListener() {
								@Override
								public void onDateSet(DatePicker datePicker,
													  int year, int month, int dayOfMonth) {
									// The picker's month is zero-based, hence month + 1. The shown
									// text joins the parts with dashes through
									// UserUtils.getDateString, and the stored survey date is that
									// text with every dash removed.
									holderRef.real_monitor_date.setText(year + "-"
											+ UserUtils.getDateString(month + 1) + "-" + UserUtils.getDateString(dayOfMonth));
									addDetail.setSurvey_date(holderRef.real_monitor_date.getText().toString().replace("-",""));
								}
							}, mYear, mMonth, mDay).show();

				}
			});
			//工程复核情况
			EngineeringQuantityCheck engineeringQuantityCheck = new EngineeringQuantityCheck(position);
			// Each field gets a watcher for the current position. The matching remove call comes
			// first, and the watchers' equals answers true, so a fresh instance can match the
			// watcher left from an earlier bind.
			holder.engineering_quantity_check.removeTextChangedListener(engineeringQuantityCheck);
			holder.engineering_quantity_check.addTextChangedListener(engineeringQuantityCheck);
			//审价工作开展情况
			EastWorkSituation eastWorkSituation = new EastWorkSituation(position);
			holder.east_work_situation.removeTextChangedListener(eastWorkSituation);
			holder.east_work_situation.addTextChangedListener(eastWorkSituation);
			//现场查勘人
			SceneSurvey sceneSurvey = new SceneSurvey(position);
			holder.scene_survey.removeTextChangedListener(sceneSurvey);
			holder.scene_survey.addTextChangedListener(sceneSurvey);
			ProjectCostCheck projectCostCheck = new ProjectCostCheck(position);
			holder.project_cost_check.removeTextChangedListener(projectCostCheck);
			holder.project_cost_check.addTextChangedListener(projectCostCheck);
			// The watchers are attached before the setText calls, so each setText fires
			// afterTextChanged and writes the same value back into the row.
			holder.project_cost_check.setText(getItem(position).getProject_cost_check());
			//查勘日期
			if(!TextUtils.isEmpty(getItem(position).getSurvey_date())){
				// The stored, dash-free date is shown as it is, so a reloaded row looks different
				// from one just picked in the dialog.
				holder.real_monitor_date.setText(getItem(position).getSurvey_date());
			}else{
				holder.real_monitor_date.setText("");
			}
			//审价工作开展情况
			if(!TextUtils.isEmpty(getItem(position).getEast_work_situation())){
				holder.east_work_situation.setText(getItem(position).getEast_work_situation());
			}else{
				holder.east_work_situation.setText("");
			}
			//工程复核情况
			if(!TextUtils.isEmpty(getItem(position).getEngineering_quantity_check())){
				holder.engineering_quantity_check.setText(getItem(position).getEngineering_quantity_check());
			}else{
				holder.engineering_quantity_check.setText("");
			}

			//现场查勘人
			if(!TextUtils.isEmpty(getItem(position).getScene_survey())){
				holder.scene_survey.setText(getItem(position).getScene_survey());
			}else{
				holder.scene_survey.setText("");
			}

			return convertView;
		}

		class ViewHolder {
			TextView tv_delete;
			TextView real_monitor_date;
			EditText engineering_quantity_check;
			EditText east_work_situation;
			EditText project_cost_check;
			EditText scene_survey;
		}
		/**
		 * This watcher on the engineering_quantity_check field writes engineering_quantity_check,
		 * which the setText below reads back into the same field.
		 */
		class EngineeringQuantityCheck implements TextWatcher{
			/**
			 * Row index captured at bind time; the watcher writes into getItem of this index, so
			 * it follows whichever row the view was bound to last.
			 */
			private int position;
			public EngineeringQuantityCheck(int position){
				this.position=position;
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				getItem(position).setEngineering_quantity_check(s.toString());
			}

			/**
			 * Answers true for any object, which lets removeTextChangedListener in getView find a
			 * match without holding the earlier instance.
			 */
			@Override
			public boolean equals(Object o) {
				return true;
			}
		}
		/**
		 * This watcher on the east_work_situation field writes east_work_situation.
		 */
		class EastWorkSituation implements TextWatcher{
			private int position;
			public EastWorkSituation(int position){
				this.position=position;
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				getItem(position).setEast_work_situation(s.toString());
			}

			@Override
			public boolean equals(Object o) {
				return true;
			}
		}
		/**
		 * Writes project cost check into the row. getListData never checks this value, so it may
		 * stay empty on submit.
		 */
		class ProjectCostCheck implements TextWatcher{
			private int position;
			public ProjectCostCheck(int position){
				this.position=position;
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				getItem(position).setProject_cost_check(s.toString());
			}

			@Override
			public boolean equals(Object o) {
				return true;
			}
		}
		/**
		 * Writes the surveyor text into the row, the last field getListData checks before it
		 * returns the list.
		 */
		class SceneSurvey implements TextWatcher{
			private int position;
			public SceneSurvey(int position){
				this.position=position;
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				getItem(position).setScene_survey(s.toString());
			}

			@Override
			public boolean equals(Object o) {
				return true;
			}
		}
	}
}
