// Stand-in of the fund's server, for the tests and the start command only (not part of the app):
// the house owner's service window (house record, repair and emergency plans, the owner's identity
// check and vote, balance statement) and the plan files it serves (pictures and a .docx it makes).
package com.pelvivel.fund.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

final class OwnerHandlers {

    static void register() throws IOException {
        FundServer.on("getHouBaseInfoSDO", OwnerHandlers::houseInfo);
        FundServer.on("getWorkSpaceListByInfoIdSDO", OwnerHandlers::plans);
        FundServer.on("getUrgentWorkSpaceListByInfoIdSDO", OwnerHandlers::urgentPlans);
        FundServer.on("getHouWorkSpaceSDO", OwnerHandlers::plan);
        FundServer.on("getHouUrgentWorkSpaceSDO", OwnerHandlers::urgentPlan);
        FundServer.on("getCheckCertSDO", OwnerHandlers::checkCert);
        FundServer.on("submitVoteSDO", OwnerHandlers::vote);
        FundServer.on("getJieCunDanSDO", OwnerHandlers::statement);
        // Each plan file of the records is made here: a picture before (blue) or after (green)
        // the repair, or a .docx holding one such picture.
        for (JsonObject f : FundServer.rows("ws_files")) {
            String path = FundServer.str(f, "file_fullpath");
            byte[] png = png("hou".equals(FundServer.str(f, "phase")) ? new Color(0x2E7D32) : new Color(0x1565C0));
            FundServer.FILES.put(path, path.endsWith(".docx") ? docx(png) : png);
        }
    }

    /** The user of the message's user_id: these requests carry no session, only the user's id. */
    static JsonObject user(FundServer.Req r) {
        JsonObject u = FundServer.one("users", "user_id", r.need("user_id"));
        if (u == null) {
            throw new FundServer.Fail("0004", "用户不存在");
        }
        return u;
    }

    /** The house of the request's info_id, which must be the user's. */
    static JsonObject house(FundServer.Req r) {
        JsonObject h = FundServer.one("houses", "info_id", r.need("info_id"));
        if (h == null || !FundServer.str(h, "user_id").equals(FundServer.str(user(r), "user_id"))) {
            throw new FundServer.Fail("0004", "房屋不存在或不属于当前用户");
        }
        return h;
    }

    static JsonObject sect(JsonObject house) {
        JsonObject s = FundServer.one("sects", "sect_id", FundServer.str(house, "sect_id"));
        return s == null ? new JsonObject() : s;
    }

    static double num(JsonObject o, String key) {
        String v = FundServer.str(o, key);
        return v.isEmpty() ? 0 : Double.parseDouble(v);
    }

    static String money(double v) {
        return String.format("%.2f", v);
    }

    /** {"houBaseInfoList": [{sect_name, info_name (the owner), info_code, info_area, info_addr, post_code, bal, is_show}]}. */
    static Object houseInfo(FundServer.Req r) {
        JsonObject h = house(r), o = new JsonObject();
        o.addProperty("sect_name", FundServer.str(sect(h), "sect_name"));
        o.addProperty("info_name", FundServer.str(user(r), "user_name"));
        for (String k : new String[] {"info_code", "info_area", "info_addr", "post_code", "bal"}) {
            o.addProperty(k, FundServer.str(h, k));
        }
        o.addProperty("is_show", "1".equals(FundServer.str(h, "is_show")) ? "1" : "0");
        return LookupHandlers.list("houBaseInfoList", java.util.Collections.singletonList(o));
    }

    /** The house's share of a project's total: total x house area / estate area. */
    static double share(JsonObject house, double total) {
        double area = num(sect(house), "rpt_area");
        return area == 0 ? 0 : total * num(house, "info_area") / area;
    }

    /** {"work_list": [{ws_id, ws_name, ws_reg_date, ws_stage, ws_total_amt, shoud_amt, draw_amt}]}: the estate's projects. */
    static Object plans(FundServer.Req r) {
        JsonObject h = house(r);
        JsonArray list = new JsonArray();
        for (JsonObject p : FundServer.rows("projects")) {
            if (FundServer.str(p, "sect_id").equals(FundServer.str(h, "sect_id"))) {
                JsonObject o = p.deepCopy();
                o.addProperty("shoud_amt", money(share(h, num(p, "ws_total_amt"))));
                o.addProperty("draw_amt", FundServer.str(p, "draw_amt"));
                list.add(o);
            }
        }
        JsonObject m = new JsonObject();
        m.add("work_list", list);
        return m;
    }

