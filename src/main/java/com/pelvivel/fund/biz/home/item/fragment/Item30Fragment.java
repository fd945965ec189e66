/*
 * Loads one record's details from the server, using the key given to newInstance. It fills the
 * header text views and a list of project rows, then lets the user send either a submit or a
 * revoke request for the same record id. onViewCreated binds the views and starts requestList,
 * whose callback passes a successful response to setData. setData also stores the stage flag and
 * record id that onClick later reads. The stage flag picks whether the button calls revoke or
 * submit, and both post through VolleyUtil and may finish the screen depending on the reply.
 */
package com.pelvivel.fund.biz.home.item.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.valroto.commonlib.base.BaseFragment;
import com.valroto.commonlib.http.HttpListener;
import com.valroto.commonlib.util.DataUtil;
import com.valroto.commonlib.util.LogsPrinter;
import com.pelvivel.fund.R;
import com.pelvivel.fund.common.url.ServerUrl;
import com.pelvivel.fund.http.VolleyUtil;
import com.pelvivel.fund.model.common.CommonParameter;
import com.pelvivel.fund.model.project.ItemDetail30Response;

import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class Item30Fragment extends BaseFragment implements View.OnClickListener{

    private TextView ws_id ;
    private TextView ws_name ;
    private TextView trust_org_name ;
    private TextView monitor_name;
    private TextView bank_name;
    private TextView bank_acct ;
    private TextView contract_amt ;
    private TextView file ;
    private ListView lvListView ;
    private ListAdapter mAdapter;
    private Button mSubmit ;
    /**
     * Record id taken from the loaded response, not from privateKey; onClick sends it as "ws_id",
     * so it stays null until setData has run.
     */
    private String _ws_id ;
    /**
     * Set in setData to whether the record's stage equals "36"; true makes the button call revoke,
     * false makes it call submit.
     */
    private boolean isSubmit = false;

    /**
     * Key passed to newInstance and sent as "ws_id" in the detail request; it is set directly on
     * the new instance rather than through fragment arguments.
     */
    private String privateKey ;
    public static Item30Fragment newInstance(String key){
        Item30Fragment frag = new Item30Fragment();
        frag.privateKey = key ;
        LogsPrinter.debugError("______________newInstance="+key);
        return frag ;
    }
    @Override
    protected View getContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //2. 实例化主页面
        return inflater.inflate(R.layout.fragment_item_30, null);
    }

    @Override
    public void onViewCreated(View entry, Bundle savedInstanceState) {
        super.onViewCreated(entry, savedInstanceState);
        //3. 定位主页面上面的页面控件
        ws_id =  (TextView)entry.findViewById(R.id.tv_proj_no);
        ws_name =  (TextView)entry.findViewById(R.id.tv_proj_name);
        trust_org_name =  (TextView)entry.findViewById(R.id.tv_wt_dw);
        monitor_name =  (TextView)entry.findViewById(R.id.tv_ji_dw);
        bank_name =  (TextView)entry.findViewById(R.id.tv_ji_dw_bank);
        bank_acct =  (TextView)entry.findViewById(R.id.tv_ji_dw_bank_account);
        contract_amt =  (TextView)entry.findViewById(R.id.tv_ht_money);
        file =  (TextView)entry.findViewById(R.id.tv_ji_ht);
        lvListView = (ListView)entry.findViewById(R.id.lv_list_info);
        mSubmit = (Button)entry.findViewById(R.id.sure) ;
        mSubmit.setOnClickListener(this);
        // The request starts only after every view is bound, because its callback writes into
        // those views through setData.
        requestList();
    }

    private void requestList() {
        Map<String,Object> map = CommonParameter.getCommonUserIdParameter(getActivity());
        map.put("ws_id", privateKey);
        // Posts the user-id parameters plus "ws_id" to the detail endpoint, with the map passed
        // through getCommonParameter2 first; the reply is parsed into ItemDetail30Response.
        VolleyUtil.getIntance().postSingleForm(getActivity(), ServerUrl.getOverseeInfoJlSDO.getNewUrl(), CommonParameter.getCommonParameter2(map), true, new HttpListener<ItemDetail30Response>() {

            @Override
            public void onResponseData(String strRet, ItemDetail30Response responData) {
                // Only a non-null response passing both success checks reaches setData; any other
                // reply, and the empty onError, leave the views unfilled and the button untouched.
                if(responData != null && responData.isSuccess() && responData.isResultSuccess()){
                    setData(responData);
                }
            }

            @Override
            public void onError() {

            }
        });
    }

    private void setData(ItemDetail30Response responData) {
        // Only the exact string "36" switches the screen into revoke mode; any other stage leaves
        // isSubmit false.
        isSubmit = responData.getOversee_info().getWs_stage().equals("36") ;
        // Only revoke mode relabels the button; otherwise it keeps the text from the layout.
        if(isSubmit)
            mSubmit.setText("撤销");
        // The button is made visible here, so it shows only after a successful load.
        mSubmit.setVisibility(View.VISIBLE);
        _ws_id = responData.getOversee_info().getWs_id() ;
        ws_id.setText("工程编号："+_ws_id);
        ws_name.setText("工程名称："+responData.getOversee_info().getWs_name());
        trust_org_name.setText("委托单位名称："+responData.getOversee_info().getTrust_org_name());
        monitor_name.setText("监理单位名称："+responData.getOversee_info().getMonitor_name());
        bank_name.setText("监理单位开户行名称："+responData.getOversee_info().getBank_name());
        bank_acct.setText("监理单位开户行账号："+responData.getOversee_info().getBank_acct());
        // The amount goes through DataUtil.format and is followed by the currency unit string
        // resource.
        contract_amt.setText("合同金额："+ DataUtil.format(responData.getOversee_info().getContract_amt())+getString(R.string.unit_RMB));
        file.setText("监理合同："+responData.getOversee_info().getDoc_code());

        // Each successful load builds a new adapter from the response's project list, replacing
        // any previous one.
        lvListView.setAdapter(mAdapter = new ListAdapter(responData.getWs_project_list() , getActivity()));

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sure:
                Map<String, Object> param = CommonParameter.getCommonUserIdParameter(getActivity());
                param.put("ws_id", _ws_id);
                // Uses isSubmit as last set by setData; before any load it is false, so a click
                // would go to submit.
                if(isSubmit){
                    revoke(param);
                }else{
                    submit(param);
                }

                break;
            default:
                break;
        }
    }
    private void submit(Map<String, Object> param){
        VolleyUtil.getIntance().postSingleForm(getActivity(), ServerUrl.submitOverseeSDO.getNewUrl(),
                CommonParameter.getCommonParameter2(param), true,
                new HttpListener<String>() {
                    @Override
                    public void onResponseData(String result, String bean) {
                        // Success means head.flag trims to "1"; the screen then shows a toast and
                        // closes. Any other flag, or JSON that does not parse, leaves the page
                        // open with a failure message.
                        if (!TextUtils.isEmpty(result)) {
                            try {
                                JSONObject object = new JSONObject(result);
                                JSONObject header = object.getJSONObject("head");
                                String flag = header.getString("flag");
                                if (flag.trim().equals("1")) {
                                    Toast.makeText(context,"提交成功",Toast.LENGTH_SHORT).show();
                                    finish();
                                } else {
                                    Toast.makeText(context,"提交失败",Toast.LENGTH_SHORT).show();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                Toast.makeText(context,"提交失败",Toast.LENGTH_SHORT).show();
                            }
                        }
                    }

                    @Override
                    public void onError() {

                    }
                });
    }
    private void revoke(Map<String, Object> param){
        VolleyUtil.getIntance().postSingleForm(getActivity(), ServerUrl.cancelOverseeSDO.getNewUrl(),
                CommonParameter.getCommonParameter2(param), true,
                new HttpListener<String>() {
                    @Override
                    public void onResponseData(String result, String bean) {
                        // An empty result does nothing and the page stays open.
                        if (!TextUtils.isEmpty(result)) {
                            try {
                                // Unlike submit, no flag is checked: whatever "message" the body
                                // holds is toasted and the screen finishes. A body that is not
                                // JSON or lacks "message" is only logged, with no toast, and the
                                // page stays open.
                                JSONObject jsonObject = new JSONObject(result);
                                String jsonMsg = jsonObject.getString("message");
                                Toast.makeText(context, jsonMsg, Toast.LENGTH_SHORT).show();
                                finish();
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

    /**
     * Row adapter over the response's project list; rows are recycled through a ViewHolder kept in
     * each view's tag.
     */
    class ListAdapter extends BaseAdapter{
        private List<ItemDetail30Response.Message30Entity.Ws_project> data;
        private Context context;

        public ListAdapter(List<ItemDetail30Response.Message30Entity.Ws_project> data, Context context){
            this.data = data ;
            this.context = context ;
        }
        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public Object getItem(int position) {
            return data.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The item id is just the row position.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            ViewHolder holder ;
            // A new row is inflated and its views looked up once; storing the holder as the tag
            // lets recycled rows skip findViewById.
            if (convertView == null){
                convertView = LayoutInflater.from(context).inflate(R.layout.listitem_item_30, parent, false);
                holder = new ViewHolder() ;
                holder.title = (TextView) convertView.findViewById(R.id.tv_item_title) ;
                holder.name =  (TextView) convertView.findViewById(R.id.tv_mo_name);
                holder.area =  (TextView) convertView.findViewById(R.id.tv_hou_area) ;
                holder.prise = (TextView) convertView.findViewById(R.id.tv_oversee_amt) ;
                holder.money = (TextView) convertView.findViewById(R.id.tv_repair_amt) ;
                convertView.setTag(holder);
            }else{
                holder = (ViewHolder) convertView.getTag() ;
            }
            // The title is set visible on every bind, including recycled rows.
            holder.title.setVisibility(View.VISIBLE);
            // Each line fills a format string resource with one value; the area and the two
            // amounts first pass through DataUtil.format.
            holder.name.setText(String.format(getString(R.string.item_15_i_mo_name),data.get(position).getMo_name()));
            holder.area.setText(String.format(getString(R.string.item_15_i_hou_area),DataUtil.format(data.get(position).getHou_area())));
            holder.prise.setText(String.format(getString(R.string.item_15_i_oversee_amt),DataUtil.format(data.get(position).getOversee_amt())));
            holder.money.setText(String.format(getString(R.string.item_15_i_repair_amt),DataUtil.format(data.get(position).getRepair_amt())));
            return convertView;
        }

        class ViewHolder {
            TextView title ;
            TextView name ;
            TextView area ;
            TextView prise ;
            TextView money ;
        }
    }

}
