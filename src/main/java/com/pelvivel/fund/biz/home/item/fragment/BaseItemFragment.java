/*
 * Base for the project approval pages: it wraps a subclass's page body in a shared scrolling
 * layout with a two-button bottom bar, and it carries a multipart image upload and the handling of
 * its result. onCreateView asks getContentView for the body and puts it in the scroll view.
 * onViewCreated then binds the left and right buttons, which close the activity until a subclass
 * sets its own listeners. An upload is started by running runnable or runnable2 off the main
 * thread; both read uploadList, uploadString and uploadUrl and report back through mHandler, which
 * dismisses the dialog opened by showPd on every message.
 */
package com.pelvivel.fund.biz.home.item.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import com.valroto.commonlib.util.JsonUtil;
import com.valroto.commonlib.util.LogsPrinter;
import com.valroto.commonlib.view.LoadingProgressDialog;
import com.pelvivel.fund.R;
import com.pelvivel.fund.model.ReturnResponse;

import java.io.File;
import java.nio.charset.Charset;
import java.util.List;
import java.util.logging.LogRecord;

import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

/**
 * 项目审批基础类
 */
public abstract class BaseItemFragment extends Fragment {

    /**
     * Layout returned by onCreateView; it holds the scroll view and the bottom bar that
     * onViewCreated looks up.
     */
    private View rootContainer;
    /**
     * Scroll view from the latest inflation, kept so that a later onCreateView can empty the old
     * one first.
     */
    private ScrollView scrollView;

