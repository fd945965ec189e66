/*
 * Shows one owner's view of a repair project as an expandable list of five sections and lets the
 * owner vote on it. On setup it requests the project data using the ws_id from the "obj" extra,
 * the "info_id" extra and the user id. The response is parsed into the consultation field and
 * handed to ListAdapter, which draws the progress timeline, the vote form, the vote result and the
 * before and after attachments. The vote form's radio group writes the shared agree field, and its
 * submit button goes to onClick, which checks certification and role before submitVote builds the
 * JSON body and submitVoteSDO posts it. Owners who are not yet certified go through showRecDialog
 * and recgUser first; on success recgUser marks the loaded data as certified.
 */
package com.pelvivel.fund.biz.home;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.valroto.commonlib.base.BaseActivity;
import com.valroto.commonlib.common.DataManager;
import com.valroto.commonlib.http.HttpListener;
import com.valroto.commonlib.util.DataUtil;
import com.valroto.commonlib.util.LogsPrinter;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.pelvivel.fund.R;
import com.pelvivel.fund.base.MyApplication;
import com.pelvivel.fund.biz.chat.ChatActivity2;
import com.pelvivel.fund.common.activity.ImageShowActivity;
import com.pelvivel.fund.common.activity.WebViewActivity;
import com.pelvivel.fund.common.activity.WordShowActivity;
import com.pelvivel.fund.common.url.ServerUrl;
import com.pelvivel.fund.http.VolleyUtil;
import com.pelvivel.fund.model.common.CommonParameter;
import com.pelvivel.fund.model.common.UserInfoManager;
import com.pelvivel.fund.model.home.ConsultationBean;
import com.pelvivel.fund.model.home.RepairFangAnData;
import com.pelvivel.fund.util.Tool;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements OnClickListener so the back arrow and every submit button bound by the adapter share
 * one handler.
 */
public class ConsultationActivity extends BaseActivity implements View.OnClickListener{
	private ExpandableListView expandableListView;
	/**
	 * Titles of the five groups in display order; getChildView and getGroupView branch on the same
	 * positions, so reordering these titles changes which title sits above which section.
	 */
	private ArrayList<String> groupList = new ArrayList<String>();
	/**
	 * Parsed server response, null until getDrawItemList succeeds; onClick ignores the submit
	 * button while it is null, and recgUser updates its is_cert flag in place.
	 */
	private ConsultationBean consultation;
	/**
	 * Vote choice sent by submitVote: 1 for agree, 2 for disagree, set by the vote form's radio
	 * group; it stays 1 if the group is never touched.
	 */
	private int agree=1;
	/**
	 * Comes from the "obj" extra; its ws_id is used for the list request, the vote body and the
	 * preview link.
	 */
	private RepairFangAnData.RepairFangAn repairFanan;//审核后的维修点击明确得到点击的标题
	/**
	 * Set only by showRecDialog; recgUser dismisses it on success, and onBackPressed dismisses it
	 * if it is still showing.
	 */
	private AlertDialog alertDialog;//对话框
	@Override
	protected int initPageLayoutID() {
		return R.layout.consultation;
	}

	@Override
	protected void initPageView() {
		// getExtras() must be non-null and hold a RepairFangAn under "obj"; otherwise this line
		// throws and the page cannot open.
		repairFanan = (RepairFangAnData.RepairFangAn) getIntent().getExtras().get("obj");
		//下拉列表信息
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("ws_id", repairFanan.getWs_id());//工程ID
		map.put("info_id", getIntent().getExtras().getString("info_id"));//方案ID
		map.put("user_id", UserInfoManager.getUserId(ConsultationActivity.this));// 用户id
		// Starts the detail request; the list has no adapter, and so shows nothing, until the
		// response arrives and getDrawItemList installs one.
		getDrawItemList(map);

		TextView title = (TextView) findViewById(R.id.title);
		ImageView back = (ImageView) findViewById(R.id.back);
		expandableListView = (ExpandableListView) findViewById(R.id.expandableListView);
		// A non-empty "title" extra replaces the default heading.
		if (!TextUtils.isEmpty(getIntent().getStringExtra("title"))) {
			title.setText(getIntent().getStringExtra("title"));
		} else {
			title.setText("业主维修方案详细信息");
		}
		back.setOnClickListener(this);

	
		// Fixed group positions: 0 progress timeline, 1 vote form, 2 vote result, 3 before-repair
		// files, 4 after-repair files.
		groupList.add("维修工程进展情况");
		groupList.add("表决意见");
		groupList.add("表决结果查询");
		groupList.add("维修前照片");
		groupList.add("维修后照片");

	}

	@Override
	protected void initPageViewListener() {
		

	}

	@Override
	protected void process(Bundle savedInstanceState) {

	}


