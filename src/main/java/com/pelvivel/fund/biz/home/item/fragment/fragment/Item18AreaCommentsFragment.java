/*
 * Collects a district survey report and review opinion. The form has free-text fields for the
 * survey findings, two surveyors, the review opinion and the person in charge, plus floor number,
 * component, location and a date chosen from a picker. onViewCreated seeds the date fields with
 * today's date in GMT+8, finds the inputs, and pre-fills the handler name and the cost. It also
 * builds one DatePickerDialog that opens when the date view is tapped. The picker's listener
 * writes the chosen date back as year-MM-dd text. checkInput reports the first required field that
 * is still blank.
 */
package com.pelvivel.fund.biz.home.item.fragment.fragment;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.text.format.Time;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.valroto.commonlib.base.BaseFragment;
import com.pelvivel.fund.R;
import com.pelvivel.fund.model.common.UserInfoManager;

public class Item18AreaCommentsFragment extends BaseFragment {

    public EditText cha1Comment;
    public EditText cha2Comment;
    public EditText etComment;
    public EditText et_info;
    public EditText fuzeren;
    private TextView tvItemTitle;
    public EditText mLouMenHao;
    public EditText mBuJian;
    public EditText mBuWei;
    public TextView mDatePicker;
    /**
     * Runs when the user confirms a date; it stores the picked values in mYear, mMonth and mDay
     * and rebuilds the text shown in mDatePicker.
     */
    private DatePickerDialog.OnDateSetListener mDateSetListener = new DatePickerDialog.OnDateSetListener() {

        public void onDateSet(DatePicker view, int year, int monthOfYear,
                              int dayOfMonth) {
            mYear = year;
            String m;
            String d;
            // monthOfYear is zero-based; pad single-digit months and days
            if (monthOfYear < 9) {
                // For example, monthOfYear 8 becomes month 9 and is shown as 09, while monthOfYear
                // 9 becomes 10 and gets no padding.
                mMonth = monthOfYear + 1;
                m = "0" + mMonth;
            } else {
                mMonth = monthOfYear + 1;
                m = String.valueOf(mMonth);
            }
            // Days 1 to 9 get a leading zero, so day 5 is shown as 05 and day 12 stays 12.
            if (dayOfMonth <= 9) {
                mDay = dayOfMonth;
                d = "0" + mDay;
            } else {
                mDay = dayOfMonth;
                d = String.valueOf(mDay);
            }

            // mMonth now holds the one-based month; the dialog was built earlier in onViewCreated,
            // so these fields do not re-seed it.
            mDay = dayOfMonth;
            mDatePicker.setText(String.valueOf(mYear) + "-" + m + "-" + d);

        }
    };
    /**
     * Cost text given to instance(); it is copied into the tv_cost field when the view is created.
     */
    protected String cost;
    private int mYear;
    private int mMonth;
    private int mDay;
    /**
     * A single dialog is created in onViewCreated and shown again on every tap, so it reopens on
     * the last date it held.
     */
    private Dialog mEndDialog;

    public static Item18AreaCommentsFragment instance(String cost) {
        Item18AreaCommentsFragment f = new Item18AreaCommentsFragment();
        f.cost = cost;
        return f;
    }

    @Override
    protected View getContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_item_18_kankan, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Time.month is zero-based and monthDay is one-based, which matches what DatePickerDialog
        // takes for its starting date.
        Time t = new Time("GMT+8");
        t.setToNow();
        mYear = t.year;
        mMonth = t.month;
        mDay = t.monthDay;


        tvItemTitle = (TextView) view.findViewById(R.id.tv_item_title);

        tvItemTitle.setText("区县查勘情况及审核意见");
        et_info = (EditText) getView().findViewById(R.id.et_info);
        etComment = (EditText) getView().findViewById(R.id.et_comment);
        cha1Comment = (EditText) getView().findViewById(R.id.tv_cakan_man1);
        cha2Comment = (EditText) getView().findViewById(R.id.tv_cakan_man2);
        fuzeren = (EditText) getView().findViewById(R.id.tv_fuze_man);

