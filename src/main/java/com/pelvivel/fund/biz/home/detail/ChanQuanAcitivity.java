/*
 * Screen for filing a change to a unit's property certificate number. It loads the unit's details
 * by the info_id intent extra, fills the read-only fields and the editable new number, and places
 * an UploadFragment for the attachments. On confirm, onClick checks the new number and the
 * fragment's list, gathers attachment metadata and local file paths in matching order, shows a
 * progress dialog and runs upload on a new thread. upload posts one multipart request holding the
 * JSON package and the files, then reacts to the reply on the UI thread or through mHandler.
 */
package com.pelvivel.fund.biz.home.detail;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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
import com.pelvivel.fund.model.chanquan.ChanQuanData;
import com.pelvivel.fund.model.common.CommonParameter;
import com.pelvivel.fund.model.common.UserInfoManager;
import com.pelvivel.fund.util.FileUtil;

import java.io.File;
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
import org.json.JSONObject;

public class ChanQuanAcitivity extends BaseTitleBarActivity implements View.OnClickListener {

	private TextView tv_info_addr;
	private TextView tv_info_name;
	private TextView tv_info_area;
	private TextView tv_old_roper_cert;
	private TextView tv_user_name;

	private EditText edit_new_roper_cert;

	private Button btn_sure;

	@Override
	protected int initPageLayoutID() {
		return R.layout.activity_save_chanquan;
	}

	@Override
	protected void initPageView() {
		getSupportActionBar1().setTitle("新增分户产权变更");
		getSupportActionBar1().showBackIcon();

		tv_info_addr = (TextView) findViewById(R.id.tv_info_addr);
		tv_info_name = (TextView) findViewById(R.id.tv_info_name);
		tv_info_area = (TextView) findViewById(R.id.tv_info_area);
		tv_old_roper_cert = (TextView) findViewById(R.id.tv_old_roper_cert);
		tv_user_name = (TextView) findViewById(R.id.tv_user_name);
		edit_new_roper_cert = (EditText) findViewById(R.id.edit_new_roper_cert);
		edit_new_roper_cert.clearFocus();

		btn_sure = (Button) findViewById(R.id.btn_sure);
		btn_sure.setOnClickListener(this);

	}

	@Override
	protected void initPageViewListener() {

	}

