/*
 * Shows one urgent workspace for review and collects the reviewer's input so it can be approved or
 * returned. onActivityCreated labels the inherited bottom buttons, posts the key as ws_id and
 * keeps the reply in mResponse. It then fills five containers with project, ownership,
 * project-opinion, area-comment and upload fragments. Approving reads those fragments back by
 * container id, validates them and builds one parameter map that also holds flag keys and photo
 * notes. It then hands the JSON, file paths and URL to inherited fields and starts the inherited
 * runnable on a new thread. Returning posts only the key and closes with RESULT_OK on success.
 */
package com.pelvivel.fund.biz.home.item.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.valroto.commonlib.http.HttpListener;
import com.valroto.commonlib.util.GenericUtil;
import com.valroto.commonlib.util.JsonUtil;
import com.valroto.commonlib.util.LogsPrinter;
import com.pelvivel.fund.R;
import com.pelvivel.fund.biz.home.item.fragment.fragment.Item06ApplicationFragment;
import com.pelvivel.fund.biz.home.item.fragment.fragment.Item18AreaCommentsFragment;
import com.pelvivel.fund.biz.home.item.fragment.fragment.Item18ProjectFragment;
import com.pelvivel.fund.biz.home.item.fragment.fragment.Item19ProjectFragment;
import com.pelvivel.fund.biz.home.item.fragment.fragment.UploadFragment;
import com.pelvivel.fund.common.url.ServerUrl;
import com.pelvivel.fund.http.VolleyUtil;
import com.pelvivel.fund.model.ReturnResponse;
import com.pelvivel.fund.model.common.CommonParameter;
import com.pelvivel.fund.model.project.FlagInfo;
import com.pelvivel.fund.model.project.ItemDetail2Response;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Item18Fragment extends BaseItemFragment
{
    /**
     * Workspace key, set by newInstance and sent as ws_id by the load, approve and return calls.
     */
    protected String privateKey;

    public static Item18Fragment newInstance(String  privateKey)
    {

        Item18Fragment fragment = new Item18Fragment();
        fragment.privateKey = privateKey;
        LogsPrinter.debugError("______________newInstance=" + privateKey);
        return fragment;

    }

    @Override
    protected View getContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {

        return  inflater.inflate(R.layout.fragment_item_18,null);
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);

        // The bar is shown at once, but the two buttons are made visible below only after a
        // successful load.
        llytBottom.setVisibility(View.VISIBLE);
        btnLeft.setText("审核通过");
        btnRight.setText("审核退回");


        btnLeft.setOnClickListener(new View.OnClickListener()

        {
            @Override
            public void onClick(View v)
            {
                toComfirm();
            }


        });

        btnRight.setOnClickListener(new View.OnClickListener()

        {
            @Override
            public void onClick(View v)
            {
                toReturn();
            }


        });
        Map params = CommonParameter.getCommonUserIdParameter(getActivity());
        params.put("ws_id", privateKey);
        VolleyUtil.getIntance().postSingleForm(getActivity(), ServerUrl.getUrgentWorkSpaceShenHeSDO.getUrl(),
                CommonParameter.getCommonParameter(params), true, new HttpListener<ItemDetail2Response>() {
                    @Override
                    public void onResponseData(String jsonStr, ItemDetail2Response response) {
                        if (response != null)
                        {
                            // Kept even when the reply reports failure. toComfirm reads its flag
                            // list, so approving depends on a load having answered.
                            mResponse = response;
                            if (response.isSuccess() && response.isResultSuccess())
                            {
                                btnLeft.setVisibility(View.VISIBLE);
                                btnRight.setVisibility(View.VISIBLE);


                                //这里把两个集合放在一个实体bean里面进行传送
                                response.getUrgent_workspace_info().setFlag_info_list(response.getFlagInfoList());

                                //工程评估
                                fragmentManager.beginTransaction().replace(R.id.content_frame_project, Item18ProjectFragment.instance( response.getUrgent_workspace_info())).commitAllowingStateLoss();


                                //归属主体
                                fragmentManager.beginTransaction().replace(R.id.content_frame_sz_zt, Item06ApplicationFragment.instance(null)).commitAllowingStateLoss();


                               //工程评估意见
                               fragmentManager.beginTransaction().replace(R.id.content_frame_gc_yj, Item19ProjectFragment.instance( response.getUrgent_workspace_info())).commitAllowingStateLoss();


                                //区域意见
                                fragmentManager.beginTransaction().replace(R.id.content_frame_area_comment, Item18AreaCommentsFragment.instance(response.getRepairCost())).commitAllowingStateLoss();

                                //图片上传
                                fragmentManager.beginTransaction().replace(R.id.content_frame_upload, UploadFragment.instanceSetWsId (privateKey,"18")).commitAllowingStateLoss();

                                // When the stage is "02", the return button is hidden and only
                                // approval is offered.
                                if ("02".equals(response.getUrgent_workspace_info().getWs_stage()))
                                {
                                    btnRight.setVisibility(View.GONE);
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



    //提交接口
    private void toComfirm()
    {

        // Checks run in order: ownership, then area comments, then photos. The first failure shows
        // a message and stops without a request. The fragments are cast by container id and exist
        // there only after a successful load.
        Map params = CommonParameter.getCommonUserIdParameter(getActivity());
        //照片的
        UploadFragment uploadFragment =  (UploadFragment)fragmentManager.findFragmentById(R.id.content_frame_upload);
        //工程评估
        Item18ProjectFragment item18ProjectFragment =  (Item18ProjectFragment)fragmentManager.findFragmentById(R.id.content_frame_project);
        //归属主体
        Item06ApplicationFragment item06ApplicationFragment =(Item06ApplicationFragment)fragmentManager.findFragmentById(R.id.content_frame_sz_zt);
        //区域意见
        final Item18AreaCommentsFragment item18AreaCommentsFragment =  (Item18AreaCommentsFragment)fragmentManager.findFragmentById(R.id.content_frame_area_comment);

        // 检查数据，不通过则退出
        if(!checkDataZ(item06ApplicationFragment))
            return;
        // checkInput belongs to the area comment fragment, which reports its own message before
        // returning false.
        if(!item18AreaCommentsFragment.checkInput())
            return;


        //workspace_id
        params.put("ws_id", privateKey);

        // 归属主体
        if (item06ApplicationFragment.wuyegongsi.isEnabled())//有
            params.put("org_wy_flag",   "1");//有无物业
        else
            params.put("org_wy_flag",   "0");//有无物业

        // Same rule as org_wy_flag above: 1 when the input field is enabled, 0 otherwise, so the
        // flag follows the field's enabled state, not its text.
        if (item06ApplicationFragment.yeuwweiyuanhui.isEnabled())//有
            params.put("hoc_flag",  "1");//有无业主委员会
        else
            params.put("hoc_flag",  "0");//有无业主委员会


        // Names and ids are sent whether or not the matching flag is 1, so the request carries
        // both.
        params.put("csp_name",  String.valueOf(item06ApplicationFragment.wuyegongsi.getText().toString()));//物业公司名称
        params.put("csp_id",  item06ApplicationFragment.wuyegongsiID);//物业公司id
        params.put("hoc_name",  String.valueOf(item06ApplicationFragment.yeuwweiyuanhui.getText().toString()));//业主委员会
        params.put("hoc_id",  item06ApplicationFragment.yeuwweiyuanhuiID);//业主委员会id
        params.put("noc_name",String.valueOf(item06ApplicationFragment.juminweiyuanhui.getText().toString()));//居民委员会
        params.put("noc_id", item06ApplicationFragment.juminweiyuanhuiID);//居民委员会id

        LogsPrinter.debugError("-->",item06ApplicationFragment.wuyegongsiID+"/"+item06ApplicationFragment.yeuwweiyuanhuiID+"/"+item06ApplicationFragment.juminweiyuanhuiID);

        // 区域意见
        params.put("circs",item18AreaCommentsFragment.getEtInfo().getText().toString());//区域意见:工程专员意见

        //处理人员
        params.put("deal_person",item18ProjectFragment.entity.getDeal_person());


        //初步意见
        params.put("hpb_initnotion",item18AreaCommentsFragment.etComment.getText().toString());
        //负责人员
        params.put("hpb_principal",item18AreaCommentsFragment.fuzeren.getText().toString());

        //维修金额
        params.put("repair_amt",item18ProjectFragment.entity.getRepair_amt());

        //维修申请ID
        params.put("request_id",item18ProjectFragment.entity.getRequest_id());


        //工程专员
        params.put("searcher_name",  item18AreaCommentsFragment.cha1Comment.getText().toString()+"|"+item18AreaCommentsFragment.cha2Comment.getText().toString());

        //房屋楼门号
        params.put("floor",  item18AreaCommentsFragment.mLouMenHao.getText().toString());
        //部位
        params.put("position",  item18AreaCommentsFragment.mBuWei.getText().toString());
        //部件
        params.put("part",  item18AreaCommentsFragment.mBuJian.getText().toString());
        //日期
        params.put("searcher_date",  item18AreaCommentsFragment.mDatePicker.getText().toString());
        //工程情况
        params.put("reason",  item18AreaCommentsFragment.et_info.getText().toString());

        params.put("searcher_name",item18AreaCommentsFragment.cha1Comment.getText().toString()+"|"+item18AreaCommentsFragment.cha2Comment.getText().toString());

        //标签的
        for (int i=0;i<mResponse.getFlagInfoList().size();i++)
        {
            // Each flag key from the loaded reply is sent with the value "1", and duplicate keys
            // collapse into one map entry. Example: flags with keys a and b add a=1 and b=1.
            params.put(mResponse.getFlagInfoList().get(i).getKey(),"1");
        }


        // Parallel lists: requstNames gets each photo's note object and uploadPaths its local file
        // in the same order, so index i of one matches index i of the other.
        ArrayList<String> uploadPaths = new ArrayList<>();
        List<UploadFragment.ImageInfo> requstNames = new ArrayList<>();
        //检查图片是否为空
        if (uploadFragment == null)
            return;
        // Fewer than two entries is rejected. Entries whose isFlag is true are skipped below and
        // not uploaded. Example: two photos plus one flagged entry is size 3, which passes and
        // uploads two files, while a single entry is rejected.
        if (GenericUtil.isEmpty(uploadFragment.list) || uploadFragment.list.size() < 2) {
            showInfo("至少上传一张图片");
            return;
        }

        // Every entry not flagged needs a note. The message counts from 1 over the whole list, so
        // if a flagged entry comes first, the next one is reported as photo 2.
        for (int i = 0; i < uploadFragment.list.size(); i++) {
            UploadFragment.Data data = uploadFragment.list.get(i);
            if (!data.isFlag) {
                if (data.imageInfo == null) {
                    showInfo("第" + (i + 1) + "张照片未添加备注信息，请点击图片添加");
                    return;
                }
                //加入图片的复原对象,存的图片的地址和文件的地址
                requstNames.add(data.imageInfo);
                //加入完成后的图片地址，上传完后再赋值给后台
                uploadPaths.add(data.tempFilePath);
            }
        }


        // The note objects are serialized into the JSON string with the rest of the map, while the
        // files travel separately through uploadList.
        params.put("attachments",requstNames);
        // These inherited fields are assigned before the thread is started, and Thread.start makes
        // these writes visible to the runnable.
        uploadList = uploadPaths;
        uploadString = JsonUtil.toString(CommonParameter.getCommonParameter(params));
        uploadUrl = ServerUrl.yjModifyUrgProSDO.getUrl();





         // This method returns straight away, and what happens next is left to the inherited
         // runnable on its own thread.
         new Thread(runnable).start();






    }

    /**
     * Sends only the key and checks no input. Both isSuccess and isResultSuccess must hold before
     * the activity closes with RESULT_OK.
     */
    private void toReturn() {
        Map params = CommonParameter.getCommonUserIdParameter(getActivity());
        params.put("ws_id", privateKey);
        VolleyUtil.getIntance().postSingleForm(getActivity(), ServerUrl.yjModifyUrgProTuiHuiSDO.getUrl(),
                CommonParameter.getCommonParameter(params), true, new HttpListener<ReturnResponse>() {
                    @Override
                    public void onResponseData(String jsonStr, ReturnResponse response)
                    {
                        if (response != null)
                        {
                            if (response.isSuccess()&&response.isResultSuccess())
                            {



                                showInfo(response.getMessage());
                                getActivity().setResult(Activity.RESULT_OK);
                                getActivity().finish();
                            } else
                            {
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

    /**
     * Set by the load on any non-null reply and read by toComfirm for its flag list.
     */
    ItemDetail2Response mResponse;
    //检测业主情况
    public boolean checkDataZ(Item06ApplicationFragment fragment)
    {

        // Compares the yezhu and weiyuan texts with fixed strings. The bare prompt means no choice
        // yet, and the prompt ending in 有 needs a company or owners' committee name. For the
        // committee, the prompt ending in 无 needs the residents' committee name instead. Example:
        // weiyuan ending in 无 with juminweiyuanhui blank shows a toast and returns false.
        if (fragment.yezhu.getText().equals("有无物业:"))
        {
            Toast.makeText(getActivity(), "请选择物业情况", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (fragment.yezhu.getText().equals("有无物业:有")&&TextUtils.isEmpty(fragment.wuyegongsi.getText().toString().trim()))
        {
            Toast.makeText(getActivity(), "请填写公司名称", Toast.LENGTH_SHORT).show();
            return false;
        }

        if (fragment.weiyuan.getText().equals("有无业主委员会:"))
        {
            Toast.makeText(getActivity(), "请选择业主委员会情况", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (fragment.weiyuan.getText().equals("有无业主委员会:有")&&TextUtils.isEmpty(fragment.yeuwweiyuanhui.getText().toString().trim()))
        {
            Toast.makeText(getActivity(), "请填写业主委员会", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (fragment.weiyuan.getText().equals("有无业主委员会:无")&&TextUtils.isEmpty(fragment.juminweiyuanhui.getText().toString().trim()))
        {
            Toast.makeText(getActivity(), "请填写居民委员会", Toast.LENGTH_SHORT).show();
            return false;
        }

        // Reached when none of the five checks matched, so any other text in the two labels
        // passes.
        return true;
    }


}
