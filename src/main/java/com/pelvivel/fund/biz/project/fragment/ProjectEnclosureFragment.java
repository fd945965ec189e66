/*
 * Shows a plan's attachments as a two-group expandable list, one group for the qian lists and one
 * for the hou lists, each group holding a single child row. instance() stores the
 * PlanDetailResponse, onViewCreated fills groupList with the two fixed titles and hands that
 * response to ListAdapter, and the adapter's getChildView builds the row from it. In each row the
 * image thumbnails loaded with ImageLoader come first, then one text item per file. Tapping a
 * thumbnail opens ImageShowActivity with "img_path", and tapping a file opens WordShowActivity
 * with "file_path" and "file_name". ProjEnclosure is a nested data shape that uses the same four
 * list names.
 */
package com.pelvivel.fund.biz.project.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valroto.commonlib.base.BaseFragment;
import com.valroto.commonlib.util.LogsPrinter;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.pelvivel.fund.R;
import com.pelvivel.fund.common.activity.ImageShowActivity;
import com.pelvivel.fund.common.activity.WordShowActivity;
import com.pelvivel.fund.common.url.ServerUrl;
import com.pelvivel.fund.model.plan.PlanDetailResponse;
import com.pelvivel.fund.util.Tool;

import java.util.ArrayList;

public class ProjectEnclosureFragment extends BaseFragment {
    /**
     * Set only through instance(), and read once in onViewCreated, where it is passed to the
     * adapter.
     */
    private PlanDetailResponse bean;
    private ExpandableListView expandableListView;
    /**
     * Group titles; its size is the adapter's group count and its index is the group position that
     * getChildView switches on.
     */
    private ArrayList<String> groupList = new ArrayList<String>();

    @Override
    protected View getContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_proj_enclosure, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        expandableListView = (ExpandableListView) view
                .findViewById(R.id.expandableListView);

