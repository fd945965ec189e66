/*
 * Shows a grid of picture items whose last entry is an add tile. Tapping that tile opens a bottom
 * menu to take a photo or pick one from the album. onActivityResult then compresses the image into
 * a numbered file under Constants.IMAGE_DIR and inserts it just before the tile. Server pictures
 * arrive through setFilePath and addFilePath, which also insert before the tile. They therefore
 * need onActivityCreated to have run first, because it adds the tile and builds the adapter. When
 * ws_id is set, tapping an item opens AddPicBackupInfo, and the returned details are stored on
 * that item's ImageInfo.
 */
package com.pelvivel.fund.biz.home.item.fragment.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.valroto.commonlib.base.BaseFragment;
import com.valroto.commonlib.base.adapter.CommonBaseAdapter;
import com.valroto.commonlib.util.LogsPrinter;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.pelvivel.fund.R;
import com.pelvivel.fund.common.Constants;
import com.pelvivel.fund.common.activity.AddPicBackupInfo;
import com.pelvivel.fund.common.url.ServerUrl;
import com.pelvivel.fund.model.home.AddOverProcessViewBean;
import com.pelvivel.fund.util.CameraUtil;
import com.pelvivel.fund.util.FileUtil;
import com.pelvivel.fund.util.ImageUtil;
import com.pelvivel.fund.util.UniversalImageLodaerUtil;
import com.pelvivel.fund.view.MyGridView;
import com.pelvivel.fund.view.dialog.BottomDialog;
import com.pelvivel.fund.view.dialog.BottomMenuItem;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class UploadFragment2 extends BaseFragment {
	private TextView tv_upload_info;
	private BottomDialog dialog;
	MyAdapter2 adapter;
	private MyGridView gvPicList;
	String tempFilePath;
	private String title = "";
	/**
	 * An empty ws_id means taps on grid items do nothing; any other value enables the
	 * AddPicBackupInfo screen and is passed to it.
	 */
	private String ws_id = "";
	/**
	 * Forwarded unchanged to AddPicBackupInfo on every item tap.
	 */
	private String attach_type = "";
	public UploadFragment2() {
	}
	public static UploadFragment2 instance() {
		return new UploadFragment2();
	}
	public static UploadFragment2 instance(String setTitle) {
		UploadFragment2 instance = new UploadFragment2();
		instance.title = setTitle;
		return instance;
	}

	public static UploadFragment2 instanceSetWsId(String ws_id, String attach_type) {
		UploadFragment2 instance = new UploadFragment2();
		instance.ws_id = ws_id;
		instance.attach_type = attach_type;
		return instance;
	}

	public static UploadFragment2 instanceSetWsId(String ws_id, String title, String attach_type) {
		UploadFragment2 instance = new UploadFragment2();
		instance.ws_id = ws_id;
		instance.title = title;
		instance.attach_type = attach_type;
		return instance;
	}

	@Override
	protected View getContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.layout_upload, null);
	}
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		tv_upload_info = (TextView)view.findViewById(R.id.tv_upload_info);
		// The label is filled and shown only when a title was supplied; otherwise it keeps the
		// visibility set in its layout.
		if(!TextUtils.isEmpty(title)){
			tv_upload_info.setText(title);
			tv_upload_info.setVisibility(View.VISIBLE);
		}

		gvPicList = (MyGridView) view.findViewById(R.id.gv_pic_list);

		// Without an SD card only a hint is shown; the grid is still set up afterwards in
		// onActivityCreated.
		if (!FileUtil.isSDCardReady()) {
			showInfo(getString(R.string.crop_image_need_sdcard_hint));
		} 
	}

	/**
	 * Deletes a single file, or a directory tree depth-first so that each directory is emptied
	 * before its own delete. A path that is neither a file nor a directory, such as one that does
	 * not exist, is left alone. Delete results are ignored.
	 */
	public static void RecursionDeleteFile(File file){     
    	if(file.isFile()){     
    		file.delete();     
    		return;  
    	}
    	if(file.isDirectory()){
    		File[] childFile = file.listFiles();     
			// listFiles returns null when the directory cannot be read, and that case is treated
			// like an empty directory, so only the directory delete is attempted.
			if(childFile == null || childFile.length==0){     
				file.delete();     
				return;  
			}  
			for(File f : childFile){     
				RecursionDeleteFile(f);     
			}     
			file.delete();
    	} 
	}

	/** 存的是文件路径 */
	public List<Data> list = new ArrayList<Data>();
	/**
	 * Number used in the next photo's file name. It only grows, so each picture added in a session
	 * gets its own file; after two pictures the next one is IMAGE_DIR + "2photo_company.jpg".
	 */
	int currentItem = 0;

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// A fresh start wipes old photo files. On restore the directory is kept and currentItem is
		// read back, so new pictures do not overwrite files written before recreation.
		if (savedInstanceState == null) {
			RecursionDeleteFile(new File(Constants.IMAGE_DIR));
		} else {
			currentItem = savedInstanceState.getInt("currentItem", currentItem);
		}
		tempFilePath = Constants.IMAGE_DIR + currentItem + "photo_company.jpg";
		// The add tile: isFlag true marks it, and its path is never loaded as an image.
		Data data = new Data();
		data.tempFilePath = tempFilePath;
		data.isFlag = true;
		list.add(data);

		initDialog();
		adapter = new MyAdapter2(getActivity());
		adapter.setList(list);
		gvPicList.setAdapter(adapter);
		gvPicList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The tapped position travels to AddPicBackupInfo and back in the result, so
				// request 1011 can find the same list entry.
				if(!"".equals(ws_id)) {
					Data data = ((Data) parent.getItemAtPosition(position));
					Intent intent = new Intent(getActivity(), AddPicBackupInfo.class);
					intent.putExtra("ws_id", ws_id);
					// An item without details, including the add tile, sends empty strings for
					// every field.
					if (data.imageInfo == null) {
						intent.putExtra("mt_name", "");
						intent.putExtra("position_name", "");
						intent.putExtra("remark_pic", "");
						intent.putExtra("ou_addr", "");
					} else {
						intent.putExtra("mt_name", data.imageInfo.getMt_name());
						intent.putExtra("position_name", data.imageInfo.getPosition_name());
						intent.putExtra("remark_pic", data.imageInfo.getRemark_pic());
						intent.putExtra("ou_addr", data.imageInfo.getOu_addr());
					}
					intent.putExtra("attach_type", attach_type);
					intent.putExtra("position", position);
					startActivityForResult(intent, 1011);

				}
			}
		});
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt("currentItem", currentItem);
	}

	/**
	 * Menu order matters: the listener set in show maps position 0 to the camera and position 1 to
	 * the album.
	 */
	private void initDialog(){
		final List<BottomMenuItem> items = new ArrayList<BottomMenuItem>();
		items.add(new BottomMenuItem(R.drawable.ic_checked,"拍照"));
		items.add(new BottomMenuItem(R.drawable.ic_checked,"从相册选择照片"));

		dialog = new BottomDialog(getActivity(), items);
	}

	/**
	 * The camera's target file is fixed from currentItem when the menu opens. onActivityResult
	 * reads the same getImage(currentItem), because currentItem changes only after a successful
	 * result.
	 */
	private void show(final String pictureUrl) {
		final CameraUtil cameraUtil  = CameraUtil.getInstance();
		final String imageUrl = getImage(currentItem);
		dialog.setClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {
				if(position==0){
					LogsPrinter.debugError("____________url="+imageUrl);
					cameraUtil.setRequestId(10023)
							  .setOutImageUri(Uri.fromFile(new File(imageUrl)))
							  .takePhotoFromFragment(UploadFragment2.this);
				}else if(position==1){
					cameraUtil.setRequestId(10024)
							  .goAlbumViewFragment(UploadFragment2.this);
				}
				dialog.dismiss();
			}
		});
		dialog.show();
	}

	/**
	 * For example, position 3 gives IMAGE_DIR + "3photo_company.jpg".
	 */
	private String getImage(int position){
		return Constants.IMAGE_DIR+position+"photo_company.jpg";
	}
	@Override
	public void onActivityResult(int requestCode,int resultCode,Intent data) {
		// Cancelled or failed picks add no item and leave currentItem unchanged.
		if(resultCode != Activity.RESULT_OK){
			return;
		}
		switch (requestCode) {		
		case 10023:
			try {
				// Compresses the photo the camera wrote for this item, overwriting it. An empty
				// result adds no item and leaves currentItem unchanged.
				String newImage = ImageUtil.compressImage(getImage(currentItem), getImage(currentItem));
				if(TextUtils.isEmpty(newImage)){
					return;
				}
				Data d2 = new Data();
				d2.isFlag = false;
				d2.tempFilePath = getImage(currentItem);
				// The compressed file is decoded and copied into the system gallery under the
				// title "tj". The media scan broadcast is sent only when that insert returned a
				// URI.
				Bitmap camerabitmap = BitmapFactory.decodeFile(d2.tempFilePath);//使用临时文件中的路径
				String newPath = MediaStore.Images.Media.insertImage(getActivity().getContentResolver(), camerabitmap, "tj", "");
				LogsPrinter.debugError("newPath="+newPath);
				if(!TextUtils.isEmpty(newPath)) {
					Intent local = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
					local.setData(Uri.parse(newPath));
					context.sendBroadcast(local);
				}
				// Inserting at size() - 1 keeps the add tile last. currentItem advances only after
				// the item is in the list.
				list.add(list.size() - 1, d2);
				adapter.setList(list);
				currentItem++;
			}catch (Exception e){
				e.printStackTrace();
			}catch (Error e) {
				e.printStackTrace();
				LogsPrinter.debugError("-->",e.getMessage());
			}
			break;
			case 10024:
				try {
					// The picked content URI is resolved to a file path. Compression writes into
					// the numbered file, while originPath keeps the source path.
					Uri selectedImage = data.getData();
					//照片的原始路径
					String originalPath = CameraUtil.getSelectPicPath(getActivity(), selectedImage);

					String compressed = ImageUtil.compressImage(originalPath, getImage(currentItem));
					if(TextUtils.isEmpty(compressed)){
						return;
					}
					Data d = new Data();
					d.isFlag = false;
					d.tempFilePath = getImage(currentItem);
					d.originPath = originalPath;
					list.add(list.size() - 1, d);
					adapter.setList(list);
					Log.d("===tempFilePath==currentItem"+currentItem,d.tempFilePath.toString());
					currentItem++;
				} catch (Exception e) {
					e.printStackTrace();
				} catch (Error e) {
					e.printStackTrace();
					LogsPrinter.debugError("-->",e.getMessage());
				}
				break;
			case 1011:
				try{
					ImageInfo imageInfo = new ImageInfo();
					imageInfo.setMt_id(data.getStringExtra("mt_id"));
					imageInfo.setMt_name(data.getStringExtra("mt_name"));
					imageInfo.setOu_addr(data.getStringExtra("ou_addr"));
					imageInfo.setPosition_name(data.getStringExtra("position_name"));
					imageInfo.setRemark_pic(data.getStringExtra("remark_pic"));
					// A missing position extra yields -1, so get throws and the catch drops the
					// result.
					int position = data.getIntExtra("position",-1);
					list.get(position).imageInfo = imageInfo;
					list.get(position);
				}catch (Exception e){
					e.printStackTrace();
				} catch (Error e) {
					e.printStackTrace();
					LogsPrinter.debugError("-->",e.getMessage());
				}
				break;
		}
	}
	class MyAdapter2 extends CommonBaseAdapter<Data> {
		public MyAdapter2(Context context) {
			super(context);
		}
		public void remove(int iPosition) {
			UploadFragment2.this.list.remove(iPosition);
			notifyDataSetChanged();
		}
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			// Each call inflates a new row, so no state carries over from a recycled view.
			convertView = layoutInflater.inflate(R.layout.listitem_upload, null);
			ViewHolder holder = new ViewHolder();
			holder.tvUploadImg = (FrameLayout)convertView.findViewById(R.id.tv_upload_img);
			holder.ivUploadImg = (ImageView)convertView.findViewById(R.id.iv_upload_img);
			holder.ivRemove = (ImageView)convertView.findViewById(R.id.iv_remove);
			convertView.setTag(holder);
			initializeViews(position, (ViewHolder)convertView.getTag());
			return convertView;
		}
		private void initializeViews(final int position, ViewHolder holder) {
			final Data object = (Data)getItem(position);
			// The icon and remove button are reset first; only non-tile items then load a picture
			// and show the remove button.
			holder.ivUploadImg.setImageResource(R.drawable.icon_add_pic);
			holder.ivRemove.setVisibility(View.GONE);
			if (object.isFlag) {
				holder.tvUploadImg.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						show(object.tempFilePath);
					}
				});
			} else {
				if(object.tempFilePath.startsWith("https://")) {
					ImageLoader.getInstance().displayImage(object.tempFilePath, holder.ivUploadImg, UniversalImageLodaerUtil.createNoCacheDiskBuilder());
					holder.ivRemove.setVisibility(View.VISIBLE);
				}else {
					ImageLoader.getInstance().displayImage("file://" + Uri.parse(object.tempFilePath), holder.ivUploadImg, UniversalImageLodaerUtil.createNoCacheBuilder());
					holder.ivRemove.setVisibility(View.VISIBLE);
				}
			}
			holder.ivRemove.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(final View v) {
					// The position captured at bind time is the index removed from the fragment's
					// list before the grid is refreshed.
					remove(position);
				}
			});
		}

		protected class ViewHolder {
			private FrameLayout tvUploadImg;
			private ImageView ivUploadImg;
			private ImageView ivRemove;
		}
	}
	/**
	 * One grid entry. isFlag marks the add tile, tempFilePath holds the local path or server URL
	 * to display, and imageInfo holds details from AddPicBackupInfo or the server remark.
	 */
	public class Data{
		public boolean isFlag = false;
		public String tempFilePath;
		public String originPath;
		public String pic;
		public ImageInfo imageInfo;
		public String getPic() {
			return pic;
		}
		public void setPic(String pic) {
			this.pic = pic;
		}
		public boolean isFlag() {
			return isFlag;
		}
		public void setFlag(boolean flag) {
			this.isFlag = flag;
		}
		public String getTempFilePath() {
			return tempFilePath;
		}
		public void setTempFilePath(String tempFilePath) {
			this.tempFilePath = tempFilePath;
		}
		public String getOriginPath() {
			return originPath;
		}
		public void setOriginPath(String originPath) {
			this.originPath = originPath;
		}

		public ImageInfo getImageInfo() {
			return imageInfo;
		}

		public void setImageInfo(ImageInfo imageInfo) {
			this.imageInfo = imageInfo;
		}
	}
	int preIndex = 0;
	/**
	 * Appends server pictures before the add tile, each with URL ServerUrl.getImageUrl2() +
	 * file_fullpath and its remark kept in an ImageInfo. On an empty list size() - 1 is -1, so add
	 * throws, and the adapter is still null; call this only after onActivityCreated.
	 */
	public void setFilePath(List<AddOverProcessViewBean.FilePath> list){
		int size = list.size();
		for (int i=0;i<size;i++){
			Data data = new Data();
			data.isFlag = false;
			data.tempFilePath = ServerUrl.getImageUrl2() + list.get(i).getFile_fullpath();
			data.imageInfo = new ImageInfo(list.get(i).getRemark_pic());
			this.list.add(this.list.size()-1,data);
		}
		adapter.setList(this.list);
	}

	/**
	 * Works like setFilePath for bare paths but attaches no ImageInfo, so tapping such an item
	 * sends empty details.
	 */
	public void addFilePath(List<String> list){
		int size = list.size();
		for (int i=0;i<size;i++){
			Data data = new Data();
			data.isFlag = false;
			data.tempFilePath = ServerUrl.getImageUrl2() + list.get(i);
			this.list.add(this.list.size()-1,data);
		}
		adapter.setList(this.list);
	}
	/**
	 * Details for one picture as sent to and returned by AddPicBackupInfo; mt_id is set only from
	 * that result.
	 */
	public static class ImageInfo {
		String mt_id;
		String mt_name;
		String position_name;
		String remark_pic;
		String ou_addr;
		public ImageInfo(){

		}
		public ImageInfo(String remark_pic){
			this.remark_pic = remark_pic;
		}

		public ImageInfo(String mt_id, String mt_name, String position_name, String remark_pic, String ou_addr) {
			this.mt_id = mt_id;
			this.mt_name = mt_name;
			this.position_name = position_name;
			this.remark_pic = remark_pic;
			this.ou_addr = ou_addr;
		}

		public String getMt_id() {
			return mt_id;
		}

		public void setMt_id(String mt_id) {
			this.mt_id = mt_id;
		}

		public String getMt_name() {
			return mt_name;
		}

		public void setMt_name(String mt_name) {
			this.mt_name = mt_name;
		}

		public String getPosition_name() {
			return position_name;
		}

		public void setPosition_name(String position_name) {
			this.position_name = position_name;
		}

		public String getRemark_pic() {
			return remark_pic;
		}

		public void setRemark_pic(String remark_pic) {
			this.remark_pic = remark_pic;
		}

		public String getOu_addr() {
			return ou_addr;
		}

		public void setOu_addr(String ou_addr) {
			this.ou_addr = ou_addr;
		}

	}

}
