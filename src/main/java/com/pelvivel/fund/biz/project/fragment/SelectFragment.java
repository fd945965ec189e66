/*
 * Runs a filter screen whose host activity must implement OnMenuResultListener; the SelectType
 * stored by init picks one of three form sections (project, account or property, plan) and decides
 * what submit reports. On creation it loads the district list into itemList and the top spinner.
 * Each district selection reported by that spinner reloads the project-name spinner for that
 * district. Tapping autotext opens SearchProjActivity for the chosen district, and the picked
 * project comes back through onActivityResult into autotext's text and tag. The confirm buttons
 * call submit, which reads the spinners, text fields and autotext's tag and passes them to the
 * listener; the title bar's right action clears the form and its back action calls onCancle.
 */
package com.pelvivel.fund.biz.project.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.valroto.commonlib.base.BaseTitleBarFragment;
import com.valroto.commonlib.http.HttpListener;
import com.valroto.commonlib.util.GenericUtil;
import com.valroto.commonlib.util.LogsPrinter;
import com.pelvivel.fund.R;
import com.pelvivel.fund.biz.home.SearchProjActivity;
import com.pelvivel.fund.biz.home.tab.BaseSelectActivity.SelectType;
import com.pelvivel.fund.biz.project.adapter.ProjectNameItemSpannerAdapter;
import com.pelvivel.fund.biz.project.adapter.ProjectNameItemSpannerAdapter1;
import com.pelvivel.fund.biz.project.adapter.SimpleSpannerAdapter;
import com.pelvivel.fund.common.url.ServerUrl;
import com.pelvivel.fund.http.VolleyUtil;
import com.pelvivel.fund.model.common.CommonParameter;
import com.pelvivel.fund.model.common.UserInfoManager;
import com.pelvivel.fund.model.filter.DistrictResponse;
import com.pelvivel.fund.model.filter.Hpb_info_listEntity;
import com.pelvivel.fund.model.filter.ProjectNameItemEntity;
import com.pelvivel.fund.model.filter.ProjectNameResponse;
import com.pelvivel.fund.view.dialog.SectProjNamePop;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelectFragment extends BaseTitleBarFragment   {

    /**
     * Adapter for the district spinner, created anew on each successful district response.
     */
    SimpleSpannerAdapter adapter;
    /**
     * District spinner; its selected position is used directly as an index into itemList, so both
     * must always describe the same list.
     */
    Spinner spinner;
    /**
     * A Spinner listing projectNameList, not a text field; the clear actions reset it to position
     * 0.
     */
    Spinner etInfoName;
    /**
     * Shows the chosen project's name as its text and keeps that project's info id, as a String,
     * in its tag; submit sends the tag as sectName.
     */
    TextView autotext;
    /**
     * Filled by requestProjectName, with a leading 全部 entry whose info_id is -1, or by
     * requestProjectByName, with no such entry.
     */
    List<ProjectNameItemEntity> projectNameList;
    /**
     * District entries from the server; stays null until the first successful district response.
     */
    List<Hpb_info_listEntity> itemList;

    /**
     * Fixed fund-type list built by initAuto, where each entry's org id equals its position minus
     * one.
     */
    List<Hpb_info_listEntity> itemList2;

    /**
     * Looked up only in the PLAN branch of onActivityCreated, so only plan-mode code uses it.
     */
    Spinner svType;

    ProjectNameItemSpannerAdapter  adapterProject;
    ProjectNameItemSpannerAdapter1 adapterProject1;

    /**
     * Set in onAttach from the host activity.
     */
    protected OnMenuResultListener onMenuResultListener;
    private EditText etInfoCode;

    public interface OnMenuResultListener {

        /**
         * Receives the district org id or -1, the district name or city, the code text and the
         * project id from autotext's tag.
         */
        void onConfirm(int o, String s, String s1, String s2);
        /**
         * 账户查询
         */
        void onConfirmAccount(int o, String s, String s1);

        /**
         * Receives the code text, project id tag, district org id or -1, fund type (-1, 0 or 1),
         * id text and name text.
         */
        void onConfirmPlan(String s,String n,int org,int typeIndex,String planId,String projectName);

        void onCancle();

    }


    /**
     * Sent in place of the district name when the district list has not loaded.
     */
    private String city = "";
    private String projectId = "";
    private String projectName = "";


    /**
     * Must run before onActivityCreated, because that method, submit and the clear action all
     * branch on this value.
     */
    public void init(SelectType type) {
        this.type = type;
    }

    private SelectType type;

    /**
     * Fails at attach time with a ClassCastException if the host does not implement the listener,
     * rather than at the first callback.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            onMenuResultListener = (OnMenuResultListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + "must implements OnHideNavigationListener");
        }
    }

    /**
     * Inflates with no parent, so the container's layout params are not applied to the root view.
     */
    @Override
    protected View getContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return View.inflate(getActivity(), R.layout.fragment_select_project, null);
    }


    /**
     * Collects the form for the current type and reports it through the matching listener method;
     * any other type reports nothing.
     */
    private void submit(){
        if (type == SelectType.PROJECT) {
            String sectName = "";
            // The project id is taken only when a name list exists and autotext's tag is
            // non-empty; otherwise an empty string is sent.
            if (!GenericUtil.isEmpty(projectNameList) &&!TextUtils.isEmpty
                    ((String) autotext.getTag())){
                sectName= (String) autotext.getTag();
            }else {
                sectName = "";
            }
            int hpbId = 0;
            String hpbName ="";
            if (!GenericUtil.isEmpty(itemList)) {
                // Reads the entry at the spinner's selected position, which matches because the
                // spinner's adapter holds this same list.
                hpbId   = itemList.get(this.spinner.getSelectedItemPosition()).getOrg_id();
                hpbName = itemList.get(this.spinner.getSelectedItemPosition()).getOrg_name();

            }
            if (!GenericUtil.isEmpty(itemList)) {
                onMenuResultListener.onConfirm(hpbId, hpbName,
                        etInfoCode.getText().toString(), sectName);
            } else {
                // With no districts loaded, -1 and city stand in for the district id and name.
                onMenuResultListener.onConfirm(-1, city,
                        etInfoCode.getText().toString(), sectName);
            }
        }else if(type==SelectType.OTHER_ACCOUNT||type == SelectType.CHANQUAN){
            String sectName = "";
            if (!GenericUtil.isEmpty(projectNameList) &&!TextUtils.isEmpty
                    ((String) autotext.getTag())){
                sectName= (String) autotext.getTag();
            }else {
                sectName = "";
            }
            int hpbId = 0;
            String hpbName ="";
            if (!GenericUtil.isEmpty(itemList)) {
                hpbId   = itemList.get(this.spinner.getSelectedItemPosition()).getOrg_id();
                hpbName = itemList.get(this.spinner.getSelectedItemPosition()).getOrg_name();

            }
            if (!GenericUtil.isEmpty(itemList)) {
                // The account callback receives the project id in its second argument; the
                // district name read above is not passed on.
                onMenuResultListener.onConfirmAccount(hpbId,  sectName,
                        etInfoCode.getText().toString());
            } else {
                onMenuResultListener.onConfirmAccount(-1,  city,
                        etInfoCode.getText().toString());
            }
        }else if (type == SelectType.PLAN){
            String sectName = "";
            // Here only null is checked, so an allocated but empty name list still lets the tag
            // through.
            if (projectNameList !=null &&!TextUtils.isEmpty
                    ((String) autotext.getTag())){
                sectName= (String) autotext.getTag();
            }else {
                sectName = "";
            }
            // Stays -1 when districts have not loaded.
            int hpbId = -1;

            if (!GenericUtil.isEmpty(itemList)) {
                int position = this.spinner.getSelectedItemPosition();
                hpbId = itemList.get(position).getOrg_id();

            }
            int svId = 0;
            if (!GenericUtil.isEmpty(itemList2)) {
                // Position in the fund-type spinner; position 0 is 全部.
                svId = svType.getSelectedItemPosition();
                int org_id = itemList2.get(svId).getOrg_id();
            }
            // svId - 1 turns positions 0, 1, 2 into -1, 0, 1, which are the org ids of 全部, 应急工程
            // and 本金工程; with no fund types svId stays 0 and -1 is sent.
            onMenuResultListener.onConfirmPlan(
                    etProjectCode.getText().toString(),
                    sectName,
                    hpbId,
                    svId -1 ,
                    etProjectId.getText().toString(),
                    etProjectName2.getText().toString()
            );
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        titleBar.setTitle("筛选");
        titleBar.setLeftSubTitle("取消");
        titleBar.showBackIcon();
        titleBar.setRightSubTitle("清除");
        // Clears the form for the current type; clearPlan uses views that only the PLAN setup
        // binds.
        titleBar.setRightIconClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (type == SelectType.PROJECT){
                    clearProject();
                }else if (type== SelectType.OTHER_ACCOUNT||type == SelectType.CHANQUAN){
                    etInfoCode.setText("");
                    spinner.setSelection(0);
                    etInfoName.setSelection(0);

                    autotext.setText("");
                    autotext.setTag("");
                    // Resets the last pop selection along with the visible fields.
                    temp = "";
                }else if (type == SelectType.PLAN){
                    clearPlan();
                }
            }
        });
        titleBar.setBackButtonClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                onMenuResultListener.onCancle();
            }
        });

        // Opens the project search only after districts are loaded, passing the selected
        // district's org id.
        autotext = (TextView) getView().findViewById(R.id.autotext);
        autotext.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String hpbId = "";
                if (!GenericUtil.isEmpty( itemList)) {
                    hpbId = itemList.get(spinner.getSelectedItemPosition()).getOrg_id() + "";

                }
                // The id can only be empty when itemList is null or empty, because concatenating
                // an int never gives an empty string.
                if (TextUtils.isEmpty(hpbId)) {
                    Toast.makeText(getActivity(), "请等待区县信息加载完成", Toast.LENGTH_SHORT).show();
                    return;
                }
                Intent intent = new Intent(getActivity(), SearchProjActivity.class);
                intent.putExtra("org_id", hpbId);
                // Request code 1 is the one onActivityResult checks.
                startActivityForResult(intent, 1);
            }
        });

        // The popup's list is filled only by requestProjectByName; picking an item stores the name
        // in temp and the id in autotext's tag, then closes the popup.
        pop = new SectProjNamePop(new SectProjNamePop.OnSelectListener() {
            @Override
            public void onSelect(String s,String id) {
                temp = s;
                autotext.setText(s);
                autotext.setTag(id);
                pop.dismiss();
                canrequest = false;

            }
        }, getActivity());


        spinner = (Spinner) getView().findViewById(R.id.sp_bedfloorlist);
        // Each selection the spinner reports reloads the project names for that district; nothing
        // happens until itemList is loaded.
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                if (!GenericUtil.isEmpty(itemList)) {
                    requestProjectName();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });

        etInfoName = (Spinner) getView().findViewById(R.id.sp_info_name);

        // etInfoCode is bound to a different view for each type and is not bound at all in PLAN
        // mode.
        if (type == SelectType.PROJECT) {
            etInfoCode = (EditText) getView().findViewById(R.id.et_info_code);
            getView().findViewById(R.id.btn_clear).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                   submit();
                }
            });
            getView().findViewById(R.id.llyt_select_project).setVisibility(View.VISIBLE);
        }else if(type == SelectType.OTHER_ACCOUNT ||type == SelectType.CHANQUAN){
            etInfoCode = (EditText) getView().findViewById(R.id.tv_address);
            getView().findViewById(R.id.btn_account_clear).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    submit();
                }
            });
            getView().findViewById(R.id.llyt_select_account).setVisibility(View.VISIBLE);
        }
         else  if (type ==SelectType.PLAN){
            getView().findViewById(R.id.llyt_select_plan).setVisibility(View.VISIBLE);
            // The code and id rows are hidden, but their fields are still read by submit and
            // cleared by clearPlan.
            getView().findViewById(R.id.ll_proj_code).setVisibility(View.GONE);
            getView().findViewById(R.id.ll_proj_id).setVisibility(View.GONE);
            svType = (Spinner) getView().findViewById(R.id.sv_p_type);

            TextView viewById = (TextView) getView().findViewById(R.id.tv_proj_plan);
            viewById.setText("资金类型");
            // Cached once here so that submit and clearPlan can use them later.
            etProjectCode = getEtPProjectCode();
            etProjectId = getTvPProjectId();
            etProjectName2 = getTvPProjectName();

           getView().findViewById(R.id.btn_plan_clear).setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View view) {
                    submit();
               }
           });
            // Must follow the svType lookup above, because initAuto sets that spinner's adapter.
            initAuto();
        }
        // The district list is requested for every type, including when type was never set.
        request();
    }

    /**
     * Relies on etInfoCode, which is bound only for PROJECT and the account types.
     */
    private void clearProject(){
        etInfoCode.setText("");
        autotext.setText("");
        autotext.setTag("");
        temp ="";
        etInfoName.setSelection(0);
        spinner.setSelection(0);
    }

    /**
     * Relies on svType and the three plan fields, which are assigned only in the PLAN branch of
     * onActivityCreated.
     */
    private void clearPlan(){
        spinner.setSelection(0);
        etInfoName.setSelection(0);
        svType.setSelection(0);
        etProjectCode.setText("");
        etProjectId.setText("");
        etProjectName2.setText("");
        autotext.setText("");
        autotext.setTag("");
        temp ="";
    }

    private EditText etProjectCode ;
    private EditText etProjectId ;
    private EditText etProjectName2;

    private EditText getEtPProjectCode(){
        return (EditText) getView().findViewById(R.id.et_p_project_code);
    }

    private EditText getTvPProjectId(){
        return  (EditText) getView().findViewById(R.id.tv_p_project_id);
    }

    private EditText getTvPProjectName(){
        return (EditText) getView().findViewById(R.id.tv_p_project_name);
    }

    /**
     * Rebuilds the fund-type list in place, or allocates it, then adds the three fixed entries, so
     * repeated calls don't pile up duplicates.
     */
    private void initAuto() {

        if (!GenericUtil.isEmpty(itemList2)){
            itemList2.clear();
        }else {
            itemList2 = new ArrayList<>();
        }
        Hpb_info_listEntity entity2 = new Hpb_info_listEntity();
        entity2.setOrg_id(-1);
        entity2.setOrg_name("全部");

        itemList2.add(entity2);

        Hpb_info_listEntity entity =   new Hpb_info_listEntity();
            entity.setOrg_id(0);
            entity.setOrg_name("应急工程");

        itemList2.add(entity);

        Hpb_info_listEntity entity3 =   new Hpb_info_listEntity();
        entity3.setOrg_id(1);
        entity3.setOrg_name("本金工程");

        itemList2.add(entity3);



        // This local adapter shadows the field, so the field keeps pointing at the district
        // adapter.
        SimpleSpannerAdapter adapter = new SimpleSpannerAdapter(getActivity());
        svType.setAdapter(adapter);
        adapter.setList(itemList2);

    }

    SectProjNamePop pop;

    /**
     * Sends the selected district's org id to the server and, on a successful result, rebuilds
     * projectNameList and gives etInfoName a new adapter. A null response or a network error shows
     * a message. A response that is successful but not result-successful changes nothing and shows
     * nothing.
     */
    private void requestProjectName() {
        Map<String, Object> params = CommonParameter.getCommonUserIdParameter(getActivity());
        String hpbId = "";
        if (!GenericUtil.isEmpty(itemList)) {
            hpbId = itemList.get(spinner.getSelectedItemPosition()).getOrg_id() + "";
        }
        if (TextUtils.isEmpty(hpbId)) {
            return;
        }

        params.put("org_id" ,hpbId);
        VolleyUtil.getIntance().postSingleForm(getActivity(), ServerUrl.getSectListByHpbSDO.getUrl(), CommonParameter.getCommonParameter(params), false, new HttpListener<ProjectNameResponse>() {
            @Override
            public void onResponseData(String url, ProjectNameResponse response) {
                if (response != null) {
                    if (response.isSuccess()) {
                        if (response.isResultSuccess()) {
                            if (!GenericUtil.isEmpty(projectNameList)) {
                                projectNameList.clear();
                            } else
                                projectNameList = new ArrayList<ProjectNameItemEntity>();
                            // An empty result shows a toast and leaves the list empty; otherwise
                            // 全部 is put first, so three server entries become four spinner items.
                            if (response.getSect_list().isEmpty()) {
                                Toast.makeText(getActivity(), "暂无查询结果", Toast.LENGTH_SHORT).show();
                            }else {
                                ProjectNameItemEntity entity = new ProjectNameItemEntity();
                                entity.setInfo_id(-1L);
                                entity.setOrg_name("全部");
                                entity.setInfo_name("全部");
                                projectNameList.add(entity);
                            }
                            projectNameList.addAll(response.getSect_list());
                            adapterProject = new ProjectNameItemSpannerAdapter(getActivity());
                            etInfoName.setAdapter(adapterProject);
                            adapterProject.setList(projectNameList);
                            LogsPrinter.debugError("_____" + projectNameList.size());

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
                showInfo("获取项目名称列表失败");
            }
        });

    }

    /**
     * Same request pattern as requestProjectName but filtered by name and user id. The results go
     * to the popup rather than the spinner, with no 全部 entry added.
     */
    private void requestProjectByName(String  name) {
        Map<String, Object> params = CommonParameter.getCommonUserIdParameter(getActivity());
        String hpbId = "";
        if (!GenericUtil.isEmpty(itemList)) {
            hpbId = itemList.get(spinner.getSelectedItemPosition()).getOrg_id() + "";
        }
        if (TextUtils.isEmpty(hpbId)) {
            return;
        }

        params.put("org_id" ,hpbId);
        params.put("user_id" ,UserInfoManager.getUserId(getActivity()));
        params.put("info_name",name);
        VolleyUtil.getIntance().postSingleForm(getActivity(), ServerUrl.getSectNameListSDO.getUrl(), CommonParameter.getCommonParameter(params), false, new HttpListener<ProjectNameResponse>() {
            @Override
            public void onResponseData(String url, ProjectNameResponse response) {
                if (response != null) {
                    if (response.isSuccess()) {
                        if (response.isResultSuccess()) {
                            if (!GenericUtil.isEmpty(projectNameList)) {
                                projectNameList.clear();
                            } else
                                projectNameList = new ArrayList<ProjectNameItemEntity>();
                            if (response.getSect_list().isEmpty()) {
                                Toast.makeText(getActivity(), "暂无查询结果", Toast.LENGTH_SHORT).show();
                            }

                            projectNameList.addAll(response.getSect_list());
                            if (pop != null) {
                                // The popup is handed autotext along with the list; its selection
                                // callback then writes the picked name and id back.
                                pop.setData(projectNameList, autotext);
                            }
                            LogsPrinter.debugError("_____" + projectNameList.size());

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
                showInfo("获取项目名称列表失败");
            }
        });

    }




    /**
     * Loads the districts and resets the district spinner's adapter; network errors and
     * unsuccessful responses are ignored without a message.
     */
    private void request() {

        HashMap<String, Object> params = CommonParameter.getCommonUserIdParameter(getActivity());
        VolleyUtil.getIntance().postSingleForm(getActivity(), ServerUrl.getHpbListSDO.getUrl(), CommonParameter.getCommonParameter(params), false, new HttpListener<DistrictResponse>() {
            @Override
            public void onResponseData(String url, DistrictResponse response) {
                if (response != null) {
                    if (response.isSuccess()) {
                        if (response.isResultSuccess()) {
                            if (!GenericUtil.isEmpty(itemList)) {
                                itemList.clear();
                            } else
                                itemList = new ArrayList<Hpb_info_listEntity>();
                            // The list is cleared before this add, so a repeated response does not
                            // duplicate districts.
                            itemList.addAll(response.getHpb_info_list());

                            adapter = new SimpleSpannerAdapter(getActivity());
                            spinner.setAdapter(adapter);
                            adapter.setList(itemList);

                            LogsPrinter.debugError("__oooo_" + itemList.size());
                        }
                    }
                }
            }
            @Override
            public void onError() {
            }
        });
    }


    /**
     * Handles the search result: request code 1 comes from the autotext click, and result code 1
     * must be set by the search screen. The "obj" extra must be a ProjectNameItemEntity; its id is
     * stored as a string tag, so 305 becomes "305".
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == 1) {
            ProjectNameItemEntity entity = (ProjectNameItemEntity) data.getSerializableExtra("obj");
            autotext.setText(entity.getInfo_name());
            autotext.setTag( ""+ entity.getInfo_id());
       }
    }
    /**
     * Set to false when a popup item is picked.
     */
    boolean canrequest =false;
    /**
     * Last name picked from the popup; the clear actions reset it to an empty string.
     */
    String temp = "";


}
