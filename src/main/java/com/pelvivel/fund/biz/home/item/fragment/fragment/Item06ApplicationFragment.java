/*
 * Drives an applicant form section whose fields live in the host activity's layout. Three name
 * fields open SearchActivity with a type extra of 1, 2 or 3 and request codes 2101 to 2103.
 * onActivityResult then copies the chosen name into the field and the returned id into the
 * matching ID string. Two 有/无 toggles enable or disable the dependent name fields, an optional
 * entity prefills labels and names, and checkInput reads the label texts back to decide whether
 * the section is complete.
 */
package com.pelvivel.fund.biz.home.item.fragment.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.valroto.commonlib.base.BaseFragment;
import com.valroto.commonlib.util.LogsPrinter;
import com.pelvivel.fund.R;
import com.pelvivel.fund.biz.home.SearchActivity;
import com.pelvivel.fund.model.project.ItemDetail088Response;

public class Item06ApplicationFragment extends BaseFragment{
    /**
     * Holds the id returned from SearchActivity for the matching picker. It starts empty and is
     * set only in onActivityResult; names prefilled from the entity do not fill it.
     */
    public String wuyegongsiID="";
    public String yeuwweiyuanhuiID="";
    public String juminweiyuanhuiID="";
    /**
     * These views are found in the activity, not in this fragment's own view, so their ids must
     * exist in the activity layout by onActivityCreated.
     */
    public TextView wuyegongsi;
    public TextView yeuwweiyuanhui;
    public TextView juminweiyuanhui;
    public TextView yezhu;
    public TextView weiyuan;
    /**
     * When false, onActivityCreated disables every picker and both toggles after prefilling.
     */
    private boolean isEditable = true;
    ItemDetail088Response.Message088Entity.Reqzhuti_infoEntity entity;

    /**
     * A null entity leaves the field null, which skips all prefilling.
     */
    public static Item06ApplicationFragment instance(ItemDetail088Response.Message088Entity.Reqzhuti_infoEntity entity) {
        Item06ApplicationFragment fragment = new Item06ApplicationFragment();
        if(entity!=null){
            fragment.entity = entity;
        }

        return fragment;
    }

    public static Item06ApplicationFragment instance(ItemDetail088Response.Message088Entity.Reqzhuti_infoEntity entity,boolean isEditable) {
        Item06ApplicationFragment fragment = new Item06ApplicationFragment();
        if(entity!=null){
            fragment.entity = entity;
            // isEditable is applied only inside the null check, so passing a null entity with
            // false still gives an editable form.
            fragment.isEditable = isEditable;
        }

        return fragment;
    }

