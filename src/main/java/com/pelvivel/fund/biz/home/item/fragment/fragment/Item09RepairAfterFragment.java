/*
 * Shows a grid of attached files, one cell per path entry, and each cell opens a viewer when
 * tapped. instance stores the list in a field. onViewCreated finds the grid, and
 * onActivityCreated, running after it, attaches the adapter with the list when the list is not
 * null and logs its size and JSON; an empty but non-null list still gets an adapter. Each cell
 * builds its URL by appending the entry's path to ServerUrl.getImageUrl2(). Doc, docx, zip and rar
 * paths show a fixed document icon and open WordShowActivity; any other path loads the URL as an
 * image and opens ImageShowActivity.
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

public class Item09RepairAfterFragment extends BaseFragment{
    private GridView gvList;

    /**
     * Entries for the grid; null means no adapter is attached.
     */
    protected List<File_pathEntity> entity;

    public static Item09RepairAfterFragment instance(List<File_pathEntity> entity) {
        Item09RepairAfterFragment fragment = new Item09RepairAfterFragment();
        fragment.entity = entity;
        return fragment;
    }

    @Override
    protected View getContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.item_fragmeng_09_repart_after, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        gvList = (GridView) view.findViewById(R.id.gv_list);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (entity != null) {
            MyAdapter adapter = new MyAdapter(getActivity());
            gvList.setAdapter(adapter);
            adapter.setList(entity);
            // Debug output: the entry count, then the whole list serialised by JsonUtil.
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
            // Only new cells create a holder; a recycled cell keeps its holder in the tag and is
            // rebound below.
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
            // A null entry skips binding, so a recycled cell keeps its previous picture and click
            // target.
            final File_pathEntity object = objects.get(i);
            if (object != null) {
                // For a path "a/b.jpg" the URL is ServerUrl.getImageUrl2() followed by "a/b.jpg",
                // with no separator added here.
                final String finalUrl = ServerUrl.getImageUrl2() + object.getFile_fullpath();
                // The type is everything after the last dot, in lower case. "x/b.DOCX" gives
                // "docx", and "x/b.v2.pdf" gives "pdf". A path with no dot yields the whole
                // path and falls through to the image branch.
                String imgFormat = object.getFile_fullpath().substring(object.getFile_fullpath().lastIndexOf(".") + 1, object.getFile_fullpath().length()).toLowerCase();
                //根据文件类型不同，点击执行的操作也不用
                if (imgFormat.equals("doc") || imgFormat.equals("docx") || imgFormat.equals("zip") || imgFormat.equals("rar")) {
                    holder.ivPic.setImageResource(R.drawable.doc);
                    holder.ivPic.setPicture(false);
                    // Listeners are reassigned on each bind, so a recycled cell opens the file it
                    // now shows.
                    holder.ivPic.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(getActivity(), WordShowActivity.class);
                            intent.putExtra("file_path", finalUrl);
                            // The name is the text after the last slash: "a/b/report.doc" gives
                            // "report.doc", and a path without a slash is used whole.
                            intent.putExtra("file_name", object.getFile_fullpath().substring(object.getFile_fullpath().lastIndexOf("/") + 1, object.getFile_fullpath().length()));
                            startActivity(intent);
                        }
                    });
                } else {
                    holder.ivPic.setImageUrl(finalUrl, R.drawable.default_image);
                    holder.ivPic.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(getActivity(), ImageShowActivity.class);
                            // Only the full URL is passed; the image viewer gets no file name.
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
