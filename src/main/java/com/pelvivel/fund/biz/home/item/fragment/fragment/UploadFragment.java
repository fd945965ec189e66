/*
 * Lets the user collect photos in a grid, either taken with the camera or picked from the album,
 * and shows them with existing server images. The shared list ends with one placeholder tile
 * (isFlag true); every new image is inserted just before it, so the add tile stays last. Tapping
 * the placeholder opens a bottom dialog, which starts a camera or album request. onActivityResult
 * compresses the image into a numbered file under Constants.IMAGE_DIR and adds it to the list.
 * When ws_id is set, tapping a tile opens AddPicBackupInfo, and its result attaches an ImageInfo
 * to that tile.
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

/**
 * The factories set fields directly on the new instance, and any value not passed stays the empty
 * string.
 */
public class UploadFragment extends BaseFragment {

    private MyGridView gvPicList;
    // 标题
    private String title = "";
    /**
     * When this is empty, tapping a grid tile does nothing; otherwise it is passed to
     * AddPicBackupInfo.
     */
    private String ws_id = "";
    /**
     * Passed through unchanged to AddPicBackupInfo.
     */
    private String attach_type = "";
    private TextView tv_upload_info;
    MyAdapter2 adapter;
    /**
     * Built once in initDialog; show() replaces its click listener each time the placeholder is
     * tapped.
     */
    private BottomDialog dialog;

    public static UploadFragment instance() {
        return new UploadFragment();
    }
    public static UploadFragment instance(String title) {
        UploadFragment fragment = new UploadFragment();
        fragment.title = title;
        return fragment;
    }
    public static UploadFragment instanceSetWsId(String ws_id,String attach_type) {
        UploadFragment fragment = new UploadFragment();
        fragment.ws_id = ws_id;
        fragment.attach_type = attach_type;
        return fragment;
    }

    public static UploadFragment instanceSetWsId(String ws_id,String title,String attach_type) {
        UploadFragment fragment = new UploadFragment();
        fragment.ws_id = ws_id;
        fragment.title = title;
        fragment.attach_type = attach_type;
        return fragment;
    }

    @Override
    protected View getContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_upload, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tv_upload_info = (TextView) view.findViewById(R.id.tv_upload_info);

        // The info text appears only for a non-empty title.
        if (!TextUtils.isEmpty(title)) {
            tv_upload_info.setText(title);
            tv_upload_info.setVisibility(View.VISIBLE);
        }