    /** {"urgrnt_work_list": [...]}: the estate's emergency projects (one when ws_id is given). */
    static Object urgentPlans(FundServer.Req r) {
        JsonObject h = house(r);
        JsonArray list = new JsonArray();
        for (JsonObject p : FundServer.find("urgent_projects", r, "ws_id")) {
            if (FundServer.str(p, "sect_id").equals(FundServer.str(h, "sect_id"))) {
                JsonObject o = p.deepCopy();
                o.addProperty("info_name", FundServer.str(sect(h), "sect_name"));
                list.add(o);
            }
        }
        JsonObject m = new JsonObject();
        m.add("urgrnt_work_list", list);
        return m;
    }

    /** The project of ws_id in table, of the house's estate. */
    static JsonObject project(String table, JsonObject house, FundServer.Req r) {
        JsonObject p = FundServer.one(table, "ws_id", r.need("ws_id"));
        if (p == null || !FundServer.str(p, "sect_id").equals(FundServer.str(house, "sect_id"))) {
            throw new FundServer.Fail("0004", "工程不存在：" + r.s("ws_id"));
        }
        return p;
    }

    /** The parts every plan detail has: step_list, ws_stage {ws_stage: step number, oper_name}, pictures and documents. */
    static JsonObject detail(JsonObject p, JsonObject house, String steps) {
        JsonObject m = new JsonObject(), stage = new JsonObject();
        m.add("step_list", FundServer.data.getAsJsonArray(steps).deepCopy());
        JsonObject step = FundServer.one(steps, "step_name", FundServer.str(p, "ws_stage"));
        stage.addProperty("ws_stage", step == null ? "0" : FundServer.str(step, "step_no"));
        stage.addProperty("oper_name", FundServer.str(sect(house), "org_name"));
        m.add("ws_stage", stage);
        for (String phase : new String[] {"qian", "hou"}) {
            JsonArray pictures = new JsonArray(), documents = new JsonArray();
            for (JsonObject f : FundServer.rows("ws_files")) {
                if (FundServer.str(f, "ws_id").equals(FundServer.str(p, "ws_id")) && phase.equals(FundServer.str(f, "phase"))) {
                    (FundServer.str(f, "file_fullpath").endsWith(".png") ? pictures : documents).add(f.deepCopy());
                }
            }
            m.add("attach_" + phase + "_list", pictures);
            m.add("url_" + phase + "_list", documents);
        }
        return m;
    }

    static boolean certified(String user, String infoId) {
        for (JsonObject c : FundServer.rows("hou_certs")) {
            if (FundServer.str(c, "user_id").equals(user) && FundServer.str(c, "info_id").equals(infoId)) {
                return true;
            }
        }
        return false;
    }