    @Override
    protected View getContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_06_application, null);
    }




    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // -1 is Activity.RESULT_OK; any other result, including a cancel, leaves fields and ids
        // unchanged.
        if (resultCode == -1){
            String search = data.getStringExtra("search");
            String id = data.getStringExtra("id");
            LogsPrinter.debugError("-->id",id);
            // The request code tells which picker started the search, so each case writes its own
            // TextView and ID string; unknown codes are ignored. Example: a result for 2102 sets
            // yeuwweiyuanhui's text to the search extra and yeuwweiyuanhuiID to the id extra.
            switch (requestCode) {
                case 2101:
                    wuyegongsi.setText(search);
                    wuyegongsiID = id;
                    break;
                case 2102:
                    yeuwweiyuanhui.setText(search);
                    yeuwweiyuanhuiID = id;
                    break;
                case 2103:
                    juminweiyuanhui.setText(search);
                    juminweiyuanhuiID = id;
                    break;
            }
        }else {
            return;
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The lookups run here because the views belong to the activity layout, which exists once
        // the activity is created.
        wuyegongsi = (TextView) getActivity().findViewById(R.id.tv_company_name);
        yeuwweiyuanhui = (TextView) getActivity().findViewById(R.id.tv_yz_wyh);
        juminweiyuanhui = (TextView) getActivity().findViewById(R.id.tv_jm_wyh);
        yezhu = (TextView) getActivity().findViewById(R.id.tv_youwu_yezhu);
        weiyuan = (TextView) getActivity().findViewById(R.id.tv_youwu_weiyuanhui);

        wuyegongsi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, SearchActivity.class);
                intent.putExtra("type", 1);
                // The request code must match a case in onActivityResult, or the returned name and
                // id are dropped.
                startActivityForResult(intent, 2101);
            }
        });

        yeuwweiyuanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent1 = new Intent(context, SearchActivity.class);
                intent1.putExtra("type", 2);
                startActivityForResult(intent1, 2102);
            }
        });

        juminweiyuanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent2 = new Intent(context, SearchActivity.class);
                intent2.putExtra("type", 3);
                startActivityForResult(intent2, 2103);
            }
        });

        yezhu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AlertDialog.Builder(getActivity())
                        .setTitle("列表框")
                        .setIcon(android.R.drawable.ic_dialog_info)
                        .setItems(new String[]{"有","无"},
                                new DialogInterface.OnClickListener(){

                                    public void onClick(DialogInterface dialog, int which) {
                                        // which is the index in the items array, so 0 is 有 and 1
                                        // is 无. Either choice clears the company name, and only 有
                                        // leaves its picker enabled.
                                        if(which==0){
                                            yezhu.setText("有无物业:有");
                                            wuyegongsi.setEnabled(true);
                                            wuyegongsi.setText("");
                                        }else {
                                            yezhu.setText("有无物业:无");
                                            wuyegongsi.setEnabled(false);
                                            wuyegongsi.setText("");
                                        }

                                    }
                                })

                        .show();


            }
        });

        weiyuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AlertDialog.Builder(getActivity())
                        .setTitle("列表框")
                        .setIcon(android.R.drawable.ic_dialog_info)
                        .setItems(new String[]{"有","无"},
                                new DialogInterface.OnClickListener(){

                                    public void onClick(DialogInterface dialog, int which) {
                                        // Choosing 有 enables only the owner-committee picker, and
                                        // 无 enables only the residents-committee picker. Both
                                        // texts are cleared, so after a choice only the enabled
                                        // one can be picked.
                                        if(which==0){
                                            weiyuan.setText("有无业主委员会:有");
                                            yeuwweiyuanhui.setEnabled(true);
                                            juminweiyuanhui.setEnabled(false);
                                            yeuwweiyuanhui.setText("");
                                            juminweiyuanhui.setText("");
                                        }else {
                                            weiyuan.setText("有无业主委员会:无");
                                            yeuwweiyuanhui.setEnabled(false);
                                            juminweiyuanhui.setEnabled(true);
                                            yeuwweiyuanhui.setText("");
                                            juminweiyuanhui.setText("");
                                        }

                                    }
                                })

                        .show();


            }
        });

        // getTvItemTitle searches this fragment's own view, unlike the form fields above.
        getTvItemTitle().setText("申请主体");
        if(entity!=null){
            // Flags other than "1" or "0" leave the label unchanged.
            if(entity.getOrg_wy_flag().equals("1")){
                yezhu.setText("有无物业:有");
                wuyegongsi.setText(entity.getCsp_name());
            }else if(entity.getOrg_wy_flag().equals("0")){
                yezhu.setText("有无物业:无");
            }
            if(entity.getHoc_flag().equals("1")){
                weiyuan.setText("有无业主委员会:有");
                yeuwweiyuanhui.setText(entity.getHoc_name());
            }else if(entity.getHoc_flag().equals("0")){
                weiyuan.setText("有无业主委员会:无");
            }
            // The residents-committee name is copied whatever hoc_flag says. Prefilling sets no
            // enabled state and no ID strings.
            juminweiyuanhui.setText(entity.getNoc_name());
        }

        // Runs last, so the prefilled values stay visible while pickers and toggles stop reacting.
        if(!isEditable){
            yeuwweiyuanhui.setEnabled(false);
            wuyegongsi.setEnabled(false);
            juminweiyuanhui.setEnabled(false);

            yezhu.setEnabled(false);
            yezhu.setClickable(false);

            weiyuan.setClickable(false);
            weiyuan.setEnabled(false);
        }
    }


    private TextView getTvItemTitle() {
        return (TextView) getView().findViewById(R.id.tv_item_title);
    }


    /**
     * Checks run in a fixed order and stop at the first failure, which shows one toast and returns
     * false. The full label text is the state, so any change to the label strings set above must
     * be mirrored here.
     */
    public boolean checkInput(){
       // A label equal to the bare prefix means neither 有 nor 无 has been chosen.
       if(yezhu.getText().equals("有无物业:")){

           Toast.makeText(getActivity(), "请选择物业情况", Toast.LENGTH_SHORT).show();
           return false;
        }else if(yezhu.getText().equals("有无物业:有")&&TextUtils.isEmpty(wuyegongsi.getText().toString().trim())){
           Toast.makeText(getActivity(), "请填写公司名称", Toast.LENGTH_SHORT).show();
           return false;
        }else if(weiyuan.getText().equals("有无业主委员会:")){
           Toast.makeText(getActivity(), "请选择业主委员会情况", Toast.LENGTH_SHORT).show();
           return false;
        }else if(weiyuan.getText().equals("有无业主委员会:有")&&TextUtils.isEmpty(yeuwweiyuanhui.getText().toString().trim())){
           Toast.makeText(getActivity(), "请填写业主委员会", Toast.LENGTH_SHORT).show();
           return false;
        }else if(weiyuan.getText().equals("有无业主委员会:无")&&TextUtils.isEmpty(juminweiyuanhui.getText().toString().trim())){
           Toast.makeText(getActivity(), "请填写居民委员会", Toast.LENGTH_SHORT).show();
           return false;
       }
        // Reached only when every applicable choice is made and every required name is non-blank
        // after trimming.
        return true;
     }
}