        mLouMenHao = (EditText) getView().findViewById(R.id.loumenhao);
        mBuJian = (EditText) getView().findViewById(R.id.bujian);
        mBuWei = (EditText) getView().findViewById(R.id.buwei);
        mDatePicker = (TextView) getView().findViewById(R.id.chakanriqi);

        // The handler field is pre-filled with the user name that UserInfoManager returns, and the
        // cost field with the value given to instance().
        getTvJinbanMan().setText(UserInfoManager.getUserName(getActivity()));
        getTvCost().setText(cost);
        // Built only after mYear, mMonth and mDay are seeded, so the dialog opens on today's date.
        mEndDialog = onCreateDialog(0);
        mDatePicker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The soft keyboard is hidden before the dialog is shown, so it does not stay over
                // the picker.
                hideIM(view);
                mEndDialog.show();
            }
        });
    }

    /**
     * These getters look the view up again on each call instead of using the cached fields, so
     * they only work while the fragment has a view.
     */
    public EditText getEtInfo() {
        return (EditText) getView().findViewById(R.id.et_info);
    }

    private EditText getTvCakanMan1() {
        return (EditText) getView().findViewById(R.id.tv_cakan_man1);
    }

    private EditText getTvCakanMan2() {
        return (EditText) getView().findViewById(R.id.tv_cakan_man2);
    }

    private EditText getTvCost() {
        return (EditText) getView().findViewById(R.id.tv_cost);
    }

    private EditText getEtComment() {
        return (EditText) getView().findViewById(R.id.et_comment);
    }

    private EditText getTvJinbanMan() {
        return (EditText) getView().findViewById(R.id.tv_jinban_man);
    }

    private EditText getTvFuzeMan() {
        return (EditText) getView().findViewById(R.id.tv_fuze_man);
    }

    /**
     * Checks, in this order: survey findings, first surveyor, second surveyor, review opinion and
     * person in charge. Text is trimmed, so spaces alone count as empty. The first blank field
     * shows its toast and returns false. Floor number, component, location and date are not
     * checked.
     */
    public boolean checkInput() {
        if (TextUtils.isEmpty(et_info.getText().toString().trim())) {
            Toast.makeText(context, "请输入勘察情况", Toast.LENGTH_SHORT).show();
            return false;
        } else if (TextUtils.isEmpty(cha1Comment.getText().toString().trim())) {
            Toast.makeText(context, "请输入两名勘察人", Toast.LENGTH_SHORT).show();
            return false;
        } else if (TextUtils.isEmpty(cha2Comment.getText().toString().trim())) {
            Toast.makeText(context, "请输入两名勘察人", Toast.LENGTH_SHORT).show();
            return false;
        } else if (TextUtils.isEmpty(etComment.getText().toString().trim())) {
            Toast.makeText(context, "请输入审核意见", Toast.LENGTH_SHORT).show();
            return false;
        } else if (TextUtils.isEmpty(fuzeren.getText().toString().trim())) {
            Toast.makeText(context, "请输入负责人", Toast.LENGTH_SHORT).show();
            return false;
        } else {
            return true;
        }
    }

    @SuppressWarnings("deprecation")
    protected Dialog onCreateDialog(int id) {
        switch (id) {
            case 0:
                return new DatePickerDialog(this.getActivity(),
                        mDateSetListener,
                        mYear, mMonth, mDay);
            case 1:
                return new DatePickerDialog(this.getActivity(),
                        mDateSetListener,
                        mYear, mMonth, mDay);
        }
        return null;
    }

    /**
     * Uses the tapped view's window token; a view that is not attached to a window has a null
     * token, and then nothing is hidden. Any exception, such as one raised when there is no
     * activity, is caught and ignored.
     */
    private void hideIM(View edt) {
        try {
            InputMethodManager im = (InputMethodManager) getActivity()
                    .getSystemService(getActivity().INPUT_METHOD_SERVICE);
            IBinder windowToken = edt.getWindowToken();
            if (windowToken != null) {
                im.hideSoftInputFromWindow(windowToken, 0);
            }

        } catch (Exception e) {

        }
    }
}