	/**
	 * Draws the five groups from one ConsultationBean. Every child row inflates the same layout,
	 * which holds all five sections. getChildView shows the one section that matches the group and
	 * hides the rest, because a recycled row may last have been bound for a different group.
	 */
	private class ListAdapter extends BaseExpandableListAdapter{
		private ConsultationBean consultationbean;
		public ListAdapter(ConsultationBean consultationbean) {
			this.consultationbean = consultationbean;
		}
		/**
		 * Replaces the bean without notifying the list, so the caller must refresh the view for
		 * the change to appear.
		 */
		public void setData(ConsultationBean consultationbean) {
			this.consultationbean = consultationbean;
		}
		/**
		 * Holder for a group header, kept in the header view's tag so recycled headers skip the
		 * lookups.
		 */
		public class GroupView {
			private TextView title;
			private ImageView rightImg;
			private RelativeLayout relativeLayout;
		}
		/**
		 * Holder for a child row; it references the views of all five sections so a recycled row
		 * can switch sections without new lookups.
		 */
		public class ChildrenView {
			View topLine;
			ImageView imgStatus;
			View bottomLine;
			TextView tvStageName;
			TextView tvOperName,tvDetail;
			
			private LinearLayout qian_img_layout;
			private HorizontalScrollView horizontalScrollView;
			private RelativeLayout view1;
			private LinearLayout hou_img_layout;
			private HorizontalScrollView view3;
			private LinearLayout view4;
			private TextView sb_name;
			private TextView money;
			private TextView result;
			private TextView agree_hou_rate;
			private TextView agree_area_rate;
			
			private LinearLayout view5;
 			private TextView sb_name2;
			private TextView yz_name;
			private TextView date;
			private TextView money2;
			private LinearLayout layout_agree_hou_rate;
			private LinearLayout layout_agree_area_rate;
			
			private RadioGroup radioGroup;
			private Button btn_submit;
		}

		@Override
		public int getGroupCount() {
			return groupList.size();
		}

		/**
		 * Group 0 has one row per entry in the step list. If the message or the step list is
		 * missing, the exception is caught and one row is reported; getChildView then renders that
		 * row through its catch, with all sections hidden. Every other group always has exactly
		 * one row.
		 */
		@Override
		public int getChildrenCount(int groupPosition) {
			if (groupPosition == 0) {
				try {
					return consultationbean.getMessage().getStep_list().size();
				} catch (Exception e) {
					e.printStackTrace();
					return 1;
				}
			} else {
				return 1;
			}
		}

		@Override
		public Object getGroup(int groupPosition) {
			return groupList.get(groupPosition);
		}

		/**
		 * Rows read the bean directly, so no child object is returned.
		 */
		@Override
		public Object getChild(int groupPosition, int childPosition) {
			return null;
		}

		@Override
		public long getGroupId(int groupPosition) {
			return groupPosition;
		}

		/**
		 * Ids can coincide across groups: group 0 child 1 and group 1 child 0 both give 1.
		 * hasStableIds returns false, so the list does not rely on them.
		 */
		@Override
		public long getChildId(int groupPosition, int childPosition) {
			return groupPosition + childPosition;
		}

		@Override
		public boolean hasStableIds() {
			return false;
		}

		@Override
		public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
			ConsultationActivity.ListAdapter.GroupView holder;
			if (convertView == null) {
				holder = new ConsultationActivity.ListAdapter.GroupView();
				convertView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.group_item, null);
				holder.title = (TextView) convertView.findViewById(R.id.title);
				holder.rightImg = (ImageView) convertView.findViewById(R.id.arraw);
				holder.relativeLayout = (RelativeLayout) convertView.findViewById(R.id.rl_content);
				convertView.setTag(holder);
			} else {
				holder = (ConsultationActivity.ListAdapter.GroupView) convertView.getTag();
			}
			holder.title.setText(groupList.get(groupPosition));

			// The arrow drawable follows expansion: group_array_normal when the group is open,
			// group_array_checked when it is closed.
			if (isExpanded) {
				holder.rightImg.setImageResource(R.drawable.group_array_normal);
			} else {
				holder.rightImg.setImageResource(R.drawable.group_array_checked);
			}

			// The chain after this one sets the visibility again for every group, so its result is
			// the one that stays.
			if (groupPosition == 0) {
				holder.relativeLayout.setVisibility(View.VISIBLE);
			} else if (groupPosition == 3) {
				holder.relativeLayout.setVisibility(View.VISIBLE);
			} else if (groupPosition == 4) {
				holder.relativeLayout.setVisibility(View.VISIBLE);
			}
			//不显示时隐藏表决意见和表决结果查询
			if ((groupPosition == 1 || groupPosition == 2) && consultationbean.getMessage().getIs_show().equals("0")) {
				// An is_show of "0" hides the header content of the vote form and the vote result.
				// An empty hou_notion_list hides only the vote form's header. Every other case,
				// including groups 0, 3 and 4, ends VISIBLE.
				holder.relativeLayout.setVisibility(View.GONE);
				LogsPrinter.debugError("-->"+"3-4position"+groupPosition);
			} else if (groupPosition == 1 && consultationbean.getMessage().getHou_notion_list().isEmpty()) {
				holder.relativeLayout.setVisibility(View.GONE);
				LogsPrinter.debugError("-->"+"4(1)position"+groupPosition);
			} else {
				holder.relativeLayout.setVisibility(View.VISIBLE);
				LogsPrinter.debugError("-->"+"4(2)position"+groupPosition);
			}
			
