/*
 * Shows one record's details for the key given to newInstance and offers one confirm action that
 * posts the record id. onViewCreated binds the views and then starts requestList. A successful
 * response goes to setData, which fills the header text, builds the row adapter, reveals the
 * button and stores the id that onClick sends. Submit's callback finishes the screen when the flag
 * is "1" and otherwise shows the server's message. Row amounts are parsed as doubles and printed
 * with two decimals.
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
import com.pelvivel.fund.model.project.ItemDetail34Response;

import java.text.DecimalFormat;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class Item34Fragment extends BaseFragment implements View.OnClickListener{

    private TextView ws_id ;
    private TextView ws_name ;
    private TextView trust_org_name ;
    private TextView monitor_name;
    private TextView bank_name;
    private TextView bank_acct ;
    private TextView contract_amt ;
    private ListView lvListView ;
    private ListAdapter mAdapter;
    private Button mSubmit ;
    /**
     * Record id from the loaded response; null until setData runs, and onClick sends it as
     * "ws_id".
     */
    private String _ws_id ;

    /**
     * Key from newInstance, sent as "ws_id" in the detail request; it is set directly on the
     * instance.
     */
    private String privateKey ;
    public static Item34Fragment newInstance(String key){
        Item34Fragment frag = new Item34Fragment();
        frag.privateKey = key ;
        LogsPrinter.debugError("______________newInstance="+key);
        return frag ;
    }
    @Override
    protected View getContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //2. 实例化主页面
        return inflater.inflate(R.layout.fragment_item_34, null);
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
        lvListView = (ListView)entry.findViewById(R.id.lv_list_info);
        mSubmit = (Button)entry.findViewById(R.id.sure) ;
        mSubmit.setOnClickListener(this);
        // Started after all views are bound, since the callback fills them through setData.
        requestList();
    }

    private void requestList() {
        Map<String,Object> map = CommonParameter.getCommonUserIdParameter(getActivity());
        map.put("ws_id", privateKey);
        // Posts the user-id parameters plus "ws_id" to the detail endpoint and parses the reply
        // into ItemDetail34Response.
        VolleyUtil.getIntance().postSingleForm(getActivity(), ServerUrl.getOverseeInfoYJJlSDO.getNewUrl(), CommonParameter.getCommonParameter2(map), true, new HttpListener<ItemDetail34Response>() {
            @Override
            public void onResponseData(String strRet, ItemDetail34Response responData) {
                // Only a non-null response passing both success checks reaches setData; otherwise
                // nothing on screen changes.
                if(responData != null && responData.isSuccess() && responData.isResultSuccess()){
                    setData(responData);
                }
            }

            @Override
            public void onError() {

            }
        });
    }

    private void setData(ItemDetail34Response responData) {
        // The button is revealed only after a successful load.
        mSubmit.setVisibility(View.VISIBLE);
        _ws_id = responData.getOversee_info().getWs_id() ;
        ws_id.setText("工程编号："+_ws_id);
        ws_name.setText("工程名称："+responData.getOversee_info().getWs_name());
        trust_org_name.setText("委托单位名称："+responData.getOversee_info().getTrust_org_name());
        monitor_name.setText("监理单位名称："+responData.getOversee_info().getMonitor_name());
        bank_name.setText("监理单位开户行名称："+responData.getOversee_info().getBank_name());
        bank_acct.setText("监理单位开户行账号："+responData.getOversee_info().getBank_acct());
        contract_amt.setText("合同金额："+ DataUtil.format(responData.getOversee_info().getContract_amt()) + getString(R.string.unit_RMB));

        lvListView.setAdapter(mAdapter = new ListAdapter(responData.getWs_project_list() , getActivity()));

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sure:
                Map<String, Object> param = CommonParameter.getCommonUserIdParameter(getActivity());
                param.put("ws_id", _ws_id);
                // Every click goes to submit; this screen has no stage check and no revoke path.
                submit(param);
                break;
            default:
                break;
        }
    }
    private void submit(Map<String, Object> param){
        VolleyUtil.getIntance().postSingleForm(getActivity(), ServerUrl.submitOverseeYJQrSDO.getNewUrl(),
                CommonParameter.getCommonParameter2(param), true,
                new HttpListener<String>() {
                    @Override
                    public void onResponseData(String result, String bean) {
                        // An empty result is ignored and the page stays open.
                        if (!TextUtils.isEmpty(result)) {
                            try {
                                JSONObject object = new JSONObject(result);
                                JSONObject header = object.getJSONObject("head");
                                String flag = header.getString("flag");
                                // The flag is trimmed first, so a value like " 1 " also counts as
                                // success.
                                if (flag.trim().equals("1")) {
                                    Toast.makeText(context,"提交成功",Toast.LENGTH_SHORT).show();
                                    finish();
                                } else {
                                    // For any other flag the body's "message" is toasted; if it is
                                    // missing, the inner catch only logs, and either way the
                                    // screen stays open.
                                    try {
                                        String error = object.getString("message");
                                        Toast.makeText(context,error,Toast.LENGTH_SHORT).show();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            } catch (JSONException e) {
                                // A body that is not JSON, or lacks "head" or "flag", is only
                                // logged, with no toast.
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
     * Row adapter over the response's project list, recycling rows through a ViewHolder kept in
     * each view's tag.
     */
    class ListAdapter extends BaseAdapter{
        private List<ItemDetail34Response.Message34Entity.Ws_project> data;
        private Context context;

        public ListAdapter(List<ItemDetail34Response.Message34Entity.Ws_project> data, Context context){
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
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            ViewHolder holder ;
            // Inflate and look up the row views once, then store the holder as the tag for reuse.
            if (convertView == null){
                convertView = LayoutInflater.from(context).inflate(R.layout.listitem_item_34, parent, false);
                holder = new ViewHolder() ;
                holder.name =  (TextView) convertView.findViewById(R.id.tv_mo_name);
                holder.area =  (TextView) convertView.findViewById(R.id.tv_hou_area) ;
                holder.prise = (TextView) convertView.findViewById(R.id.tv_oversee_amt) ;
                holder.money = (TextView) convertView.findViewById(R.id.tv_repair_amt) ;
                convertView.setTag(holder);
            }else{
                holder = (ViewHolder) convertView.getTag() ;
            }
            // The name comes from getMt_name and fills the same format resource used for the name
            // line.
            holder.name.setText(String.format(getString(R.string.item_15_i_mo_name),data.get(position).getMt_name()));

            // "#0.00" gives at least one integer digit, exactly two decimals and no grouping: "7"
            // becomes "7.00", "1234.5" becomes "1234.50". A new formatter is built on each bind.
            DecimalFormat decimalFormat = new DecimalFormat("#0.00");
            // The amount string is parsed with Double.parseDouble, so a non-numeric value throws
            // NumberFormatException out of getView.
            holder.prise.setText(String.format(getString(R.string.item_15_i_oversee_amt), decimalFormat.format(Double.parseDouble(data.get(position).getOversee_amt()))));
            double repair_amt = Double.parseDouble(data.get(position).getRepair_amt());
            // The repair amount is parsed and formatted the same way before being placed in its
            // format resource.
            holder.money.setText(String.format(getString(R.string.item_15_i_repair_amt),String.valueOf(decimalFormat.format(repair_amt))));
            return convertView;
        }

        class ViewHolder {
            TextView name ;
            TextView area ;
            TextView prise ;
            TextView money ;
        }
    }

}
