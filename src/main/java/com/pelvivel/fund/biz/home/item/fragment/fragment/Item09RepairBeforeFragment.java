/*
 * Fills a grid with attachment cells built from a list of path entries; tapping a cell opens a
 * document or image viewer. instance stores the list in a field. onViewCreated finds the grid, and
 * onActivityCreated, which follows it, attaches the adapter only when the list is non-null and has
 * at least one entry, then logs its size and JSON. Each cell's URL is ServerUrl.getImageUrl2()
 * plus the entry's path. Doc, docx, zip and rar paths get a document icon and open
 * WordShowActivity with the URL and file name, while all others load the URL as a picture and open
 * ImageShowActivity.
 */
package com.pelvivel.fund.biz.home.item.fragment.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.valroto.commonlib.base.BaseFragment;
import com.valroto.commonlib.base.adapter.CommonBaseAdapter;
import com.valroto.commonlib.util.JsonUtil;
import com.valroto.commonlib.util.LogsPrinter;
import com.pelvivel.fund.R;
import com.pelvivel.fund.common.activity.ImageShowActivity;
import com.pelvivel.fund.common.activity.WordShowActivity;
import com.pelvivel.fund.common.url.ServerUrl;
import com.pelvivel.fund.model.project.File_pathEntity;
import com.pelvivel.fund.view.LoaderImageView;

import java.util.List;

public class Item09RepairBeforeFragment extends BaseFragment {
    private GridView gvList;
    /**
     * Entries for the grid; a null or empty list leaves the grid without an adapter.
     */
    protected List<File_pathEntity> entity;
    protected int imgtype;

    public static Item09RepairBeforeFragment instance(List<File_pathEntity> entity) {
        Item09RepairBeforeFragment fragment = new Item09RepairBeforeFragment();
        fragment.entity = entity;
        return fragment;
    }

    @Override
    protected View getContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.item_fragmeng_09_repart_before, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        gvList = (GridView) view.findViewById(R.id.gv_list);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // An empty list is treated like null: no adapter is set and nothing is logged.
        if (entity != null && entity.size() > 0) {
            MyAdapter adapter = new MyAdapter(getActivity());
            gvList.setAdapter(adapter);
            adapter.setList(entity);
            LogsPrinter.debugError("_____" + entity.size());
            LogsPrinter.debugError("_____" + JsonUtil.toString(entity));
        }
    }

    public class MyAdapter extends CommonBaseAdapter<File_pathEntity> {

        public MyAdapter(Context context) {
            super(context);
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ViewHolder holder;
            // A recycled cell skips this block and reuses the holder stored in its tag.
            if (view == null) {
                view = layoutInflater.inflate(R.layout.listitem_img, null);
                holder = new ViewHolder();
                holder.ivPic = (LoaderImageView) view.findViewById(R.id.iv_pic);
                view.setTag(holder);
            }
            initializeViews(i, (ViewHolder) view.getTag());
            return view;
        }

        private void initializeViews(final int i, ViewHolder holder) {
            // A null entry leaves a recycled cell with its old content and listener.
            final File_pathEntity object = objects.get(i);
            if (object != null) {
                // No separator is added, so the path is appended exactly as stored: the base plus
                // "p/a.jpg".
                final String finalUrl = ServerUrl.getImageUrl2() + object.getFile_fullpath();
                // The type is the text after the last dot, in lower case. "p/a.ZIP" gives "zip",
                // and "p/a.b.jpg" gives "jpg". With no dot, the whole path is used.
                String imgFormat = object.getFile_fullpath().substring(object.getFile_fullpath().lastIndexOf(".") + 1, object.getFile_fullpath().length()).toLowerCase();
                //根据文件类型不同，点击执行的操作也不用
                if (imgFormat.equals("doc") || imgFormat.equals("docx") || imgFormat.equals("zip") || imgFormat.equals("rar")) {
                    holder.ivPic.setImageResource(R.drawable.doc);
                    holder.ivPic.setPicture(false);
                    // A new listener is set on each non-null bind, so the click targets the entry
                    // shown now.
                    holder.ivPic.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(getActivity(), WordShowActivity.class);
                            intent.putExtra("file_path", finalUrl);
                            // The file name is whatever follows the last slash: "p/q/plan.docx"
                            // gives "plan.docx", and without a slash the whole path is used.
                            intent.putExtra("file_name", object.getFile_fullpath().substring(object.getFile_fullpath().lastIndexOf("/") + 1, object.getFile_fullpath().length()));
                            startActivity(intent);
                        }
                    });
                } else {
                    // Paths without a dot also land here, since the whole path then becomes the
                    // type and matches none of the four.
                    holder.ivPic.setImageUrl(finalUrl, R.drawable.default_image);
                    holder.ivPic.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(getActivity(), ImageShowActivity.class);
                            // Only the URL is passed to the image viewer.
                            intent.putExtra("img_path", finalUrl);
                            startActivity(intent);
                        }
                    });
                }
            }
        }

        protected class ViewHolder {
            private LoaderImageView ivPic;
        }

    }
}
