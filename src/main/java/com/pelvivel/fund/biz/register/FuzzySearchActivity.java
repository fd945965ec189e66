/*
 * Lets the user pick a project belonging to one organisation. On start it loads that
 * organisation's full project list; typing, or pressing Enter, sends the entered text as info_name
 * for a fuzzy match. Both kinds of reply refill the same ProjectAdapter, and every request carries
 * the org_id read once from the launching intent. Tapping a row returns that item to the caller
 * under "obj" with result code 2 and closes the screen. The left text button hides the keyboard
 * and closes the screen without setting a result.
 */
package com.pelvivel.fund.biz.register;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.valroto.commonlib.base.BaseActivity;
import com.valroto.commonlib.http.HttpListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelvivel.fund.R;
import com.pelvivel.fund.biz.project.adapter.ProjectAdapter;
import com.pelvivel.fund.common.url.ServerUrl;
import com.pelvivel.fund.http.VolleyUtil;
import com.pelvivel.fund.model.Register.ProjectListData;
import com.pelvivel.fund.model.common.CommonParameter;
import com.pelvivel.fund.model.filter.ProjectNameResponse;
import com.pelvivel.fund.util.SysUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class FuzzySearchActivity extends BaseActivity implements View.OnClickListener {
    private EditText mEditText;
    private ListView mListView;
    private ProjectAdapter adapter;
    /**
     * Set once in initPageView and read by both request paths. String.valueOf of an int is never
     * empty, so the empty check in requestProjectName passes once this is set. A missing "org_id"
     * extra makes getInt return 0, so "0" is sent.
     */
    private String org_id;

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_fuzzy_search;
    }

    @Override
    protected void initPageView() {
        ImageView backBtn = (ImageView) findViewById(R.id.back);
        backBtn.setVisibility(View.GONE);

        TextView leftText =  (TextView) findViewById(R.id.tv_left);
        leftText.setText(R.string.canl);
        leftText.setOnClickListener(this);

        TextView title = (TextView) findViewById(R.id.title);
        title.setText(R.string.project_search);

        // getExtras() is read directly, so this screen expects to be started with an extras
        // bundle.
        org_id = String.valueOf(getIntent().getExtras().getInt("org_id"));
        mListView = (ListView) findViewById(R.id.listView3);
        mEditText = (EditText) findViewById(R.id.editText);

        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int countchange) {
                // countchange is the number of characters just inserted, so only typing or pasting
                // starts a fuzzy search. A deletion has countchange 0 and goes to the else branch.
                // For example, deleting "b" from "ab" leaves "a", which is not empty, so no
                // request is sent and the list still shows the results for "ab".
                if (!TextUtils.isEmpty(s.toString()) && countchange > 0) {
                    HashMap<String, String> maps = new HashMap<String, String>();
                    maps.put("org_id", org_id);
                    maps.put("info_name", s.toString());
                    getMohu(maps);
                } else {
                    // Clearing the field, or leaving only spaces, reloads the full project list
                    // instead of searching. Note that the typed branch above searches on the
                    // untrimmed text.
                    if (TextUtils.isEmpty(s.toString().trim())) {
                        requestProjectName();
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Only hardware-style Enter events are handled here. An IME action with a null event
        // returns false and falls through to the default handling.
        mEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // 回车键
                if (null != event && KeyEvent.KEYCODE_ENTER == event.getKeyCode()) {
                    //如果当前是按键松开操作
                    if (event.getAction() == KeyEvent.ACTION_UP) {
                        // The search runs on key release only. The Enter press is still consumed
                        // on both down and up by the return below, so the pair triggers one
                        // request.
                        if (!TextUtils.isEmpty(mEditText.getText().toString().trim())) {
                            HashMap<String, String> maps = new HashMap<String, String>();
                            maps.put("org_id", org_id);
                            maps.put("info_name", mEditText.getText().toString().trim());
                            getMohu(maps);
                        }
                    }

                    return true;
                }

                return false;
            }
        });

        // The adapter is shared by the full-list load and the fuzzy search. Whichever reply is
        // handled last decides what is shown.
        adapter = new ProjectAdapter(this);
        mListView.setAdapter(adapter);

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position maps straight to the adapter's current list, which is the list from
                // the most recently handled reply.
                ProjectListData.ProjectItem item = (ProjectListData.ProjectItem) adapter.getItem(position);
                Intent intent = new Intent();
                intent.putExtra("obj", item);
                // Result code 2 together with the "obj" extra is what the caller receives. Back
                // and cancel do not set it.
                setResult(2, intent);
                finish();
            }
        });
    }

    @Override
    protected void initPageViewListener() {

    }

    @Override
    protected void process(Bundle savedInstanceState) {

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs each time the screen becomes visible, including on return from the background. This
        // replaces any fuzzy results with the full list.
        requestProjectName();

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_left) {
            SysUtil.hideSoftKeyboard(this);
            finish();
        }
    }

    private void requestProjectName() {
        // The user-id parameters are built first, then org_id is added and the map is wrapped by
        // getCommonParameter. The fuzzy search instead uses getCommonParameter2 with only org_id
        // and info_name.
        Map<String, String> map = CommonParameter.getCommonUserIdParameter(this);
        if (!TextUtils.isEmpty(org_id)) {
            map.put("org_id", org_id);
            VolleyUtil.getIntance().postSingleForm(this, ServerUrl.getSectListByHpbSDO.getNewUrl()
                    , CommonParameter.getCommonParameter(map), false,
                    new HttpListener<ProjectNameResponse>() {
                        @Override
                        public void onResponseData(String jsonString, ProjectNameResponse data) {
                            if (!TextUtils.isEmpty(jsonString)) {
                                try {
                                    JSONObject jsonObject = new JSONObject(jsonString);
                                    Gson gson = new Gson();
                                    // The district's projects sit under "message"."sect_list",
                                    // as the other callers of this action read them. If that key
                                    // is missing, a JSONException is logged and the list is
                                    // unchanged.
                                    ArrayList<ProjectListData.ProjectItem> list = gson.fromJson(jsonObject.getJSONObject("message").getJSONArray("sect_list").toString(), new TypeToken<ArrayList<ProjectListData.ProjectItem>>() {}.getType());
                                    adapter.setList(list);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                        }

                        @Override
                        public void onError() {
                            // A network failure here shows a message and keeps the current list. A
                            // fuzzy-search failure clears the list instead.
                            showInfo("无法连接到服务器");
                        }
                    });
        }
    }


    /**
     * Posts the search map to the getProjectListBySectSDO action. It reads the "message" object of
     * the reply into ProjectListData and shows its project_info_list. A reply without "message"
     * only logs the JSONException and leaves the list unchanged.
     */
    private void getMohu(HashMap<String, String> map) {
        VolleyUtil.getIntance().postSingleForm(this, ServerUrl.getProjectListBySectSDO.getNewUrl()
                , CommonParameter.getCommonParameter2(map), false,
                new HttpListener<String>() {
                    @Override
                    public void onResponseData(String jsonString, String data) {
                        if (!TextUtils.isEmpty(jsonString)) {
                            try {
                                JSONObject jsonObject = new JSONObject(jsonString);

                                Gson gson = new Gson();
                                ProjectListData response = gson.fromJson(jsonObject.getJSONObject("message").toString(), ProjectListData.class);
                                ArrayList<ProjectListData.ProjectItem> list = response.getProject_info_list();
                                adapter.setList(list);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onError() {
                        // On failure the list is emptied, so no stale matches from an earlier
                        // query stay selectable.
                        adapter.clear();
                    }
                });
    }
}
