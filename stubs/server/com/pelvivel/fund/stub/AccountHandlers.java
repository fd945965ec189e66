// Stand-in of the fund's server, for the tests and the start command only (not part of the app):
// the SMS code, owner registration, forgotten and changed passwords, the user's houses and messages.
package com.pelvivel.fund.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.HashMap;
import java.util.Map;

final class AccountHandlers {

    /** The SMS code last sent per phone number. */
    static final Map<String, String> SMS = new HashMap<>();

    static void register() {
        FundServer.on("getCheckCodeSDO", AccountHandlers::smsCode);
        FundServer.on("registerOwnerSDO", AccountHandlers::registerOwner);
        FundServer.on("forgetPasswdSDO", AccountHandlers::forgetPassword);
        FundServer.on("resetPasswdSDO", AccountHandlers::changePassword);
        FundServer.on("addWebHouInfoSDO", AccountHandlers::addHouse);
        FundServer.on("updateHoudefineSDO", AccountHandlers::setDefaultHouse);
        FundServer.on("delWebHouInfoSDO", AccountHandlers::deleteHouse);
        FundServer.on("getMessageListSDO", AccountHandlers::messages);
    }

    /**
     * "Sends" a six-digit code to the phone user_id. The code is also put in System property
     * fund.smscode.PHONE: a test reads it there as a user reads the SMS.
     */
    static Object smsCode(FundServer.Req r) {
        String phone = r.need("user_id");
        String code = String.format("%06d", LoginHandlers.RANDOM.nextInt(1000000));
        SMS.put(phone, code);
        System.setProperty("fund.smscode." + phone, code);
        return "验证码已发送";
    }

    static void checkSms(FundServer.Req r) {
        if (!r.need("check_code").equals(SMS.get(r.s("user_id")))) {
            throw new FundServer.Fail("1002", "短信验证码错误");
        }
        SMS.remove(r.s("user_id"));
    }

    static void checkPasswords(FundServer.Req r) {
        if (!r.need("passwd").equals(r.s("confirm_passwd"))) {
            throw new FundServer.Fail("1003", "两次输入的密码不一致");
        }
    }

    /**
     * Creates an owner (role 020) from user_id, passwd, info_name (the owner's name), cert_type and
     * cert_code, checking the SMS code, and binds the house info_id of estate sect_id to them.
     */
    static Object registerOwner(FundServer.Req r) {
        String phone = r.need("user_id");
        for (String key : new String[] {"sect_id", "info_id", "info_name", "cert_type", "cert_code"}) {
            r.need(key);
        }
        if (FundServer.one("users", "user_id", phone) != null) {
            throw new FundServer.Fail("1004", "该手机号已注册");
        }
        checkPasswords(r);
        JsonObject house = freeHouse(r);
        checkSms(r);
        JsonObject user = new JsonObject();
        user.addProperty("user_id", phone);
        user.addProperty("passwd", r.s("passwd"));
        user.addProperty("user_name", r.s("info_name"));
        JsonArray roles = new JsonArray();
        roles.add("020");
        user.add("role_ids", roles);
        for (String key : new String[] {"phone", "user_tel"}) {
            user.addProperty(key, phone);
        }
        for (String key : new String[] {"org_name", "dept_id", "dept_name", "dept_type"}) {
            user.addProperty(key, "");
        }
        user.addProperty("cert_type", r.s("cert_type"));
        user.addProperty("cert_code", r.s("cert_code"));
        user.addProperty("crt_date", LocalDate.now().toString());
        FundServer.data.getAsJsonArray("users").add(user);
        bind(house, phone);
        return "注册成功";
    }

    /** The house info_id of estate sect_id, not bound to another user. */
    static JsonObject freeHouse(FundServer.Req r) {
        JsonObject house = FundServer.one("houses", "info_id", r.need("info_id"));
        if (house == null || !FundServer.str(house, "sect_id").equals(r.need("sect_id"))) {
            throw new FundServer.Fail("0004", "房屋不存在");
        }
        String owner = FundServer.str(house, "user_id");
        if (!owner.isEmpty() && !owner.equals(r.s("user_id"))) {
            throw new FundServer.Fail("1005", "该房屋已绑定其他业主");
        }
        return house;
    }

    /** Binds the house to the user; the user's first house becomes the default. */
    static void bind(JsonObject house, String user) {
        boolean first = true;
        for (JsonObject h : FundServer.rows("houses")) {
            first &= !user.equals(FundServer.str(h, "user_id"));
        }
        house.addProperty("user_id", user);
        house.addProperty("is_flag", first ? "1" : "0");
    }

    /** Sets a new passwd for user_id after checking the SMS code. */
    static Object forgetPassword(FundServer.Req r) {
        JsonObject user = FundServer.one("users", "user_id", r.need("user_id"));
        if (user == null) {
            throw new FundServer.Fail("1001", "用户不存在");
        }
        checkPasswords(r);
        checkSms(r);
        user.addProperty("passwd", r.s("passwd"));
        return "密码重置成功";
    }

    /** Sets a new passwd for user_id when old_passwd is the current one. */
    static Object changePassword(FundServer.Req r) {
        JsonObject user = FundServer.one("users", "user_id", r.need("user_id"));
        if (user == null || !FundServer.str(user, "passwd").equals(r.need("old_passwd"))) {
            throw new FundServer.Fail("1001", "原密码错误");
        }
        checkPasswords(r);
        user.addProperty("passwd", r.s("passwd"));
        return "密码修改成功";
    }

    /** Binds the house info_id of estate sect_id to user_id. */
    static Object addHouse(FundServer.Req r) {
        String user = r.need("user_id");
        r.need("cert_code");
        bind(freeHouse(r), user);
        return "添加成功";
    }

    /** The house of user_id whose info_id the request names. */
    static JsonObject ownHouse(FundServer.Req r) {
        JsonObject house = FundServer.one("houses", "info_id", r.need("info_id"));
        if (house == null || !FundServer.str(house, "user_id").equals(r.need("user_id"))) {
            throw new FundServer.Fail("0004", "房屋不存在");
        }
        return house;
    }

    /** Makes the house info_id the default of user_id, and no other. */
    static Object setDefaultHouse(FundServer.Req r) {
        JsonObject house = ownHouse(r);
        for (JsonObject h : FundServer.rows("houses")) {
            if (r.s("user_id").equals(FundServer.str(h, "user_id"))) {
                h.addProperty("is_flag", h == house ? "1" : "0");
            }
        }
        return "设置成功";
    }

    /** Unbinds the house info_id from user_id. */
    static Object deleteHouse(FundServer.Req r) {
        JsonObject house = ownHouse(r);
        house.addProperty("user_id", "");
        house.addProperty("is_flag", "0");
        return "删除成功";
    }

    /** {"push_message_list": [{push_date, push_time, push_msg}]}: the messages sent to user_id, newest first. */
    static Object messages(FundServer.Req r) {
        String user = r.need("user_id");
        java.util.List<JsonObject> list = new java.util.ArrayList<>();
        for (JsonObject m : FundServer.rows("messages")) {
            if (user.equals(FundServer.str(m, "push_user_id"))) {
                list.add(m);
            }
        }
        list.sort((a, b) -> (FundServer.str(b, "push_date") + FundServer.str(b, "push_time"))
                .compareTo(FundServer.str(a, "push_date") + FundServer.str(a, "push_time")));
        return LookupHandlers.list("push_message_list", list);
    }
}
