/*
 * Finds projects by name within the organisation passed as the "org_id" extra and returns the
 * tapped one to the caller. Each edit that leaves text in the box calls requestProjectByName. It
 * posts the org id, the user id and the text as "info_name", and the reply matching the current
 * text refills projectNameList and the adapter. Tapping a row ends the activity with result code 1
 * and the ProjectNameItemEntity under "obj". The search_fenhu layout is reused, so the list, box
 * and cancel button have the same ids as in SearchFenHuActivity.
 */
package com.pelvivel.fund.biz.home;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import com.valroto.commonlib.base.BaseActivity;
import com.valroto.commonlib.http.HttpListener;
import com.valroto.commonlib.util.GenericUtil;
import com.valroto.commonlib.util.LogsPrinter;
import com.google.gson.Gson;
import com.pelvivel.fund.R;
import com.pelvivel.fund.biz.project.adapter.ProjectNameItemSpannerAdapter;
import com.pelvivel.fund.common.url.ServerUrl;
import com.pelvivel.fund.http.VolleyUtil;
import com.pelvivel.fund.model.Register.FenHuListData;
import com.pelvivel.fund.model.common.CommonParameter;
import com.pelvivel.fund.model.common.UserInfoManager;
import com.pelvivel.fund.model.filter.ProjectNameItemEntity;
import com.pelvivel.fund.model.filter.ProjectNameResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 按名称查询项目
 */
public class SearchProjActivity extends BaseActivity implements View.OnClickListener {

    private ListView mListView;
    private EditText mEditText;
    private Button mCancel;
    private ProjectNameItemSpannerAdapter adapterProject;
    /**
     * Organisation id from the "org_id" extra; requestProjectByName sends no request while it is
     * null.
     */
    private String  id;
    /**
     * Result list reused across searches and handed to the adapter after each successful reply; it
     * starts out null.
     */
    List<ProjectNameItemEntity> projectNameList;
    @Override
    protected void initPageViewListener() {
    }
    @Override
    protected void initPageView() {
        // getExtras() is null when the intent has no extras, so callers must supply a bundle.
        Bundle bundle= this.getIntent().getExtras();
        id=bundle.getString("org_id");
        mListView=(ListView)findViewById(R.id.listView3);
        mEditText=(EditText) findViewById(R.id.editText);
        mCancel=(Button) findViewById(R.id.cancel);
        mCancel.setOnClickListener(this);
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Unlike the household search, deletions also trigger a request as long as some
                // text remains; clearing the box sends none and leaves the last results shown.
                if(!TextUtils.isEmpty(s.toString())){

                        requestProjectByName(s.toString());
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        adapterProject=new ProjectNameItemSpannerAdapter(SearchProjActivity.this);
        mListView.setAdapter(adapterProject);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                ProjectNameItemEntity mfenhuItem =(ProjectNameItemEntity)adapterProject.getItem(i);
                Intent data=new Intent();
                // ProjectNameItemEntity has to be Serializable or Parcelable for this putExtra
                // call; the caller receives it under "obj" with result code 1.
                data.putExtra("obj",mfenhuItem);
                SearchProjActivity.this.setResult(1, data);
                finish();
            }
        });
    }

    @Override
    protected void process(Bundle savedInstanceState) {

    }

    @Override
    protected int initPageLayoutID() {
        return R.layout.search_fenhu;
    }
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cancel:

                finish();
            default:
                break;

        }
    }

    //查询分户
    private void getFenhu(HashMap<String, String> map) {


        VolleyUtil.getIntance().postSingleForm(this, ServerUrl.getHouListBySectSDO.getNewUrl(),
                CommonParameter.getCommonParameter2(map), true, new HttpListener<String>() {
                    @Override
                    public void onResponseData(String requestJson, String response) {

                        if(!TextUtils.isEmpty(requestJson)){
                            try {
                                JSONObject mJsonObject=new JSONObject(requestJson);

                                String mMessage=mJsonObject.getJSONObject("message").toString();
                                Gson gson=new Gson();

                                FenHuListData fenHuListData=gson.fromJson(mMessage,FenHuListData.class);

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
    //按项目名称检索物业公司下所有项目名称
    private void requestProjectByName(final String name){
        // Starts from the shared user-id parameters; org_id, user_id and info_name are added
        // before getCommonParameter wraps the map.
        Map obj = CommonParameter.getCommonUserIdParameter(this);

        // An empty org_id, which SelectActivity sends for "全部", searches every district.
        if (id != null) {
            obj.put("org_id", id);
            obj.put("user_id",UserInfoManager.getUserId(this));

            obj.put("info_name", name);
            // Only the response for the text still in the box replaces the list; replies to
            // earlier text are ignored.
            VolleyUtil.getIntance().postSingleForm(this, ServerUrl.getSectNameListSDO.getUrl(), CommonParameter.getCommonParameter(obj), false, new HttpListener<ProjectNameResponse>() {
                @Override
                public void onResponseData(String requestJson, ProjectNameResponse response) {
                    if (!name.equals(mEditText.getText().toString())) {
                        return;
                    }
                    // There are three outcomes: a null response shows a generic failure text,
                    // isSuccess false shows the server's error message, and isSuccess true with
                    // isResultSuccess false changes nothing.
                    if (response != null) {
                        if (response.isSuccess()) {

                            if (response.isResultSuccess()) {
                                // When GenericUtil.isEmpty reports the list empty, as on the first
                                // reply while it is still null, a new ArrayList is made; otherwise
                                // the old list is cleared and refilled.
                                if (!GenericUtil.isEmpty(projectNameList)) {
                                    projectNameList.clear();
                                } else {
                                    projectNameList = new ArrayList<>();
                                }
                                // An empty result shows a toast and still falls through, so the
                                // adapter gets an empty list and the old rows disappear.
                                if (response.getSect_list().isEmpty()) {
                                    Toast.makeText(SearchProjActivity.this, "暂无查询结果", Toast.LENGTH_SHORT).show();
                                }
                                projectNameList.addAll(response.getSect_list());
                                adapterProject.setList(projectNameList);
                                LogsPrinter.debugError("_____"+projectNameList.size());
                            }
                        } else {
                            showInfo(response.getErrMessage());
                        }
                    } else {
                        showInfo("获取项目名称列表失败");
                    }
                }

                @Override
                public void onError() {
                    // Failures have no text check, so an error for text no longer in the box still
                    // shows the message.
                    showInfo("获取项目名称列表失败");
                }
            });
        }
    }

}
