/*
 * Sends the app's HTTP requests through one shared Volley queue and reports each reply to an
 * HttpListener. Every public send method except postImageForm builds a Volley request. Its success
 * path runs a responseSuccess variant and its error path runs responseFail, and defaultPost then
 * checks connectivity, may show the loading dialog and queues the request. The handlers close the
 * dialog, read the JSON head block, and either store the returned access_id or log the user out
 * when err_code is 9999. postImageForm instead uploads files with a blocking Apache HttpClient on
 * its own thread and reports through a java.util.logging Handler.
 */
package com.pelvivel.fund.http;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.valroto.commonlib.common.DataManager;
import com.valroto.commonlib.http.HttpListener;
import com.valroto.commonlib.http.MyRequest;
import com.valroto.commonlib.http.multpart.FormText;
import com.valroto.commonlib.http.multpart.PostFormRequest;
import com.valroto.commonlib.http.multpart.SinglePostFormRequest;
import com.valroto.commonlib.util.ActivityManagerTool;
import com.valroto.commonlib.util.CommonUtil;
import com.valroto.commonlib.util.JsonUtil;
import com.valroto.commonlib.util.LogUtil;
import com.valroto.commonlib.util.LogsPrinter;
import com.valroto.commonlib.view.LoadingProgressDialog;
import com.pelvivel.fund.R;
import com.pelvivel.fund.biz.login.LoginActivity;
import com.pelvivel.fund.model.common.UserInfoManager;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

/**
 * One instance is shared through getIntance, so the dialog field pd and the upload fields are
 * shared by every caller.
 */
public class VolleyUtil {
    private final String TAG = "______VolleyUtil";

    /**
     * Static and built lazily by defaultPost from the Context of the first request that passes the
     * network check; every later request joins this same queue.
     */
    private static RequestQueue queue;

    private static VolleyUtil instance;

    /**
     * The single loading dialog. showPd replaces it and cancelProgressDialog clears it, and every
     * response handler calls cancelProgressDialog, so with overlapping requests the first reply to
     * arrive closes the dialog for all of them.
     */
    private LoadingProgressDialog pd;

    /**
     * Body content type declared by httpPost and httpPostBody.
     */
    final String JsonContentType = "application/json";
    /**
     * Body content type declared by httpPost2.
     */
    final String JsonContentType2 = "multipart/form-data";

    private VolleyUtil() {
    }

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static VolleyUtil getIntance() {
        if (instance == null) {
            instance = new VolleyUtil();
        }
        return instance;
    }

