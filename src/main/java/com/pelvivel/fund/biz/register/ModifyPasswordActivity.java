/*
 * Changes a user's password. The three entry fields are checked locally in a fixed order, and the
 * first failing check alone is reported. Only when all checks pass are the user id, new password,
 * confirmation and old password posted to the modifyPassword action. The fields are bound in
 * initPageViewListener, so onClick relies on that having run first. A reply whose flag is "1"
 * shows the server's message and closes the screen.
 */
package com.pelvivel.fund.biz.register;

import android.os.Bundle;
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
import com.pelvivel.fund.model.common.UserInfoManager;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class ModifyPasswordActivity extends BaseActivity implements View.OnClickListener {
    private EditText mOldPassword;
    private EditText mNewPassword;
    private EditText mSurePassword;

    @Override
    protected int initPageLayoutID() {
        return R.layout.modify_password;
    }

    @Override
    protected void initPageView() {
        ImageView backView = (ImageView) findViewById(R.id.back);

        TextView title = (TextView) findViewById(R.id.title);
        title.setText(R.string.modify_password);

        backView.setOnClickListener(this);
    }

    @Override
    protected void initPageViewListener() {
        mOldPassword = (EditText) findViewById(R.id.old_password);
        mNewPassword = (EditText) findViewById(R.id.new_password);
        mSurePassword = (EditText) findViewById(R.id.password_agin);

        Button sureBtn = (Button) findViewById(R.id.sure);
        sureBtn.setOnClickListener(this);
    }

    @Override
    protected void process(Bundle savedInstanceState) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;

            case R.id.sure:
                // All three values are trimmed, so leading or trailing spaces are neither checked
                // nor sent.
                String oldPassword = mOldPassword.getText().toString().trim();
                String newPassword = mNewPassword.getText().toString().trim();
                String surePassword = mSurePassword.getText().toString().trim();

                if(TextUtils.isEmpty(oldPassword)){
                    showInfo(getResources().getString(R.string.please_input_old_password));
                } else if (TextUtils.isEmpty(newPassword)) {
                    showInfo(getResources().getString(R.string.please_input_password));
                } else if(!isPasword(newPassword)){
                    Toast.makeText(this, R.string.passowrd_input_error2,Toast.LENGTH_SHORT).show();
                }else if (TextUtils.isEmpty(surePassword)) {
                    showInfo(getResources().getString(R.string.please_input_sure_password));
                } else if (!surePassword.equals(newPassword)) {
                    showInfo(getResources().getString(R.string.passowrd_input_error));
                } else {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("user_id", UserInfoManager.getUserId(this));
                    map.put("passwd", newPassword);
                    map.put("confirm_passwd", surePassword);
                    map.put("old_passwd", oldPassword);
                    modifyPassword(map);
                }
                break;
        }
    }

    /**
     * Accepts 6 to 20 ASCII letters or digits that are neither all digits nor all letters. For
     * example, "abc123" passes. "123456" and "abcdef" fail a lookahead, "abc12" is too short, and
     * "abc_123" has a disallowed character. The pattern is compiled again on each call.
     */
    public static boolean isPasword(String str) {
        String value = "^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,20}$";//6到20位 数字字母组合
        Pattern patter = Pattern.compile(value);
        Matcher match = patter.matcher(str);
        return match.find();
    }

    /**
     * Returns false only when the string is one or more digits and nothing else. For example,
     * "123" gives false, while "a1" and the empty string give true.
     */
    public static Boolean isFalse(String str) {
        String value = "^[0-9]+$";//不能全是数字

        if (str.matches(value)) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * The request is built through getCommonParameter2 with the map from onClick. Only a flag of
     * "1" shows the message and closes the screen. Any other flag, a reply that is not JSON, or a
     * connection error leaves the screen open with nothing shown.
     */
    private void modifyPassword(HashMap<String, String> map) {
        VolleyUtil.getIntance().postSingleForm(this, ServerUrl.modifyPassword.getNewUrl()
                , CommonParameter.getCommonParameter2(map), true,
                new HttpListener<String>() {
                    @Override
                    public void onResponseData(String jsonString, String data) {
                        if (!TextUtils.isEmpty(jsonString)) {
                            try {
                                JSONObject jsonObject = new JSONObject(jsonString);
                                // parsonFromJson reads the flag and message used below from the
                                // whole reply object.
                                RegisterGetData response = new RegisterGetData().parsonFromJson(jsonObject);
                                if (response.getFlag().equals("1")) {
                                    showInfo(response.getMessage());
                                    finish();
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
}
