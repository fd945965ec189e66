/*
 * Shows the before and after versions of one record, keyed by privateKey, on two tabs, with
 * approve and return buttons. onViewCreated sets up the buttons and fragmentManager.
 * onActivityCreated then posts ws_id to getSectUpdateDetailSDO and builds one Item04TabFragment
 * from sect_info_q and one from sect_info_h. initFirst shows the first tab and wires the tab
 * switches. Approve posts to tranSectSDO and return to tranSectTuiHuiSDO; on success each sets
 * RESULT_OK and calls the inherited finish().
 */
package com.pelvivel.fund.biz.home.item.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.valroto.commonlib.http.HttpListener;
import com.valroto.commonlib.util.LogsPrinter;
import com.pelvivel.fund.R;
import com.pelvivel.fund.biz.home.item.fragment.fragment.Item04TabFragment;
import com.pelvivel.fund.common.url.ServerUrl;
import com.pelvivel.fund.http.VolleyUtil;
import com.pelvivel.fund.model.ReturnResponse;
import com.pelvivel.fund.model.common.CommonParameter;
import com.pelvivel.fund.model.project.ItemDetail8Response;

import java.util.Map;

public class Item04Fragment extends ItemCommonFragment {


    public static Item04Fragment newInstance(String itemId) {
        Item04Fragment newFragment = new Item04Fragment();

        // Stored straight in the field. Every request in this class sends it as ws_id.
        newFragment.privateKey = itemId;

        LogsPrinter.debugError("______________newInstance="+itemId);

        return newFragment;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The bottom bar is shown at once, before the detail load, so approve and return can be
        // tapped while the tabs are still empty.
        llytBottom.setVisibility(View.VISIBLE);
        btnLeft.setText("审核通过");
        btnRight.setText("审核退回");

        // getFragmentManager is the host activity's manager, not a child manager. The tab
        // fragments replace content_frame through it.
        fragmentManager = getFragmentManager();

        btnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Approve sends only the common user-id fields and ws_id. Neither tab's data is
                // posted.
                Map map = CommonParameter.getCommonUserIdParameter(getActivity());
                map.put("ws_id", privateKey);

                VolleyUtil.getIntance().postSingleForm(
                        getActivity(),
                        ServerUrl.tranSectSDO.getUrl(),
                        CommonParameter.getCommonParameter(map),
                        true,
                        new HttpListener<ReturnResponse>() {
                            @Override
                            public void onResponseData(String requestUrl, ReturnResponse responseData) {
                                if (responseData != null) {
                                    if (responseData.isSuccess() && responseData.isResultSuccess()) {
                                        showInfo(responseData.getMessage());
                                        getActivity().setResult(Activity.RESULT_OK);
                                        // RESULT_OK is set first, then the inherited finish() is
                                        // called, not getActivity().finish().
                                        finish();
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
        });

        btnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toReturn();
            }
        });
    }


       /**
        * Same request shape as approve, sent to tranSectTuiHuiSDO. Success and failure are handled
        * the same way.
        */
       private void toReturn() {
           Map map = CommonParameter.getCommonUserIdParameter(getActivity());
           map.put("ws_id", privateKey);
           VolleyUtil.getIntance().postSingleForm(
                   getActivity(),
                   ServerUrl.tranSectTuiHuiSDO.getUrl(),
                   CommonParameter.getCommonParameter(map),
                   true,
                   new HttpListener<ReturnResponse>() {
                       @Override
                       public void onResponseData(String requestUrl, ReturnResponse responseData) {
                           if (responseData != null) {
                               if (responseData.isSuccess() && responseData.isResultSuccess()) {
                                   showInfo(responseData.getMessage());
                                   getActivity().setResult(Activity.RESULT_OK);
                                   finish();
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

       @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);


        // The parameter map is built before the labels are set. The order does not matter, since
        // neither step depends on the other.
        Map map = CommonParameter.getCommonUserIdParameter(getActivity());
        map.put("ws_id", privateKey);

        // Labels the two tabs for the states before and after the change.
        tvBaseInfo.setText("变更前");
        tvAccountInfo.setText("变更后");


        VolleyUtil.getIntance().postSingleForm(
                getActivity(),
                ServerUrl.getSectUpdateDetailSDO.getUrl(),
                CommonParameter.getCommonParameter(map),
                true,
                new HttpListener<ItemDetail8Response>() {
                    @Override
                    public void onResponseData(String requestUrl, ItemDetail8Response responseData) {
                        if (responseData != null) {
                            if (responseData.isSuccess() && responseData.isResultSuccess()) {

                                // sect_info_q feeds the first tab and sect_info_h the second.
                                // These fields stay null until this response succeeds.
                                fragment = Item04TabFragment.newInstance(responseData.getSect_info_q());
                                otherFragment = Item04TabFragment.newInstance(responseData.getSect_info_h());


                                // The tabs are shown and wired only after a successful load. Until
                                // then, tapping a tab does nothing in this class.
                                initFirst();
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
     * Puts the first tab in content_frame and marks it selected with setTab(true). Then it wires
     * both tabs.
     */
    private void initFirst() {
        fragmentManager.beginTransaction().replace(R.id.content_frame, fragment).commit();
        setTab(true);

        tvBaseInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap commits a new replace transaction, even when that tab is already
                // showing. The same fragment instance is reused, so its data is not fetched again.
                fragmentManager.beginTransaction().replace(R.id.content_frame, fragment).commit();
                setTab(true);
            }
        });

        tvAccountInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Shows the second tab and selects it with setTab(false). Both listeners reuse the
                // instances built in onActivityCreated.
                fragmentManager.beginTransaction().replace(R.id.content_frame, otherFragment).commit();
                setTab(false);
            }
        });
    }



}
