/*
 * Shows the pictures embedded in a Word document as a scrolling list. process reads the file path
 * and name from the launching intent, picks the .doc or newer format from the extension, and
 * either opens a copy already cached under tempPath or downloads one through httpClient, whose
 * handler saves the bytes and then calls openWord. For .doc files the pictures are pulled out with
 * the POI HWPF reader and written to a folder named after the file. For other files the document
 * is unzipped and its word/media folder is listed. Both paths hand the image paths to ImgAdapter,
 * which loads each one through ImageLoader, while the progress dialog held in pd is shown before
 * loading and dismissed when the adapter is built or when a download, save or .doc open fails.
 */
package com.pelvivel.fund.common.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.valroto.commonlib.base.BaseActivity;
import com.valroto.commonlib.util.LogsPrinter;
import com.valroto.commonlib.view.LoadingProgressDialog;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.pelvivel.fund.R;
import com.pelvivel.fund.common.url.ServerUrl;

import cz.msebera.android.httpclient.Header;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipException;

import org.apache.poi.hwpf.HWPFDocument;
import org.apache.poi.hwpf.model.PicturesTable;
import org.apache.poi.hwpf.usermodel.Picture;
import org.apache.tools.zip.ZipEntry;
import org.apache.tools.zip.ZipFile;

public class WordShowActivity extends BaseActivity implements View.OnClickListener {

    private String filePath = "";
    private String fileName = "";
    /**
     * Cache folder on external storage. A downloaded file is kept as tempPath + fileName, so
     * opening the same name again skips the download, and extracted images go to tempPath + (name
     * up to its first dot) + "/".
     */
    private String tempPath = Environment.getExternalStorageDirectory().getPath() + "/tianjin/fund/word/";
    /**
     * These are only tags chosen from the extension. "doc" maps to WORD_2003 and any other
     * extension, including docx, maps to WORD_2007.
     */
    public static final int WORD_2003 = 2003;
    public static final int WORD_2007 = 2007;
    private int wordType = WORD_2003;
    private ListView mListView;
    private LoadingProgressDialog pd;
    /**
     * Client set up with ports 80 for HTTP and 443 for HTTPS. The single download of this screen
     * runs through it.
     */
    private AsyncHttpClient httpClient = new AsyncHttpClient(false, 80, 443);

    @Override
    protected void initPageView() {
        mListView = (ListView) findViewById(R.id.img_list);

        TextView title = (TextView) findViewById(R.id.title);
        ImageView back = (ImageView) findViewById(R.id.back);
        title.setText("图片详情");
        back.setOnClickListener(this);
    }

    @Override
    protected void initPageViewListener() {

    }