    /**
     * Wraps obj in a MyRequest. Its overridden onResponse sends the reply text to responseSuccess,
     * and on error the error's network response is logged before responseFail runs.
     */
    public <T> void other(final Context context, String url, Object obj, boolean showProgress, HttpListener<T> listener) {
        LogsPrinter.debugError(TAG, "____" + url);
        LogsPrinter.debugError(TAG, "____" + JSON.toJSONString(obj));

        final MyRequest request = new MyRequest(url, obj, listener, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                LogsPrinter.debugError("___onErrorResponse_" + JsonUtil.toString(error.networkResponse));
                responseFail(context, error, listener);
            }
        }) {
            @Override
            protected void onResponse(String s) {
                responseSuccess(context, s, listener);
            }
        };
        defaultPost(context, showProgress, request, listener);
    }

    public <T> void postSingleForm(final Context context, String url, Object obj, boolean showProgress, HttpListener<T> listener) {
        // The whole request travels as one form field, requ_package, holding obj serialized by
        // JsonUtil.
        FormText formText = new FormText("requ_package", JsonUtil.toString(obj));
        LogsPrinter.debugError(TAG, "URL>>" + url);
        LogsPrinter.debugError(TAG, "____" + JSON.toJSONString(obj));
        SinglePostFormRequest request = new SinglePostFormRequest(url, formText, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d("===response", response);
                responseSuccess(context, response, listener);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                LogsPrinter.debugError("___onErrorResponse_" + JsonUtil.toString(error.networkResponse));
                responseFail(context, error, listener);
            }
        }) {
            @Override
            public RetryPolicy getRetryPolicy() {
                // Volley reads the policy through this method, so the request gets a 30 000 ms
                // timeout and, with DEFAULT_MAX_RETRIES at 0, exactly one attempt; the backoff
                // factor 1.0 leaves the timeout unchanged.
                return new DefaultRetryPolicy(REQUEST_TIME, DEFAULT_MAX_RETRIES, 1.0f);
            }
        };
        request.setRetryPolicy(new DefaultRetryPolicy(REQUEST_TIME, DEFAULT_MAX_RETRIES, 1.0f));
        defaultPost(context, showProgress, request, listener);
    }

    public <T> void postSingleFormString(final Context context, String url, String jsonStr, boolean showProgress, HttpListener<T> listener) {
        // Same as postSingleForm, but jsonStr is sent as given, without serializing.
        FormText formText = new FormText("requ_package", jsonStr);
        LogsPrinter.debugError(TAG, "URL>>" + url);
        LogsPrinter.debugError(TAG, "____" + jsonStr);
        SinglePostFormRequest request = new SinglePostFormRequest(url, formText, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                responseSuccess(context, response, listener);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                LogsPrinter.debugError("___onErrorResponse_" + JsonUtil.toString(error.networkResponse));
                responseFail(context, error, listener);
            }
        }) {
            @Override
            public RetryPolicy getRetryPolicy() {
                return new DefaultRetryPolicy(REQUEST_TIME, DEFAULT_MAX_RETRIES, 1.0f);
            }
        };
        request.setRetryPolicy(new DefaultRetryPolicy(REQUEST_TIME, DEFAULT_MAX_RETRIES, 1.0f));
        defaultPost(context, showProgress, request, listener);
    }

    public <T> void postSingleForm2(final Context context, String url, Object obj, boolean showProgress, HttpListener<T> listener) {
        // Uses obj.toString() rather than JSON serialization, so obj's own toString must produce
        // the text to send; a null obj throws here.
        FormText formText = new FormText("requ_package", obj.toString());
        LogsPrinter.debugError(TAG, "URL>>" + url);
        LogsPrinter.debugError(TAG, "____" + JSON.toJSONString(obj));
        SinglePostFormRequest request = new SinglePostFormRequest(url, formText, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                responseSuccess(context, response, listener);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                LogsPrinter.debugError("___onErrorResponse_" + JsonUtil.toString(error.networkResponse));
                responseFail(context, error, listener);
            }
        }) {
            @Override
            public RetryPolicy getRetryPolicy() {
                return new DefaultRetryPolicy(REQUEST_TIME, DEFAULT_MAX_RETRIES, 1.0f);
            }
        };
        request.setRetryPolicy(new DefaultRetryPolicy(REQUEST_TIME, DEFAULT_MAX_RETRIES, 1.0f));
        defaultPost(context, showProgress, request, listener);
    }

    private Context uploadContent;
    /**
     * Handler of the upload in progress; upload sends its flush and its error records to this
     * handler.
     */
    private Handler uploadListener;


    /**
     * The upload runs on a new thread because the blocking HttpClient call is not allowed on the
     * main thread. The worker uses these arguments, and uploads run one at a time.
     */
    public <T> void postImageForm(final Context context, final String url, final List list, final Object obj, boolean showProgress, final Handler listener) {
        uploadContent = context;
        // Serialized on the caller's thread before the worker starts, so later changes to obj do
        // not reach the upload.
        final String json = JsonUtil.toString(obj);
        new Thread(new Runnable() {
            @Override
            public void run() {
                synchronized (VolleyUtil.this) {
                    // Assigned inside the lock so that a queued upload cannot replace the handler
                    // while an earlier upload still uses it.
                    uploadListener = listener;
                    upload(list, json, url);
                }
            }
        }).start();
    }

    // Sends the json package and the image files as one multipart GBK request
    private void upload(List list, String json, String url) {

        MultipartEntity entity = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE);
        HttpClient client = new DefaultHttpClient();

        try {
            // The json text goes into the requ_package part encoded as GBK, matching the GBK
            // content charset set on the client below.
            entity.addPart("requ_package", new StringBody(json, Charset.forName("GBK")));
            for (int i = 0; i < list.size(); i++) {

                // Each list element becomes a path through String.valueOf, and the parts are named
                // by position: two paths give file_path_req0 and file_path_req1. A path that
                // cannot be read fails only when the entity is written during execute, which ends
                // in the catch block.
                FileBody body = new FileBody(new File(String.valueOf(list.get(i))));
                System.out.println("**************image:" + list.get(i));
                entity.addPart("file_path_req" + i, body);
            }
            client.getParams().setParameter("http.protocol.content-charset", "GBK");

            HttpPost post = new HttpPost(url);
            post.setEntity(entity);

            HttpResponse response = client.execute(post);

            // The reply is decoded as GBK and only printed; on success the handler gets no record,
            // only the flush.
            String code = EntityUtils.toString(response.getEntity(), "gbk");
            System.out.println("**************code:" + code);
            // flush() runs on both the success and the exception path. A failed upload is first
            // published to the handler as a SEVERE record with the exception's text.
            uploadListener.flush();
        } catch (Exception e) {
            e.printStackTrace();
            System.out.println("**************code:异常");
            uploadListener.publish(new LogRecord(Level.SEVERE, e.toString()));
            uploadListener.flush();
        } finally {
            // Runs in finally, so this one-off client's connections are released whether the post
            // succeeded or threw.
            client.getConnectionManager().shutdown();
        }
    }

    /**
     * 30 000 ms timeout used by every Volley retry policy in this class.
     */
    private static final int REQUEST_TIME = 30 * 1000;
    /**
     * Zero retries: each Volley request is tried once, and a timeout goes straight to the error
     * listener.
     */
    private static final int DEFAULT_MAX_RETRIES = 0;

    /**
     * Sends obj as the single requ_package form field through PostFormRequest. Unlike the
     * postSingleForm methods, errors go to responseFail without being logged first.
     */
    public <T> void formPost(final Context context, String url, Object obj, boolean showProgress, HttpListener<T> listener) {
        List<Object> list = new ArrayList<Object>();
        FormText formText = new FormText("requ_package", JsonUtil.toString(obj));
        list.add(formText);

        LogsPrinter.debugError(TAG, "____" + url);
        LogsPrinter.debugError(TAG, "____" + JSON.toJSONString(list));

        PostFormRequest request = new PostFormRequest(url, list, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                responseSuccess(context, response, listener);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                responseFail(context, error, listener);
            }
        }) {
            @Override
            public RetryPolicy getRetryPolicy() {
                return new DefaultRetryPolicy(REQUEST_TIME, DEFAULT_MAX_RETRIES, 1.0f);
            }
        };
        defaultPost(context, showProgress, request, listener);

    }

    /**
     * Builds the same request as formPost, but the reply goes to responseSuccess2. That handler
     * shows the server message without checking context for null and shows no toast when parsing
     * fails.
     */
    public <T> void formPost2(final Context context, String url, Object obj, boolean showProgress, HttpListener<T> listener) {
        List<Object> list = new ArrayList<Object>();
        FormText formText = new FormText("requ_package", JsonUtil.toString(obj));
        list.add(formText);

        LogsPrinter.debugError(TAG, "____" + url);
        LogsPrinter.debugError(TAG, "____" + JSON.toJSONString(list));

        PostFormRequest request = new PostFormRequest(url, list, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                responseSuccess2(context, response, listener);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                responseFail(context, error, listener);
            }
        }) {
            @Override
            public RetryPolicy getRetryPolicy() {
                return new DefaultRetryPolicy(REQUEST_TIME, DEFAULT_MAX_RETRIES, 1.0f);
            }
        };
        defaultPost(context, showProgress, request, listener);

    }

    /**
     * Volley builds the POST body from the map returned by getParams. The request sends the
     * Charset header from getDefaultHeaders and decodes the reply as UTF-8 through
     * getDefaultNetworkResponse.
     */
    public <T> void httpPost(final Context context, String url, final HashMap<String, String> params, final HttpListener<T> listener, boolean showProgress) {

        LogsPrinter.debugError(TAG, "____" + url);
        // params must not be null, since toString is called on it before the request is built.
        LogsPrinter.debugError(TAG, "____" + params.toString());

        StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // parse json to object
                Log.d("===", response);
                responseSuccess(context, response, listener);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                responseFail(context, error, listener);
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                return getDefaultHeaders();
            }

            @Override
            public RetryPolicy getRetryPolicy() {
                return getDefaultRetryPolicy();
            }

            @Override
            protected Response<String> parseNetworkResponse(NetworkResponse response) {
                return getDefaultNetworkResponse(response);
            }

            @Override
            public String getBodyContentType() {
                return JsonContentType;
            }
        };
        defaultPost(context, showProgress, request, listener);
    }

    /**
     * Built like httpPost but declares multipart/form-data and passes replies to responseSuccess3.
     * That handler only logs the reply and closes the dialog, so the listener is called back only
     * on errors.
     */
    public <T> void httpPost2(final Context context, String url, final HashMap<String, String> params, final HttpListener<T> listener, boolean showProgress) {

        LogsPrinter.debugError(TAG, "____" + url);

        StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // parse json to object
                Log.d("===postRequest", response);
                responseSuccess3(context, response, listener);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                responseFail(context, error, listener);
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                return getDefaultHeaders();
            }

            @Override
            public RetryPolicy getRetryPolicy() {
                return getDefaultRetryPolicy();
            }

            @Override
            protected Response<String> parseNetworkResponse(NetworkResponse response) {
                return getDefaultNetworkResponse(response);
            }

            @Override
            public String getBodyContentType() {
                return JsonContentType2;
            }
        };
        defaultPost(context, showProgress, request, listener);
    }

    /**
     * Sends body as the raw POST payload instead of form parameters; replies follow the same path
     * as httpPost.
     */
    public <T> void httpPostBody(final Context context, String url, final String body, final HttpListener<T> listener, boolean showProgress) {
        LogsPrinter.debugError(TAG, "____" + url);
        LogsPrinter.debugError(TAG, "____" + body);

        StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // parse json to object
                responseSuccess(context, response, listener);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                responseFail(context, error, listener);
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                return getDefaultHeaders();
            }

            @Override
            public RetryPolicy getRetryPolicy() {
                return getDefaultRetryPolicy();
            }

            @Override
            protected Response<String> parseNetworkResponse(NetworkResponse response) {
                return getDefaultNetworkResponse(response);
            }

            @Override
            public byte[] getBody() throws AuthFailureError {
                // For an empty or null body this falls back to Volley's own getBody, which encodes
                // getParams; getParams is not overridden here, so no body is sent. Otherwise
                // body.getBytes() uses the platform default charset.
                return TextUtils.isEmpty(body) ? super.getBody() : body.getBytes();
            }

            @Override
            public String getBodyContentType() {
                return JsonContentType;
            }
        };
        // The listener is passed here as well, so the no-network branch also reaches onError.
        defaultPost(context, showProgress, request, listener);
    }

    /**
     * Parameters go into the query string built by getUrl instead of the body. Only the retry
     * policy is overridden, so no Charset header is added and StringRequest's own parsing applies,
     * which takes the charset from the response headers rather than forcing UTF-8.
     */
    public <T> void httpGet(final Context context, String url, HashMap<String, String> params, final HttpListener<T> listener, boolean showProgress) {

        LogsPrinter.debugError(TAG, "____" + url);
        // params must not be null, since toString is called on it here.
        LogsPrinter.debugError(TAG, "____" + params.toString());

        StringRequest request = new StringRequest(Request.Method.GET, getUrl(url, params), new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // parse json to object
                responseSuccess(context, response, listener);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                responseFail(context, error, listener);
            }
        }) {
            @Override
            public RetryPolicy getRetryPolicy() {
                return getDefaultRetryPolicy();
            }
        };
        defaultPost(context, showProgress, request, listener);
    }

    /**
     * Without a network this shows the NoSignalException toast, calls onError and returns before
     * any dialog or queue work, so the request is never sent.
     */
    private <T> void defaultPost(Context mContext, boolean showDialog, Request request, final HttpListener<T> listener) {
        Context context = mContext;
        if (!CommonUtil.isNetworkAvailable(context)) {
            Toast.makeText(context, R.string.NoSignalException, Toast.LENGTH_SHORT).show();
            if (listener != null) {
                listener.onError();
            }
            return;
        }
        // The dialog appears only when requested and a context exists; whichever response handler
        // runs for this request closes it.
        if (showDialog && context != null) {
            showPd(context);
        }
        if (queue == null) {
            queue = Volley.newRequestQueue(context);
        }

        queue.add(request);
    }

    /**
     * Value of head.flag that marks a successful reply in responseSuccess and responseSuccess2.
     */
    final String SUCCESS = "1";

    /**
     * Handles every reply that reached the client. The dialog closes first, even when listener is
     * null. The JSON head block then picks one of three outcomes: logout, success or server error.
     */
    private <T> void responseSuccess(Context ctx, String jsonStr, HttpListener<T> listener) {
        Context context = ctx;
        LogsPrinter.debugError(TAG, "json" + jsonStr);
        Log.d("===responseSuccess", jsonStr);

        cancelProgressDialog();

        if (listener != null) {
            try {
                JSONObject book = com.alibaba.fastjson.JSON.parseObject(jsonStr);
                // An err_code of 9999 in the head clears the stored access_id, logs the user out
                // and returns to LoginActivity. The listener then gets neither onResponseData nor
                // onError.
                if (TextUtils.equals("9999", book.getJSONObject("head").getString("err_code"))) {
                    DataManager.getInstance().saveString(context, "access_id", "");
                    UserInfoManager.loginOut(context);
                    context.startActivity(new Intent(context, LoginActivity.class));
                    ActivityManagerTool.getActivityManager().backToActivity(LoginActivity.class);
                    return;
                }
                // When head.flag is "1", the head's access_id replaces the stored one; if the head
                // has none, null is stored. The listener then gets the raw text together with its
                // own parsed form from getData.
                if (TextUtils.equals(SUCCESS, book.getJSONObject("head").getString("flag"))) {
                    String access_id = book.getJSONObject("head").getString("access_id");
                    DataManager.getInstance().saveString(context, "access_id", access_id);
                    listener.onResponseData(jsonStr, listener.getData(jsonStr));
                } else {
                    if (listener.showParserErrorMessage && context != null) {
                        // The message comes from the top-level message field, or from err_message
                        // when that is empty. For {"head":{"flag":"0"},"err_message":"x"} the
                        // toast shows x, and then onError runs.
                        String message = TextUtils.isEmpty(book.getString("message")) ? book.getString("err_message") : book.getString("message");
                        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                        Log.d("===message", String.valueOf(message));
                    }
                    listener.onError();
                }
            } catch (Exception e) {
                // Any exception lands here. This covers text that is not JSON and a missing head
                // object, since getJSONObject returns null and the next call throws. It also
                // covers an exception thrown from getData or onResponseData, in which case onError
                // follows the failed success callback.
                if (listener.showParserErrorMessage && context != null) {//解析json错误信息提示
                        Toast.makeText(context, R.string.connect_server_exception, Toast.LENGTH_SHORT).show();//因为json解析出了问题，所以猜测是服务器的问题，此处提示服务器异常
                }
                listener.onError();
            }

        }
    }

    /**
     * Only logs the reply and closes the dialog; it reads neither the listener nor the head block.
     */
    private <T> void responseSuccess3(Context ctx, String jsonStr, HttpListener<T> listener) {
        Context context = ctx;
        LogsPrinter.debugError(TAG, "json" + jsonStr);
        Log.d("===responseSuccess", jsonStr);

        cancelProgressDialog();

    }

    /**
     * Same outcomes as responseSuccess, with two differences: the server-message toast does not
     * check context for null, and a parse failure calls onError without showing any toast.
     */
    private <T> void responseSuccess2(Context ctx, String jsonStr, HttpListener<T> listener) {
        Context context = ctx;
        LogsPrinter.debugError(TAG, "json" + jsonStr);

        cancelProgressDialog();

        if (listener != null) {
            try {
                JSONObject book = com.alibaba.fastjson.JSON.parseObject(jsonStr);
                if (TextUtils.equals("9999", book.getJSONObject("head").getString("err_code"))) {
                    DataManager.getInstance().saveString(context, "access_id", "");
                    UserInfoManager.loginOut(context);
                    context.startActivity(new Intent(context, LoginActivity.class));
                    ActivityManagerTool.getActivityManager().backToActivity(LoginActivity.class);
                    return;
                }
                if (TextUtils.equals(SUCCESS, book.getJSONObject("head").getString("flag"))) {
                    String access_id = book.getJSONObject("head").getString("access_id");
                    DataManager.getInstance().saveString(context, "access_id", access_id);
                    listener.onResponseData(jsonStr, listener.getData(jsonStr));
                } else {
                    if (listener.showParserErrorMessage) {
                        String message = TextUtils.isEmpty(book.getString("message")) ? book.getString("err_message") : book.getString("message");
                        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                    }
                    listener.onError();
                }
            } catch (Exception e) {
                listener.onError();
            }

        }
    }

    /**
     * Closes the dialog and logs the error message when there is one. It then calls onError before
     * the optional connect_server_exception toast; with a null listener only the dialog is closed.
     */
    private void responseFail(Context context, VolleyError error, HttpListener listener) {

        cancelProgressDialog();

        if (error != null && !TextUtils.isEmpty(error.getMessage())) {
            LogsPrinter.debugError(TAG, error.getMessage());
        }
        if (listener != null) {
            listener.onError();
            if (listener.showErrorMessage) {
                Toast.makeText(context, R.string.connect_server_exception, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Headers for httpPost, httpPost2 and httpPostBody; each call builds a new map.
     */
    public Map<String, String> getDefaultHeaders() {
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("Charset", "GBK");
        return headers;
    }

    /**
     * Decodes the body as UTF-8 whatever charset the response declares. The cache metadata handed
     * to Volley is parsed from the response headers, so caching follows what the server sends.
     */
    private Response<String> getDefaultNetworkResponse(NetworkResponse response) {
        String jsonString = null;
        try {
            jsonString = new String(response.data, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return Response.success(jsonString, HttpHeaderParser.parseCacheHeaders(response));
    }

    /**
     * The same 30 000 ms, single-attempt policy that the form methods build inline.
     */
    private RetryPolicy getDefaultRetryPolicy() {
        return new DefaultRetryPolicy(REQUEST_TIME, DEFAULT_MAX_RETRIES, 1.0f);
    }

    //-----------------------------progressDialog-----------------------------

    public void showPd(Context mContext) {

        // Dismissing the previous dialog first keeps at most one on screen; a request started
        // before an earlier reply arrives replaces that request's dialog.
        if (pd != null) {
            pd.dismiss();
        }
        pd = createDialog(mContext);
        pd.show();
    }

    private LoadingProgressDialog createDialog(Context mContext) {
        pd = new LoadingProgressDialog(mContext);
        return pd;
    }

    public void cancelProgressDialog() {
        // Does nothing but log when no dialog is open. Setting pd to null lets the next showPd
        // skip the dismiss.
        if (pd != null) {
            pd.dismiss();
            pd = null;
        }
        LogsPrinter.debugError(TAG, "_________cancle");

    }

    //------------------------------utils-----------------------------

    private String getUrl(String url, HashMap<String, String> params) {
        if (params == null) {
            return url;
        }
        StringBuilder builder = new StringBuilder(url);
        // flag marks the first pair, which gets "?", while every later pair gets "&". For "/list"
        // with page=1 and q=a b the result is "/list?page=1&q=a+b", with the pairs in HashMap
        // iteration order. An empty map returns the url with no "?".
        boolean flag = true;
        try {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (flag) {
                    builder.append("?");
                    flag = false;
                } else {
                    builder.append("&");
                }
                // Keys and values are URL-encoded as UTF-8, so a space becomes + and an & or =
                // inside a value is escaped.
                builder.append(URLEncoder.encode(entry.getKey(), "utf-8") + "=" + URLEncoder.encode(entry.getValue(), "utf-8"));
            }
            LogUtil.d("url", builder.toString());
            return builder.toString();
        } catch (UnsupportedEncodingException e) {
        }

        // Reached only when the UTF-8 encoding throws; the url is then sent without parameters.
        return url;
    }

}
