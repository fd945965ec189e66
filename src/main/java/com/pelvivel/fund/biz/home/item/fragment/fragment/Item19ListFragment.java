/*
 * Shows a review record's opinions as read-only labels and collects form input through a public
 * ViewHolder, including a date picked from a dialog. onViewCreated seeds the date fields with
 * today and binds every view into viewHolder. It then builds the date dialog from those fields and
 * prefills the handler field. onActivityCreated fills the labels from entity, and the date
 * listener writes back to mYear, mMonth and mDay and shows the pick as year-month-day text.
 * checkInput lets a caller validate three required text fields before reading them from
 * viewHolder.
 */
package com.pelvivel.fund.biz.home.item.fragment.fragment;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.text.format.Time;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pelvivel.fund.R;
import com.pelvivel.fund.model.project.ItemDetail6Response;
import com.pelvivel.fund.util.TextUtil;

public class Item19ListFragment extends Fragment {

    /**
     * Set only by getInstance and read in onViewCreated and onActivityCreated.
     */
    protected ItemDetail6Response.MessageEntity.Urgent_reportaudit_infoEntity entity;
    /**
     * Public so a host can read the entered values; it is null until onViewCreated runs.
     */
    public ViewHolder viewHolder;
    /**
     * mYear, mMonth and mDay seed the date dialog; mMonth starts zero-based from Time.month and
     * holds month + 1 once a date has been picked.
     */
    private int mYear;
    private int mMonth;
    private int mDay;
    private Dialog mEndDialog;

