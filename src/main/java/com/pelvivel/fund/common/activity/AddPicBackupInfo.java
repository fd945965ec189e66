/*
 * Lets the user tag an attached picture with a maintenance type, departments, addresses and a
 * remark, and returns the choices to the caller as a result. process posts user_id, ws_id and
 * attach_type to the attach-info URL, and the response fills a spinner of types plus checkbox rows
 * of departments and addresses. Extras from the starting intent preselect matching entries so an
 * existing tag can be edited. onClick checks the visible groups, joins checked labels with a
 * full-width comma and returns them with RESULT_OK and the echoed position.
 */
package com.pelvivel.fund.common.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.valroto.commonlib.base.BaseActivity;
import com.valroto.commonlib.http.HttpListener;
import com.pelvivel.fund.R;
import com.pelvivel.fund.common.activity.model.ImageInfoMarkResopnse;
import com.pelvivel.fund.common.activity.model.OurAddrList;
import com.pelvivel.fund.common.activity.model.PositionNameList;
import com.pelvivel.fund.common.activity.model.RepairList;
import com.pelvivel.fund.common.url.ServerUrl;
import com.pelvivel.fund.http.VolleyUtil;
import com.pelvivel.fund.model.common.CommonParameter;
import com.pelvivel.fund.model.common.UserInfoManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddPicBackupInfo extends BaseActivity implements View.OnClickListener, AdapterView.OnItemSelectedListener {

    Spinner sp_type;
    TextView tv_department, tv_address, tv_mark, tv_type;
    EditText et_mark;
    LinearLayout ll_department, ll_address;
    Button btn;

    /**
     * Runs parallel to the spinner's names: entry i is the id of the type shown at spinner index
     * i. loadSpinner fills it, so it stays null until the response arrives.
     */
    ArrayList<String> mt_ids;  //维护索引
    /**
     * mt_name and mt_id hold the current spinner choice, while the i_ fields hold the values
     * passed in by the starting intent.
     */
    String mt_name, mt_id, i_mt_name, i_position_name, i_ou_addr, i_remark_pic;
    /**
     * Defaults to -1 when the intent has no position extra, and is echoed back unchanged in the
     * result.
     */
    int position;   //用来修改图片信息返回传递值


    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_add_picture_backup_info;
    }

    @Override
    protected void initPageView() {
        initWidget();
        setWidget();
    }

    @Override
    protected void initPageViewListener() {

    }


    protected void initWidget() {
        sp_type = (Spinner) findViewById(R.id.sp_picture_mark);
        tv_type = (TextView) findViewById(R.id.tv_picture_mark_type);
        tv_mark = (TextView) findViewById(R.id.tv_picture_mark_content);
        tv_department = (TextView) findViewById(R.id.tv_picture_mark_department);
        tv_address = (TextView) findViewById(R.id.tv_picture_mark_address);
        et_mark = (EditText) findViewById(R.id.et_picture_mark_content);
        ll_department = (LinearLayout) findViewById(R.id.ll_picture_mark_department);
        ll_address = (LinearLayout) findViewById(R.id.ll_picture_mark_address);
        btn = (Button) findViewById(R.id.btn_picture_mark_confirm);
        btn.setOnClickListener(this);
        sp_type.setOnItemSelectedListener(this);
    }

    protected void setWidget() {
        position = getIntent().getIntExtra("position", -1);
        //修改图片信息会有传递的值
        i_mt_name = getIntent().getStringExtra("mt_name");
        i_position_name = getIntent().getStringExtra("position_name");
        i_remark_pic = getIntent().getStringExtra("remark_pic");
        i_ou_addr = getIntent().getStringExtra("ou_addr");

        // Prefills the remark when editing; an empty remark_pic leaves the edit box as laid out.
        if (!"".equals(i_remark_pic)) {
            et_mark.setText(i_remark_pic);
        }
    }

    /**
     * Adds one checkbox per department under ll_department and reveals its header; onClick treats
     * that visible header as the signal that at least one department must be chosen.
     */
    protected void loadDepartment(List<PositionNameList> list) {
        tv_department.setVisibility(View.VISIBLE);
        for (int i = 0; i < list.size(); i++) {
            CheckBox cb = new CheckBox(this);
            cb.setTextSize(18);
            cb.setText(list.get(i).getPosition_name());
            //如果是修改信息的话，要将之前传递的部门加进去
            if (!"".equals(i_position_name)) {
                //分割传递过来的值
                String[] is_new = i_position_name.split("，");
                // Checks the box when its label equals any passed name. For example, position_name
                // "A，B" splits into A and B, so boxes A and B start checked; the separator matches
                // the one onClick joins with.
                for (int j = 0; j < is_new.length; j++) {
                    if (is_new[j].equals(cb.getText())) {
                        cb.setChecked(true);
                    }
                }
            }
            ll_department.addView(cb);
        }
    }

    /**
     * Mirrors loadDepartment for addresses, preselecting from ou_addr and turning on the address
     * check in onClick.
     */
    protected void loadAddress(List<OurAddrList> list) {
        tv_address.setVisibility(View.VISIBLE);
        for (int i = 0; i < list.size(); i++) {
            CheckBox cb = new CheckBox(this);
            cb.setText(list.get(i).getOu_addr());
            cb.setTextSize(18);

            //如果是修改信息的话，要将之前传递的地址勾选上
            if (!"".equals(i_ou_addr)) {
                //分割传递过来的值
                String[] is_new = i_ou_addr.split("，");
                for (int j = 0; j < is_new.length; j++) {
                    if (is_new[j].equals(cb.getText())) {
                        cb.setChecked(true);
                    }
                }
            }
            ll_address.addView(cb);
        }
    }

    /**
     * Builds names and mt_ids in the same order, so the spinner index received in onItemSelected
     * maps directly to mt_ids.get(index).
     */
    protected void loadSpinner(List<RepairList> list) {
        ArrayList<String> names = new ArrayList<>();
        mt_ids = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            names.add(list.get(i).getMt_name());
            mt_ids.add(list.get(i).getMt_id());
        }
        ArrayAdapter adapter = new ArrayAdapter(this, R.layout.spinner_tv_item, names);
        sp_type.setAdapter(adapter);

        //如果是修改信息的话，要将spinner设置为之前传递过来的值
        if (!"".equals(i_mt_name)) {
            // If the passed type name appears more than once, the last match wins, because the
            // loop keeps calling setSelection.
            for (int i = 0; i < list.size(); i++) {
                if (i_mt_name.equals(list.get(i).getMt_name())) {
                    sp_type.setSelection(i);
                }
            }
        }
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", UserInfoManager.getUserId(this));
        // ws_id and attach_type come straight from the starting intent, so the caller must supply
        // both.
        params.put("ws_id", getIntent().getStringExtra("ws_id"));
        Log.e("ws_id", getIntent().getStringExtra("ws_id"));
        params.put("attach_type", getIntent().getStringExtra("attach_type"));
        Log.e("attach_type", getIntent().getStringExtra("attach_type"));
        String url = ServerUrl.getAttachInfoSDO.getNewUrl();
        VolleyUtil.getIntance().formPost2(this, url, CommonParameter.getCommonParameter2(params), true, new HttpListener<ImageInfoMarkResopnse>() {
            @Override
            public void onResponseData(String s, ImageInfoMarkResopnse imageInfoMarkResopnse) {
                Log.e("result", s);
                // Each list is loaded only when present and non-empty. A missing department or
                // address list therefore never makes its header visible, which is what onClick
                // tests before requiring a choice.
                if (imageInfoMarkResopnse.getMessage().getRepairlist() != null
                        && imageInfoMarkResopnse.getMessage().getRepairlist().size() > 0) {
                    loadSpinner(imageInfoMarkResopnse.getMessage().getRepairlist());
                }

                if (imageInfoMarkResopnse.getMessage().getPosition_name_list() != null
                        && imageInfoMarkResopnse.getMessage().getPosition_name_list().size() > 0) {
                    loadDepartment(imageInfoMarkResopnse.getMessage().getPosition_name_list());
                }

                if (imageInfoMarkResopnse.getMessage().getOu_addr_list() != null
                        && imageInfoMarkResopnse.getMessage().getOu_addr_list().size() > 0) {
                    loadAddress(imageInfoMarkResopnse.getMessage().getOu_addr_list());
                }

            }
        });
    }

    @Override
    public void onClick(View v) {
        // Collects checked labels per visible group, each followed by a full-width comma; for
        // example, checked A and C give "A，C，", which is trimmed to "A，C" below.
        String addr = new String();
        String dep = new String();
        if (tv_address.getVisibility() == View.VISIBLE) {
            for (int i = 0; i < ll_address.getChildCount(); i++) {
                CheckBox tmp = (CheckBox) ll_address.getChildAt(i);
                if (tmp.isChecked()) {
                    addr = addr + tmp.getText().toString() + "，";
                }
            }
        }
        if (tv_department.getVisibility() == View.VISIBLE) {
            for (int i = 0; i < ll_department.getChildCount(); i++) {
                CheckBox tmp = (CheckBox) ll_department.getChildAt(i);
                if (tmp.isChecked()) {
                    dep = dep + tmp.getText().toString() + "，";
                }
            }
        }
        // A visible group with nothing checked blocks the result with a toast. Departments are
        // tested before addresses, so only the first failing group is reported.
        if (tv_department.getVisibility() == View.VISIBLE && "".equals(dep)) {
            Toast.makeText(this, "请选择至少一个部件", Toast.LENGTH_SHORT).show();
        } else {
            if (!"".equals(dep)) {
                // Drops the trailing comma, only when something was appended, so an empty string
                // is never cut.
                dep = dep.substring(0, dep.length() - 1);
            }
            if (tv_address.getVisibility() == View.VISIBLE && "".equals(addr)) {
                Toast.makeText(this, "请选择至少一个地址", Toast.LENGTH_SHORT).show();
            } else {
                if (!"".equals(addr)) {
                    addr = addr.substring(0, addr.length() - 1);
                }
                // mt_name and mt_id are whatever onItemSelected last stored, and stay null if the
                // spinner never reported a selection.
                Intent intent = new Intent();
                intent.putExtra("mt_name", mt_name);
                intent.putExtra("mt_id", mt_id);
                intent.putExtra("ou_addr", addr);
                intent.putExtra("position_name", dep);
                intent.putExtra("remark_pic", et_mark.getText().toString().trim());
                intent.putExtra("position", position);
                //这里是返回修改信息的时候传递
                setResult(RESULT_OK, intent);
                finish();
            }
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The position parameter shadows the field; it is the spinner index used to look up the
        // matching id in mt_ids.
        mt_name = sp_type.getSelectedItem().toString();
        mt_id = mt_ids.get(position);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