    @Override
    protected void process(Bundle extras) {

        // The extras argument is not used, so both values come straight from the launching intent.
        filePath = getIntent().getStringExtra("file_path");
        fileName = getIntent().getStringExtra("file_name");

        // Backslashes become slashes so that lastIndexOf("/") below finds the name and the path
        // joins onto the server URL.
        filePath = filePath.replace("\\", "/");

        // The extension is the text after the last dot, compared in lower case: "a/b/Report.DOC"
        // gives "doc" and so WORD_2003, while "a/b/Report.docx" gives WORD_2007. A path with no
        // dot compares the whole path and falls to WORD_2007.
        if (!TextUtils.isEmpty(filePath)) {
            // 取得文件名的后缀名并解析文件

            if (filePath.substring(filePath.lastIndexOf(".") + 1, filePath.length()).toLowerCase().equals("doc")) {
                wordType = WORD_2003;
            } else {
                wordType = WORD_2007;
            }

            // With no name passed, the last path segment is used, e.g. "upload/x/Report.doc" gives
            // "Report.doc". This name is both the cache file name and the base of the image
            // folder.
            if (TextUtils.isEmpty(fileName)) {
                fileName = filePath.substring(filePath.lastIndexOf("/") + 1, filePath.length());
            }

            File f = new File(tempPath + fileName);
            File f2 = new File(tempPath);

            // The dialog is shown before branching, and each branch below is left to dismiss it.
            showPd(this);

            // A cached file with the same name is opened as it is, with no new download.
            if (f.exists()) {
                openWord(wordType);
            } else {

                if (!f2.exists()) {
                    f2.mkdirs();
                }

                // The URL is the server's image base URL plus the relative path. The answer
                // arrives later in responseHandler, which carries the flow on.
                httpClient.get(ServerUrl.getImageUrl2() + filePath, responseHandler);

            }
        }

    }

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_show_word;
    }

    private AsyncHttpResponseHandler responseHandler = new AsyncHttpResponseHandler() {
        @Override
        public void onProgress(long bytesWritten, long totalSize) {

        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            // The body is written to tempPath/fileName and then opened. If saving fails, the toast
            // and the dismissal end the flow here.
            if (saveFileFromBytes(responseBody, tempPath, fileName)) {
                openWord(wordType);
            } else {
                Toast.makeText(WordShowActivity.this, "文件保存失败", Toast.LENGTH_SHORT).show();
                cancelProgressDialog();
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            // The message carries the HTTP status and the error text, e.g. a 404 shows "404/"
            // followed by the message.
            Toast.makeText(WordShowActivity.this, "文件下载失败:" + statusCode + "/" + error.getMessage(),
                    Toast.LENGTH_SHORT).show();
            cancelProgressDialog();
        }
    };

    @Override
    public void onClick(View v) {
        // The back icon is the only view given this listener, so any click closes the screen.
        finish();
    }

    /**
     * 将获取的文件流写入本地
     *
     * @param data     下载的文件流
     * @param filePath 文件保存路径
     * @return 是否保存成功
     */
    public boolean saveFileFromBytes(byte[] data, String filePath, String filename) {
        // Any exception while creating the folder or writing returns false, and the streams are
        // closed in finally either way. Joining with "/" onto tempPath's trailing slash gives a
        // double slash, which File collapses.
        BufferedOutputStream bos = null;
        FileOutputStream fos = null;
        File file = null;
        try {
            File dir = new File(filePath);
            if (!dir.exists()) {
                dir.mkdirs();
            }

            file = new File(filePath + "/" + filename);
            fos = new FileOutputStream(file);
            bos = new BufferedOutputStream(fos);
            bos.write(data);

        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            if (bos != null) {
                try {
                    // Closing bos flushes its buffer and also closes fos, so the later close of
                    // fos has nothing left to do.
                    bos.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
        }
        return true;
    }

    private void openWord(int wordType) {
        if (wordType == WORD_2003) {
            try {
                // Errors from the .doc path arrive here and get a toast plus dismissal. The other
                // path catches its own errors and dismisses the dialog itself, so only a log is
                // needed below.
                openWord2003();
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(this, "文件打开失败", Toast.LENGTH_SHORT).show();
                cancelProgressDialog();
            }
        } else if (wordType == WORD_2007) {
            try {
                _openWord2007();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * xml形式解析word
     */
    private void _openWord2007() {
        // A .docx file is a zip archive whose pictures sit under word/media. The archive is
        // unpacked into tempPath + base name, and every file in that folder is listed as an image.
        // If the folder is missing, no adapter is set and the list stays empty.
        try {

            // 解压word
            String base = fileName;
            // The base name is the text before the first dot: "Report.v2.docx" gives "Report". A
            // name with no dot makes substring(0, -1) throw, which lands in the catch below.
            base = base.substring(0, base.indexOf("."));

            unZipFile(tempPath + fileName, tempPath + base + "/");

            String mediapath = tempPath + base + "/" + "word/media/";

            File f = new File(mediapath);

            if (f.exists()) {

                List<String> imgPaths = new ArrayList<String>();

                // 获取media下全部图片
                File[] fs = f.listFiles();

                // listFiles returns null when the path is not a readable directory.
                if (null != fs) {

                    for (File i : fs) {
                        imgPaths.add(i.getAbsolutePath());
                    }
                    // Building the adapter already dismisses the dialog, so the
                    // cancelProgressDialog call after the try finds pd null and does nothing.
                    mListView.setAdapter(new ImgAdapter(imgPaths, this));

                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "文件打开失败", Toast.LENGTH_SHORT).show();
        }
        cancelProgressDialog();

    }

    @Deprecated
    private void openWord2007() throws IOException {

    }

    /**
     * 适用于doc文档
     *
     * @throws Exception
     */
    private void openWord2003() throws Exception {

        // Each picture in the document's picture table is written to tempPath + base + "/" + the
        // file name POI suggests for it, and that path is collected for the list.
        List<String> imgPaths = new ArrayList<String>();

        FileInputStream fis = new FileInputStream(tempPath + fileName);
        try {
        HWPFDocument doc = new HWPFDocument(fis);

        // The document text and picture count are logged for debugging only. Neither one affects
        // the result.
        LogsPrinter.debugError("-->", doc.getDocumentText());
        PicturesTable pTable = doc.getPicturesTable();

        List<Picture> pictures = pTable.getAllPictures();

        LogsPrinter.debugError("-->", "/" + pictures.size());
        if (pictures != null) {
            for (int i = 0; i < pictures.size(); i++) {
                Picture pic = pictures.get(i);

                LogsPrinter.debugError(pic.suggestFullFileName());

                FileOutputStream out = null;
                try {

                    // The base name is worked out again for each picture. The folder is created on
                    // the first picture and reused after that.
                    String base = fileName;
                    base = base.substring(0, base.indexOf("."));

                    String path = tempPath + base + "/" + pic.suggestFullFileName();

                    File f = new File(tempPath + base + "/");

                    if (!f.exists()) {
                        f.mkdirs();
                    }

                    out = new FileOutputStream(path);

                    pic.writeImageContent(out);

                    imgPaths.add(path);
                    LogsPrinter.debugError("-->", path);

                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } finally {
                    if (out != null) {
                        out.close();
                    }
                }

            }
        }

        } finally {
            // The input stream is closed whether parsing succeeds or throws.
            fis.close();
        }

        // The adapter is set even when imgPaths is empty, and its constructor still dismisses the
        // dialog.
        mListView.setAdapter(new ImgAdapter(imgPaths, this));

    }

    class ImgAdapter extends BaseAdapter {
        private List<String> imgPaths;
        private Context context;

        public ImgAdapter(List<String> imgPaths, Context context) {
            this.imgPaths = imgPaths;
            this.context = context;
            // Building an adapter is the shared "loading finished" point for both formats, so the
            // dialog is dismissed here.
            cancelProgressDialog();
        }

        @Override
        public int getCount() {
            return imgPaths.size();
        }

        @Override
        public Object getItem(int index) {
            return imgPaths.get(index);
        }

        @Override
        public long getItemId(int index) {
            return index;
        }

        @Override
        public View getView(int index, View convertView, ViewGroup parent) {
            ViewHolder vh;
            // Rows are recycled, so inflating and the ImageView lookup happen once per new row,
            // and reused rows take their holder from the tag.
            if (convertView == null) {
                vh = new ViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.listitem_show_word, parent, false);
                vh.img = (ImageView) convertView.findViewById(R.id.img);
                convertView.setTag(vh);
            } else {
                vh = (ViewHolder) convertView.getTag();
            }

            LogsPrinter.debugInfo("-->", "adapter" + imgPaths.get(index));

            ImageLoader.getInstance().displayImage(
                    imgPaths.get(index).startsWith("file://") ? imgPaths.get(index) : "file://"
                            + imgPaths.get(index), vh.img);
            return convertView;
        }

        class ViewHolder {
            ImageView img;
        }
    }

    public void showPd(Context context) {
        // createDialog also assigns pd, so both assignments store the same new dialog.
        pd = createDialog(context);
        pd.show();
    }

    private LoadingProgressDialog createDialog(Context context) {
        pd = new LoadingProgressDialog(context);
        return pd;
    }

    /**
     * Setting pd to null after dismissing makes repeat calls harmless, e.g. the adapter dismisses
     * first and the later call in _openWord2007 does nothing.
     */
    public void cancelProgressDialog() {
        if (pd != null) {
            pd.dismiss();
            pd = null;
        }
    }

    /**
     * 解压功能 zipPath 需要解压文件的路径 targetPath 文件解压后的路径
     */
    public void unZipFile(String zipPath, String targetPath) throws IOException, FileNotFoundException, ZipException {
        // Every entry is extracted under targetPath, creating folders as needed. Entries whose
        // resolved path falls outside targetPath are skipped.
        ZipFile zipFile = new ZipFile(zipPath, "GBK");// 解决中文文件夹乱码
        try {
        for (Enumeration entries = zipFile.getEntries(); entries.hasMoreElements();) {
            ZipEntry entry = (ZipEntry) entries.nextElement();
            String zipEntryName = entry.getName();
            String targetName = targetPath + "/" + zipEntryName;

            // With targetPath "/t/Report/", the entry "word/media/image1.png" resolves inside and
            // is kept, while "../../x.png" resolves to "/x.png" and is skipped.
            if (!isInsideDirectory(new File(targetPath), new File(targetName))) {
                continue;
            }

            if (entry.isDirectory()) {
                // 如果文件不存在,则进行创建
                System.out.println("正在创建解压目录 - " + zipEntryName);
                File file = new File(targetName);
                if (!file.exists()) {
                    file.mkdirs();
                }
                continue;
            }

            System.out.println("正在创建解压文件 - " + zipEntryName);
            // The parent folder is everything before the last slash of targetName, and it is
            // created before the output file is opened.
            String substring = targetName.substring(0, targetName.lastIndexOf("/"));
            File fileDirectory = new File(substring);
            if (!fileDirectory.exists()) {
                fileDirectory.mkdirs();
            }
            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(targetPath + "/" + zipEntryName));
            try {
                BufferedInputStream bis = new BufferedInputStream(zipFile.getInputStream(entry));
                try {
                    // The entry is copied in 1 KB chunks until read returns -1.
                    byte[] buffer = new byte[1024];
                    int readLength = bis.read(buffer);
                    while (readLength != -1) {
                        bos.write(buffer, 0, readLength);
                        readLength = bis.read(buffer);
                    }
                } finally {
                    bis.close();
                }
            } finally {
                bos.close();
            }
        }
        } finally {
            // The archive is closed even if an entry fails partway.
            zipFile.close();
        }
    }

    /**
     * Canonical paths resolve ".." and symbolic links before comparing. Adding the separator stops
     * "/t/Report2" from passing as inside "/t/Report", and the equality case accepts the base
     * folder itself.
     */
    private static boolean isInsideDirectory(File baseDir, File target) throws IOException {
        String basePath = baseDir.getCanonicalPath();
        String path = target.getCanonicalPath();
        return path.equals(basePath) || path.startsWith(basePath + File.separator);
    }

}
