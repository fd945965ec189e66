/*
 * Lets the user register a property they own by filling a chain of dependent choices and posting
 * them as one form. At start the screen requests the org list and the certificate types in
 * parallel; picking an org requests that org's project list, and picking a project sets sec_id.
 * The unit is picked on SearchFenHuActivity, which receives sec_id and returns the chosen unit
 * through onActivityResult. Submission reads the shared state (itemList, sec_id, fenHuItem and the
 * spinner selections), and a project change clears the chosen unit so it cannot belong to another
 * project.
 */
package com.pelvivel.fund.biz.home;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.valroto.commonlib.base.BaseActivity;
import com.valroto.commonlib.http.HttpListener;
import com.valroto.commonlib.util.GenericUtil;
import com.valroto.commonlib.util.LogsPrinter;
import com.google.gson.Gson;
import com.pelvivel.fund.R;
import com.pelvivel.fund.biz.project.adapter.CerListItemSpinnerAdapter;
import com.pelvivel.fund.biz.project.adapter.ProjectNameItemSpannerAdapter;
import com.pelvivel.fund.biz.project.adapter.SimpleSpannerAdapter;
import com.pelvivel.fund.common.url.ServerUrl;
import com.pelvivel.fund.http.VolleyUtil;
import com.pelvivel.fund.model.Register.FenHuListData;
import com.pelvivel.fund.model.Register.RegisterGetData;
import com.pelvivel.fund.model.common.CommonParameter;
import com.pelvivel.fund.model.common.UserInfoManager;
import com.pelvivel.fund.model.filter.DistrictResponse;
import com.pelvivel.fund.model.filter.Hpb_info_listEntity;
import com.pelvivel.fund.model.filter.ProjectNameItemEntity;
import com.pelvivel.fund.model.filter.ProjectNameResponse;
import com.pelvivel.fund.model.project.CertListData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 添加我的房产
 */
public class AddMyHouseActivity extends BaseActivity implements View.OnClickListener {

    private EditText yz_name, zj_num;
    private TextView mFHAddress;
    /**
     * Unit returned by the search screen; null until one is picked and reset to null whenever the
     * project changes, and submit refuses to proceed while it is null.
     */
    private FenHuListData.FenHuItem fenHuItem;
    private Spinner mAddress, mProject, mZJType;
    SimpleSpannerAdapter adapter;
    /**
     * Org list backing mAddress; the spinner's selected position is used directly as an index into
     * this list.
     */
    List<Hpb_info_listEntity> itemList;
    ProjectNameItemSpannerAdapter adapterProject;
    /**
     * Project list backing mProject, indexed by that spinner's position in the same way.
     */
    List<ProjectNameItemEntity> projectNameList;
    CerListItemSpinnerAdapter cerListItemSpinnerAdapter;
    /**
     * Certificate types parsed from the "message" object of the cert list response.
     */
    private CertListData mCertListData;
    /**
     * Info id of the selected project as a string; null until the first project selection, then
     * sent as sect_id and handed to the unit search screen.
     */
    private String sec_id;
    @Override
    protected int initPageLayoutID() {
        return R.layout.add_my_house;
    }

    @Override
    protected void initPageView() {
        ImageView mBack = (ImageView) findViewById(R.id.back);
        TextView mTitle = (TextView) findViewById(R.id.title);
        Button mSure = (Button) findViewById(R.id.sure_btton);
        mAddress = (Spinner) findViewById(R.id.address);
        mProject = (Spinner) findViewById(R.id.project);
        mFHAddress = (TextView) findViewById(R.id.fh_adddress);
        mZJType = (Spinner) findViewById(R.id.zj_type);
        mTitle.setText(R.string.add_my_house);
        //业主名称
        yz_name = (EditText) findViewById(R.id.yz_name);
        //证件号码
        zj_num = (EditText) findViewById(R.id.zj_num);
        mBack.setOnClickListener(this);
        mFHAddress.setOnClickListener(this);
        mSure.setOnClickListener(this);
        request();
        // The cert list request carries only user_id and goes through getCommonParameter2, unlike
        // the org and project requests.
        HashMap<String,String>map =  new HashMap<>();
        map.put("user_id", UserInfoManager.getUserId(this));
        getCertTypeListSDO(map);
    }

    @Override
    protected void initPageViewListener() {

    }

