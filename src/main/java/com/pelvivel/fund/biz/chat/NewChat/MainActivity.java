/*
 * Shows a chat-log list under a title bar that can switch into a search box. Submitting a keyword
 * posts it as a JSON form field to the message-search URL. The reply goes through searchCallback
 * to ChatLogHandler, which parses it on the main thread and either replaces or refreshes the
 * adapter's list. onClick and the editor listener move between title mode and search mode, using
 * the search button's text as the mode flag and fading a shadow overlay in or out.
 */
package com.pelvivel.fund.biz.chat.NewChat;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.pelvivel.fund.R;
import com.pelvivel.fund.biz.chat.NewChat.asyncjob.BaseJob;
import com.pelvivel.fund.biz.chat.NewChat.asyncjob.JobCallback;
import com.pelvivel.fund.biz.chat.NewChat.http.HttpClient;
import com.pelvivel.fund.common.url.ServerUrl;

import java.util.ArrayList;
import java.util.HashMap;

import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.james.mime4j.util.CharsetUtil;
import org.json.JSONObject;

public class MainActivity extends Activity implements View.OnClickListener {
	private ListAdapter mListAdapter;
	private ListView mListView;
	
	private TextView mTitle;
	private TextView mSearch;
	private ImageView mBack;
	
	private RelativeLayout mSearchLayout;
	private EditText mSearchEditText;
	private ImageView mDelect;
	
	private View mShadow;
	
    /**
     * Message.what codes sent from searchCallback to ChatLogHandler: SEARCH_SUCCESS carries the
     * response text in obj, and CONNECT_ERROR carries nothing.
     */
    private final static int SEARCH_SUCCESS = 1;
    private final static int CONNECT_ERROR = -1;
    /**
     * Created while the activity is built on the main thread, so it binds to the main looper and
     * handleMessage runs where views may be touched.
     */
    private ChatLogHandler mHandler = new ChatLogHandler();

    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		initView();
		
		mSearchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // Both the unspecified action and the search action are accepted, and any other
                // action id is ignored.
                if (actionId == EditorInfo.IME_ACTION_UNSPECIFIED || actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // A search starts on the keyboard action (event is null) or on the key-down of
                    // a hardware Enter.
                    if (event == null || event.getAction() == KeyEvent.ACTION_DOWN) {
                        String strSearch = v.getText().toString();
                        // Empty text only shows a toast: the search row stays open and no request
                        // is sent.
                        if (TextUtils.isEmpty(strSearch)) {
                            Toast.makeText(MainActivity.this, "请输入搜索内容", Toast.LENGTH_SHORT).show();
                        } else {

                        	// The request is sent first, and then the same collapse steps as the
                        	// cancel tap in onClick run, so the next tap on the button reopens
                        	// search.
                        	searchChatLog(strSearch);
                        	mSearchLayout.setVisibility(View.GONE);
    						mTitle.setVisibility(View.VISIBLE);
    						Animation animation = AnimationUtils.loadAnimation(MainActivity.this, R.anim.fade_out);
    						mShadow.startAnimation(animation);
    						mShadow.setVisibility(View.GONE);
    						mSearch.setText("搜索");
    						
    						//隐藏软键盘
    						InputMethodManager imm = (InputMethodManager) (getSystemService(Context.INPUT_METHOD_SERVICE));
    						imm.hideSoftInputFromWindow( v.getWindowToken(), 0);
                        }
                    }
                }
                // Returning false leaves the event unconsumed, so the editor's default handling
                // still runs after a search.
                return false;
            }
        });
		
		mSearchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Trimmed, so a box holding only spaces still hides the clear icon: "  " hides it
                // and " a" shows it.
                if (TextUtils.isEmpty(s.toString().trim())) {
                	mDelect.setVisibility(View.GONE);
                } else {
                	mDelect.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
		

		// Starts empty, and rows appear only after a search result arrives.
		mListAdapter = new ListAdapter(this, new ArrayList <ChatMessage.ChatLog>());
		mListView.setAdapter(mListAdapter);
	}
	
	/**
	 * ChatLogHandler swaps chatLogs directly and then calls notifyDataSetChanged, so getCount and
	 * getView read whichever list was set last.
	 */
	private class ListAdapter extends BaseAdapter {

		private Context context;// 运行上下文
		private LayoutInflater listContainer;// 视图容器
		private ArrayList<ChatMessage.ChatLog> chatLogs;
		/**
		 * Keeps the first view returned for each position, and a later call for a position already
		 * present does not replace it.
		 */
		HashMap <Integer, View> hashMap = new HashMap<Integer, View>();

		public ListAdapter(Context context, ArrayList<ChatMessage.ChatLog> chatLogs) {
			this.context = context;// 设置上下文
			listContainer = LayoutInflater.from(context);// 创建视图容器并设置上下文
			this.chatLogs = chatLogs;
		}
		
		public HashMap <Integer, View> getHashMap()
		{
			return hashMap;
		}
		
		public void setHashMap(HashMap <Integer, View> hashMap)
		{
			this.hashMap = hashMap;
		}

		public int getCount() {
			return chatLogs.size();
		}

		public Object getItem(int arg0) {
			return chatLogs.get(arg0);
		}

		public long getItemId(int arg0) {
			// The position doubles as the id, so an id is not tied to a particular log across list
			// replacement.
			return arg0;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			// A fresh holder is made on every call, but it is kept only when a new row is
			// inflated, because otherwise the tag's holder replaces it.
			ListItemView itemView = new ListItemView();
			// 自定义视图
			if (convertView == null) {
				// 获取chat_log布局文件的视图
				convertView = listContainer.inflate(R.layout.chat_log, null);

				// 获取控件对象
				itemView.myLetter = (RelativeLayout) convertView.findViewById(R.id.my_letter);
				itemView.otherLetter = (LinearLayout) convertView.findViewById(R.id.other_letter);
				itemView.rightTv = (TextView) convertView.findViewById(R.id.right_message_tv);
				itemView.leftTv = (TextView) convertView.findViewById(R.id.left_message_tv);

				// 设置控件集到convertView
				convertView.setTag(itemView);
			} else {
				// A reused row's tag holds the holder set when it was inflated, so the
				// findViewById lookups are not repeated.
				itemView = (ListItemView) convertView.getTag();
			}

			ChatMessage.ChatLog chatLog = chatLogs.get(position);
			// Rows whose sender equals the literal that searchChatLog sends as from_user_id use
			// the right bubble, and all others use the left. Both branches set both visibilities
			// because a recycled row keeps the state of the row it last showed.
			if("13800000001".equals(chatLog.getFrom_user_id()))
			{
				itemView.otherLetter.setVisibility(View.GONE);
				itemView.myLetter.setVisibility(View.VISIBLE);
				itemView.rightTv.setText(chatLog.getMsg());
			}
			else
			{
				itemView.otherLetter.setVisibility(View.VISIBLE);
				itemView.myLetter.setVisibility(View.GONE);
				itemView.leftTv.setText(chatLog.getMsg());
			}
			if(!hashMap.containsKey(position))
			{
				hashMap.put(position, convertView);
			}
			return convertView;
		}

		public class ListItemView { // 自定义控件集合
			private RelativeLayout myLetter;
			private LinearLayout otherLetter;
			private TextView rightTv;
			private TextView leftTv;
		}
	}
	
	/**
	 * 
	 * @Description:搜索聊天记录
	 */
	private void searchChatLog(String keyWord)
	{
		org.json.JSONObject jsonObject;
		try
		{
			// Builds {"head":{}, "message":{"content": keyWord, "from_user_id": ..., "to_user_id":
			// ...}}, and head is sent empty.
			jsonObject = new org.json.JSONObject();
			org.json.JSONObject jsonObjectHead = new org.json.JSONObject();
			org.json.JSONObject jsonObjectMessage = new org.json.JSONObject();
			
			jsonObjectMessage.put("content", keyWord);
			jsonObjectMessage.put("from_user_id", "13800000001");
			jsonObjectMessage.put("to_user_id", "13800000003");
			
			jsonObject.put("head", jsonObjectHead);
			jsonObject.put("message", jsonObjectMessage);
			
	        HttpClient httpclient = new HttpClient();
	        MultipartEntity entity = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE);
	        StringBody cbString =  null;
	    	// 表单内容： JSON封装的对象
	    		cbString = new StringBody(jsonObject.toString(), CharsetUtil.getCharset("GBK"));
	    		// The JSON text, encoded as GBK, is the single form field requ_package.
	    		entity.addPart("requ_package", cbString);
		        
	    	 // The reply is delivered to searchCallback. An exception while building or sending
	    	 // the request is caught and ignored, so nothing changes on screen.
	    	 httpclient.reQuest(searchCallback,entity, ServerUrl.queryMessageByContentListSDO.getUrl());
		}
		catch(Exception e) {
		}
	}
	
	/**
	 * Only forwards the result to mHandler and does no view work. An empty or null jsonString
	 * becomes CONNECT_ERROR, and any other text becomes SEARCH_SUCCESS with the text in obj.
	 */
	private JobCallback searchCallback = new JobCallback() {

        @Override
        public void asyncJobForResult(BaseJob job) {
            Message msg = new Message();
            if (TextUtils.isEmpty(job.jsonString)) {
                msg.what = CONNECT_ERROR;
            } else {
                msg.what = SEARCH_SUCCESS;
                msg.obj = job.jsonString;
            }
            mHandler.sendMessage(msg);
        }
    };
    
    private class ChatLogHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SEARCH_SUCCESS:
                    JSONObject jsonobj = null;
                    try
                    {
                    	// The body is parsed twice: as a JSONObject to pull out the message
                    	// object, and with Gson into ChatLogBean to read the head. A malformed
                    	// body throws and ends in the parse-failure toast.
                    	jsonobj = new JSONObject((String)msg.obj);
                    	
                        ChatLogBean welinkResultBean = new Gson().fromJson((String)msg.obj, ChatLogBean.class);
                        if (welinkResultBean != null) {
                            // Flag "0" clears the list with a new empty adapter and shows the
                            // server's err_message, and any other flag is taken as success. A
                            // missing head or flag throws NullPointerException, which the catch
                            // reports as a parse failure.
                            if (welinkResultBean.getHead().getFlag().equals("0")) {
                            	mListAdapter = new ListAdapter(MainActivity.this, new ArrayList <ChatMessage.ChatLog>());
                        		mListView.setAdapter(mListAdapter);
                            	Toast.makeText(MainActivity.this,  welinkResultBean.getHead().getErr_message(), Toast.LENGTH_SHORT).show();
                            } else {
                            	// Only the message object is mapped to ChatMessage, and its
                            	// entities become the rows. onCreate always sets mListAdapter, so
                            	// the usual path refreshes the existing adapter in place.
                            	ChatMessage chatMessage = new Gson().fromJson(jsonobj.getJSONObject("message").toString(), ChatMessage.class);
                            	if(mListAdapter != null)
                            	{mListAdapter.chatLogs = chatMessage.getEntities(); mListAdapter.notifyDataSetChanged();}
                            	else
                            	{
                            		mListAdapter = new ListAdapter(MainActivity.this, chatMessage.getEntities());
                            		mListView.setAdapter(mListAdapter);
                            	}
                            }
                        }
                    }
                    catch(Exception e)
                    {
                    	// Any exception in this branch, from JSON, Gson or a null field, gives
                    	// this same toast.
                    	Toast.makeText(MainActivity.this,  "数据解析失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case CONNECT_ERROR:
                    Toast.makeText(MainActivity.this,  "服务器连接失败", Toast.LENGTH_SHORT).show();
                    break;
                default:
                    break;
            }
        }
    }
	
	/**
	 * Must run after setContentView because each lookup reads the activity layout. The four
	 * clickable views all route to onClick.
	 */
	private void initView(){
		mBack = (ImageView) findViewById(R.id.back);
		mTitle = (TextView) findViewById(R.id.title);
		mSearch = (TextView) findViewById(R.id.search);
		
		mSearchLayout = (RelativeLayout) findViewById(R.id.search_layout);
		mSearchEditText = (EditText) findViewById(R.id.search_edit);
		mDelect = (ImageView) findViewById(R.id.delect);
		
		mListView = (ListView) findViewById(R.id.listView1);
		mShadow = findViewById(R.id.shadow);
		
		mBack.setOnClickListener(this);
		mSearch.setOnClickListener(this);
		mDelect.setOnClickListener(this);
		mShadow.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.search:
			// The button text is the mode flag. While it shows the open label, a tap opens search
			// and returns, and otherwise the tap falls through to the collapse steps below.
			if (mSearch.getText().equals("搜索")) {
				// Focus comes first so that showSoftInput has a focused view to open the keyboard
				// for.
				mSearchEditText.requestFocus();
				InputMethodManager imm = (InputMethodManager) mSearchEditText.getContext().getSystemService(
				        Context.INPUT_METHOD_SERVICE);
				imm.showSoftInput(mSearchEditText, 0);
				mSearchLayout.setVisibility(View.VISIBLE);
				mTitle.setVisibility(View.GONE);
				mSearch.setText("取消");
				Animation animation = AnimationUtils.loadAnimation(this, R.anim.fade_in);
				mShadow.startAnimation(animation);
				mShadow.setVisibility(View.VISIBLE);
				return;
			}
			mSearchLayout.setVisibility(View.GONE);
			mTitle.setVisibility(View.VISIBLE);
			Animation animation = AnimationUtils.loadAnimation(this, R.anim.fade_out);
			mShadow.startAnimation(animation);
			mShadow.setVisibility(View.GONE);
			mSearch.setText("搜索");
			
			//隐藏软键盘
			InputMethodManager imm = (InputMethodManager) (getSystemService(Context.INPUT_METHOD_SERVICE));
			// v is the tapped view, and its window token is the activity window's, which is enough
			// to dismiss the keyboard.
			imm.hideSoftInputFromWindow( v.getWindowToken(), 0);
			
			break;
		case R.id.back:
			finish();
			break;
		case R.id.delect:
			// Clearing the text fires onTextChanged, which hides this clear icon again.
			mSearchEditText.setText("");
			break;
		case R.id.shadow:
			// A tap on the shadow overlay collapses search in the same way as the cancel tap.
			mSearchLayout.setVisibility(View.GONE);
			mTitle.setVisibility(View.VISIBLE);
			Animation animation1 = AnimationUtils.loadAnimation(this, R.anim.fade_out);
			mShadow.startAnimation(animation1);
			mShadow.setVisibility(View.GONE);
			mSearch.setText("搜索");
			
			//隐藏软键盘
			InputMethodManager imm1 = (InputMethodManager) (getSystemService(Context.INPUT_METHOD_SERVICE));
			imm1.hideSoftInputFromWindow( v.getWindowToken(), 0);
			break;
		default:
			break;
		}
	}
}