        gvPicList = (MyGridView) view.findViewById(R.id.gv_pic_list);
        // This only warns the user; view setup carries on whether or not storage is ready.
        if(!FileUtil.isSDCardReady()){
            showInfo(getString(R.string.crop_image_need_sdcard_hint));
        }
    }

    /**
     * Ordered tiles for the grid, whose last entry is the placeholder once onActivityCreated has
     * run. Inserts at size()-1 depend on that placeholder being present.
     */
    public List<Data> list = new ArrayList<>();

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The directory is cleared and the placeholder added only on the first pass, so images
        // already in the list are kept if the activity is created again.
        if (list.isEmpty()) {
            RecursionDeleteFile(new File(Constants.IMAGE_DIR));

            // With currentItem at 0 this gives IMAGE_DIR + "0photo_company.jpg". show() works out
            // the camera target again from currentItem rather than using this path.
            tempFilePath = Constants.IMAGE_DIR + currentItem + "photo_company.jpg";

            Data fileTemp = new Data();
            fileTemp.tempFilePath = tempFilePath;
            fileTemp.isFlag = true;
            list.add(fileTemp);
        }

        initDialog();
        // The adapter shares the same list object, so adding or removing entries and then calling
        // setList or notifyDataSetChanged refreshes the grid.
        adapter = new MyAdapter2(getActivity());
        adapter.setList(list);
        gvPicList.setAdapter(adapter);
        gvPicList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if(!"".equals(ws_id)) {
                    Data data = (Data) parent.getItemAtPosition(position);
                    Intent intent = new Intent(getActivity(), AddPicBackupInfo.class);
                    intent.putExtra("ws_id",ws_id);
                    // A tile with no ImageInfo yet sends empty strings, so the detail screen opens
                    // blank.
                    if(data.imageInfo == null){
                        intent.putExtra("mt_name","");
                        intent.putExtra("position_name","");
                        intent.putExtra("remark_pic","");
                        intent.putExtra("ou_addr","");
                    }else{
                        intent.putExtra("mt_name",data.imageInfo.getMt_name());
                        intent.putExtra("position_name",data.imageInfo.getPosition_name());
                        intent.putExtra("remark_pic",data.imageInfo.getRemark_pic());
                        intent.putExtra("ou_addr",data.imageInfo.getOu_addr());
                    }
                    intent.putExtra("attach_type", attach_type);
                    // The tile index comes back in the 1011 result and picks which list entry gets
                    // the returned ImageInfo.
                    intent.putExtra("position", position);
                    startActivityForResult(intent,1011);
                }
            }
        });
    }

    /**
     * The menu order matters: index 0 is the camera and index 1 is the album, matching the checks
     * in show().
     */
    private void initDialog() {
        List<BottomMenuItem> items = new ArrayList<>();
        items.add(new BottomMenuItem(R.drawable.ic_checked,"拍照"));
        items.add(new BottomMenuItem(R.drawable.ic_checked,"从相册选择照片"));
        dialog = new BottomDialog(getActivity(),items);
    }


    /**
     * Deletes depth-first: files are removed at once, and a directory's children are deleted
     * before the directory itself. A path that is neither a file nor a directory, such as one that
     * does not exist, is left alone.
     */
    public static void RecursionDeleteFile(File file) {
        if (file.isFile()) {
            file.delete();
            return;
        }
        if (file.isDirectory()) {
            File[] childFile = file.listFiles();
            // listFiles returns null if the directory cannot be read; in that case, as with an
            // empty directory, only a delete of the directory itself is attempted.
            if (childFile == null || childFile.length == 0) {
                file.delete();
                return;
            }
            for (File f : childFile) {
                RecursionDeleteFile(f);
            }
            file.delete();
        }
    }

    private void show(final String object_tempFilePath) {
        final CameraUtil cameraUtil = CameraUtil.getInstance();
        // The output path is fixed when the dialog opens. For example, with two photos already
        // added, the camera writes to IMAGE_DIR + "2photo_company.jpg".
        final String imageUrl = getImage(currentItem);

        dialog.setClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {
                    LogsPrinter.debugError("____________url="+imageUrl);
                    // Request 10023 tells the camera to write its full image to imageUrl.
                    // onActivityResult reads the file back from that same path.
                    cameraUtil.setRequestId(10023).setOutImageUri(Uri.fromFile(new File(imageUrl))).takePhotoFromFragment(UploadFragment.this);
                } else if (position == 1) {
                    // Request 10024 returns a content Uri in the result Intent, not a file path.
                    cameraUtil.setRequestId(10024).goAlbumViewFragment(UploadFragment.this);
                }
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    class MyAdapter2 extends CommonBaseAdapter<Data> {

        public MyAdapter2(Context context) {
            super(context);
        }

        /**
         * Removes from the fragment's list, which the adapter also shows, then redraws the grid.
         */
        public void remove(int position) {
            UploadFragment.this.list.remove(position);
            notifyDataSetChanged();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row view is inflated on every call and convertView is not reused, so the
            // listeners are always set on fresh views.
            convertView = layoutInflater.inflate(R.layout.listitem_upload, null);
            ViewHolder holder = new ViewHolder();
            holder.tvUploadImg = (FrameLayout) convertView.findViewById(R.id.tv_upload_img);
            holder.ivUploadImg = (ImageView) convertView.findViewById(R.id.iv_upload_img);
            holder.ivRemove = (ImageView) convertView.findViewById(R.id.iv_remove);
            convertView.setTag(holder);
            initializeViews(position, (ViewHolder) convertView.getTag());
            return convertView;
        }

        private void initializeViews(final int position, ViewHolder holder) {
            final Data object = (Data) getItem(position);

            // Each row starts as the add icon with the remove button hidden; only real images
            // change this.
            holder.ivUploadImg.setImageResource(R.drawable.icon_add_pic);
            holder.ivRemove.setVisibility(View.GONE);

            if (!object.isFlag) {
                if (object.tempFilePath.startsWith("https://")) {
                    ImageLoader.getInstance().displayImage(object.tempFilePath, holder.ivUploadImg, UniversalImageLodaerUtil.createNoCacheDiskBuilder());
                    holder.ivRemove.setVisibility(View.VISIBLE);
                    Log.d("===object.tempFilePath",object.tempFilePath);
                }else{
                    ImageLoader.getInstance().displayImage("file://" + Uri.parse(object.tempFilePath), holder.ivUploadImg, UniversalImageLodaerUtil.createNoCacheBuilder());
                    holder.ivRemove.setVisibility(View.VISIBLE);
                    Log.d("===file.tempFilePath","file://" + Uri.parse(object.tempFilePath));
                }
            } else {
                // Only the placeholder tile opens the camera/album dialog.
                holder.tvUploadImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        show(object.tempFilePath);
                    }
                });
            }
            // This is set on every row, but on the placeholder the button stays hidden, so only
            // image tiles can be removed.
            holder.ivRemove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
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

    String tempFilePath;
    /**
     * Counts the images added from the camera and album, and gives each file its number. It only
     * grows, and removing a tile does not lower it.
     */
    int currentItem = 0;
    int preIndex = 0;

    /**
     * For example, item 3 gives IMAGE_DIR + "3photo_company.jpg".
     */
    private String getImage(int item) {
        return Constants.IMAGE_DIR + item + "photo_company.jpg";
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed requests are ignored for all three request codes.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case 10023:{
                try {
                    // The camera file is compressed in place, with the same path as source and
                    // target. An empty result means it failed, and nothing is added.
                    if (TextUtils.isEmpty(ImageUtil.compressImage(getImage(currentItem), getImage(currentItem)))) {
                        return;
                    }
                    Data file = new Data();
                    file.isFlag = false;
                    file.tempFilePath = getImage(currentItem);

                    Bitmap bitmap = BitmapFactory.decodeFile(file.tempFilePath);

                    // Saves a copy in the system gallery and asks the media scanner to index it.
                    // The tile itself still uses the local file path.
                    String newPath = MediaStore.Images.Media
                            .insertImage(getActivity().getContentResolver(),
                                    bitmap, "tj", "");
                    LogsPrinter.debugError("newPath="+newPath);
                    if (!TextUtils.isEmpty(newPath)) {
                        Intent intentBc = new Intent(
                                Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                        intentBc.setData(Uri.parse(newPath));
                        context.sendBroadcast(intentBc);
                    }
                    // Inserting at size()-1 puts the photo in front of the placeholder. For
                    // example, with [A, placeholder] the new photo lands at index 1.
                    list.add(list.size()-1, file);
                    adapter.setList(list);
                    // Advanced only after a successful add, so the next capture gets a new file
                    // name.
                    currentItem++;
                } catch (Exception e) {
                    e.printStackTrace();
                } catch (Error error) {
                    error.printStackTrace();
                    LogsPrinter.debugError("-->", error.getMessage());
                }
            }
            break;
            case 10024:
                try {
                    Uri originalUri = data.getData(); // 获得图片的uri

                    // The picked image is resolved to a file path and compressed into the next
                    // numbered file. Later tiles then point at the app's copy, not the gallery
                    // original.
                    if (TextUtils.isEmpty(ImageUtil.compressImage(CameraUtil.getSelectPicPath(getActivity(),originalUri),getImage(currentItem)))) {
                        return;
                    }

                    Data file = new Data();
                    file.isFlag = false;
                    file.tempFilePath = getImage(currentItem);
                    list.add(list.size()-1, file);
                    adapter.setList(list);
                    Log.d("===tempFilePath==" + "currentItem" + currentItem , file.tempFilePath.toString());
                    currentItem++;


                } catch (Exception e) {
                    e.printStackTrace();
                    showInfo("图片选择失败");
                } catch (Error error) {
                    error.printStackTrace();
                    LogsPrinter.debugError("-->", error.getMessage());
                }
                break;
            case 1011:
                try {
                    ImageInfo imageInfo = new ImageInfo();
                    imageInfo.setMt_id(data.getStringExtra("mt_id"));
                    imageInfo.setMt_name(data.getStringExtra("mt_name"));
                    imageInfo.setOu_addr(data.getStringExtra("ou_addr"));
                    imageInfo.setPosition_name(data.getStringExtra("position_name"));
                    imageInfo.setRemark_pic(data.getStringExtra("remark_pic"));
                    // If no position extra comes back, -1 is used; list.get then throws, and the
                    // Exception handler below catches it.
                    int position = data.getIntExtra("position",-1);
                    list.get(position).imageInfo = imageInfo;

                } catch (Exception e) {
                    e.printStackTrace();
                } catch (Error error) {
                    error.printStackTrace();
                    LogsPrinter.debugError("-->", error.getMessage());
                }
                break;
            default:
                break;
        }
    }

    /**
     * Holds the details entered on AddPicBackupInfo for one image. The one-argument constructor,
     * used for server images, fills only the remark.
     */
    public static class ImageInfo{
        String mt_id;
        String mt_name;
        String position_name;
        String remark_pic;
        String ou_addr;

        public ImageInfo(){}
        public ImageInfo(String remark_pic){
            this.remark_pic = remark_pic;
        }

        public ImageInfo(String mt_id,String mt_name,String position_name,String remark_pic,String ou_addr){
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

    /**
     * One grid tile, either the placeholder or an image. tempFilePath holds a local path or an
     * https URL.
     */
    public class Data {
        /**
         * True only for the trailing add tile.
         */
        public boolean isFlag = false;
        public String tempFilePath;
        public String pic;
        // 影像备注信息
        public ImageInfo imageInfo;

        public Data(){

        }

    }

    /**
     * 设置图片加载路径
     */
    public void setFilePath(List<AddOverProcessViewBean.FilePath> filePaths) {
        // Needs the placeholder already in the list and the adapter already created, both of which
        // onActivityCreated sets up. Each server path has the image base URL put in front of it
        // and is inserted before the placeholder.
        int size = filePaths.size();
        for (int i = 0; i < size; i++) {
            Data file = new Data();
            file.isFlag = false;
            file.tempFilePath = ServerUrl.getImageUrl2() + filePaths.get(i).getFile_fullpath();
            // The remark from the server becomes the tile's ImageInfo, so opening its details
            // shows that remark.
            file.imageInfo = new ImageInfo(filePaths.get(i).getRemark_pic());
            list.add(list.size()-1, file);
        }
        adapter.setList(list);
    }

    /**
     * 设置图片加载路径
     */
    public void addFilePath(List<String> filePaths){
        // Works like setFilePath but takes bare path strings and attaches no ImageInfo, so those
        // tiles open the detail screen empty.
        int size = filePaths.size();
        for (int i = 0; i < size; i++) {
            Data file = new Data();
            file.isFlag = false;
            file.tempFilePath = ServerUrl.getImageUrl2() + filePaths.get(i);
            list.add(list.size()-1, file);
        }
        adapter.setList(list);
    }
}