    @Override
    protected void process(Bundle arg0) {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            //确定
            case R.id.sure_btton:
                // The unit is checked first because its info_id is required for the form.
                if (fenHuItem==null){
                    showInfo("请选择楼门号");
                    return;
                }
                HashMap<String,String> map = new HashMap<>();
                map.put("user_id",UserInfoManager.getUserId(this));
                // The selected position indexes itemList, so the org list must have loaded before
                // the button is pressed.
                map.put("org_id",itemList.get(mAddress.getSelectedItemPosition()).getOrg_id()+"");
                map.put("sect_id",sec_id);
                map.put("info_id",fenHuItem.getInfo_id());
                map.put("info_name",yz_name.getText().toString());
                // getSelectedItem returns null while the cert spinner has no adapter or no items;
                // the partly built map is simply dropped on return.
                if (mZJType.getSelectedItem()==null){
                    showInfo("请选择证件类型");
                    return;
                }
                // The selected cert type is sent by its ci_sp_code, not by its position.
                map.put("cert_type",((CertListData.CertListItem) mZJType.getSelectedItem()).getCi_sp_code());
                map.put("cert_code",zj_num.getText().toString());
                addHouse(map);
                break;
            //分户地址
            case R.id.fh_adddress:
                // sec_id scopes the search screen to the current project; request code 1 is what
                // onActivityResult matches on.
                Intent mIntent = new Intent();
                mIntent.putExtra("sec_id",sec_id);
                mIntent.setClass(AddMyHouseActivity.this, SearchFenHuActivity.class);
                startActivityForResult(mIntent, 1);
                break;
        }
    }

    //地址
    private void request() {
        // Handles a response only when it is non-null, isSuccess and isResultSuccess all hold; any
        // other reply is ignored without a message, and only a transport error shows one.
        HashMap<String, Object> mParameterNoKey = CommonParameter.getCommonUserIdParameter(this);
        VolleyUtil.getIntance().postSingleForm(this, ServerUrl.getHpbListSDO.
                        getNewUrl(),
                CommonParameter.getCommonParameter(mParameterNoKey), false,
                new HttpListener<DistrictResponse>() {
                    @Override
                    public void onResponseData(String url, DistrictResponse districtResponse) {
                        if(districtResponse!=null){
                            if(districtResponse.isSuccess()){
                                if(districtResponse.isResultSuccess()){
                                    // The existing list is refilled in place, or created on the
                                    // first response.
                                    if(!GenericUtil.isEmpty(itemList)){
                                        itemList.clear();
                                    }else{
                                        itemList = new ArrayList<>();
                                    }
                                    itemList.addAll(districtResponse.getHpb_info_list());
                                    adapter = new SimpleSpannerAdapter(AddMyHouseActivity.this);
                                    mAddress.setAdapter(adapter);
                                    adapter.setList(itemList);
                                    LogsPrinter.debugError("__oooo_" + itemList.size());

                                    // Android's Spinner reports its initial selection once laid
                                    // out, so the project list for the first org loads without
                                    // user action, and again on every later org change.
                                    mAddress.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                                        @Override
                                        public void onItemSelected(AdapterView<?> arg0,
                                                                   View arg1, int arg2, long arg3) {
                                            if(!GenericUtil.isEmpty(itemList)){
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

                    }

                    @Override
                    public void onError() {
                        showInfo("获取地址列表失败");
                    }
                });
    }

    //项目名称列表
    private void requestProjectName() {
        // Loads the projects for the currently selected org and rebuilds the project spinner and
        // its listener on each successful reply.
        Map<String, Object> mParameterNoCommon = CommonParameter.getCommonUserIdParameter(this);
        String itemList_id="";
        if(!GenericUtil.isEmpty(itemList)){

            itemList_id= itemList.get(mAddress.getSelectedItemPosition()).getOrg_id()+"";
        }

        // getOrg_id()+"" is never empty (a null id becomes "null"), so the request is skipped only
        // when itemList is empty.
        if (!TextUtils.isEmpty(itemList_id)) {
            mParameterNoCommon.put("org_id", itemList_id);

            VolleyUtil.getIntance().
                    postSingleForm(this, ServerUrl.getSectListByHpbSDO.getNewUrl(),
                            CommonParameter.getCommonParameter(mParameterNoCommon),
                            false, new HttpListener<ProjectNameResponse>() {

                                @Override
                                public void onResponseData(String url,
                                                           ProjectNameResponse projectNameResponse) {
                                    if (projectNameResponse!=null){
                                        if (projectNameResponse.isSuccess()) {
                                            // When isSuccess holds but isResultSuccess does not,
                                            // nothing is shown; a failed isSuccess shows the
                                            // server's message and a null response a fixed one.
                                            if (projectNameResponse.isResultSuccess()) {

                                                if (!GenericUtil.isEmpty(projectNameList)) {
                                                    projectNameList.clear();
                                                } else {
                                                    projectNameList = new ArrayList<>();
                                                }
                                                projectNameList.addAll(projectNameResponse.getSect_list());
                                                adapterProject = new ProjectNameItemSpannerAdapter(AddMyHouseActivity.this);
                                                mProject.setAdapter(adapterProject);
                                                adapterProject.setList(projectNameList);
                                                mProject.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                                                    @Override
                                                    public void onItemSelected(AdapterView<?> arg0,
                                                                               View arg1, int arg2, long arg3) {
                                                        if (!GenericUtil.isEmpty(projectNameList)) {
                                                            // arg2 is the selected position, so the project's
                                                            // info_id becomes the new sec_id.
                                                            String newSecId = projectNameList.get(arg2).getInfo_id()+"";
                                                            // A unit belongs to one project, so a real change
                                                            // discards it: with sec_id "12" and a unit picked,
                                                            // switching to "15" blanks the address, and submit
                                                            // then demands a new unit. Reselecting "12" keeps
                                                            // the unit.
                                                            if (!newSecId.equals(sec_id)) {
                                                                fenHuItem = null;
                                                                mFHAddress.setText("");
                                                            }
                                                            sec_id = newSecId;
                                                        }

                                                    }

                                                    @Override
                                                    public void onNothingSelected(AdapterView<?> arg0) {

                                                    }
                                                });
                                                LogsPrinter.debugError("_____" + projectNameList.size());
                                            }
                                        }else {
                                            showInfo(projectNameResponse.getErrMessage());
                                        }
                                    }else {
                                        showInfo("获取项目名称列表失败");
                                    }

                                }

                                @Override
                                public void onError() {
                                    showInfo("获取项目名称列表失败");
                                }
                            });
        }
    }

    //获取证件列表
    private void getCertTypeListSDO(HashMap<String,String>map){
        // Unlike the other lookups, this one gets the raw response text and parses it itself.
        VolleyUtil.getIntance().postSingleForm(this, ServerUrl.getCertTypeListSDO.getNewUrl(), CommonParameter.getCommonParameter2(map), true, new HttpListener<String>() {
            @Override
            public void onResponseData(String s, String s2) {
                // An empty response leaves the spinner without an adapter, which submit later
                // reports as no cert type chosen.
                if (!TextUtils.isEmpty(s2)){
                    try {
                        JSONObject mJSONO= new JSONObject(s2);
                        // Only the "message" object is handed to Gson; a missing key raises
                        // JSONException and shows the get_code_fail text.
                        mCertListData = new Gson().fromJson(mJSONO.getJSONObject("message").toString(),CertListData.class);
                        cerListItemSpinnerAdapter = new CerListItemSpinnerAdapter(AddMyHouseActivity.this);
                        mZJType.setAdapter(cerListItemSpinnerAdapter);
                        cerListItemSpinnerAdapter.setList(mCertListData.getCertList());
                    } catch (JSONException e) {
                        e.printStackTrace();
                        showInfo(getResources().getString(R.string.get_code_fail));
                    }

                }

            }

            @Override
            public void onError() {
                showInfo(getResources().getString(R.string.get_code_fail));
            }
        });

    }

    //获取分户地址列表
    private void getFenhu(HashMap<String,String>map){
        // Posts the project-scoped unit list request; neither callback changes the screen,
        // whatever the response.
        VolleyUtil.getIntance().postSingleForm(this, ServerUrl.getHouListBySectSDO.getNewUrl(), CommonParameter.getCommonParameter2(map), true, new HttpListener<String>() {
            @Override
            public void onResponseData(String s, String s2) {
                if (!TextUtils.isEmpty(s)){

                }

            }

            @Override
            public void onError() {

            }
        });

    }

    private void addHouse(HashMap<String,String>map){
        // Posts the completed form; the raw reply is parsed by RegisterGetData.parsonFromJson to
        // read its flag.
        VolleyUtil.getIntance().postSingleForm(this, ServerUrl.addHouse.getNewUrl(), CommonParameter.getCommonParameter2(map), true, new HttpListener<String>() {
            @Override
            public void onResponseData(String s, String s2) {
                // An empty reply shows nothing and leaves the form open.
                if (!TextUtils.isEmpty(s2)){
                    RegisterGetData mData = new RegisterGetData();
                    try {
                       RegisterGetData rgd = mData.parsonFromJson(new JSONObject(s2));

                        // Only a flag of "1" counts as success, and only then is the screen
                        // closed. Any other flag keeps the form open and reports the failure.
                        if (rgd.getFlag().equals("1")){

                            Toast.makeText(AddMyHouseActivity.this,"添加成功",Toast.LENGTH_SHORT).show();
                            finish();
                        } else {
                            showInfo("添加失败");
                        }

                    } catch (JSONException e) {
                        // Malformed JSON is reported with the same message as a server-side
                        // failure.
                        e.printStackTrace();
                        showInfo("添加失败");
                    }

                }

            }

            @Override
            public void onError() {
                showInfo("添加失败");
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode,int resultCode,Intent data){
        super.onActivityResult(requestCode,resultCode,data);
        if(requestCode == 1&&resultCode==1){
            fenHuItem = (FenHuListData.FenHuItem)data.getExtras().get("obj");
            mFHAddress.setText(fenHuItem.getInfo_addr());
        }

    }
}