			return convertView;
		}

		@Override
		public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
			ConsultationActivity.ListAdapter.ChildrenView holder;
			// Views are looked up only when a row is first inflated; reused rows get the holder
			// back from the tag.
			if (convertView == null) {
				holder = new ConsultationActivity.ListAdapter.ChildrenView();
				convertView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.consultation_item1, parent, false);
				holder.topLine = convertView.findViewById(R.id.line_top);
				holder.imgStatus = (ImageView) convertView.findViewById(R.id.img_status);
				holder.bottomLine = convertView.findViewById(R.id.line_bottom);
				holder.tvStageName = (TextView) convertView.findViewById(R.id.tv_stage_name);
				holder.tvOperName = (TextView) convertView.findViewById(R.id.tv_oper_name);
				//维修工程进展情况
				
				holder.qian_img_layout = (LinearLayout) convertView.findViewById(R.id.qian_img_layout);//现场勘查图片
				holder.horizontalScrollView = (HorizontalScrollView) convertView.findViewById(R.id.horizontalScrollView);
				holder.view1 = (RelativeLayout) convertView.findViewById(R.id.view1);
				
				holder.hou_img_layout = (LinearLayout) convertView.findViewById(R.id.hou_img_layout);//维修后的轮播图
				holder.view3 = (HorizontalScrollView) convertView.findViewById(R.id.view3);
				
				//表决意见
				holder.view4 = (LinearLayout) convertView.findViewById(R.id.view4);
				holder.sb_name = (TextView) convertView.findViewById(R.id.sb_name);
				holder.money = (TextView) convertView.findViewById(R.id.money);
				holder.result = (TextView) convertView.findViewById(R.id.result);
				holder.agree_hou_rate = (TextView) convertView.findViewById(R.id.agree_hou_rate);
				holder.agree_area_rate = (TextView) convertView.findViewById(R.id.agree_area_rate);
				//表决结果查询
				holder.view5 = (LinearLayout) convertView.findViewById(R.id.view5);
				holder.sb_name2 = (TextView) convertView.findViewById(R.id.sb_name2);
				holder.money2 = (TextView) convertView.findViewById(R.id.money2);
				holder.yz_name = (TextView) convertView.findViewById(R.id.yz_name);
				holder.date = (TextView) convertView.findViewById(R.id.date);
				holder.radioGroup = (RadioGroup) convertView.findViewById(R.id.radioGroup1);
				holder.btn_submit = (Button) convertView.findViewById(R.id.btn_submit);
				holder.layout_agree_hou_rate = (LinearLayout) convertView.findViewById(R.id.layout_agree_hou_rate);
				holder.layout_agree_area_rate = (LinearLayout) convertView.findViewById(R.id.layout_agree_area_rate);
				holder.tvDetail = (TextView) convertView.findViewById(R.id.tvDetail);
				
				convertView.setTag(holder);
			} else {
				holder = (ConsultationActivity.ListAdapter.ChildrenView) convertView.getTag();
			}
			try {
			//维修工程进展情况
			if (groupPosition == 0) {
				// Group 0 shows only the timeline block view1.
				holder.view1.setVisibility(View.VISIBLE);
				holder.horizontalScrollView.setVisibility(View.GONE);
				holder.view3.setVisibility(View.GONE);
				// Everything below is one try block whose catch logs any exception and hides all
				// five sections, so a missing list entry or an unparsable amount leaves the row
				// blank.
				holder.view4.setVisibility(View.GONE);
				holder.view5.setVisibility(View.GONE);
				// Both numbers stay 0 when their text is not an integer. For example, a ws_stage
				// that is not a number leaves stage at 0, so every step numbered above 0 is drawn
				// as a future step.
				int stage = 0;
				int step_no = 0;
				try {
					stage = Integer.parseInt(consultationbean.getMessage().getWs_stage().getWs_stage());
				} catch (NumberFormatException e) {
					e.printStackTrace();
				}
				try {
					step_no = Integer.parseInt(consultationbean.getMessage().getStep_list().get(childPosition).getStep_no());
				} catch (NumberFormatException e) {
					e.printStackTrace();
				}

				// 当前阶段之前的步骤
				if (step_no < stage) {
					// Steps before the current stage are drawn as done: enabled lines and icon, no
					// icon padding and no operator name. When the stage is 60, every earlier row
					// hides its whole timeline block instead.
					if (stage == 60) {
						holder.view1.setVisibility(View.GONE);
					} else {
					// 第一个不需要显示顶部竖线
					if (step_no == 0) {
						// Step 0 is the first step, so it has no line above it. For example, with
						// stage 30, step 10 keeps its top line and step 0 drops it.
						holder.topLine.setVisibility(View.GONE);
					} else {
						holder.topLine.setVisibility(View.VISIBLE);
					}
					
					holder.topLine.setEnabled(true);
					holder.bottomLine.setVisibility(View.VISIBLE);

					holder.imgStatus.setEnabled(true);
					holder.imgStatus.setPadding(0, 0, 0, 0);

					holder.bottomLine.setEnabled(true);
					holder.tvStageName.setText(consultationbean.getMessage().getStep_list().get(childPosition).getStep_name());
					holder.tvOperName.setVisibility(View.GONE);
					}
				} else if (step_no == stage) {
					// For the current step, step 0 gets no top line, step 60 gets no bottom line
					// and any other step gets both. The bottom line is disabled, like those of
					// later steps, and the operator name from ws_stage is shown.
					if(step_no ==0){
						holder.topLine.setEnabled(false);
						holder.topLine.setVisibility(View.GONE);
						holder.bottomLine.setVisibility(View.VISIBLE);
					}else{
						holder.topLine.setEnabled(true);
						holder.topLine.setVisibility(View.VISIBLE);
						holder.bottomLine.setVisibility(View.VISIBLE);
					}
					if(step_no ==60){
						holder.topLine.setVisibility(View.VISIBLE);
						holder.bottomLine.setVisibility(View.GONE);
					}else if(step_no !=0){
						holder.topLine.setVisibility(View.VISIBLE);
						holder.bottomLine.setVisibility(View.VISIBLE);
					}

					holder.imgStatus.setEnabled(true);
					holder.imgStatus.setPadding(0, 0, 0, 0);
					holder.bottomLine.setEnabled(false);

					holder.tvOperName.setVisibility(View.VISIBLE);
					holder.tvStageName.setText(consultationbean.getMessage().getStep_list().get(childPosition).getStep_name());
					holder.tvOperName.setText(consultationbean.getMessage().getWs_stage().getOper_name());
				} else if (step_no > stage) {
					//最后一个不需要显示底部竖线
					if (step_no == 60) {
						// Future steps draw disabled lines and a disabled icon inset by 4 px on
						// each side; step 60 has no line below it.
						holder.bottomLine.setVisibility(View.GONE);
					}else{
						holder.bottomLine.setVisibility(View.VISIBLE);
					}
					holder.topLine.setVisibility(View.VISIBLE);

					holder.topLine.setEnabled(false);
					holder.imgStatus.setEnabled(false);
					holder.imgStatus.setPadding(4, 4, 4, 4);
					holder.bottomLine.setEnabled(false);
					holder.tvStageName.setText(consultationbean.getMessage().getStep_list().get(childPosition).getStep_name());
					holder.tvOperName.setVisibility(View.GONE);
				}
			
			} else if (groupPosition == 3) {
				//现场勘查图片
				holder.horizontalScrollView.setVisibility(View.VISIBLE);
				// Group 3 shows only the before-repair scroller; images and document entries both
				// go into qian_img_layout.
				holder.view1.setVisibility(View.GONE);
				holder.view3.setVisibility(View.GONE);
				holder.view4.setVisibility(View.GONE);
				holder.view5.setVisibility(View.GONE);
				// A recycled row still holds the children from its previous bind, so they are
				// cleared before the images are added again.
				holder.qian_img_layout.removeAllViews();
					for (int pq = 0; pq < consultationbean.getMessage().getAttach_qian_list().size(); pq++) {
						ImageView imageView = new ImageView(getApplicationContext());
						imageView.setScaleType(ImageView.ScaleType.FIT_XY);
						// Each thumbnail is a fixed 100 dp square, converted to pixels by
						// Tool.dip2px and stretched to fit.
						imageView.setLayoutParams(new LinearLayout.LayoutParams(Tool.dip2px(getApplicationContext(), 100), Tool.dip2px(getApplicationContext(), 100)));
						// The URL is the image base from ServerUrl plus the attachment's
						// file_fullpath, with every backslash turned into a forward slash. For
						// example, "a\b.jpg" becomes base + "a/b.jpg".
						final String imgPath = (ServerUrl.getImageUrl2()+ consultationbean.getMessage().getAttach_qian_list().get(pq).getFile_fullpath()).replace("\\", "/");
						LogsPrinter.debugError("-->",imgPath);
						ImageLoader.getInstance().displayImage(imgPath, imageView);
						// The URL is kept in the view's tag, and the click handler reads it back
						// from there to open ImageShowActivity.
						imageView.setTag(imgPath);
						imageView.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								String imgPath = (String) v.getTag();
								Intent intent = new Intent(ConsultationActivity.this, ImageShowActivity.class);
								intent.putExtra("img_path", imgPath);
								startActivity(intent);
							}
						});
						holder.qian_img_layout.addView(imageView);
					}
					// Document attachments follow the images in the same layout as text entries. A
					// click opens WordShowActivity with that entry's full path and name, looked up
					// again through the captured index temp.
					for (int i = 0; i < consultationbean.getMessage()
							.getUrl_qian_list().size(); i++) {
						View view=ConsultationActivity.this.getLayoutInflater().inflate(R.layout.listitem_img_text,null);
						TextView text = (TextView) view.findViewById(R.id.text);
						text.setText(consultationbean.getMessage()
								.getUrl_qian_list().get(i).getFile_name());
						final int temp=i;
						view.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								Intent intent = new Intent(
										ConsultationActivity.this,
										WordShowActivity.class);
								intent.putExtra("file_path", consultationbean.getMessage()
										.getUrl_qian_list().get(temp).getFile_fullpath());
								intent.putExtra("file_name", consultationbean.getMessage()
										.getUrl_qian_list().get(temp).getFile_name());
								startActivity(intent);
							}
						});
						holder.qian_img_layout.addView(view);
					}
				
				
			} else if (groupPosition == 1) {
				// 表决意见
				holder.view3.setVisibility(View.GONE);
				holder.horizontalScrollView.setVisibility(View.GONE);
				holder.view1.setVisibility(View.GONE);
				holder.view4.setVisibility(View.GONE);
				holder.tvDetail.setVisibility(View.INVISIBLE);
				// Group 1 shows the vote form view5 and reads only the first entry of
				// hou_notion_list; an empty list throws here, and the catch hides the row.
				holder.view5.setVisibility(View.VISIBLE);
				holder.sb_name2.setText(consultationbean.getMessage()
						.getHou_notion_list().get(0).getMo_name());// 表决事项名称
				// The pattern "#.00" always gives two decimals but no leading zero: "1234.5"
				// becomes "1234.50" and "0.5" becomes ".50". A non-numeric amount throws, and the
				// catch hides the row.
				DecimalFormat df = new DecimalFormat("#.00");
				holder.money2.setText(df.format(Double.parseDouble(consultationbean
						.getMessage().getHou_notion_list().get(0)
						.getShoud_amt()))
						+ getString(R.string.unit_RMB));// 表决金额
				// The date text is filled in below but kept hidden.
				holder.date.setVisibility(View.GONE);
				holder.date.setText(consultationbean.getMessage()
						.getHou_notion_list().get(0).getRequest_startdate()
						+ "-"
						+ consultationbean.getMessage().getHou_notion_list()
								.get(0).getRequest_enddate());// 表决截止时间
				holder.yz_name.setText(consultationbean.getMessage()
						.getHou_notion_list().get(0).getInfo_name());// 业主姓名

				// The listener writes the activity-wide agree field, so the last checked button
				// decides what submitVote sends; the starting value 1 applies if neither button is
				// ever checked.
				holder.radioGroup
						.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
							@Override
							public void onCheckedChanged(RadioGroup group,
									int checkedId) {
								switch (checkedId) {
								case R.id.radioButton1:// 同意
									agree = 1;
									break;
								case R.id.radioButton2:// 不同意
									agree = 2;
									break;
								default:
									break;
								}
							}
						});
				// Submit goes to the activity's onClick, which checks certification and role
				// before any vote is sent.
				holder.btn_submit.setOnClickListener(ConsultationActivity.this);	
				holder.tvDetail.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View arg0) {
						// Opens the project preview page in WebViewActivity, with the ws_id from
						// repairFanan appended as the query value.
						Intent intent=new Intent(ConsultationActivity.this, WebViewActivity.class);
						intent.putExtra("url", "http://203.0.113.10:8089/tjhmfmsapp/"
								+"hmfms/biz/mpro/plancrt/previewProject.do?ws_id="
								+repairFanan.getWs_id());
						startActivity(intent);
					}
				});
			}else if (groupPosition == 2) {
				//表决结果查询
				holder.view3.setVisibility(View.GONE);
				holder.horizontalScrollView.setVisibility(View.GONE);
				holder.view1.setVisibility(View.GONE);
				// Group 2 shows the vote result view4 from the first notion_result_list entry; an
				// empty list throws, and the catch hides the row.
				holder.view4.setVisibility(View.VISIBLE);
				holder.view5.setVisibility(View.GONE);
				holder.sb_name.setText(consultationbean.getMessage().getNotion_result_list().get(0).getMo_name());
				

				holder.money.setText(DataUtil.format(consultationbean

				.getMessage().getNotion_result_list().get(0).getShoud_amt())

						+ getString(R.string.unit_RMB));// 表决金额
				holder.result.setText(consultationbean
						.getMessage().getNotion_result_list().get(0).getAgree());// 表决通过情况

				// Each rate row appears only when its value is non-empty, and the value gets "%"
				// appended, so "66.7" reads "66.7%".
				if(TextUtils.isEmpty(consultationbean.getMessage().getNotion_result_list().get(0).getAgree_hou_rate())){	
					holder.layout_agree_hou_rate.setVisibility(View.GONE);
				}else{
					holder.layout_agree_hou_rate.setVisibility(View.VISIBLE);// 同意幢数/总幢数
					holder.agree_hou_rate.setText(consultationbean
							.getMessage().getNotion_result_list().get(0).getAgree_hou_rate()+"%");
				}
				if(TextUtils.isEmpty(consultationbean.getMessage().getNotion_result_list().get(0).getAgree_area_rate())){
					holder.layout_agree_area_rate.setVisibility(View.GONE);
				}else{
					holder.layout_agree_area_rate.setVisibility(View.VISIBLE);// 同意面积/总业主专用部位面积
					holder.agree_area_rate.setText(consultationbean 
							.getMessage().getNotion_result_list().get(0).getAgree_area_rate()+"%");
				}
				LogsPrinter
						.debugError(
								"-->",
								consultationbean
										.getMessage()
										.getNotion_result_list()
										.get(0)
										.getMo_name()
										+ "/"
										+ consultationbean.getMessage()
												.getNotion_result_list().get(0)
												.getShoud_amt()
										+ "/"
										+ consultationbean.getMessage()
												.getNotion_result_list().get(0)
												.getAgree());
		
			}else if (groupPosition == 4) {
					//维修后照片
					holder.view3.setVisibility(View.VISIBLE);
					holder.horizontalScrollView.setVisibility(View.GONE);// 滚动条
					holder.view1.setVisibility(View.GONE);
					holder.view4.setVisibility(View.GONE);
					holder.view5.setVisibility(View.GONE);
					// Group 4 mirrors group 3 with the after-repair lists in hou_img_layout,
					// cleared first for the same reason as group 3's layout. Its thumbnails use
					// ClickListener, which holds the URL itself instead of reading the tag.
					holder.hou_img_layout.removeAllViews();
					for (int pq = 0; pq < consultationbean.getMessage().getAttach_hou_list().size(); pq++) {
						ImageView imageView = new ImageView(getApplicationContext());
						imageView.setScaleType(ImageView.ScaleType.FIT_XY);
						ViewGroup.LayoutParams params = new LinearLayout.LayoutParams(Tool.dip2px(getApplicationContext(), 100), Tool.dip2px(getApplicationContext(), 100));						
						imageView.setLayoutParams(params);
						final String imgPath = (ServerUrl.getImageUrl2()
								+ consultationbean.getMessage()
								.getAttach_hou_list().get(pq).getFile_fullpath())
								.replace("\\", "/");
						LogsPrinter.debugError("-->", imgPath);
						ImageLoader.getInstance().displayImage(imgPath,
								imageView);
						imageView.setTag(imgPath);
						imageView
								.setOnClickListener(new ClickListener(imgPath));
						holder.hou_img_layout.addView(imageView);
					}
					// After-repair documents are appended after the images and open
					// WordShowActivity the same way as in group 3.
					for (int i = 0; i < consultationbean.getMessage()
							.getUrl_hou_list().size(); i++) {
						View view = ConsultationActivity.this
								.getLayoutInflater().inflate(
										R.layout.listitem_img_text, null);
						TextView text = (TextView) view.findViewById(R.id.text);
						text.setText(consultationbean.getMessage()
								.getUrl_hou_list().get(i).getFile_name());
						final int temp = i;
						view.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								Intent intent=new Intent(ConsultationActivity.this,WordShowActivity.class);
								intent.putExtra("file_path", consultationbean.getMessage()
										.getUrl_hou_list().get(temp).getFile_fullpath());
								intent.putExtra("file_name", consultationbean.getMessage()
										.getUrl_hou_list().get(temp).getFile_name());
								startActivity(intent);
							}
						});
						holder.hou_img_layout.addView(view);
				}
			}
			}catch (Exception e) {
				e.printStackTrace();
				holder.view1.setVisibility(View.GONE);
				holder.horizontalScrollView.setVisibility(View.GONE);
				holder.view3.setVisibility(View.GONE);
				holder.view4.setVisibility(View.GONE);
				holder.view5.setVisibility(View.GONE);
			}
			return convertView;
		}

		/**
		 * Rows are not selectable; clicks reach only the listeners set on views inside them.
		 */
		@Override
		public boolean isChildSelectable(int groupPosition, int childPosition) {
			return false;
		}

	}
	/**
	 * Opens ImageShowActivity for the URL captured at construction, whatever the clicked view's
	 * tag holds.
	 */
	class ClickListener implements View.OnClickListener{

		private String imgPath;
		public ClickListener(String imgPath) {
			this.imgPath = imgPath;
		}
		@Override
		public void onClick(View v) {
			Intent intent = new Intent(ConsultationActivity.this, ImageShowActivity.class);
			intent.putExtra("img_path", imgPath);
			startActivity(intent);
		}
		
	}

	private void showRecDialog() {
		// Asks an uncertified owner to verify with either a property certificate number or a bill
		// number. The two radio buttons are not in a RadioGroup, so the listeners below keep them
		// exclusive.
		AlertDialog.Builder dialog = new AlertDialog.Builder(this);
		dialog.setTitle("请认证");
		View view = getLayoutInflater().inflate(R.layout.dialog_yezhurenzheng,
				null);
		final RadioButton radioButton1 = (RadioButton) view
				.findViewById(R.id.radioButton1);
		final RadioButton radioButton2 = (RadioButton) view
				.findViewById(R.id.radioButton2);
		final EditText editText1 = (EditText) view.findViewById(R.id.editText1);
		final EditText editText2 = (EditText) view.findViewById(R.id.editText2);
		Button btn = (Button) view.findViewById(R.id.button);
		radioButton1.setChecked(true);
		// Checking one method unchecks the other, moves focus to its own field and clears the
		// other field, so only one value is ever filled in.
		radioButton1
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						if (isChecked) {
							radioButton2.setChecked(!isChecked);
							editText1.requestFocus();
							editText2.setText("");
						}
					}
				});
		radioButton2
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						if (isChecked) {
							radioButton1.setChecked(!isChecked);
							editText2.requestFocus();
							editText1.setText("");
						}
					}
				});
		// Focusing a field selects its method. setChecked on a button that is already checked
		// fires no change event, which ends the cycle between the focus and check listeners.
		editText1.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					radioButton1.setChecked(true);
				}
			}
		});
		editText2.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					radioButton2.setChecked(true);
				}
			}
		});
		btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String editText1Str = editText1.getText().toString().trim();
				String editText2Str = editText2.getText().toString().trim();
				// The empty-field cases show a toast and return, leaving the dialog open for
				// another try.
				if (!radioButton1.isChecked() && !radioButton2.isChecked()) {
					Toast.makeText(ConsultationActivity.this, "请选择认证方式", Toast.LENGTH_SHORT).show();
					return;
				}
			if ( radioButton1.isChecked()&& TextUtils.isEmpty(editText1Str)) {
										Toast.makeText(ConsultationActivity.this, "请输入产权认证号", Toast.LENGTH_SHORT).show();
										return;
									}
			if (radioButton2.isChecked()&& TextUtils.isEmpty(editText2Str)) {
										Toast.makeText(ConsultationActivity.this, "请输入票据号", Toast.LENGTH_SHORT).show();
										return;
									}
			// Sends user_id, info_id and either hou_roper_cert or own_bill_code; with the buttons
			// exclusive, only one of the two branches runs.
			if (radioButton1.isChecked()
					&& !TextUtils.isEmpty(editText1Str)) {
				HashMap<String, String> map = new HashMap<String, String>();
				map.put("user_id",
						UserInfoManager.getUserId(ConsultationActivity.this));// 登录人id
				map.put("info_id", getIntent().getExtras()
						.getString("info_id"));// 方案业主ID
				map.put("hou_roper_cert", editText1Str);// 房子产权证号
				recgUser(map);
			}
			if (radioButton2.isChecked()&& !TextUtils.isEmpty(editText2Str)) {
				HashMap<String, String> map = new HashMap<String, String>();
				map.put("user_id",
						UserInfoManager.getUserId(ConsultationActivity.this));// 登录人id
				map.put("info_id", getIntent().getExtras()
						.getString("info_id"));// 方案业主ID
				map.put("own_bill_code", editText2Str);// 票据号
				recgUser(map);
			}
		}

	});

		dialog.setView(view);
		// Cancelling, for example with back, dismisses the dialog and closes the whole page;
		// touches outside the dialog do not cancel it.
		alertDialog = dialog.show();
		alertDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

			@Override
			public void onCancel(DialogInterface dialog) {
				dialog.dismiss();
				ConsultationActivity.this.finish();
			}
		});
		alertDialog.setCanceledOnTouchOutside(false);

	}

	// 认证
	private void recgUser(HashMap<String, String> map) {
		// Posts the certification form. On head flag "1" it dismisses the dialog, shows a toast
		// and sets is_cert to "1" on the loaded data, so the next submit tap takes the certified
		// branch in onClick; the vote itself is not sent here. Other flags and JSON errors leave
		// the dialog open.
		VolleyUtil.getIntance().postSingleForm(
								ConsultationActivity.this,

								ServerUrl.getCheckCertSDO.getNewUrl(),

								CommonParameter.getCommonParameter2(map), true,

								new HttpListener<String>() {

									@Override
									public void onResponseData(
											String response, String tag) {
										super.onResponseData(response, tag);
										LogsPrinter.debugError("-->", response);
										try {
											JSONObject jsonObject = new JSONObject(
													response);
											JSONObject head = jsonObject
													.getJSONObject("head");
											if (head.getString("flag").equals(
													"1")) {
												alertDialog.dismiss();
												Toast.makeText(
														ConsultationActivity.this,
														"认证成功！", Toast.LENGTH_SHORT)
														.show();
												consultation.getMessage()
														.setIs_cert("1");
											}
										} catch (JSONException e) {
											e.printStackTrace();
										}
									}

									@Override
									public void onError() {
										super.onError();
									}
								});
	}

	private void complain(HashMap<String, String> map) {
		// Fetches a user record from message.user_info and opens ChatActivity2 with chat type 1,
		// that user's name as title, their user_id, and this page's "tag" extra; an empty response
		// does nothing.
		VolleyUtil.getIntance().postSingleForm(ConsultationActivity.this,
				ServerUrl.getUserListSDO.getNewUrl(),
				CommonParameter.getCommonParameter2(map), true,
				new HttpListener<String>() {

					@Override
					public void onResponseData(String response, String tag) {
						if (!TextUtils.isEmpty(response)) {
							LogsPrinter.debugError("-->", response);
							try {
								JSONObject object1 = new JSONObject(response);
								JSONObject message = object1
										.getJSONObject("message");
								JSONObject userInfo = message
										.getJSONObject("user_info");
								String user_id = userInfo.getString("user_id");

								Intent intent = new Intent(
										ConsultationActivity.this,
										ChatActivity2.class);
								intent.putExtra("chatType",
										1);
								intent.putExtra("title",
										userInfo.getString("user_name"));

								intent.putExtra("userId",
										userInfo.getString("user_id"));
								intent.putExtra("tag",
										getIntent().getStringExtra("tag"));
								startActivity(intent);
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
					}

					@Override
					public void onError() {
						super.onError();
					}
				});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.btn_submit:
			// Submit does nothing until the detail data has loaded.
			if(consultation != null){
				// When not certified, role "020" must first pass the certification dialog, while
				// other roles vote directly.
				if(consultation.getMessage().getIs_cert().equals("0")){//未认证
					if (UserInfoManager.getRoleId(ConsultationActivity.this).equals("020")) {//业主
						showRecDialog();
					}else{
						submitVote();
					}
				}else if(consultation.getMessage().getIs_cert().equals("1")){//已认证
					// When certified, role "020" first sees a one-time-vote warning: the negative
					// button, labelled agree, submits, and the positive one only closes the
					// warning. is_cert values other than "0" and "1" do nothing.
					if (UserInfoManager.getRoleId(ConsultationActivity.this).equals("020")) {//业主
						AlertDialog.Builder builder = new AlertDialog.Builder(ConsultationActivity.this);
						builder.setTitle("提示信息");
						builder.setMessage("本次表决应由业主本人做出，请确认为本人操作，以免对表决结果产生争议。通过手机APP系统进行的维修资金使用意见表决将视为业主本人真实意愿的表达，由此引发的一切后果将由业主本人负责。\n您只有一次表决机会，表决结果提交后将不能修改，特此提示。");
						builder.setNegativeButton("同意", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								submitVote();
							}
						});
						builder.setPositiveButton("不同意", new DialogInterface.OnClickListener() {
							
							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
								
							}
						});
						builder.show();
						
					}else{
						submitVote();
					}
				}
			}
			
			break;
			
			
		default:
			break;
		}
	}
	/**
	 * 提交表决意见
	 */
	private void submitVote() {
		// Builds {head:{access_id}, message:{ws_id, info_id, user_id, hou_notion_list:[{agree,
		// mo_id}]}}. agree is sent as text, so 2 becomes "2", and mo_id comes from the first
		// hou_notion_list entry.
		JSONObject object=new JSONObject();
		JSONObject headJson=new JSONObject();
		JSONObject messageJson=new JSONObject();
		JSONObject hou_notion_listJson=new JSONObject();
		JSONArray hou_notion_listArray=new JSONArray();
		try {
			messageJson.put("ws_id", repairFanan.getWs_id());//工程ID
			messageJson.put("info_id", getIntent().getExtras()
					.getString("info_id"));//方案业主ID
			messageJson.put("user_id",UserInfoManager.getUserId(ConsultationActivity.this));
			
			hou_notion_listJson.put("agree", agree+"");
			hou_notion_listJson.put("mo_id", consultation.getMessage().getHou_notion_list().get(0).getMo_id());//表决事项规则ID
			hou_notion_listArray.put(hou_notion_listJson);
			messageJson.put("hou_notion_list", hou_notion_listArray);
			
			// access_id is read from the values stored by DataManager under the application
			// context.
			headJson.put("access_id", DataManager.getInstance().getString(MyApplication.getInstance(), "access_id"));
			object.put("head", headJson);
			object.put("message", messageJson);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The catch above covers the whole build, and this post runs after it in every case.
		submitVoteSDO(object);
	}
	//获取列表项
	private void getDrawItemList(HashMap<String, String> map) {
		// On a non-empty response, the text is parsed as JSON, mapped by Gson into
		// ConsultationBean and stored in consultation. A new adapter then replaces the list's
		// content. Empty responses, JSON errors and onError leave the list as it was.
		VolleyUtil.getIntance().postSingleForm(

		ConsultationActivity.this,

		ServerUrl.getHouWorkSpaceSDO.getNewUrl(),

				CommonParameter.getCommonParameter2(map), true,

				new HttpListener<String>() {

					@Override
					public void onResponseData(String response, String tag) {

						if (!TextUtils.isEmpty(response)) {

							try {
								JSONObject jsonObject = new JSONObject(response);
								LogsPrinter.debugError("-->", response);
								consultation = new Gson().fromJson(
										jsonObject.toString(),
										ConsultationBean.class);
								if(consultation.getMessage().getHou_notion_list().isEmpty()){
									
								}
								if ( consultation
								.getMessage()
								.getWs_stage()
								.getWs_stage().equals("工程结束")) {
								} else {
									}
								// Groups and rows are drawn with no divider between them.
								expandableListView.setDividerHeight(0);
								ListAdapter adapter = new ListAdapter(consultation);
								expandableListView.setAdapter(adapter);// 设置适配器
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
	 * 表决意见
	 */
	private void submitVoteSDO(Object object) {
		// Posts the JSON body with postSingleForm2. When the reply has a head, flag "1" closes the
		// page, and the reply's message value is shown as a toast in either case.
		VolleyUtil.getIntance().postSingleForm2(

		ConsultationActivity.this,

		ServerUrl.submitVoteSDO.getNewUrl(),

				object, true,

				new HttpListener<String>() {

					@Override
					public void onResponseData(String response, String tag) {

						if (!TextUtils.isEmpty(response)) {
							try {
								JSONObject jsonObject = new JSONObject(response);
								if (jsonObject.has("head")) {								
									if (jsonObject.getJSONObject("head").getString("flag").equals("1")) {
										finish();
									}
									Toast.makeText(ConsultationActivity.this, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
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
	@Override
	public void onBackPressed() {
		// The default back handling runs first; if the certification dialog is still showing, it
		// is then dismissed and the page is finished.
		super.onBackPressed();
		if(alertDialog!=null&&alertDialog.isShowing()){
			alertDialog.dismiss();
			finish();
		}
	}

}
