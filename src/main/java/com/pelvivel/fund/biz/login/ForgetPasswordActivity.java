/*
 * Password-reset screen: the user enters a phone number, requests a verification code, then
 * submits the code with a new password typed twice. Each button click validates the input first
 * and only then posts a form to the server through VolleyUtil; replies are parsed into
 * RegisterGetData, where a flag of "1" means success. A successful code request starts a countdown
 * run by a Handler, which disables the get-code view and shows the seconds left until it ends.
 * onDestroy removes any pending countdown step.
 */
package com.pelvivel.fund.biz.login;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.valroto.commonlib.base.BaseActivity;
import com.valroto.commonlib.http.HttpListener;
import com.pelvivel.fund.R;
import com.pelvivel.fund.common.url.ServerUrl;
import com.pelvivel.fund.http.VolleyUtil;
import com.pelvivel.fund.model.Register.RegisterGetData;
import com.pelvivel.fund.model.common.CommonParameter;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class ForgetPasswordActivity extends BaseActivity implements View.OnClickListener {
    private TextView mGetCode;
    private EditText mPhoneNum;
    private EditText mCode;
    private EditText mPassword;
    private EditText mPasswordAgin;
    private Button mCommitBt;
    /**
     * Countdown length; with one step per second the get-code view stays disabled for 59 shown
     * values (59 down to 1) before it resets.
     */
    private static final int NUMBER = 60;
    /**
     * Mutable counter used only by countDownRunnable; it goes back to NUMBER when a countdown
     * finishes.
     */
    private int countDownTime = NUMBER;
    /**
     * Holds the most recently parsed reply and is overwritten by each request, whether code
     * request or password reset.
     */
    private RegisterGetData mRegistGetData;

    @Override
    protected int initPageLayoutID() {
        return R.layout.forget_password;
    }

    @Override
    protected void initPageViewListener() {

    }

    @Override
    protected void initPageView() {
        TextView titleView = (TextView) findViewById(R.id.title);
        ImageView backView = (ImageView) findViewById(R.id.back);
        titleView.setText(R.string.forget_password);
        mGetCode = (TextView) findViewById(R.id.get_code);
        mPhoneNum = (EditText) findViewById(R.id.phone_num);
        mCode = (EditText) findViewById(R.id.code);
        mPassword = (EditText) findViewById(R.id.password);
        mPasswordAgin = (EditText) findViewById(R.id.password_agin);
        mCommitBt = (Button) findViewById(R.id.commit_btton);

        mGetCode.setOnClickListener(this);
        backView.setOnClickListener(this);
        mCommitBt.setOnClickListener(this);
    }

    @Override
    protected void process(Bundle savedInstanceState) {

    }

    @Override
    protected void onDestroy() {
        // Dropping the queued runnable stops it from running after the activity is gone and
        // touching its views.
        countDownHandler.removeCallbacks(countDownRunnable);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.get_code:
                String phoneNum = mPhoneNum.getText().toString().trim();
                // An empty number is caught before the pattern check so the user sees the more
                // specific message.
                if (TextUtils.isEmpty(phoneNum)) {
                    Toast.makeText(this, R.string.please_input_phone_num,
                            Toast.LENGTH_SHORT).show();
                } else {
                    if (!isPhoneNO(phoneNum)) {
                        Toast.makeText(this, R.string.phone_num_input_error,
                                Toast.LENGTH_SHORT).show();
                    } else {
                        HashMap<String, String> params = new HashMap<String, String>();
                        // The phone number is sent under the key "user_id".
                        params.put("user_id", phoneNum);
                        getCode(params);
                    }
                }
                break;
            case R.id.commit_btton:
                String phoneNum1 = mPhoneNum.getText().toString().trim();
                String code = mCode.getText().toString().trim();
                String passowrd = mPassword.getText().toString().trim();
                String passowrdAgin = mPasswordAgin.getText().toString().trim();
                // Checks run in a fixed order (phone empty, phone pattern, code, password,
                // confirmation, equality) and only the first failure is shown; nothing is sent
                // unless every check passes.
                if (TextUtils.isEmpty(phoneNum1)) {
                    showInfo(getString(R.string.please_input_phone_num));
                } else {
                    if (!isPhoneNO(phoneNum1)) {
                        showInfo(getString(R.string.phone_num_input_error));
                    } else {
                        if (TextUtils.isEmpty(code)) {
                            showInfo(getString(R.string.please_input_code));
                        } else {
                            if (TextUtils.isEmpty(passowrd)) {
                                showInfo(
                                        getString(R.string.please_input_password));
                            } else if (TextUtils.isEmpty(passowrdAgin)) {
                                showInfo(getString(
                                        R.string.please_input_agin_password));
                            } else {
                                // Comparison is exact and case-sensitive after trimming, so "Abc"
                                // and "abc" are rejected as a mismatch.
                                if (!passowrd.equals(passowrdAgin)) {
                                    showInfo(
                                            getString(R.string.passowrd_input_error));
                                } else {
                                    HashMap<String, String> params = new HashMap<String, String>();
                                    params.put("user_id", phoneNum1);
                                    params.put("check_code", code);
                                    params.put("passwd", passowrd);
                                    // Both the password and its confirmation are sent, even though
                                    // they are already known to be equal.
                                    params.put("confirm_passwd", passowrdAgin);
                                    forgetPassword(params);
                                }

                            }
                        }
                    }
                }
                break;
            case R.id.back:
                finish();
                break;
        }
    }

    /**
     * Requires exactly 11 digits: a 3-digit prefix from the listed groups followed by 8 digits.
     * For example "13812345678" matches through 13[0-9]; "15412345678" fails because 15[^4\D]
     * allows any digit after 15 except 4; 14 is allowed only before 5 or 7, and 17 only before 0,
     * 6, 7 or 8.
     */
    public static boolean isPhoneNO(String phone) {
        Pattern p = Pattern
                .compile("^((13[0-9])|(15[^4\\D])|(17[06-8])|(18[0-9])|(14[57]))\\d{8}$");
        Matcher m = p.matcher(phone);
        return m.matches();
    }

    private void getCode(HashMap<String, String> params) {
        VolleyUtil.getIntance().postSingleForm(this,ServerUrl.getCode.getNewUrl(),
                CommonParameter.getCommonParameter2(params), true, new HttpListener<String>() {
                    @Override
                    public void onResponseData(String data, String version) {
                        // An empty reply is ignored with no message, and the countdown does not
                        // start.
                        if (!TextUtils.isEmpty(data)) {
                            RegisterGetData regist = new RegisterGetData();
                            try {
                                mRegistGetData = regist.parsonFromJson(new JSONObject(data));
                                // Only a flag of exactly "1" starts the countdown; any other flag
                                // shows the failure text and leaves the get-code view usable.
                                if (mRegistGetData.getFlag().equals("1")) {
                                    showInfo(getString(R.string.get_code_success));
                                    countDownHandler.post(countDownRunnable);
                                } else {
                                    showInfo(getString(R.string.get_code_fail));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    @Override
                    public void onError() {
                        // A network failure shows the same text as a server-side refusal.
                        showInfo(getResources().getString(R.string.get_code_fail));
                    }
                });
    }

    private void forgetPassword(HashMap<String, String> params) {
        VolleyUtil.getIntance().postSingleForm(this,ServerUrl.forgetPassword.getNewUrl(),
                CommonParameter.getCommonParameter2(params), true, new HttpListener<String>() {
                    @Override
                    public void onResponseData(String data, String version) {
                        if (!TextUtils.isEmpty(data)) {
                            RegisterGetData regist = new RegisterGetData();
                            try {
                                mRegistGetData = regist.parsonFromJson(new JSONObject(data));
                                // On success the server's message is shown and the screen closes;
                                // on any other flag the message is shown and the user stays to
                                // correct the input.
                                if (mRegistGetData.getFlag().equals("1")) {
                                    showInfo(mRegistGetData.getMessage());
                                    finish();
                                } else {
                                    showInfo(mRegistGetData.getMessage());
                                }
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
     * Created with no Looper argument, so it binds to the thread that builds the activity, and the
     * countdown steps run there.
     */
    private Handler countDownHandler = new Handler();
    Runnable countDownRunnable = new Runnable() {
        public void run() {
            // The counter is decremented before display, so the first value shown after a
            // successful request is 59, not 60.
            countDownTime--;
            if (countDownTime > 0) {
                mGetCode.setText(getString(R.string.refresh_code1, countDownTime));//设置按钮文字
                // Clickability is cleared on every step so the view cannot trigger another code
                // request while the countdown runs.
                mGetCode.setClickable(false);
                // Re-posting itself once a second drives the countdown; the chain stops only when
                // the counter reaches 0 or onDestroy removes the pending post.
                countDownHandler.postDelayed(this, (1000));  //每隔1s执行
            } else {
                mGetCode.setText(R.string.refresh_code);
                mGetCode.setClickable(true);//重新获得点击
                // Resetting here lets the next successful request count down again from the full
                // NUMBER.
                countDownTime = NUMBER;
            }
        }
    };
}