    /**
     * Shared with subclasses, which change the buttons' text, visibility and listeners once their
     * data arrives.
     */
    protected FragmentManager fragmentManager;
    protected Button btnLeft;
    protected Button btnRight;
    protected LinearLayout llytBottom;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent; the fragment attaches the returned view itself.
        rootContainer = inflater.inflate(R.layout.fragment_item_common_fragment, null);
        // If onCreateView ran before, the old scroll view is emptied first. A content view that
        // the subclass hands back again would otherwise still have that parent, and addView
        // refuses a child that already has one.
        if (scrollView != null) {
            scrollView.removeAllViews();
        }
        scrollView = (ScrollView) rootContainer.findViewById(R.id.llyt_fragment_root_container);
        // Runs before onViewCreated, so btnLeft, btnRight and llytBottom are still unset while the
        // subclass builds its body.
        View contentView = getContentView(inflater, container, savedInstanceState);//调用子类的方法
        // ScrollView is a FrameLayout, so FrameLayout params apply, filling the parent in both
        // directions.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        scrollView.addView(contentView, layoutParams);
        return rootContainer;
    }

    /**
     * Supplies the page body for the scroll view; called once per onCreateView.
     */
    protected abstract View getContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState);

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The buttons are in the shared layout, so view here is the rootContainer returned by
        // onCreateView.
        btnLeft = (Button) view.findViewById(R.id.btn_left);
        btnRight = (Button) view.findViewById(R.id.btn_right);
        llytBottom = (LinearLayout) view.findViewById(R.id.llyt_bottom);
        fragmentManager = getFragmentManager();



        // By default both buttons close the host activity without setting a result. Subclasses
        // replace these listeners, as Item00Fragment does by item status.
        btnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        btnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
    }

    /**
     * 显示提示信息
     *
     * @param ms
     */
    public void showInfo(String ms) {
        // An empty or null message falls back to the no_network_connection text, so callers can
        // pass a server error text straight through.
        Toast.makeText(getActivity(), TextUtils.isEmpty(ms) ? getString(R.string.no_network_connection) : ms, Toast.LENGTH_SHORT).show();
    }

    /**
     * Left empty in this class, so a failure with no message shows nothing unless a subclass
     * overrides it.
     */
    public void noPlanData() {
    }

    /**
     * Shows ms as a toast through noData and showInfo, with the same fallback when ms is empty.
     */
    public void noPlanData(String ms) {
        noData(ms);
    }

    private void noData(String ms) {
        showInfo(ms);
    }

    /**
     * 多图片提交
     *
     * @param imgList
     * @param uploadString
     * @param url
     */

    public void upload2(List imgList, String uploadString, String url) {

        // Runs the whole request on the calling thread and reports only through mHandler; the HTTP
        // call blocks, so it has to run off the main thread.
        LogsPrinter.debugError("_____upload=" + uploadString);
        LogsPrinter.debugError("_____upload url=" + url);
        LogsPrinter.debugError("====" + imgList);
        MultipartEntity entity = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE);

        Message message = null;

        try {
            boolean pictureCodeErr = false;
            // The request text goes out as the requ_package part in GBK, and the response is also
            // read as GBK, matching the content-charset set on the client below.
            entity.addPart("requ_package", new StringBody(uploadString, Charset.forName("GBK")));
            // Each element becomes a path through String.valueOf and is sent as its own part named
            // by index: a list of two paths gives file_path_req0 and file_path_req1. An empty list
            // sends only requ_package.
            for (int i = 0; i < imgList.size(); i++) {
                FileBody fileBody = new FileBody(new File(String.valueOf(imgList.get(i))));
                System.out.println("**************image:" + imgList.get(i));
                entity.addPart("file_path_req" + i, fileBody);
            }

            HttpClient httpClient = new DefaultHttpClient();
            httpClient.getParams().setParameter("http.protocol.content-charset", "GBK");

            HttpPost httpPost = new HttpPost(url);
            httpPost.setEntity(entity);

            String responseContent;
            try {
                // The finally block shuts the client's connections down whether execute returns or
                // throws; a throw still reaches the outer catch.
                responseContent = EntityUtils.toString(httpClient.execute(httpPost).getEntity(), "gbk");
            } finally {
                httpClient.getConnectionManager().shutdown();
            }
            if (!TextUtils.isEmpty(responseContent)) {
                LogsPrinter.debugError("-code->", responseContent);
                ReturnResponse returnResponse = null;
                String pictureCode = null;
                // Parsing has two steps, the typed ReturnResponse and then the raw head.err_code.
                // If either step throws, pictureCode stays null and the answer counts as
                // unhandled. pictureCode is set only after returnResponse has been used, so
                // whenever it is non-null, returnResponse is too.
                try {
                    returnResponse = JsonUtil.getObject(responseContent, ReturnResponse.class);
                    LogsPrinter.debugError("-code->", returnResponse.toString());
                    LogsPrinter.debugError("-code->", returnResponse.getErrCode());
                    LogsPrinter.debugError("-code->", returnResponse.getMessage());
                    Log.d("===codereturnResponse", responseContent.toString());
                    pictureCode = new JSONObject(responseContent).getJSONObject("head").getString("err_code");
                } catch (Exception e) {
                    pictureCodeErr = false;
                }

                // Becomes true only once the branches below have run without throwing; while it
                // stays false, message 3 goes out at once and only dismisses the dialog.
                boolean handled = false;
                if (pictureCode != null) {
                    try {
                        // Code "0010", or a refused answer, goes to message 2 together with the
                        // server's message text. The handler shows that text as a toast, or a
                        // fixed text if it is empty.
                        if (pictureCode.equals("0010") || !returnResponse.isSuccess()) {
                            // With err_code 0010 on a successful answer this branch still runs and
                            // the toast below shows as well, but message 1 is never sent, so the
                            // page stays open.
                            message = Message.obtain();
                            message.what = 2;
                            message.obj = returnResponse.getMessage();
                            mHandler.sendMessage(message);
                            pictureCodeErr = false;
                        } else {
                            // Despite its name, pictureCodeErr marks success here: it triggers
                            // message 1, which sets RESULT_OK and finishes the activity.
                            pictureCodeErr = true;
                        }

                        //判断提交是否有错误或者失败 提示用户
                        if (returnResponse != null && returnResponse.isSuccess()) {
                            // The toast is posted before message 1 is sent, and both go through
                            // the same queue, so the text is shown before the activity closes.
                            final String text = returnResponse.getMessage();
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(getActivity(), text, Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                        handled = true;
                    } catch (Exception e) {
                        handled = false;
                    }
                }
                if (!handled) {
                    System.out.println("**************code:error=" + responseContent);
                    mHandler.sendEmptyMessage(3);
                }
            } else {
                // An empty body counts neither as success nor as error; only the final message 3
                // goes out.
                pictureCodeErr = false;
            }
            System.out.println("**************code:" + responseContent);
            if (pictureCodeErr) {
                mHandler.sendEmptyMessage(1);
            }

            // Every path through the try ends here or in the catch, and both send 3, so the dialog
            // is dismissed. After an unhandled answer, 3 arrives twice, which cancelProgressDialog
            // tolerates.
            mHandler.sendEmptyMessage(3);

        } catch (Exception e) {
            e.printStackTrace();
            System.out.println("**************code:error=异常");
            mHandler.sendEmptyMessage(3);
        }

    }

    /**
     * 图片提交
     *
     * @param imgList
     * @param uploadString
     * @param url
     */
    public void upload(List imgList, String uploadString, String url) {

        // Same steps as upload2, which also logs the image list. Run it off the main
        // thread through runnable.
        LogsPrinter.debugError("_____upload=" + uploadString);
        LogsPrinter.debugError("_____upload url=" + url);
        MultipartEntity entity = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE);

        Message message = null;

        try {
            boolean pictureCodeErr = false;
            // Part names, charsets and result codes are the same as in upload2, so a change to one
            // has to be made in both.
            entity.addPart("requ_package", new StringBody(uploadString, Charset.forName("GBK")));
            for (int i = 0; i < imgList.size(); i++) {
                FileBody fileBody = new FileBody(new File(String.valueOf(imgList.get(i))));
                System.out.println("**************image:" + imgList.get(i));
                entity.addPart("file_path_req" + i, fileBody);
            }

            HttpClient httpClient = new DefaultHttpClient();
            httpClient.getParams().setParameter("http.protocol.content-charset", "GBK");

            HttpPost httpPost = new HttpPost(url);
            httpPost.setEntity(entity);

            String responseContent;
            try {
                responseContent = EntityUtils.toString(httpClient.execute(httpPost).getEntity(), "gbk");
            } finally {
                httpClient.getConnectionManager().shutdown();
            }
            if (!TextUtils.isEmpty(responseContent)) {
                LogsPrinter.debugError("-code->", responseContent);
                ReturnResponse returnResponse = null;
                String pictureCode = null;
                try {
                    returnResponse = JsonUtil.getObject(responseContent, ReturnResponse.class);
                    LogsPrinter.debugError("-code->", returnResponse.toString());
                    LogsPrinter.debugError("-code->", returnResponse.getErrCode());
                    LogsPrinter.debugError("-code->", returnResponse.getMessage());
                    Log.d("===codereturnResponse", responseContent.toString());
                    pictureCode = new JSONObject(responseContent).getJSONObject("head").getString("err_code");
                } catch (Exception e) {
                    pictureCodeErr = false;
                }

                boolean handled = false;
                if (pictureCode != null) {
                    try {
                        if (pictureCode.equals("0010") || !returnResponse.isSuccess()) {
                            message = Message.obtain();
                            message.what = 2;
                            message.obj = returnResponse.getMessage();
                            mHandler.sendMessage(message);
                            pictureCodeErr = false;
                        } else {
                            pictureCodeErr = true;
                        }

                        //判断提交是否有错误或者失败 提示用户
                        if (returnResponse != null && returnResponse.isSuccess()) {
                            final String text = returnResponse.getMessage();
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(getActivity(), text, Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                        handled = true;
                    } catch (Exception e) {
                        handled = false;
                    }
                }
                if (!handled) {
                    System.out.println("**************code:error=" + responseContent);
                    mHandler.sendEmptyMessage(3);
                }
            } else {
                pictureCodeErr = false;
            }
            System.out.println("**************code:" + responseContent);
            if (pictureCodeErr) {
                mHandler.sendEmptyMessage(1);
            }

            mHandler.sendEmptyMessage(3);

        } catch (Exception e) {
            e.printStackTrace();
            System.out.println("**************code:error=异常");
            mHandler.sendEmptyMessage(3);
        }

    }

    /**
     * Inputs for runnable and runnable2. Set all three before running either, since the runnables
     * read them only when they run.
     */
    public List uploadList;

    public String uploadString;
    public String uploadUrl;

    /**
     * Calls upload on whatever thread runs it; the outcome still reaches mHandler.
     */
    public Runnable runnable = new Runnable() {
        @Override
        public void run() {
            upload(uploadList, uploadString, uploadUrl);
        }
    };

    /**
     * Same as runnable, but through upload2, which also logs the image list.
     */
    public Runnable runnable2 = new Runnable() {
        @Override
        public void run() {
            upload2(uploadList, uploadString, uploadUrl);
        }
    };

    /**
     * 处理响应
     */
    public Handler mHandler = new Handler() {
        // Created with the no-argument constructor, this handler runs on the looper of the thread
        // that built the fragment, so toasts and finish happen there and not on the upload thread.
        // Every message first dismisses the progress dialog; code 3 has no case and does nothing
        // more.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            cancelProgressDialog();
            switch (msg.what) {
                // Code 1 is a successful upload: the result is set and the activity closed, unless
                // the fragment is already detached and getActivity returns null.
                case 1:
                    //提交数据成功
                    if (getActivity() == null) {
                        break;
                    }
                    getActivity().setResult(Activity.RESULT_OK);
                    getActivity().finish();
                    break;
                case 2:
                    String message = msg.obj.toString();
                    if (TextUtils.isEmpty(message)) {
                        Toast.makeText(getActivity(), "设施设备审定价不能大于预算维修费用", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
        }

        public void publish(LogRecord record) {
        }

        public void flush() {
        }

        public void close() {
        }
    };

    /**
     * Only one dialog is tracked: showPd replaces the reference, and cancelProgressDialog
     * dismisses the current dialog and clears it.
     */
    private LoadingProgressDialog pd;

    /**
     * Opens the dialog that the next mHandler message closes.
     */
    public void showPd(Context context) {
        pd = createDialog(context);
        pd.show();
    }

    private LoadingProgressDialog createDialog(Context context) {
        pd = new LoadingProgressDialog(context);
        return pd;
    }

    /**
     * Clearing pd after dismissing makes repeated calls harmless, as when message 3 arrives twice.
     */
    public void cancelProgressDialog() {
        if (pd != null) {
            pd.dismiss();
            pd = null;
        }
    }
}
