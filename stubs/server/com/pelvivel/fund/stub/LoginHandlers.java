// Stand-in of the fund's server, for the tests and the start command only (not part of the app):
// the check code, login and logout actions.
package com.pelvivel.fund.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

final class LoginHandlers {

    /** The check code last issued per user name. */
    static final Map<String, String> CODES = new HashMap<>();
    static final SecureRandom RANDOM = new SecureRandom();
    /** Segments a..g of a seven-segment digit, one bit each, for 0..9. */
    static final int[] DIGITS = {0x3F, 0x06, 0x5B, 0x4F, 0x66, 0x6D, 0x7D, 0x07, 0x7F, 0x6F};

    static void register() {
        FundServer.on("checkCodeBmpSDO", LoginHandlers::checkCode);
        FundServer.on("loginSDO", LoginHandlers::login);
        FundServer.on("logoutSDO", LoginHandlers::logout);
    }

    /**
     * Issues a new four-digit code for user_id and answers {"url": path of its PNG}, relative to
     * the image base, new for each code. The code is also put in System property
     * fund.checkcode.USER: a test reads it there as a user reads the picture.
     */
    static Object checkCode(FundServer.Req r) throws IOException {
        String user = r.need("user_id");
        String code = String.format("%04d", RANDOM.nextInt(10000));
        CODES.put(user, code);
        System.setProperty("fund.checkcode." + user, code);
        // A new path per picture: the app keeps pictures in memory by their address.
        FundServer.FILES.keySet().removeIf(k -> k.startsWith("/checkcode/" + user + "_"));
        String url = "/checkcode/" + user + "_" + Long.toHexString(RANDOM.nextLong()) + ".png";
        FundServer.FILES.put(url, picture(code));
        JsonObject m = new JsonObject();
        m.addProperty("url", url);
        return m;
    }

    static byte[] picture(String code) throws IOException {
        BufferedImage img = new BufferedImage(88, 32, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 88, 32);
        g.setColor(new Color(0x1E3A8A));
        for (int i = 0; i < code.length(); i++) {
            int m = DIGITS[code.charAt(i) - '0'], x = 8 + i * 20, y = 4, w = 12, h = 12, t = 2;
            if ((m & 1) != 0) g.fillRect(x, y, w, t);
            if ((m & 2) != 0) g.fillRect(x + w - t, y, t, h);
            if ((m & 4) != 0) g.fillRect(x + w - t, y + h, t, h);
            if ((m & 8) != 0) g.fillRect(x, y + 2 * h - t, w, t);
            if ((m & 16) != 0) g.fillRect(x, y + h, t, h);
            if ((m & 32) != 0) g.fillRect(x, y, t, h);
            if ((m & 64) != 0) g.fillRect(x, y + h - 1, w, t);
        }
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    /**
     * user_id, passwd and check_code (the one last issued for that user) open a session and answer
     * {"user_info": the user record without passwd and role_ids, "role_list": [{role_id, role_name}],
     * "menu_list": []}.
     */
    static Object login(FundServer.Req r) {
        String id = r.need("user_id");
        String code = CODES.get(id);
        if (code == null || !code.equals(r.s("check_code"))) {
            throw new FundServer.Fail("1002", "验证码错误");
        }
        JsonObject user = FundServer.one("users", "user_id", id);
        if (user == null || !FundServer.str(user, "passwd").equals(r.s("passwd"))) {
            throw new FundServer.Fail("1001", "用户名或密码错误");
        }
        r.accessId = FundServer.newSession(id);
        JsonObject info = user.deepCopy();
        info.remove("passwd");
        info.remove("role_ids");
        JsonArray roles = new JsonArray();
        for (JsonElement e : user.getAsJsonArray("role_ids")) {
            roles.add(FundServer.one("roles", "role_id", e.getAsString()));
        }
        JsonObject m = new JsonObject();
        m.add("user_info", info);
        m.add("role_list", roles);
        m.add("menu_list", new JsonArray());
        return m;
    }

    /** Ends the session of the request's access_id. */
    static Object logout(FundServer.Req r) {
        FundServer.SESSIONS.remove(r.accessId);
        r.accessId = null;
        return new JsonObject();
    }
}