    /**
     * A repair plan for one house: the detail, is_cert, is_show ("1" when the plan has a motion),
     * hou_notion_list (the motion while the plan is at 业主表决 and this house has not voted) and
     * notion_result_list (the votes so far).
     */
    static Object plan(FundServer.Req r) {
        JsonObject h = house(r), p = project("projects", h, r), s = sect(h);
        JsonObject m = detail(p, h, "ws_steps");
        String user = FundServer.str(user(r), "user_id"), infoId = FundServer.str(h, "info_id");
        m.addProperty("is_cert", certified(user, infoId) ? "1" : "0");
        JsonArray notions = new JsonArray(), results = new JsonArray();
        for (JsonObject mo : FundServer.rows("motions")) {
            if (!FundServer.str(mo, "ws_id").equals(FundServer.str(p, "ws_id"))) {
                continue;
            }
            int agree = 0, disagree = 0, voted = 0;
            double agreeArea = 0;
            for (JsonObject v : FundServer.rows("votes")) {
                if (FundServer.str(v, "mo_id").equals(FundServer.str(mo, "mo_id"))) {
                    voted += FundServer.str(v, "info_id").equals(infoId) ? 1 : 0;
                    if ("1".equals(FundServer.str(v, "agree"))) {
                        agree++;
                        agreeArea += num(FundServer.one("houses", "info_id", FundServer.str(v, "info_id")), "info_area");
                    } else {
                        disagree++;
                    }
                }
            }
            if (voted == 0 && "业主表决".equals(FundServer.str(p, "ws_stage"))) {
                JsonObject n = mo.deepCopy();
                n.addProperty("shoud_amt", money(share(h, num(p, "ws_total_amt"))));
                n.addProperty("info_name", FundServer.str(user(r), "user_name"));
                n.addProperty("input_agree", "");
                notions.add(n);
            }
            JsonObject res = new JsonObject();
            res.addProperty("mo_name", FundServer.str(mo, "mo_name"));
            res.addProperty("shoud_amt", money(num(p, "ws_total_amt")));
            res.addProperty("agree", "同意" + agree + "户，不同意" + disagree + "户");
            res.addProperty("agree_hou_rate", money(100.0 * agree / Math.max(1, num(s, "rpt_own_count"))));
            res.addProperty("agree_area_rate", money(100.0 * agreeArea / Math.max(1, num(s, "rpt_area"))));
            results.add(res);
        }
        m.addProperty("is_show", results.size() > 0 ? "1" : "0");
        m.add("hou_notion_list", notions);
        m.add("notion_result_list", results);
        return m;
    }

    /** An emergency plan for one house: the detail alone. */
    static Object urgentPlan(FundServer.Req r) {
        JsonObject h = house(r);
        return detail(project("urgent_projects", h, r), h, "urgent_steps");
    }

    /** The owner's identity check: the house's certificate (hou_roper_cert) or bill number (own_bill_code) must match. */
    static Object checkCert(FundServer.Req r) {
        JsonObject h = house(r);
        String cert = r.s("hou_roper_cert"), bill = r.s("own_bill_code");
        if (cert.isEmpty() && bill.isEmpty()) {
            throw new FundServer.Fail("0002", "请输入产权证号或票据号");
        }
        if (!(cert.isEmpty() ? bill.equals(FundServer.str(h, "own_bill_code")) : cert.equals(FundServer.str(h, "hou_roper_cert")))) {
            throw new FundServer.Fail("0005", cert.isEmpty() ? "票据号与房屋不符，认证失败" : "产权证号与房屋不符，认证失败");
        }
        String user = FundServer.str(user(r), "user_id");
        if (!certified(user, FundServer.str(h, "info_id"))) {
            JsonObject c = new JsonObject();
            c.addProperty("user_id", user);
            c.addProperty("info_id", FundServer.str(h, "info_id"));
            FundServer.rows("hou_certs");
            FundServer.data.getAsJsonArray("hou_certs").add(c);
        }
        return "认证成功";
    }

    /** Records the house's vote on each motion of hou_notion_list [{mo_id, agree: 1 agree, 2 disagree}], once per house. */
    static Object vote(FundServer.Req r) {
        JsonObject h = house(r), p = project("projects", h, r);
        String user = FundServer.str(user(r), "user_id"), infoId = FundServer.str(h, "info_id");
        if (!"业主表决".equals(FundServer.str(p, "ws_stage"))) {
            throw new FundServer.Fail("0006", "该工程不在业主表决阶段");
        }
        if (user(r).getAsJsonArray("role_ids").contains(new com.google.gson.JsonPrimitive("020")) && !certified(user, infoId)) {
            throw new FundServer.Fail("0007", "请先进行业主认证");
        }
        JsonElement list = r.msg.get("hou_notion_list");
        if (list == null || !list.isJsonArray() || list.getAsJsonArray().size() == 0) {
            throw new FundServer.Fail("0002", "缺少参数hou_notion_list");
        }
        for (JsonElement e : list.getAsJsonArray()) {
            JsonObject n = e.getAsJsonObject(), mo = FundServer.one("motions", "mo_id", FundServer.str(n, "mo_id"));
            String agree = FundServer.str(n, "agree");
            if (mo == null || !FundServer.str(mo, "ws_id").equals(FundServer.str(p, "ws_id")) || !agree.matches("[12]")) {
                throw new FundServer.Fail("0002", "表决事项或表决意见有误");
            }
            for (JsonObject v : FundServer.rows("votes")) {
                if (FundServer.str(v, "mo_id").equals(FundServer.str(mo, "mo_id")) && FundServer.str(v, "info_id").equals(infoId)) {
                    throw new FundServer.Fail("0008", "该房屋已表决，不能重复表决");
                }
            }
        }
        for (JsonElement e : list.getAsJsonArray()) {
            JsonObject v = new JsonObject();
            v.addProperty("mo_id", FundServer.str(e.getAsJsonObject(), "mo_id"));
            v.addProperty("info_id", infoId);
            v.addProperty("user_id", user);
            v.addProperty("agree", FundServer.str(e.getAsJsonObject(), "agree"));
            FundServer.rows("votes");
            FundServer.data.getAsJsonArray("votes").add(v);
        }
        return "表决意见提交成功";
    }