	@Override
	protected void process(Bundle savedInstanceState) {
		// The detail request carries only the unit id and the logged-in user id; the form is
		// filled only when the result is non-null and both success checks pass, otherwise the
		// fields stay empty and no upload fragment is added.
		final Map<String, Object> map = new HashMap<String, Object>();
		map.put("info_id", getIntent().getStringExtra("info_id"));
		map.put("user_id", UserInfoManager.getUserId(this));

		VolleyUtil.getIntance().postSingleForm(this, ServerUrl.getHouBaseInfoByCertSDO.getNewUrl(),
				CommonParameter.getCommonParameter(map), true, new HttpListener<ChanQuanData>() {

					@Override
					public void onResponseData(String response, ChanQuanData result) {
						if (result != null && result.isSuccess() && result.isResultSuccess()) {

							tv_info_addr.setText(result.getHou_info().getInfo_addr());
							tv_info_name.setText(result.getHou_info().getInfo_name());
							tv_info_area.setText(result.getHou_info().getInfo_area());
							tv_old_roper_cert.setText(result.getHou_info().getOld_roper_cert());
							tv_user_name.setText(result.getHou_info().getUser_name());
							edit_new_roper_cert.setText(result.getHou_info().getNew_roper_cert());

							// commitAllowingStateLoss lets the fragment be placed even if the
							// reply arrives after the activity's state has been saved.
							getSupportFragmentManager().beginTransaction()
									.replace(R.id.content_frame_upload,
											UploadFragment.instanceSetWsId(result.getHou_info().getInfo_id(), "68"))
									.commitAllowingStateLoss();

						}
					}

					@Override
					public void onError() {

					}
				});

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_sure:
			/*保存申请*/
			if(TextUtils.isEmpty(edit_new_roper_cert.getText().toString().trim())) {
				Toast.makeText(ChanQuanAcitivity.this, "变更产权号不能为空", Toast.LENGTH_SHORT).show();
				return;
			}

			final Map<String, Object> map = new HashMap<String, Object>();
			map.put("info_id", getIntent().getStringExtra("info_id"));
			map.put("creat_code", edit_new_roper_cert.getText().toString().trim());
			map.put("user_id", UserInfoManager.getUserId(ChanQuanAcitivity.this));

			UploadFragment fragment = (UploadFragment) getSupportFragmentManager()
					.findFragmentById(R.id.content_frame_upload);
			// The fragment is added only by the detail response, so if that request failed or has
			// not returned, the tap does nothing.
			if (fragment == null) {
				return;
			}

			// The fragment's list must hold at least two entries; a null or empty list counts as
			// too few.
			if(GenericUtil.isEmpty(fragment.list) || fragment.list.size() < 2 ){
				showInfo("至少上传一张图片");
				return;
			}

			// arr and list grow together and skip the same flagged entries, so attachment j pairs
			// with file part file_path_req j; for entries [flagged, B, C] the attachments are [B,
			// C] and the parts are file_path_req0 and file_path_req1.
			final List<String> arr = new ArrayList<>();///待上传附件的本地文件路径
			List<Object> list = new ArrayList<>();
			for (int i = 0; i < fragment.list.size(); i++) {
				final UploadFragment.Data data = fragment.list.get(i);
				if(data.isFlag)
					continue;
				if(data.imageInfo == null){
					// An entry with no image info still gets an all-blank placeholder so the
					// attachment and file indexes stay aligned.
					list.add(new UploadFragment.ImageInfo("", "", "", "", ""));
				}else {
					list.add(data.imageInfo);
				}
				arr.add((data.tempFilePath.startsWith("https://")?ImageLoader.getInstance().getDiskCache().get(data.tempFilePath).getPath():data.tempFilePath));
			}
			map.put("attachments", list);
			final String json = JSON.toJSONString(CommonParameter.getCommonParameter(map));

			// The network call runs off the UI thread; upload itself dismisses the progress dialog
			// on both the reply path and the exception path.
			VolleyUtil.getIntance().showPd(this);
			//执行发送
			new Thread(new Runnable() {
				@Override
				public void run() {
					upload(arr,json,ServerUrl.saveHouBaseInfoByCertSDO.getNewUrl());
				}
			}).start();
			break;
			default:break;
		}
		
	}

	/**
	 * 分户修改产权号
	 * @param filelist
	 * @param json
	 * @param urlString
	 */
	public void upload(List<?> filelist,String json,String urlString){
		LogsPrinter.debugError("_____upload="+json);
		LogsPrinter.debugError("_____upload url="+urlString);
		boolean isBack=true;
		MultipartEntity entity = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE);
		try {
			// The JSON package is sent as GBK text in the part named requ_package, followed by one
			// part per file named file_path_req0, file_path_req1 and so on.
			entity.addPart("requ_package",
					new StringBody(json, Charset.forName("GBK")));
			for (int i = 0; i < filelist.size(); i++) {
				File file = new File(String.valueOf(filelist.get(i)));
				// A file whose extension FileUtil reports as "0" is renamed on disk to a .jpg name
				// before it is attached, so /a/b/img.0 becomes /a/b/img.jpg.
				if (FileUtil.getExtensionName(String.valueOf(filelist.get(i))).equals("0")) {
					String fileName = file.getAbsolutePath().substring(0,
							file.getAbsolutePath().lastIndexOf("."));
					LogsPrinter.debugError("fileName:"+fileName);
					file.renameTo(new File(fileName + ".jpg"));
					file = new File(fileName + ".jpg");
					LogsPrinter.debugError("file2:"+file.getAbsolutePath());
				}
				LogsPrinter.debugError("file:"+file.getAbsolutePath());

				FileBody fileBody = new FileBody(file);
				entity.addPart("file_path_req" + i, fileBody);
			}
			HttpClient client = new DefaultHttpClient();
			client.getParams().setParameter("http.protocol.content-charset",
					"GBK");

			HttpPost post = new HttpPost(urlString);
			post.setEntity(entity);
			String code;
			try {
				HttpResponse response = client.execute(post);
				code = EntityUtils.toString(response.getEntity(), "gbk");
			} finally {
				// The connection manager is shut down even when execute or reading the body
				// throws; that exception then reaches the outer catch, which reports failure.
				client.getConnectionManager().shutdown();
			}
			VolleyUtil.getIntance().cancelProgressDialog();
			if(!TextUtils.isEmpty(code)){
				LogsPrinter.debugError("-code->",code );
				try{
					// Parsing failures inside this block are caught locally and only keep the page
					// open, without the save-failed toast.
					final ReturnResponse result = JsonUtil.getObject(code,ReturnResponse.class);
					LogsPrinter.debugError("-code->",result.toString() );
					LogsPrinter.debugError("-code->",result.getErrCode() );
					LogsPrinter.debugError("-code->", result.getErrMessage());
					final JSONObject json_head = new JSONObject(code).getJSONObject("head");
					// On success the server's message is shown; the toast is posted to the UI
					// thread because upload runs on a worker thread.
					if(result.isSuccess()){
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								Toast.makeText(ChanQuanAcitivity.this, (CharSequence) result.getMessage(), Toast.LENGTH_SHORT).show();
							}
						});
					}
					// Error code 0010 in the reply's head keeps the page open and hands the error
					// message to mHandler as message 2.
					if(json_head.getString("err_code").equals("0010")){
						isBack=false;
						Message msg = Message.obtain();
						msg.what = 2;
						msg.obj = result.getErrMessage();
						mHandler.sendMessage(msg);
					}

				}catch(Exception e){
					isBack=false;
					System.out.println("**************code:error="+code);
				}
			}
			System.out.println("**************code:"+code);
			// Every other answer closes the page. An empty or unparsable reply, or an exception
			// thrown earlier, leaves the page open.
			if(isBack && !TextUtils.isEmpty(code)){
				finish();
			}
		} catch (Exception e) {
			e.printStackTrace();
			System.out.println("**************code:error="+"异常");
			VolleyUtil.getIntance().cancelProgressDialog();
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					Toast.makeText(ChanQuanAcitivity.this, "保存失败", Toast.LENGTH_SHORT).show();
				}
			});
		}
	}
}
