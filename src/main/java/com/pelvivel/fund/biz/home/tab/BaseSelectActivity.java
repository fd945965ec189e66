/*
 * Hosts a list fragment in the main frame and a filter fragment in a right-hand drawer, both set
 * up with the SelectType each subclass returns. Choices and cancels made in the filter fragment
 * come back through the OnMenuResultListener callbacks, which close the drawer and pass the chosen
 * values on to the list fragment. The list fragment opens and closes the drawer through the
 * OnHideNavigationListener callbacks. Gestures never open the drawers: the right one is unlocked
 * only by toggle and locked again when it closes, and while it is open the list ignores clicks.
 * initPageView must run before initPageViewListener, because the listener uses the drawer and list
 * fragment that initPageView creates.
 */
package com.pelvivel.fund.biz.home.tab;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;

import com.valroto.commonlib.base.BaseActivity;
import com.valroto.commonlib.util.LogsPrinter;
import com.pelvivel.fund.R;
import com.pelvivel.fund.biz.project.fragment.ProjectListFragment;
import com.pelvivel.fund.biz.project.fragment.SelectFragment;

/**
 * 工程列表界面
 */
public abstract class BaseSelectActivity extends BaseActivity implements ProjectListFragment.OnHideNavigationListener, SelectFragment.OnMenuResultListener {

    /**
     * List shown in content_frame; it receives the confirmed filter values.
     */
    private ProjectListFragment fragment;
    /**
     * Filter menu placed in the right drawer; it also gets this activity's onActivityResult calls.
     */
    private SelectFragment selectFragment;

    private FragmentManager fragmentManager;

    private DrawerLayout mDrawerLayout;

    /**
     * The layout must supply drawer_layout, id_right_menu and content_frame, which initPageView
     * looks up and fills.
     */
    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_project_list;
    }

    @Override
    protected void initPageView() {
        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);

        //禁止手势右拉出左边菜单
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED,
                Gravity.LEFT);

        //禁止手势左拉出右边边菜单
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED,
                Gravity.RIGHT);

        // Both fragments get the same type, so the menu's choices match what the list expects.
        fragment = new ProjectListFragment();
        fragment.init(setFragmentType());
        selectFragment = new SelectFragment();
        selectFragment.init(setFragmentType());
        fragmentManager = getSupportFragmentManager();
        // One transaction puts the menu in the right drawer and the list in the main frame.
        fragmentManager.beginTransaction().replace(R.id.id_right_menu, selectFragment).replace(R.id.content_frame, fragment).commit();
        // For OTHER_ACCOUNT and CHANQUAN the user starts by picking a filter, so the drawer opens
        // at once; PROJECT and PLAN start on the list.
        if (setFragmentType() == SelectType.OTHER_ACCOUNT || setFragmentType() == SelectType.CHANQUAN) {
            toggle();
        }

    }


    @Override
    protected void initPageViewListener() {
        mDrawerLayout.setDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerStateChanged(int arg0) {

            }

            @Override
            public void onDrawerSlide(View arg0, float arg1) {

            }

            // Taps on the list are blocked while the drawer covers it and allowed again when it
            // closes.
            @Override
            public void onDrawerOpened(View arg0) {
                fragment.setClickAble(false);
            }

            @Override
            public void onDrawerClosed(View arg0) {
                fragment.setClickAble(true);
                // Closing the drawer tagged "RIGHT" locks it again, so only toggle can reopen it.
                if (arg0.getTag().equals("RIGHT")) {
                    mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED,
                            Gravity.RIGHT);
                }
            }
        });
    }

    @Override
    protected void process(Bundle savedInstanceState) {

    }

    /**
     * Opens the right drawer and unlocks it so the user can also swipe it shut; the close listener
     * then locks it again.
     */
    public void toggle() {
        //右拉出菜单
        mDrawerLayout.openDrawer(Gravity.RIGHT);
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED,
                Gravity.RIGHT);
    }

    public void closeDrawers() {
        mDrawerLayout.closeDrawers();
    }


    /**
     * Back first closes an open filter drawer; the activity handles back only when the drawer is
     * shut.
     */
    @Override
    public void onBackPressed() {
        if (mDrawerLayout.isDrawerOpen(Gravity.RIGHT)) {
            closeDrawers();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onHideNavigationListener() {
        closeDrawers();
    }

    @Override
    public void onShowNavigationListener() {
        // 显示导航栏
        toggle();
    }

    /**
     * Only the two types whose drawer opens at start show a cancel-selection message.
     */
    @Override
    public void onCancle() {
        closeDrawers();
        if (setFragmentType() == SelectType.OTHER_ACCOUNT || setFragmentType() == SelectType.CHANQUAN) {
            showInfo("取消选择");
        }
    }


    /**
     * Each confirm callback closes the drawer first, then passes its values unchanged to the list
     * fragment.
     */
    @Override
    public void onConfirm(int key, String projectId, String projectCode, String projectName) {
        closeDrawers();
        LogsPrinter.debugError("________onConfirm=" + key + "," + projectId + "," + projectCode + "," + projectName);
        fragment.onConfirm(key, projectId, projectCode, projectName);
    }

    @Override
    public void onConfirmAccount(int key, String code, String name) {
        closeDrawers();
        LogsPrinter.debugError("________onConfirmAccount=" + key + "," + code + "," + name);
        fragment.onConfirmAccount(key, code, name);
    }

    @Override
    public void onConfirmPlan(String plan_year, String start_date, int page_count, int key, String project_id, String project_name) {
        closeDrawers();
        LogsPrinter.debugError("________onConfirmPlan=" + plan_year + "," + start_date + "," + page_count + ","
                + key + "," + project_id + "," + project_name);
        fragment.onConfirmPlan(plan_year, start_date, page_count, key, project_id, project_name);
    }

    /**
     * 设置entity 类型
     */
    protected abstract SelectType setFragmentType();

    /**
     * Decides which data both fragments work with and whether the drawer opens at start.
     */
    public enum SelectType {
        PROJECT, OTHER_ACCOUNT, PLAN, CHANQUAN

    }

    /**
     * Results go to the menu fragment only, after the base activity has handled them.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        selectFragment.onActivityResult(requestCode, resultCode, data);
    }
}
