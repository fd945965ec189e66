/*
 * Looks up households by address inside the section whose id arrives as the "sec_id" extra, and
 * returns the one tapped. Typing or pressing Enter builds a map of user id, "sect_id" and
 * "info_addr" and hands it to getFenhu. getFenhu posts the map and replaces the adapter's rows
 * with the household list parsed from the reply. Tapping a row ends the activity with result code
 * 1 and the item under "obj".
 */
package com.pelvivel.fund.biz.home;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.valroto.commonlib.base.BaseActivity;
import com.valroto.commonlib.http.HttpListener;
import com.google.gson.Gson;
import com.pelvivel.fund.R;
import com.pelvivel.fund.biz.project.adapter.FenHuSpinnerAdapter;
import com.pelvivel.fund.common.url.ServerUrl;
import com.pelvivel.fund.http.VolleyUtil;
import com.pelvivel.fund.model.Register.FenHuListData;
import com.pelvivel.fund.model.common.CommonParameter;
import com.pelvivel.fund.model.common.UserInfoManager;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 查询分户
 */
public class SearchFenHuActivity extends BaseActivity implements View.OnClickListener {

    private ListView mListView;
    private EditText mEditText;
    private Button mCancel;
    private FenHuSpinnerAdapter cerListItemSpinnerAdapter;
    private String sec_id;
    @Override
    protected void initPageViewListener() {
    }
    @Override
    protected void initPageView() {

        // getExtras() returns null when the intent carries no extras, so this screen must be
        // started with a bundle holding "sec_id".
        Bundle bundle= this.getIntent().getExtras();
        sec_id=bundle.getString("sec_id");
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
                // Searches only when the box is non-empty and count > 0, meaning characters were
                // inserted; deleting "12" down to "1" (count 0) sends nothing and the old rows
                // stay.
                if(!TextUtils.isEmpty(s.toString())){
                    if(count>0){
                        HashMap<String,String> map=new HashMap<>();
                        map.put("user_id", UserInfoManager.getUserId(SearchFenHuActivity.this));
                        map.put("sect_id", sec_id);
                        map.put("info_addr",s.toString());
                        getFenhu(map);
                    }

                }


            }

            @Override
            public void afterTextChanged(Editable s) {


            }
        });
        mEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only Enter key events are handled here; when the editor action arrives without a
                // KeyEvent this returns false and the default action runs.
                if (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode()) {
                    // ACTION_DOWN is consumed without searching, so each Enter press searches
                    // once, on ACTION_UP, with the trimmed text.
                    if (event.getAction() != KeyEvent.ACTION_UP) {
                        return true;
                    }
                    if (!TextUtils.isEmpty(mEditText.getText().toString().trim())) {
                        HashMap<String,String> map=new HashMap<>();
                        map.put("user_id", UserInfoManager.getUserId(SearchFenHuActivity.this));
                        map.put("sect_id", sec_id);
                        map.put("info_addr",mEditText.getText().toString().trim());
                        getFenhu(map);

                    }

                    return true;
                }
                return false;
            }
        });
        cerListItemSpinnerAdapter = new FenHuSpinnerAdapter(SearchFenHuActivity.this);
        mListView.setAdapter(cerListItemSpinnerAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                FenHuListData.FenHuItem mfenhuItem = (FenHuListData.FenHuItem)cerListItemSpinnerAdapter.getItem(i);
                Intent data=new Intent();
                // For this putExtra call FenHuItem must be Serializable or Parcelable; the caller
                // reads it back under "obj" with result code 1, not RESULT_OK.
                data.putExtra("obj",mfenhuItem);
                SearchFenHuActivity.this.setResult(1, data);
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
                CommonParameter.getCommonParameter2(map), false, new HttpListener<String>() {
                    @Override
                    public void onResponseData(String requestJson, String response) {

                        // The first callback argument is parsed as JSON here rather than using the
                        // typed response; its "message" object is handed to Gson to build
                        // FenHuListData.
                        if(!TextUtils.isEmpty(requestJson)){
                            try {
                                JSONObject mJsonObject=new JSONObject(requestJson);

                                String mMessage=mJsonObject.getJSONObject("message").toString();
                                Gson gson=new Gson();

                                FenHuListData fenHuListData=gson.fromJson(mMessage,FenHuListData.class);

                                // Replies replace the list in the order they arrive, since no
                                // request sequence is tracked in this screen.
                                cerListItemSpinnerAdapter.setList(fenHuListData.getHou_info_list());

                            } catch (JSONException e) {
                                // A reply without a "message" object ends up here, and the list
                                // keeps its previous rows.
                                e.printStackTrace();

                            }
                        }
                    }

                    // Network failures show no message and leave the list unchanged.
                    @Override
                    public void onError() {

                    }
                });
    }
}
