/*
 * Edits and saves the bid record of one workspace, identified by the key given to newInstance.
 * onActivityCreated turns the left button into a save button, then posts the key to
 * getBidReportSDO. A successful reply fills content_frame_list with an Item22DeviceFragment and
 * content_frame_project with an Item22ProjectFragment. The device fragment reports amounts back
 * through the onZhongBiaoChange callback, which writes them into two fields of the project
 * fragment. Saving runs checkData over 36 text views, gathers them with the device entries into
 * one nested map, posts it to addBidNewSDO, and on success closes the activity with RESULT_OK.
 */
package com.pelvivel.fund.biz.home.item.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.valroto.commonlib.http.HttpListener;
import com.valroto.commonlib.util.GenericUtil;
import com.valroto.commonlib.util.LogsPrinter;
import com.pelvivel.fund.R;
import com.pelvivel.fund.biz.home.item.fragment.fragment.Item22DeviceFragment;
import com.pelvivel.fund.biz.home.item.fragment.fragment.Item22ProjectFragment;
import com.pelvivel.fund.common.url.ServerUrl;
import com.pelvivel.fund.http.VolleyUtil;
import com.pelvivel.fund.model.ReturnResponse;
import com.pelvivel.fund.model.common.CommonParameter;
import com.pelvivel.fund.model.project.ItemDetail22Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Item22Fragment extends BaseItemFragment {
    /**
     * Set only by a successful load. While it is null, onChange ignores updates and the save click
     * returns at once, so a save pressed before the load finishes is dropped.
     */
    private Item22ProjectFragment projectFragment;
    /**
     * Workspace key sent as ws_id in both the load request and the save request; it is set only by
     * newInstance.
     */
    protected String privateKey;
    protected double totalCost = 0;

    /**
     * Handed to the device fragment, which calls it with a new amount. The value is stored in
     * totalCost and shown in both zb_baojia and zongZhongBiaoJiaGe. For example, onChange(1500.0)
     * sets both views to "1500.0", because string concatenation uses Double.toString.
     */
    private onZhongBiaoChange onChange = new onZhongBiaoChange() {
        @Override
        public void onChange(double aDouble) {
            if (null != projectFragment) {
                totalCost = aDouble;
                projectFragment.zb_baojia.setText("" + aDouble);
                projectFragment.zongZhongBiaoJiaGe.setText("" + aDouble);//总中标价格
            }
        }
    };

    /**
     * Creates the fragment, stores the workspace key in privateKey and logs it.
     */
    public static Item22Fragment newInstance(String privateKey) {
        Item22Fragment item19Infomation = new Item22Fragment();
        item19Infomation.privateKey = privateKey;
        LogsPrinter.debugError("______________newInstance=" + privateKey);
        return item19Infomation;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Only the left button is used here, as the save action; the right one is hidden.
        btnLeft.setText("保存");
        btnRight.setVisibility(View.GONE);

        btnLeft.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // There is nothing to save until the load step has installed the project fragment.
                if (null == projectFragment)
                    return;

                // checkData stops at the first blank field and toasts its hint, so the request is
                // sent only when all 36 fields hold non-blank text.
                if (!checkData(projectFragment))
                    return;


                // Payload shape: workspace_info holds the user-id parameters plus ws_id and eight
                // project fields, bid_list holds three bidder maps, and ws_project holds one map
                // per device entry.
                Map<String, Object> m = new HashMap<>();
                Map<String, String> params = CommonParameter.getCommonUserIdParameter(getActivity());
                params.put("ws_id", privateKey);
                // Reads the fragment currently in content_frame_project, which the load step
                // filled with projectFragment.
                Item22ProjectFragment rightFragment = (Item22ProjectFragment) fragmentManager.findFragmentById(R.id.content_frame_project);
                params.put("bid_addr", rightFragment.zhaoTouBiaoDiZhi.getText().toString());
                params.put("end_date", rightFragment.jieShuQi.getText().toString());
                params.put("eva_factor", rightFragment.pingDingYinSu.getText().toString());
                params.put("mass_stand", rightFragment.zhiLiangBiaoZhun.getText().toString());
                params.put("start_date", rightFragment.kaiGongQi.getText().toString());
                params.put("td_date", rightFragment.zhaoBiaoRiQi.getText().toString());
                params.put("term", rightFragment.heTongQiXian.getText().toString());
                params.put("works_scope", rightFragment.gongChengFanWei.getText().toString());
                // workspace_info is nested as a map inside m rather than flattened into the top
                // level.
                m.put("workspace_info", params);

                //中标
                List<Map<String, String>> list = new ArrayList<>();
                // Three maps with the same nine keys are built from the zb_, tb1_ and tb2_ field
                // groups and added in that order, so position 0 of bid_list is the zb_ group.
                Map<String, String> m1 = new HashMap<>();
                m1.put("bd_addr", rightFragment.zb_danweidizhi.getText().toString());
                m1.put("bd_level", rightFragment.zb_zizhidengji.getText().toString());
                m1.put("bd_name", rightFragment.zb_danweimingcheng.getText().toString());
                m1.put("bd_code", rightFragment.zb_yingyezhizhaobianma.getText().toString());
                m1.put("bd_type", rightFragment.zb_zizhileibie.getText().toString());
                m1.put("corp_name", rightFragment.zb_farendaibiao.getText().toString());
                m1.put("pi_repair_amt", rightFragment.zb_baojia.getText().toString());
                m1.put("ranking", rightFragment.zb_paiming.getText().toString());
                m1.put("valid_date", rightFragment.zb_yingyezhizhaofazhengriqi.getText().toString());
                list.add(m1);
                Map<String, String> m2 = new HashMap<>();
                m2.put("bd_addr", rightFragment.tb1_danweidizhi.getText().toString());
                m2.put("bd_level", rightFragment.tb1_zizhidengji.getText().toString());
                m2.put("bd_name", rightFragment.tb1_danweimingcheng.getText().toString());
                m2.put("bd_code", rightFragment.tb1_yingyezhizhaobianma.getText().toString());
                m2.put("bd_type", rightFragment.tb1_zizhileibie.getText().toString());
                m2.put("corp_name", rightFragment.tb1_farendaibiao.getText().toString());
                m2.put("pi_repair_amt", rightFragment.tb1_baojia.getText().toString());
                m2.put("ranking", rightFragment.tb1_paiming.getText().toString());
                m2.put("valid_date", rightFragment.tb1_yingyezhizhaofazhengriqi.getText().toString());
                list.add(m2);
                Map<String, String> m3 = new HashMap<>();
                m3.put("bd_addr", rightFragment.tb2_danweidizhi.getText().toString());
                m3.put("bd_level", rightFragment.tb2_zizhidengji.getText().toString());
                m3.put("bd_name", rightFragment.tb2_danweimingcheng.getText().toString());
                m3.put("bd_code", rightFragment.tb2_yingyezhizhaobianma.getText().toString());
                m3.put("bd_type", rightFragment.tb2_zizhileibie.getText().toString());
                m3.put("corp_name", rightFragment.tb2_farendaibiao.getText().toString());
                m3.put("pi_repair_amt", rightFragment.tb2_baojia.getText().toString());
                m3.put("ranking", rightFragment.tb2_paiming.getText().toString());
                m3.put("valid_date", rightFragment.tb2_yingyezhizhaofazhengriqi.getText().toString());
                list.add(m3);
                m.put("bid_list", list);
                // Found by container id. When the load reply had no repair-type list, no device
                // fragment was added, so the null check in the loop condition skips the loop and
                // ws_project is sent as an empty list.
                Item22DeviceFragment deviceFragment = (Item22DeviceFragment) fragmentManager.findFragmentById(R.id.content_frame_list);
                List<Map<String, String>> listm = new ArrayList<>();
                for (int i = 0; null != deviceFragment && i < deviceFragment.entities.size(); i++) {
                    ItemDetail22Response.Message22Entity.Repair_type_listEntity entity = deviceFragment.entities.get(i);
                    Map<String, String> m11 = new HashMap<>();
                    // bid_price is the entity's myDate value turned into a string; mo_id comes
                    // from getMo_id.
                    m11.put("bid_price", entity.myDate + "");
                    m11.put("mo_id", entity.getMo_id());
                    listm.add(m11);
                }
                m.put("ws_project", listm);
                // The whole nested map m is passed to getCommonParameter and posted to
                // addBidNewSDO.
                VolleyUtil.getIntance().postSingleForm(getActivity(),
                        ServerUrl.addBidNewSDO.getUrl(),
                        CommonParameter.getCommonParameter(m), true, new HttpListener<ReturnResponse>() {

                            @Override
                            public void onResponseData(String requestAddress, ReturnResponse response) {
                                if (null != response) {
                                    // Both flags must be true. Then the server message is shown
                                    // and the activity returns RESULT_OK to its caller before
                                    // finishing.
                                    if (response.isSuccess() && response.isResultSuccess()) {
                                        showInfo(response.getMessage());
                                        getActivity().setResult(Activity.RESULT_OK);
                                        getActivity().finish();
                                    } else {
                                        // A failed result passes the server's error text to
                                        // noPlanData; a null response or a network error calls the
                                        // no-argument form instead.
                                        noPlanData(response.getErrMessage());
                                    }
                                } else {
                                    noPlanData();
                                }
                            }

                            @Override
                            public void onError() {
                                noPlanData();
                            }
                        });
            }
        });

        // Load step: the same user-id parameters plus ws_id, posted to getBidReportSDO once per
        // onActivityCreated.
        Map<String, String> params = CommonParameter.getCommonUserIdParameter(getActivity());
        params.put("ws_id", privateKey);
        VolleyUtil.getIntance().postSingleForm(getActivity(),
                ServerUrl.getBidReportSDO.getUrl(),
                CommonParameter.getCommonParameter(params), true,
                new HttpListener<ItemDetail22Response>() {
                    @Override
                    public void onResponseData(String requestAddress, ItemDetail22Response response) {
                        if (null != response) {
                            if (response.isSuccess()
                                    && response.isResultSuccess()) {
                                // The bottom bar is shown only after a successful reply.
                                llytBottom.setVisibility(View.VISIBLE);

                                // An empty or missing repair-type list leaves content_frame_list
                                // untouched.
                                if (!GenericUtil.isEmpty(response.getRepair_type_list())) {
                                    // commitAllowingStateLoss lets the replace run even if the
                                    // reply arrives after the activity has saved its state, where
                                    // commit would throw IllegalStateException. Such a transaction
                                    // may be lost on restore.
                                    fragmentManager.beginTransaction()
                                            .replace(R.id.content_frame_list,
                                                    Item22DeviceFragment.getInstance(response.getRepair_type_list(), onChange))
                                            .commitAllowingStateLoss();
                                }
                                if (null != response.getUrgent_workspace_info()) {
                                    // Assigning the field here is what enables onChange and the
                                    // save button.
                                    projectFragment = Item22ProjectFragment.instance(response.getUrgent_workspace_info());
                                    fragmentManager.beginTransaction()
                                            .replace(R.id.content_frame_project, projectFragment)
                                            .commitAllowingStateLoss();
                                }

                            } else {
                                noPlanData(response.getErrMessage());
                            }

                        } else {
                            noPlanData();
                        }
                    }

                    @Override
                    public void onError() {
                        noPlanData();
                    }
                });
    }

    @Override
    protected View getContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null parent means the layout root's own layout_ attributes are ignored.
        return inflater.inflate(R.layout.fragment_item_22, null);
    }

    public interface onZhongBiaoChange {
        void onChange(double aDouble);
    }

    /**
     * Checks run in a fixed order: nine project fields, then the nine zb_ fields, then tb1_ and
     * tb2_. The first blank field toasts its hint and returns false, so the user sees one message
     * at a time. zongZhongBiaoJiaGe is one of the views onChange writes, so a call to onChange
     * satisfies that check.
     */
    public boolean checkData(Item22ProjectFragment rightFragment) {
        if (!checkTextView(rightFragment.zhaoTouBiaoDiZhi, "请输入招投标地址")) {
            return false;
        }
        if (!checkTextView(rightFragment.zhaoBiaoRiQi, "请输入招标日期")) {
            return false;
        }
        if (!checkTextView(rightFragment.zongZhongBiaoJiaGe, "请输入总中标价格")) {
            return false;
        }
        if (!checkTextView(rightFragment.gongChengFanWei, "请输入工程范围")) {
            return false;
        }
        if (!checkTextView(rightFragment.zhiLiangBiaoZhun, "请输入质量标准")) {
            return false;
        }
        if (!checkTextView(rightFragment.pingDingYinSu, "请输入评定因素")) {
            return false;
        }
        if (!checkTextView(rightFragment.kaiGongQi, "请输入开始时间")) {
            return false;
        }
        if (!checkTextView(rightFragment.jieShuQi, "请输入结束时间")) {
            return false;
        }
        if (!checkTextView(rightFragment.heTongQiXian, "请输入合同签订期限")) {
            return false;
        }
        if (!checkTextView(rightFragment.zb_danweimingcheng, "请输入中标单位")) {
            return false;
        }
        if (!checkTextView(rightFragment.zb_danweidizhi, "请输入中标单位地址")) {
            return false;
        }
        if (!checkTextView(rightFragment.zb_yingyezhizhaobianma, "请输入中标单位营业执照编码")) {
            return false;
        }
        if (!checkTextView(rightFragment.zb_farendaibiao, "请输入中标单位法人代表")) {
            return false;
        }
        if (!checkTextView(rightFragment.zb_yingyezhizhaofazhengriqi, "请输入中标单位营业执照发证日期")) {
            return false;
        }
        if (!checkTextView(rightFragment.zb_zizhileibie, "请输入中标单位资质类别")) {
            return false;
        }
        if (!checkTextView(rightFragment.zb_zizhidengji, "请输入中标单位资质等级")) {
            return false;
        }
        if (!checkTextView(rightFragment.zb_baojia, "请输入中标单位报价")) {
            return false;
        }
        if (!checkTextView(rightFragment.zb_paiming, "请输入中标单位入排名")) {
            return false;
        }

        if (!checkTextView(rightFragment.tb1_danweimingcheng, "请输入投标单位")) {
            return false;
        }
        if (!checkTextView(rightFragment.tb1_danweidizhi, "请输入投标单位地址")) {
            return false;
        }
        if (!checkTextView(rightFragment.tb1_yingyezhizhaobianma, "请输入投标单位营业执照编码")) {
            return false;
        }
        if (!checkTextView(rightFragment.tb1_farendaibiao, "请输入投标单位法人代表")) {
            return false;
        }
        if (!checkTextView(rightFragment.tb1_yingyezhizhaofazhengriqi, "请输入投标单位营业执照发证日期")) {
            return false;
        }
        if (!checkTextView(rightFragment.tb1_zizhileibie, "请输入投标单位资质类别")) {
            return false;
        }
        if (!checkTextView(rightFragment.tb1_zizhidengji, "请输入投标单位资质等级")) {
            return false;
        }
        if (!checkTextView(rightFragment.tb1_baojia, "请输入投标单位报价")) {
            return false;
        }
        if (!checkTextView(rightFragment.tb1_paiming, "请输入投标单位入排名")) {
            return false;
        }

        if (!checkTextView(rightFragment.tb2_danweimingcheng, "请输入投标单位")) {
            return false;
        }
        if (!checkTextView(rightFragment.tb2_danweidizhi, "请输入投标单位地址")) {
            return false;
        }
        if (!checkTextView(rightFragment.tb2_yingyezhizhaobianma, "请输入投标单位营业执照编码")) {
            return false;
        }
        if (!checkTextView(rightFragment.tb2_farendaibiao, "请输入投标单位法人代表")) {
            return false;
        }
        if (!checkTextView(rightFragment.tb2_yingyezhizhaofazhengriqi, "请输入投标单位营业执照发证日期")) {
            return false;
        }
        if (!checkTextView(rightFragment.tb2_zizhileibie, "请输入投标单位资质类别")) {
            return false;
        }
        if (!checkTextView(rightFragment.tb2_zizhidengji, "请输入投标单位资质等级")) {
            return false;
        }
        if (!checkTextView(rightFragment.tb2_baojia, "请输入投标单位报价")) {
            return false;
        }
        if (!checkTextView(rightFragment.tb2_paiming, "请输入投标单位入排名")) {
            return false;
        }
        return true;
    }

    /**
     * Returns false and shows the hint when the view's trimmed text is empty.
     */
    private boolean checkTextView(TextView view, String hint) {
        // trim() makes whitespace-only text such as "   " count as empty.
        if (TextUtils.isEmpty(view.getText().toString().trim())) {
            // An empty hint suppresses the toast, but the view still fails the check.
            if (!TextUtils.isEmpty(hint)) {
                Toast.makeText(getActivity(), hint, Toast.LENGTH_SHORT).show();
            }
            return false;
        }
        return true;
    }
}