    /**
     * {"jie_cun_dan": {xmmc, acct_id, address, start_date, last_bal, this_bal, payout_bal, acct_bal}}:
     * the period's statement; the closing balance is the house's balance.
     */
    static Object statement(FundServer.Req r) {
        JsonObject h = house(r), st = FundServer.one("hou_statements", "info_id", FundServer.str(h, "info_id"));
        if (st == null) {
            throw new FundServer.Fail("0004", "该房屋暂无结存单");
        }
        JsonObject o = new JsonObject();
        o.addProperty("xmmc", FundServer.str(sect(h), "sect_name"));
        o.addProperty("acct_id", FundServer.str(h, "info_code"));
        o.addProperty("address", FundServer.str(h, "info_addr"));
        o.addProperty("start_date", FundServer.str(st, "start_date"));
        o.addProperty("last_bal", money(num(h, "bal") - num(st, "this_bal") + num(st, "payout_bal")));
        o.addProperty("this_bal", money(num(st, "this_bal")));
        o.addProperty("payout_bal", money(num(st, "payout_bal")));
        o.addProperty("acct_bal", money(num(h, "bal")));
        JsonObject m = new JsonObject();
        m.add("jie_cun_dan", o);
        return m;
    }

    /** A small picture of one colour. */
    static byte[] png(Color color) throws IOException {
        BufferedImage img = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(color);
        g.fillRect(0, 0, 64, 48);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    /** A minimal Word 2007 document: one paragraph and one picture under word/media. */
    static byte[] docx(byte[] png) throws IOException {
        String rels = "<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>"
                + "<Relationships xmlns=\"http://schemas.openxmlformats.org/package/2006/relationships\">";
        String[][] parts = {
            {"[Content_Types].xml", "<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>"
                + "<Types xmlns=\"http://schemas.openxmlformats.org/package/2006/content-types\">"
                + "<Default Extension=\"rels\" ContentType=\"application/vnd.openxmlformats-package.relationships+xml\"/>"
                + "<Default Extension=\"xml\" ContentType=\"application/xml\"/><Default Extension=\"png\" ContentType=\"image/png\"/>"
                + "<Override PartName=\"/word/document.xml\" ContentType=\"application/vnd.openxmlformats-officedocument.wordprocessingml.document.main+xml\"/></Types>"},
            {"_rels/.rels", rels + "<Relationship Id=\"rId1\" Type=\"http://schemas.openxmlformats.org/officeDocument/2006/relationships/officeDocument\" Target=\"word/document.xml\"/></Relationships>"},
            {"word/_rels/document.xml.rels", rels + "<Relationship Id=\"rId1\" Type=\"http://schemas.openxmlformats.org/officeDocument/2006/relationships/image\" Target=\"media/image1.png\"/></Relationships>"},
            {"word/document.xml", "<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>"
                + "<w:document xmlns:w=\"http://schemas.openxmlformats.org/wordprocessingml/2006/main\">"
                + "<w:body><w:p><w:r><w:t>维修方案</w:t></w:r></w:p></w:body></w:document>"}};
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            for (String[] part : parts) {
                zip.putNextEntry(new ZipEntry(part[0]));
                zip.write(part[1].getBytes(StandardCharsets.UTF_8));
            }
            zip.putNextEntry(new ZipEntry("word/media/image1.png"));
            zip.write(png);
        }
        return out.toByteArray();
    }
}