        // onViewCreated can run again on the same fragment instance when its view is rebuilt, so
        // clearing first keeps the count at two instead of growing to four.
        groupList.clear();
        groupList.add("维修前照片");
        groupList.add("维修后照片");
        ListAdapter groupAdapter = new ListAdapter(bean);
        expandableListView.setAdapter(groupAdapter);
    }

    /**
     * The response is kept in a plain field rather than in the arguments Bundle, so it exists only
     * on instances built through this method.
     */
    public static ProjectEnclosureFragment instance(PlanDetailResponse consultationbean) {
        ProjectEnclosureFragment fragment = new ProjectEnclosureFragment();
        fragment.bean = consultationbean;
        return fragment;
    }


    /**
     * Two groups with one child each; the child's content is chosen by groupPosition, 0 for the
     * qian lists and 1 for the hou lists.
     */
    private class ListAdapter extends BaseExpandableListAdapter {
        private PlanDetailResponse consultationbean;

        public ListAdapter(PlanDetailResponse consultationbean) {
            this.consultationbean = consultationbean;
        }

        @Override
        public int getGroupCount() {
            return groupList.size();
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            // Each group has exactly one child: a horizontal strip that holds every attachment of
            // that group.
            return 1;
        }

        @Override
        public Object getGroup(int groupPosition) {
            return groupList.get(groupPosition);
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            // No child object is exposed; getChildView reads consultationbean directly.
            return null;
        }

        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return 0;
        }

        @Override
        public boolean hasStableIds() {
            // Ids are just positions (group id = groupPosition, child id = 0), so they are not
            // stable across data changes.
            return false;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            // A fresh holder is built each call but is replaced by the tagged one when a recycled
            // view is passed in.
            GroupView holder = new GroupView();
            if (convertView == null) {
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.group_item, null);
                holder.title = (TextView) convertView.findViewById(R.id.title);
                holder.rightImg = (ImageView) convertView.findViewById(R.id.arraw);
                convertView.setTag(holder);
            } else {
                holder = (GroupView) convertView.getTag();
            }
            holder.title.setText(groupList.get(groupPosition));
            // The arrow drawable follows the expansion state, so it is reset on every bind,
            // including on recycled views.
            if (isExpanded) {
                holder.rightImg.setImageResource(R.drawable.group_array_checked);
            } else {
                holder.rightImg.setImageResource(R.drawable.group_array_normal);
            }
            return convertView;
        }
        @Override
        public View getChildView(final int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            // Both groups share one child layout that contains both strips; only the one for this
            // group is made visible.
            ChildrenView holder = new ChildrenView();
            if (convertView == null) {
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.proj_consultation_item, null);
                holder.qian_img_layout = (LinearLayout) convertView.findViewById(R.id.qian_img_layout);
                holder.horizontalScrollView=(HorizontalScrollView) convertView.findViewById(R.id.horizontalScrollView);
                holder.hou_img_layout = (LinearLayout) convertView.findViewById(R.id.hou_img_layout);
                holder.view3=(HorizontalScrollView) convertView.findViewById(R.id.view3);
                convertView.setTag(holder);
            } else {
                holder = (ChildrenView) convertView.getTag();
            }
            // A recycled child view may come from the other group, so each branch sets both
            // visibilities explicitly.
            if (groupPosition == 0) {
                try {
                    holder.horizontalScrollView.setVisibility(View.VISIBLE);
                    holder.view3.setVisibility(View.GONE);
                    // Clearing before adding stops a reused row from stacking new thumbnails after
                    // the ones from its previous bind.
                    holder.qian_img_layout.removeAllViews();
                    for (int i = 0; i < consultationbean.getMessage().getAttach_qian_list().size(); i++) {
                        ImageView imageView = new ImageView(getActivity());
                        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                        // Width and height both come from Tool.dip2px(getActivity(), 100), so
                        // every thumbnail is square and FIT_XY stretches the image to fill it.
                        imageView.setLayoutParams(new LinearLayout.LayoutParams(Tool.dip2px(getActivity(), 100), Tool.dip2px(getActivity(), 100)));
                        String url = consultationbean.getMessage().getAttach_qian_list().get(i).getFile_fullpath();
                        // The server prefix is joined to file_fullpath, and then every backslash
                        // in the whole string becomes a slash; for example a path "up\x.jpg" ends
                        // as prefix + "up/x.jpg".
                        String url1 = ServerUrl.getImageUrl2() + url;
                        String url2 = url1.replace("\\", "/");
                        LogsPrinter.debugError("-->", url2);
                        ImageLoader.getInstance().displayImage(url2, imageView);
                        // The URL is stored on the view itself, and the listener reads it back
                        // from the tag on click. Group 1 instead passes the URL to ClickListener,
                        // which gives the same Intent.
                        imageView.setTag(url2);
                        imageView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                String imgPath = (String) v.getTag();
                                Intent intent = new Intent(getActivity(), ImageShowActivity.class);
                                intent.putExtra("img_path", imgPath);
                                startActivity(intent);
                            }
                        });
                        holder.qian_img_layout.addView(imageView);
                    }

                    // File entries are appended to the same layout after the images, so in the
                    // strip all thumbnails come before the file names.
                    for (int j =0; j<consultationbean.getMessage().getUrl_qian_list().size(); j++) {
                        final View listItemView = getActivity().getLayoutInflater().inflate(R.layout.listitem_img_text, null);
                        TextView ItemTextView = (TextView) listItemView.findViewById(R.id.text);
                        ItemTextView.setText(consultationbean.getMessage().getUrl_qian_list().get(j).getFile_name());
                        // The copy lets the listener capture the index; on click the list is read
                        // again at that index, so the extras come from the list as it is at click
                        // time.
                        final int finalJ = j;
                        listItemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(getActivity(), WordShowActivity.class);
                                intent.putExtra("file_path", consultationbean.getMessage().getUrl_qian_list().get(finalJ).getFile_fullpath());
                                intent.putExtra("file_name",consultationbean.getMessage().getUrl_qian_list().get(finalJ).getFile_name());
                                startActivity(intent);
                            }
                        });

                        holder.qian_img_layout.addView(listItemView);
                    }
                } catch (Exception e) {
                    // missing attachment data leaves the row partly filled
                }
            } else if (groupPosition == 1) {
                try {
                    // Mirrors group 0 but fills hou_img_layout inside view3 from the hou lists.
                    holder.view3.setVisibility(View.VISIBLE);
                    holder.horizontalScrollView.setVisibility(View.GONE);
                    holder.hou_img_layout.removeAllViews();
                    for (int i = 0; i < consultationbean.getMessage().getAttach_hou_list().size(); i++) {
                        ImageView imageView = new ImageView(getActivity());
                        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                        imageView.setLayoutParams(new LinearLayout.LayoutParams(Tool.dip2px(getActivity(), 100), Tool.dip2px(getActivity(), 100)));
                        String url = consultationbean.getMessage().getAttach_hou_list().get(i).getFile_fullpath();
                        String url1 = ServerUrl.getImageUrl2() + url;
                        String url2 = url1.replace("\\", "/");
                        LogsPrinter.debugError("-->", url2);
                        ImageLoader.getInstance().displayImage(url2, imageView);
                        imageView.setTag(url2);
                        // Captures url2 when it is built, so this path does not depend on the
                        // view's tag.
                        imageView.setOnClickListener(new ClickListener(url2));
                        holder.hou_img_layout.addView(imageView);
                    }

                    for (int j =0; j<consultationbean.getMessage().getUrl_hou_list().size(); j++) {
                        final View listItemView = getActivity().getLayoutInflater().inflate(R.layout.listitem_img_text, null);
                        TextView ItemTextView = (TextView) listItemView.findViewById(R.id.text);
                        ItemTextView.setText(consultationbean.getMessage().getUrl_hou_list().get(j).getFile_name());
                        final int finalJ = j;
                        listItemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(getActivity(), WordShowActivity.class);
                                intent.putExtra("file_path", consultationbean.getMessage().getUrl_hou_list().get(finalJ).getFile_fullpath());
                                intent.putExtra("file_name",consultationbean.getMessage().getUrl_hou_list().get(finalJ).getFile_name());
                                startActivity(intent);
                            }
                        });

                        holder.hou_img_layout.addView(listItemView);
                    }
                } catch (Exception e) {
                    // missing attachment data leaves the row partly filled
                }
            }
            return convertView;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            // Rows are not selectable as a whole; taps are handled by the listeners on each
            // thumbnail and file item.
            return false;
        }


        /**
         * Holder cached as the group view's tag so a recycled view skips findViewById.
         */
        public class GroupView {
            private TextView title;
            private ImageView rightImg;
        }

        /**
         * Holds both strips and their scroll containers, because one child layout serves both
         * groups.
         */
        public class ChildrenView {
            private LinearLayout qian_img_layout;
            private LinearLayout hou_img_layout;
            private HorizontalScrollView horizontalScrollView;
            private HorizontalScrollView view3;

        }

        /**
         * Opens ImageShowActivity for the image URL given at construction.
         */
        class ClickListener implements View.OnClickListener{
            private String imgPath;

            public ClickListener(String imgPath) {
                this.imgPath = imgPath;
            }

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ImageShowActivity.class);
                intent.putExtra("img_path", imgPath);
                startActivity(intent);
            }
        }
    }







    /**
     * Data shape with one message made of four lists: two attach lists whose elements carry only
     * file_fullpath, and two url lists whose elements carry file_name and file_fullpath.
     */
    public static class ProjEnclosure {
        private Message message;

        public void setMessage(Message message) {
            this.message = message;
        }

        public Message getMessage() {
            return message;
        }

        public static class Message {
            private ArrayList<url_qian_list> url_qian_list;
            private ArrayList<url_hou_list> url_hou_list;
            /**
             * The hou image list reuses the attach_qian_list element type, so both image lists
             * share one element class.
             */
            private ArrayList<attach_qian_list> attach_hou_list;
            private ArrayList<attach_qian_list> attach_qian_list;

            public ArrayList<ProjEnclosure.url_qian_list> getUrl_qian_list() {
                return url_qian_list;
            }

            public void setUrl_qian_list(ArrayList<ProjEnclosure.url_qian_list> url_qian_list) {
                this.url_qian_list = url_qian_list;
            }

            public ArrayList<ProjEnclosure.url_hou_list> getUrl_hou_list() {
                return url_hou_list;
            }

            public void setUrl_hou_list(ArrayList<ProjEnclosure.url_hou_list> url_hou_list) {
                this.url_hou_list = url_hou_list;
            }

            public void setAttach_hou_list(ArrayList<attach_qian_list> attach_hou_list) {
                this.attach_hou_list = attach_hou_list;
            }

            public ArrayList<attach_qian_list> getAttach_hou_list() {
                return attach_hou_list;
            }

            public void setAttach_qian_list(ArrayList<attach_qian_list> attach_qian_list) {
                this.attach_qian_list = attach_qian_list;
            }

            public ArrayList<attach_qian_list> getAttach_qian_list() {
                return attach_qian_list;
            }
        }
        /**
         * These element classes are inner, non-static classes, so an instance needs an enclosing
         * ProjEnclosure.
         */
        public class attach_qian_list{
            private String file_fullpath;



            public void setFile_fullpath(String file_fullpath) {
                this.file_fullpath = file_fullpath;
            }

            public String getFile_fullpath() {
                return file_fullpath;
            }


        }

        public class url_qian_list{
            private String file_name;
            private String file_fullpath;

            public String getFile_fullpath() {
                return file_fullpath;
            }

            public void setFile_fullpath(String file_fullpath) {
                this.file_fullpath = file_fullpath;
            }

            public String getFile_name() {
                return file_name;
            }

            public void setFile_name(String file_name) {
                this.file_name = file_name;
            }
        }

        public class url_hou_list{
            private String file_name;
            private String file_fullpath;

            public String getFile_fullpath() {
                return file_fullpath;
            }

            public void setFile_fullpath(String file_fullpath) {
                this.file_fullpath = file_fullpath;
            }

            public String getFile_name() {
                return file_name;
            }

            public void setFile_name(String file_name) {
                this.file_name = file_name;
            }
        }

    }
}