    /**
     * The entity is kept in a field rather than in the arguments Bundle, so it is lost if the
     * fragment is rebuilt without this call; the later null checks cover that case.
     */
    public static Item19ListFragment getInstance(ItemDetail6Response.MessageEntity.Urgent_reportaudit_infoEntity entity) {
        Item19ListFragment fragment = new Item19ListFragment();
        fragment.entity = entity;
        return fragment;
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_item_19_result, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Today's date in the given time zone is read before mEndDialog is built, since
        // onCreateDialog passes mYear, mMonth and mDay as the dialog's starting date.
        Time time = new Time("GMT+8");

        time.setToNow();

        mYear = time.year;
        mMonth = time.month;
        mDay = time.monthDay;
        viewHolder = new ViewHolder();
        viewHolder.tvSumConclusion = (TextView)view.findViewById(R.id.tv_sum_conclusion);
        viewHolder.tvBuilderNotion = (TextView)view.findViewById(R.id.tv_builder_notion);
        viewHolder.tvBuilderPrincipal = (TextView)view.findViewById(R.id.tv_builder_principal);
        viewHolder.tvCspNotion = (TextView)view.findViewById(R.id.tv_csp_notion);
        viewHolder.tvHocNotion = (TextView)view.findViewById(R.id.tv_hoc_notion);
        viewHolder.tvHocPrincipal = (TextView)view.findViewById(R.id.tv_hoc_principal);

        viewHolder.etContent = (EditText) view.findViewById(R.id.et_content);
        viewHolder.etJinbanren = (EditText) view.findViewById(R.id.et_jinbanren);
        viewHolder.etFuzeren = (EditText) view.findViewById(R.id.et_fuzeren);
        viewHolder.mLouMenHao = (EditText) view.findViewById(R.id.loumenhao);
        viewHolder.mBuJian = (EditText) view.findViewById(R.id.bujian);
        viewHolder.mBuWei = (EditText) view.findViewById(R.id.buwei);
        viewHolder.mCunZaiWenTi = (EditText) view.findViewById(R.id.cunzaiwenti);
        viewHolder.mDatePicker = (TextView) view.findViewById(R.id.chakanriqi);
        viewHolder.mKanChaRen1 = (EditText) view.findViewById(R.id.chakanren1);
        viewHolder.mKanChaRen2 = (EditText) view.findViewById(R.id.chakanren2);

        viewHolder.tv_csp_fuzhe = (TextView) view.findViewById(R.id.tv_csp_fuzhe);

        // Created once and reused on every click, so it reopens at the date last chosen in it.
        mEndDialog = onCreateDialog(0);

        viewHolder.mDatePicker.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The keyboard is hidden first so it does not stay over the dialog; hideIM
                        // catches any failure, so the dialog still opens.
                        hideIM(v);
                        mEndDialog.show();
                    }
                }
        );
        // entity may be null when the fragment is recreated without getInstance, so it is checked
        // before reading getDeal_person().
        if (entity != null) {
            viewHolder.etJinbanren.setText(entity.getDeal_person());
        }

        // The holder is also kept as the root view's tag.
        view.setTag(viewHolder);
    }
    /**
     * A field initializer, so the listener already exists when onViewCreated passes it to
     * onCreateDialog.
     */
    private DatePickerDialog.OnDateSetListener mDateSetListener =
            new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker v, int year,
                                      int month, int day) {
                    mYear = year;
                    String str_month;
                    // month is zero-based, so pad only when month + 1 is a single digit
                    if(month < 9){
                        mMonth = month+1;
                        str_month = "0"+mMonth;
                    }else{
                        mMonth = month+1;
                        str_month = String.valueOf(mMonth);
                    }
                    String str_day;
                    // day is one-based, so days 1 to 9 get a leading zero.
                    if(day <= 9){
                        mDay = day;
                        str_day = "0"+mDay;
                    }else{
                        mDay = day;
                        str_day = String.valueOf(mDay);
                    }
                    mDay = day;
                    // For month 2 and day 5 the text reads year-03-05; for month 10 and day 21 it
                    // reads year-11-21.
                    viewHolder.mDatePicker.setText(String.valueOf(mYear)+"-"+
                            str_month +"-"+str_day);
                }
            };

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // onActivityCreated runs after onViewCreated, so viewHolder is normally set; the checks
        // still skip binding when the entity or the views are missing.
        if(entity != null && viewHolder != null) {
            initializeViews(entity,viewHolder,getActivity());

        }
    }
    /**
     * Each label gets a string resource formatted with one field of item through
     * TextUtil.getString; the csp principal goes to tv_csp_fuzhe. A null item leaves the labels as
     * inflated.
     */
    private void initializeViews(ItemDetail6Response.MessageEntity.Urgent_reportaudit_infoEntity item,ViewHolder viewHolder,Context context) {
        if(item != null) {
            viewHolder.tvBuilderNotion.setText(TextUtil.getString(context,R.string.item_19_i_builder_notion,item.getBuilder_notion()));
            viewHolder.tvSumConclusion.setText(TextUtil.getString(context,R.string.item_19_i_sum_conclusion,item.getSum_conclusion()));
            viewHolder.tvBuilderPrincipal.setText(TextUtil.getString(context,R.string.item_19_i_builder_principal,item.getBuilder_principal()));
            viewHolder.tvCspNotion.setText(TextUtil.getString(context,R.string.item_19_i_csp_notion,item.getCsp_notion()));

            viewHolder.tv_csp_fuzhe.setText(TextUtil.getString(context,R.string.item_19_i_csp_principal,item.getCsp_principal()));
            viewHolder.tvHocNotion.setText(TextUtil.getString(context,R.string.item_19_i_hoc_notion,item.getHoc_notion()));
            viewHolder.tvHocPrincipal.setText(TextUtil.getString(context,R.string.item_19_i_hoc_principal,item.getHoc_principal()));
        }
    }
    /**
     * The public inputs are read by callers, while the private labels are set only by
     * initializeViews.
     */
    public class ViewHolder{
        private TextView tvSumConclusion;
        private TextView tvBuilderNotion;
        private TextView tvBuilderPrincipal;
        private TextView tvCspNotion;
        private TextView tvHocNotion;
        private TextView tvHocPrincipal;
        private TextView tv_csp_fuzhe;
        public EditText etContent;
        public EditText etJinbanren;
        public EditText etFuzeren;
        public FrameLayout tvUploadImg;
        public EditText mLouMenHao;
        public EditText mBuJian;
        public EditText mBuWei;
        public EditText mCunZaiWenTi;
        public TextView mDatePicker;
        public EditText mKanChaRen1;
        public EditText mKanChaRen2;
    }

    /**
     * These helpers look the fields up again through getView(), which returns null before
     * onCreateView and after the view is destroyed.
     */
    private EditText getEtContent() {
        return (EditText)getView().findViewById(R.id.et_content);
    }

    private EditText getEtJinbanren() {
        return (EditText)getView().findViewById(R.id.et_jinbanren);
    }

    private EditText getEtFuzeren() {
        return (EditText)getView().findViewById(R.id.et_fuzeren);
    }

    /**
     * Checks the content, handler and principal fields in that order and stops at the first one
     * that is empty after trimming, so a field holding only spaces fails; each failure shows a
     * short toast and returns false. It needs onViewCreated to have run, since it reads through
     * viewHolder.
     */
    public boolean checkInput() {
        if (TextUtils.isEmpty(viewHolder.etContent.getText().toString().trim())) {
            Toast.makeText(getActivity(),"区县房管局审核意见: 不能为空",Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty(viewHolder.etJinbanren.getText().toString().trim())) {
            Toast.makeText(getActivity(), "请输入经办人", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty(viewHolder.etFuzeren.getText().toString().trim())) {
            Toast.makeText(getActivity(), "请输入负责人", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }
    /**
     * Ids 0 and 1 both build the same DatePickerDialog from the current mYear, mMonth and mDay
     * with mDateSetListener; any other id returns null.
     */
    protected Dialog onCreateDialog(int id){
        switch (id){
            case 0:
                DatePickerDialog dp = new DatePickerDialog(getActivity(),
                        mDateSetListener,
                        mYear,
                        mMonth,
                        mDay);
                return dp;
            case 1:
                return new DatePickerDialog(getActivity(),
                        mDateSetListener,
                        mYear, mMonth,mDay);

        }
        return null;
    }
    /**
     * Hides the soft keyboard of the window holding v; a null window token means v is not
     * attached, so nothing is hidden. Any exception, such as one from a null getActivity(), is
     * caught and ignored.
     */
    private void hideIM(View v){
        try{
            InputMethodManager im = (InputMethodManager)getActivity().getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            IBinder windowToken = v.getWindowToken();
            if (windowToken != null) {
                im.hideSoftInputFromWindow(windowToken, 0);
            }

        }catch (Exception e) {

        }
    }
}
