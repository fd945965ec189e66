/*
 * Shows the detail of one project, household account or plan, chosen by the int "type" extra,
 * under a radio-tab bar whose tabs swap fragments into content_frame. A static factory builds the
 * Intent for each case, writing the id under its own key together with type and title.
 * initPageView sets the title and wires the tab listener. process must run after it, since it uses
 * the radio buttons found there; it shows or hides tabs, relabels the first two, and posts one
 * request whose reply fills the shared fields and shows the first tab's fragment.
 */
package com.pelvivel.fund.biz.home.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.valroto.commonlib.base.BaseTitleBarActivity;
import com.valroto.commonlib.http.HttpListener;
import com.valroto.commonlib.util.LogsPrinter;
import com.pelvivel.fund.R;
import com.pelvivel.fund.biz.project.fragment.AccountInfoFragment;
import com.pelvivel.fund.biz.project.fragment.BaseInfoFragment;
import com.pelvivel.fund.biz.project.fragment.MaintenanceFundFragment;
import com.pelvivel.fund.biz.project.fragment.OtherAccountFragment;
import com.pelvivel.fund.biz.project.fragment.PlanProjectInfoFragment;
import com.pelvivel.fund.biz.project.fragment.PlanProjectListFragment;
import com.pelvivel.fund.biz.project.fragment.ProjectEnclosureFragment;
import com.pelvivel.fund.biz.project.fragment.ProjectHsFragment;
import com.pelvivel.fund.common.url.ServerUrl;
import com.pelvivel.fund.http.VolleyUtil;
import com.pelvivel.fund.model.accountlist.AccountListData;
import com.pelvivel.fund.model.common.CommonParameter;
import com.pelvivel.fund.model.plan.PlanDetailResponse;
import com.pelvivel.fund.model.selectlist.ProjectItemResponse;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProjectDetailActivity extends BaseTitleBarActivity {

    private RadioButton tvBaseInfo;
    private RadioButton tvAccountInfo;
    private RadioGroup radioGroup;
    private RadioButton radioButton3;
    private RadioButton radioButton4;
    private FragmentManager fragmentManager;
    /**
     * Read from the "type" extra in process and defaults to 0. The values 1, 2 and 3 select the
     * project, account and plan branches; 0 or any other value matches none of them.
     */
    private int type;
    private String itemId;
    private String accountItemId;
    private String planItemId;
    /**
     * Set only by the type-1 reply and null until that reply succeeds. The tab listener passes it
     * on as is, so switching tabs before the reply arrives builds a fragment from null.
     */
    private ProjectItemResponse.ProjectItemMessage.Sect_infoEntity projectInfo;
    AccountListData.AccountListMessage.Hou_infoEntity accountInfo;
    PlanDetailResponse.PlanDetailMessage.PlanDetailItem planInfo;
    /**
     * entityList, hsentityList and detailResponse all come from the same type-3 reply and feed the
     * second, third and fourth tabs.
     */
    List<PlanDetailResponse.PlanDetailMessage.Ws_project_listEntity> entityList;
    List<PlanDetailResponse.PlanDetailMessage.Ws_project_hs_listEntity> hsentityList;
    PlanDetailResponse detailResponse;
    AccountListData.AccountListMessage.Hou_acctEntity houAcct;

    /**
     * Each factory stores its id under a different extra key, and process reads only the key that
     * matches type. Pairing projectItem with type 3, for example, leaves planItemId null, so no
     * request is sent.
     */
    public static Intent projectItem(Context context, int type, String projectItemId, String title) {
        Intent intent = new Intent(context, ProjectDetailActivity.class);
        intent.putExtra("projectItemId", projectItemId);
        intent.putExtra("type", type);
        intent.putExtra("title", title);
        return intent;
    }

    public static Intent accountItem(Context context, int type, String accountItemId, String title) {
        Intent intent = new Intent(context, ProjectDetailActivity.class);
        intent.putExtra("accountItemId", accountItemId);
        intent.putExtra("type", type);
        intent.putExtra("title", title);
        return intent;
    }

    public static Intent planItem(Context context, int type, String planItemId, String title) {
        Intent intent = new Intent(context, ProjectDetailActivity.class);
        intent.putExtra("planItemId", planItemId);
        intent.putExtra("type", type);
        intent.putExtra("title", title);
        return intent;
    }

    @Override
    protected void initPageView() {
        // A missing or empty title extra falls back to the fixed default string, because
        // TextUtils.isEmpty treats null and "" alike.
        if (TextUtils.isEmpty(getIntent().getStringExtra("title"))) {
            getSupportActionBar1().setTitle("项目详情");
        } else {
            getSupportActionBar1().setTitle(getIntent().getStringExtra("title"));
        }
        getSupportActionBar1().showBackIcon();
        tvBaseInfo = (RadioButton) findViewById(R.id.tv_base_info);
        tvAccountInfo = (RadioButton) findViewById(R.id.tv_account_info);
        radioGroup = (RadioGroup) findViewById(R.id.radioGroup1);
        radioButton3 = (RadioButton) findViewById(R.id.radiobutton3);
        radioButton4 = (RadioButton) findViewById(R.id.radiobutton4);

        fragmentManager = getSupportFragmentManager();

        // The listener never fetches anything; it only reads fields. Each check builds a new
        // fragment instance from whatever the last reply stored.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    // The first two tabs pick their fragment by type. With a type outside 1 to 3
                    // no branch runs and the content stays as it was.
                    case R.id.tv_base_info:
                        if (type == 1) {//项目详情
                            replease(BaseInfoFragment.instance(projectInfo));
                        } else if (type == 2) {//账户详情
                            replease(OtherAccountFragment.instance(accountInfo));
                        } else if (type == 3) {//计划详情
                            replease(PlanProjectInfoFragment.instance(planInfo));
                        }
                        break;
                    case R.id.tv_account_info:
                        if (type == 1) {//项目详情
                            replease(AccountInfoFragment.instance(projectInfo));
                        } else if (type == 2) {//账户详情
                            replease(MaintenanceFundFragment.instance(houAcct));
                        } else if (type == 3) {//计划详情
                            replease(PlanProjectListFragment.instance(entityList));

                        }
                        break;
                    // The last two tabs are not gated by type here. They can only be reached
                    // because process hides radiobutton3 for every type except 3, and hides
                    // radiobutton4 for types 1 and 2.
                    case R.id.radiobutton3:
                        replease(ProjectHsFragment.instance(hsentityList));

                        break;
                    case R.id.radiobutton4:
                        replease(ProjectEnclosureFragment.instance(detailResponse));

                        break;
                }
            }
        });
    }

    /**
     * Replaces whatever fragment sits in content_frame. commit() schedules the transaction instead
     * of running it at once, and the support library throws IllegalStateException if a commit
     * comes after the activity has saved its state.
     */
    private void replease(Fragment fragment) {
        fragmentManager.beginTransaction().replace(R.id.content_frame, fragment).commit();

    }

    @Override
    protected void initPageViewListener() {

    }

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_project_detail;
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        // Worked case: type 3 shows both extra tabs, while types 1 and 2 hide both. A missing type
        // gives 0, which hides radiobutton3 but shows radiobutton4, because the second test's else
        // branch takes every value other than 1 and 2.
        type = getIntent().getIntExtra("type", 0);
        if (type == 3) {
            radioButton3.setVisibility(View.VISIBLE);
        } else {
            radioButton3.setVisibility(View.GONE);
        }
        if (type == 1 || type == 2) {
            radioButton4.setVisibility(View.GONE);

        } else {//3类型，还有一个附件信息
            radioButton4.setVisibility(View.VISIBLE);

        }
        LogsPrinter.debugError("____from=" + type);
        // Each branch relabels the first two tabs for its kind, then sends its request only if its
        // id extra is non-empty. With an empty id, no fragment is ever placed.
        if (type == 1) {//项目
            itemId = getIntent().getStringExtra("projectItemId");
            tvBaseInfo.setText("基本信息");
            tvAccountInfo.setText("账户信息");
            if (!TextUtils.isEmpty(itemId)) {
                Map<String, String> params = new HashMap<>();
                params.put("info_id", itemId);
                VolleyUtil.getIntance().postSingleForm(this, ServerUrl.getSectInfoSDO.getUrl(),
                        CommonParameter.getCommonParameter(params), true, new HttpListener<ProjectItemResponse>() {
                            @Override
                            public void onResponseData(String url, ProjectItemResponse data) {
                                // A reply must pass all three checks before the info is stored.
                                // The first-tab fragment is then shown directly, without changing
                                // which radio button is checked.
                                if (data != null && data.isSuccess() && data.isResultSuccess()) {
                                    projectInfo = data.getSecltInfo();
                                    replease(BaseInfoFragment.instance(projectInfo));
                                }
                            }

                            @Override
                            public void onError() {

                            }
                        });
            }
        } else if (type == 2) {//账户
            accountItemId = getIntent().getStringExtra("accountItemId");
            tvBaseInfo.setText("分户信息");
            tvAccountInfo.setText("维修资金");
            if (!TextUtils.isEmpty(accountItemId)) {
                Map<String, String> params = new HashMap<>();
                params.put("info_id", accountItemId);
                // This branch sends its request through other() instead of postSingleForm. The id
                // still goes out under info_id, the same key the project branch uses.
                VolleyUtil.getIntance().other(this, ServerUrl.getHouInfoSDO.getUrl(), CommonParameter.getCommonParameter(params), true, new HttpListener<AccountListData>() {
                    @Override
                    public void onResponseData(String url, AccountListData data) {
                        if (data != null) {
                            if (data != null && data.isSuccess() && data.isResultSuccess()) {
                                accountInfo = data.getHou_info();
                                // houAcct is kept only for the second tab; the first tab's
                                // fragment is shown straight away from hou_info.
                                houAcct = data.getHou_acct();
                                replease(OtherAccountFragment.instance(accountInfo));
                            } else {
                                noAccountData();
                            }
                        } else {
                            noAccountData();
                        }
                    }

                    @Override
                    public void onError() {
                        noAccountData();
                    }
                });
            }
        } else if (type == 3) {
            planItemId = getIntent().getStringExtra("planItemId");
            tvBaseInfo.setText("工程信息");
            tvAccountInfo.setText("工程列表");
            if (!TextUtils.isEmpty(planItemId)) {
                Map<String, String> params = new HashMap<>();
                // The plan request sends its id as ws_id, not info_id.
                params.put("ws_id", planItemId);
                VolleyUtil.getIntance().postSingleForm(this, ServerUrl.getWorkSpaceInfoSDO.getUrl(), CommonParameter.getCommonParameter(params), true, new HttpListener<PlanDetailResponse>() {
                    @Override
                    public void onResponseData(String url, PlanDetailResponse data) {
                        if (data != null) {
                            if (data != null && data.isSuccess() && data.isResultSuccess()) {
                                // All three lists are stored even when workspace is null. In that
                                // case no fragment is placed, but the tabs can still show the
                                // stored lists.
                                entityList = data.getWs_project_list();
                                planInfo = data.getWorkspace();
                                hsentityList = data.getPro_his_list();
                                if (planInfo != null) {
                                    replease(PlanProjectInfoFragment.instance(planInfo));
                                }
                                // The whole response is kept because the fourth tab's fragment is
                                // built from all of it, not from one part.
                                detailResponse = data;
                            } else {
                                noPlanData();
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
        }
    }

    private void noPlanData() {

    }

    private void noAccountData() {

    }
}
