/*
 * Shows the rows of one record, keyed by privateKey, and sends an approval or a return for it.
 * requestList posts the user-id fields plus ws_id to getHouUpdateDetailSDO and shows hou_list
 * through Item02Adapter, whose getMessage holds the remark the user typed. toAccept refuses to
 * send without a remark. Otherwise it posts one hou_info entry per loaded row, plus the remark as
 * remark_chu, to editHousChSDO. toReturn posts only the user-id fields and ws_id to
 * editHousChTuiHuiSDO. Both finish the host activity with RESULT_OK on success, and any failure
 * goes to noPlanData.
 */
package com.pelvivel.fund.biz.home.item.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.valroto.commonlib.base.adapter.CommonBaseAdapter;
import com.valroto.commonlib.http.HttpListener;
import com.valroto.commonlib.util.LogsPrinter;
import com.valroto.commonlib.view.xlistview.RequestMode;
import com.pelvivel.fund.biz.home.adapter.Item02Adapter;
import com.pelvivel.fund.common.url.ServerUrl;
import com.pelvivel.fund.http.VolleyUtil;
import com.pelvivel.fund.model.ReturnResponse;
import com.pelvivel.fund.model.common.CommonParameter;
import com.pelvivel.fund.model.project.HouListEntity;
import com.pelvivel.fund.model.project.PlanProjectItem01Data;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Item02Fragment extends ItemListFragment{

    public static Item02Fragment newInstance(String itemId) {
        Item02Fragment newFragment = new Item02Fragment();

        // Stored straight in the field, not in arguments. Every request here sends it as ws_id.
        newFragment.privateKey = itemId;

        LogsPrinter.debugError("______________newInstance="+itemId);

        return newFragment;
    }

    
      @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
          btnLeft.setText("审核通过");
          btnRight.setText("审核退回");
          // The listeners are attached before the first load starts. Their handlers read
          // itemDataList and the adapter only when tapped, not now.
          btnRight.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View view) {
                  toReturn();
              }
          });
          btnLeft.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View view) {
                  toAccept();
              }
          });
          // Starts the first load in refresh mode. The bottom bar becomes visible only when that
          // load succeeds.
          requestDataList(RequestMode.REFRESH_MODE);
    }

    @Override
    protected CommonBaseAdapter getAdapter() {
        return new Item02Adapter(getActivity());
    }

    @Override
    protected List<?> getListData() {
        List list = new ArrayList();
        return list;
    }

    @Override
    protected void requestList() {

        Map map = CommonParameter.getCommonUserIdParameter(getActivity());
        map.put("ws_id", privateKey);

        VolleyUtil.getIntance().postSingleForm(
                getActivity(),
                ServerUrl.getHouUpdateDetailSDO.getUrl(),
                CommonParameter.getCommonParameter(map),
                true,
                new HttpListener<PlanProjectItem01Data>() {
                    @Override
                    public void onResponseData(String requestUrl, PlanProjectItem01Data responseData) {
                        if (responseData != null) {
                            if (responseData.isSuccess() && responseData.isResultSuccess()) {
                                llytBottom.setVisibility(View.VISIBLE);
                                // toAccept later walks this list and casts each entry to
                                // HouListEntity, so its entries must be of that type.
                                itemDataList = responseData.getHou_list();
                                mList.showList(false, currenMode, itemDataList, adapter);
                            } else {
                                noPlanData(responseData.getErrMessage());
                            }
                        } else {
                            noPlanData();
                        }
                    }

                    @Override
                    public void onError() {
                        noPlanData();
                    }
                }
        );
    }


       /**
        * Validates the remark, builds one entry per loaded row, then posts everything in one
        * request. This relies on requestList having already filled itemDataList.
        */
       private void toAccept(){

           Map<String,Object> map=CommonParameter.getCommonUserIdParameter(getActivity());
           map.put("ws_id", privateKey);
           // With no adapter there is no remark to read, so nothing is sent and the map built
           // above is dropped.
           if (adapter==null){
               return;
           }
           // The cast holds because getAdapter in this class always returns an Item02Adapter.
           String message = ((Item02Adapter) adapter).getMessage();
           // TextUtils.isEmpty is true for both null and "". Either case shows a prompt and stops
           // before any request is made.
           if (TextUtils.isEmpty(message)) {
               showInfo("请输入审核意见");
               return;
           }
           List<Map<String, String>> houListEntities = new ArrayList<>();
           // One map per row, with audit_break always empty. For example, two loaded rows with
           // info_id "a" and "b" give hou_info = [{audit_break:"", info_id:"a"}, {audit_break:"",
           // info_id:"b"}].
           for (int i = 0; i < itemDataList.size(); i++) {
               HouListEntity hou = (HouListEntity) itemDataList.get(i);
               Map<String, String> houListEntity = new HashMap<>();
               houListEntity.put("audit_break", "");
               houListEntity.put("info_id", hou.getInfo_id());
               houListEntities.add(houListEntity);
           }
           map.put("hou_info", houListEntities);
           // The remark is checked as non-empty above, so remark_chu always carries text here.
           map.put("remark_chu",message);
           VolleyUtil.getIntance().postSingleForm(
                   getActivity(),
                   ServerUrl.editHousChSDO.getUrl(),
                   CommonParameter.getCommonParameter(map),
                   true,
                   new HttpListener<ReturnResponse>() {
                       @Override
                       public void onResponseData(String s, ReturnResponse planCodeResponse) {
                           if (planCodeResponse != null) {
                               if (planCodeResponse.isSuccess() && planCodeResponse.isResultSuccess()) {
                                   showInfo(planCodeResponse.getMessage());
                                   getActivity().setResult(Activity.RESULT_OK);
                                   getActivity().finish();
                               } else {
                                   noPlanData(planCodeResponse.getErrMessage());
                               }
                           } else {
                               noPlanData();
                           }
                       }

                       @Override
                       public void onError() {
                           noPlanData();
                       }
                   }
           );
       }



       /**
        * Return sends neither the remark nor the rows, only the user-id fields and ws_id. A return
        * can therefore be sent with an empty remark box.
        */
       private void toReturn() {

           Map map = CommonParameter.getCommonUserIdParameter(getActivity());
           map.put("ws_id", privateKey);
           VolleyUtil.getIntance().postSingleForm(
                    getActivity(),
                ServerUrl.editHousChTuiHuiSDO.getUrl(),
                CommonParameter.getCommonParameter(map),
                true,
                new HttpListener<ReturnResponse>() {
                    @Override
                    public void onResponseData(String requestUrl, ReturnResponse responseData) {
                        if (responseData != null) {
                            if (responseData.isSuccess() && responseData.isResultSuccess()) {
                                showInfo(responseData.getMessage());
                                getActivity().setResult(Activity.RESULT_OK);
                                getActivity().finish();
                            } else {
                                noPlanData(responseData.getErrMessage());
                            }
                        } else {
                            noPlanData();
                        }
                    }

                    @Override
                    public void onError() {
                        noPlanData();
                    }
                }
        );
    }


    

}
