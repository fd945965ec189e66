/*
 * Static helpers that build request parameter maps: either a message and head envelope, or flat
 * user-id, role-id and paging entries read from stored login data through UserInfoManager.
 */
package com.pelvivel.fund.model.common;

import android.content.Context;

import com.valroto.commonlib.common.DataManager;
import com.pelvivel.fund.base.MyApplication;

import java.util.HashMap;
import java.util.Map;

public class CommonParameter {

    /**
     * The head is an empty map, so no access_id is sent.
     */
    public static HashMap<String,Object> getCommonParameter2(Object message){
        HashMap<String,Object> parameter = new HashMap<>();
        parameter.put("message",message);
        parameter.put("head", new HashMap<>());
        return parameter;
    }

    /**
     * Passes head through as given; a null head stays null in the map.
     */
    public static HashMap<String,Object> getCommonParameter3(Object message,Object head){
        HashMap<String,Object> parameter = new HashMap<>();
        parameter.put("message",message);
        parameter.put("head", head);
        return parameter;
    }

    /**
     * Reads access_id through the application instance rather than a passed Context, so it needs
     * no caller context; the returned map is raw-typed.
     */
    public static HashMap getCommonParameter(Object message) {
        HashMap<String, Object> parameter = new HashMap<>();
        parameter.put("message",message);
        Map head= new HashMap<>();
        head.put("access_id", DataManager.getInstance().getString(MyApplication.getInstance(), "access_id"));
        parameter.put("head",head);

        return parameter;
    }


    public static HashMap getCommonUserIdParameter(Context context) {
        HashMap<String, Object> parameter = new HashMap<>();
        parameter.put("user_id", UserInfoManager.getUserId(context));// 用户id
        return parameter;
    }


    /**
     * Overloads getCommonParameter(Object): a call with a Context-typed argument picks this one,
     * while a Context held in an Object variable goes to the envelope builder instead.
     */
    public static HashMap<String, String> getCommonParameter(Context context) {
        HashMap<String, String> parameter = new HashMap<>();
        parameter.put("user_id", UserInfoManager.getUserId(context));// 用户id
        parameter.put("role_id", UserInfoManager.getRoleId(context));// 角色id

        return parameter;
    }

    /**
     * Example: currentPage 2 yields user_id, role_id, courtpager "2" and pagecount "15"; the page
     * size is fixed at 15.
     */
    public static HashMap<String, String> getCommonPagerParameter(Context context, int currentPage) {
        HashMap<String, String> parameter = getCommonParameter(context);
        parameter.put("courtpager", String.valueOf(currentPage));// 当前页码值
        parameter.put("pagecount", String.valueOf(15));// 每页显示数量
        return parameter;
    }

}
