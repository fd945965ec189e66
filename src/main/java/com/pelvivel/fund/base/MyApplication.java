package com.pelvivel.fund.base;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.valroto.commonlib.CommonApplication;
import com.valroto.commonlib.common.DataManager;

/**
 * The app's Application. Sets up ImageLoader and keeps the chat login (user name and password),
 * which DemoHXSDKHelper reads.
 */
public class MyApplication extends CommonApplication {
    private static final String CHAT_USER_NAME = "chat_user_name";
    private static final String CHAT_PASSWORD = "chat_password";

    private static MyApplication instance;
    /**
     * Nick shown to chat partners; never null.
     */
    public static String currentUserNick = "";

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
    }

    /**
     * Stored until replaced; null or "" ends the chat login (see DemoHXSDKHelper.isLogined).
     */
    public void setUserName(String userName) {
        DataManager.getInstance().saveString(this, CHAT_USER_NAME, userName);
    }

    public void setPassword(String password) {
        DataManager.getInstance().saveString(this, CHAT_PASSWORD, password);
    }

    public String getUserName() {
        return DataManager.getInstance().getString(this, CHAT_USER_NAME);
    }

    public String getPassword() {
        return DataManager.getInstance().getString(this, CHAT_PASSWORD);
    }
}
