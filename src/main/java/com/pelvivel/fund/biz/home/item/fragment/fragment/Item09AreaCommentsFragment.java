/*
 * Collects a free-text comment: onViewCreated finds the title and the EditText, and the public
 * checkInput lets a caller block submission until the comment is non-blank.
 */
package com.pelvivel.fund.biz.home.item.fragment.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.valroto.commonlib.base.BaseFragment;
import com.pelvivel.fund.R;

public class Item09AreaCommentsFragment extends BaseFragment {
    // 标题
    private TextView tvItemTitle;
    public EditText etComment;

    public static Item09AreaCommentsFragment instance() {
        return new Item09AreaCommentsFragment();
    }

    @Override
    protected View getContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_item_09_area, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tvItemTitle = (TextView) view.findViewById(R.id.tv_item_title);

        // Inside onViewCreated, getView() already returns the view passed in, so this finds the
        // same EditText as view.findViewById would.
        etComment = (EditText) getView().findViewById(R.id.et_comment);

    }

    public boolean checkInput(){
        // Trimming makes a spaces-only comment count as empty, which shows a toast and returns
        // false.
        if (TextUtils.isEmpty(etComment.getText().toString().trim())){
            Toast.makeText(context, "请输入意见", Toast.LENGTH_SHORT).show();
             return false;
        }
        return true;
    }
}
