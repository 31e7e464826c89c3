/*
 * Serves the app's VR endpoints from in-memory maps and a seed, and imitates Qiniu's upload host.
 * uploadScene records a scene under a fresh key and hands back a token for that key. The image
 * then arrives by form upload or by mkblk, bput and mkfile, and saved stores it and sets fileUrl
 * on every scene with that key. submit requires a fileUrl on each scene before it moves the VR
 * into review. page serves the stored files, placeholder images, tour pages, the licence page and
 * the ad pages.
 */
package stubs.backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.zip.CRC32;

import javax.imageio.ImageIO;

import stubs.backend.BackendServer.Raw;
import stubs.backend.BackendServer.Req;
import stubs.backend.BackendServer.Route;

import static stubs.backend.Backend.fail;
import static stubs.backend.Backend.favourites;
import static stubs.backend.Backend.first;
import static stubs.backend.Backend.refuse;
import static stubs.backend.Backend.groups;
import static stubs.backend.Backend.id;
import static stubs.backend.Backend.obj;
import static stubs.backend.Backend.ok;
import static stubs.backend.Backend.user;

/**
 * Stand-in for the app's backend VR endpoints (scene upload, list, review, favourites, floor plans)
 * and for Qiniu's upload host: a scene image goes up with Qiniu's form upload (POST / with token,
 * key, crc32, file) or its resumable one (mkblk, bput, mkfile) under the token the scene upload
 * handed out. Also serves the stored files, plain placeholder images for the seed's pictures, VR
 * tour pages, the licence page and the ad pages.
 */
final class Vr {

    private static final int BLOCK = 4 * 1024 * 1024;
    /** upload token → key it was issued for */
    private static final Map<String, String> tokens = new HashMap<>();
    /** resumable upload context → the block so far */
    private static final Map<String, ByteArrayOutputStream> blocks = new HashMap<>();
    /** UploadVRApi field → the OnlineVrInfoBean name it is kept under */
    private static final String[][] FIELDS = {{"city", "city"}, {"region", "region"}, {"community", "community"},
            {"area", "area"}, {"room", "room"}, {"house_age", "houseAge"}, {"totalprice", "totalprice"},
            {"houseowenr", "houseOwenr"}, {"houseowenr_phone", "houseowenrPhone"}, {"building", "building"},
            {"floor", "floor"}, {"apartment_rooms", "apartmentRooms"}, {"apartment_halls", "apartmentHalls"},
            {"apartment_bathrooms", "apartmentBathrooms"}, {"houseKitchen", "houseKitchen"}, {"deviceid", "deviceid"},
            {"vrhousename", "vrhousename"}, {"vrhousetypename", "vrhousetypename"}, {"projectHouseName", "projectHouseName"}};

    private Vr() {
    }

    static void routes(Map<String, Route> m) {
        m.put("/fdr/vr/uploadScene", Vr::uploadScene);
        m.put("/fdr/vr/upload", Vr::uploadCover);
        m.put("/fdr/vr/vrlist", Vr::list);
        m.put("/fdr/vr/vrhousedetail", Vr::detail);
        m.put("/fdr/vr/collect", Vr::collect);
        m.put("/fdr/vr/vrmove", Vr::move);
        m.put("/fdr/vr/vrsubmit", Vr::submit);
        m.put("/fdr/vr/auditdatalist", Vr::audits);
        m.put("/fdr/vr/addtomylist", Vr::addProject);
        m.put("/fdr/vr/delete", r -> {
            JSONObject g = own(user(r), r.i("groupId", 0));
            groups.remove(g);
            favourites.values().forEach(s -> s.remove(g.getIntValue("groupId")));
            return ok("删除成功", null);
        });
        m.put("/fdr/vr/getApartment", Vr::apartments);
        m.put("/fdr/vr/addApartment", Vr::addApartment);
        m.put("/fdr/vr/getPropTypes", Vr::propTypes);
    }

    static String name(JSONObject g) {
        for (String k : new String[]{"vrhousename", "community", "projectHouseName"}) {
            if (g.getString(k) != null && !g.getString(k).isEmpty()) {
                return g.getString(k);
            }
        }
        return "VR" + g.getIntValue("groupId");
    }

    static String tourUrl(JSONObject g) {
        return BackendServer.BASE + "/tour/" + g.getIntValue("groupId");
    }

    /** The cover, else the first uploaded scene. */
    static String coverUrl(JSONObject g) {
        if (g.getString("coverUrl") != null) {
            return g.getString("coverUrl");
        }
        JSONObject s = first(Backend.objects(g.getJSONArray("scenes")), o -> o.getString("fileUrl") != null);
        return s == null ? "" : s.getString("fileUrl");
    }

    private static Set<Integer> liked(JSONObject u) {
        return favourites.computeIfAbsent(id(u), k -> new HashSet<>());
    }

    private static JSONObject group(int groupId) {
        return first(groups, o -> o.getIntValue("groupId") == groupId);
    }

    private static JSONObject own(JSONObject u, int groupId) {
        JSONObject g = group(groupId);
        refuse(g == null || g.getIntValue("brokerId") != id(u), "VR不存在");
        return g;
    }

    /** One scene of a VR (groupId 0 starts a new VR): keeps the house fields, answers the Qiniu key and token. */
    private static Object uploadScene(Req r) {
        JSONObject u = user(r);
        int groupId = r.i("groupId", 0);
        int houseType = r.i("house_type", 0);
        refuse(houseType < 1 || houseType > 3, "房源类型错误");
        String scene = r.need("scenesName", "场景名称为空");
        JSONObject g = groupId != 0 ? own(u, groupId) : obj("groupId", Backend.nextId(), "brokerId", id(u), "status", 0,
                "auditStatus", 0, "auditMessage", "", "createTime", Backend.now(), "scenes", new JSONArray());
        if (groupId == 0) {
            groups.add(g);
        }
        g.put("houseType", houseType);
        g.put("projectId", r.i("project_id", g.getIntValue("projectId")));
        g.put("cityId", r.i("city_id", g.getIntValue("cityId")));
        for (String[] f : FIELDS) {
            g.put(f[1], r.s(f[0]) != null ? r.s(f[0]) : g.getString(f[1]) != null ? g.getString(f[1]) : "");
        }
        JSONArray scenes = g.getJSONArray("scenes");
        // a scene sent again (an upload resumed in its group) takes the place of the earlier one
        scenes.removeIf(s -> scene.equals(((JSONObject) s).getString("name")));
        String key = "vr/" + g.getIntValue("groupId") + "/" + Backend.nextId() + ".jpg";
        scenes.add(obj("name", scene, "key", key));
        JSONObject o = ok("", null);
        o.putAll(obj("groupid", g.getIntValue("groupId"), "key", key, "token", upToken(key)));
        return o;
    }

    private static Object uploadCover(Req r) {
        JSONObject g = own(user(r), r.i("groupId", 0));
        byte[] file = r.file("file");
        refuse(file == null || file.length == 0, "封面为空");
        g.put("coverUrl", Backend.store("vr/" + g.getIntValue("groupId") + "/cover-" + Backend.nextId() + ".jpg", file));
        return ok("封面上传成功", null);
    }

    /** VRListBean: my VRs and favourites, by house type, status (5 = all) and keyword, newest first. */
    private static Object list(Req r) {
        JSONObject u = user(r);
        int type = r.i("vrHouseType", 0);
        int status = r.i("vrHouseStatus", 5);
        List<JSONObject> out = new ArrayList<>();
        for (int i = groups.size() - 1; i >= 0; i--) {
            JSONObject g = groups.get(i);
            boolean mine = g.getIntValue("brokerId") == id(u);
            if (!mine && !liked(u).contains(g.getIntValue("groupId"))
                    || type != 0 && g.getIntValue("houseType") != type
                    || status != 5 && g.getIntValue("status") != status
                    || !Backend.matches(r.s("keyWord"), name(g), g.getString("community"), g.getString("projectHouseName"))) {
                continue;
            }
            out.add(obj("vrGroupId", g.getIntValue("groupId"), "vrProjectId", g.getIntValue("projectId"),
                    "vrHouseType", g.getIntValue("houseType"), "vrHouseStatus", g.getIntValue("status"),
                    "vrBuildingPicUrl", coverUrl(g), "vrBuildingName", name(g), "vrShareName", name(g),
                    "createTime", g.getString("createTime"), "ifCanEdit", mine && g.getIntValue("status") == 0 ? 0 : 1,
                    "vrTourUrl", tourUrl(g), "editTourUrl", tourUrl(g) + "?edit=1",
                    "vrHouseInfoId", g.getString("groupId"), "vrValidStatus", g.getString("auditStatus"),
                    "vrAuditMessage", g.getString("auditMessage")));
        }
        JSONObject reply = ok("", obj("vrStatus", u.getIntValue("vrStatus")));
        reply.put("paginationData", Backend.paged(r, out));
        return reply;
    }

    /** OnlineVrInfoBean.data: the house fields of a VR of mine, a favourite or an online one. */
    private static Object detail(Req r) {
        JSONObject u = user(r);
        JSONObject g = group(r.i("groupId", 0));
        if (g == null || g.getIntValue("brokerId") != id(u) && g.getIntValue("status") != 1
                && !liked(u).contains(g.getIntValue("groupId"))) {
            throw fail("VR不存在");
        }
        JSONObject d = obj("houseType", g.getIntValue("houseType"));
        for (String[] f : FIELDS) {
            d.put(f[1], g.getString(f[1]));
        }
        d.remove("deviceid");
        return ok("", d);
    }

    /** storeStatus 0 adds an online VR to my favourites, 1 removes it. */
    private static Object collect(Req r) {
        int groupId = r.i("groupId", 0);
        Set<Integer> liked = liked(user(r));
        if (r.i("storeStatus", 0) == 1) {
            refuse(!liked.remove(groupId), "未收藏该VR");
            return ok("已取消收藏", null);
        }
        JSONObject g = group(groupId);
        refuse(g == null || g.getIntValue("status") != 1, "VR不存在或已下架");
        refuse(!liked.add(groupId), "已收藏该VR");
        return ok("收藏成功", null);
    }

    /** moveStatus 0 takes an online VR off the shelf (sold or let), 1 puts it back. */
    private static Object move(Req r) {
        JSONObject g = own(user(r), r.i("groupId", 0));
        boolean off = r.i("moveStatus", 0) == 0;
        refuse(g.getIntValue("status") != (off ? 1 : 4), off ? "只有已上线的VR可以下架" : "只有已下架的VR可以恢复");
        g.put("status", off ? 4 : 1);
        return ok(off ? "已下架" : "已恢复上线", null);
    }

    private static Object submit(Req r) {
        JSONObject g = own(user(r), r.i("groupId", 0));
        refuse(g.getIntValue("status") != 0, "该VR已提交审核");
        refuse(first(Backend.objects(g.getJSONArray("scenes")), s -> s.getString("fileUrl") == null) != null, "VR图片未上传完成");
        g.put("status", 2);
        g.put("auditStatus", 0);
        return ok("已提交审核", null);
    }

    static void audit(int groupId, boolean passed, String message) {
        JSONObject g = group(groupId);
        if (g == null || g.getIntValue("status") != 2) {
            throw new IllegalStateException("no VR in review: " + groupId);
        }
        g.putAll(obj("status", passed ? 1 : 0, "auditStatus", passed ? 1 : 2, "auditMessage", message == null ? "" : message));
    }

    /** The audit results of my VRs of one house type. */
    private static Object audits(Req r) {
        JSONObject u = user(r);
        int type = r.i("vrHouseType", 0);
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject g : groups) {
            if (g.getIntValue("brokerId") == id(u) && g.getIntValue("auditStatus") != 0
                    && (type == 0 || g.getIntValue("houseType") == type)) {
                out.add(obj("groupId", g.getIntValue("groupId"), "auditStatus", g.getIntValue("auditStatus"),
                        "audit_message", g.getString("auditMessage"), "createTime", g.getString("createTime"),
                        "houseType", g.getIntValue("houseType")));
            }
        }
        return Backend.page(r, out);
    }

    /** Adds the online VRs of a project to my favourites. */
    private static Object addProject(Req r) {
        Set<Integer> liked = liked(user(r));
        List<JSONObject> vrs = Backend.vrsOf(Backend.project(r.i("projectId", 0)));
        vrs.forEach(g -> liked.add(g.getIntValue("groupId")));
        return ok("已加入我的VR：" + vrs.size() + "个", null);
    }

    // ---- floor plans and property types of a new-house project

    private static Object apartments(Req r) {
        user(r);
        JSONObject p = Backend.projectByHouse(r.i("houseId", 0), r.i("projectId", 0));
        List<JSONObject> out = new ArrayList<>();
        Backend.objects(p.getJSONArray("apartments")).forEach(a -> {
            JSONObject o = (JSONObject) a.clone();
            o.put("houseId", p.getIntValue("houseId"));
            out.add(o);
        });
        return Backend.page(r, out);
    }

    private static Object addApartment(Req r) {
        user(r);
        JSONArray plans = Backend.projectByHouse(r.i("houseId", 0), 0).getJSONArray("apartments");
        String roomName = r.need("roomName", "请输入户型名称");
        refuse(Backend.option("propType", String.valueOf(r.i("propType", 0))) == null, "请选择物业类型");
        refuse(first(Backend.objects(plans), a -> a.getString("roomName").equals(roomName)) != null, "户型名称已存在");
        List<byte[]> photos = new ArrayList<>(r.fileList("photo"));
        refuse(r.file("coverPhoto") == null || r.file("coverPhoto").length == 0, "请添加户型封面");
        photos.add(0, r.file("coverPhoto"));
        int id = Backend.nextId();
        List<String> urls = new ArrayList<>();
        photos.forEach(photo -> urls.add(Backend.store("apartment/" + id + "/" + urls.size() + ".jpg", photo)));
        plans.add(obj("apartmentId", id, "roomName", roomName, "bedroom", String.valueOf(r.i("bedroom", 0)),
                "livingroom", String.valueOf(r.i("livingroom", 0)), "kitchen", "", "toilet", String.valueOf(r.i("toilet", 0)),
                "roomArea", r.s("roomArea") == null ? "" : r.s("roomArea"), "propType", r.i("propType", 0), "imgUrls", urls));
        return ok("户型添加成功", null);
    }

    private static Object propTypes(Req r) {
        user(r);
        Backend.projectByHouse(r.i("houseId", 0), 0);
        List<JSONObject> out = new ArrayList<>();
        Backend.objects(Backend.seed.getJSONObject("options").getJSONArray("propType")).forEach(o ->
                out.add(obj("proTypeId", o.getIntValue("value"), "proTypeName", o.getString("name"))));
        return Backend.page(r, out);
    }

    // ---- Qiniu upload host

    private static String b64(byte[] data) {
        return Base64.getUrlEncoder().encodeToString(data);
    }

    /** A token in Qiniu's form (access key : sign : policy with scope and deadline) for one key, valid an hour. */
    private static String upToken(String key) {
        String policy = obj("scope", "vr:" + key, "deadline", System.currentTimeMillis() / 1000 + 3600).toJSONString();
        // Qiniu signs the put policy with HMAC-SHA1 under the account's secret key. Here the
        // access key is fixed and the sign part is a random UUID, so a token is accepted only
        // because it sits in the tokens map, never by checking a signature.
        String token = "stand-in:" + UUID.randomUUID() + ":" + b64(policy.getBytes(StandardCharsets.UTF_8));
        tokens.put(token, key);
        return token;
    }

    /** The key of a token issued here and still in time, when it fits the key asked for (null = any). */
    private static String keyOf(String token, String key) {
        String issued = token == null ? null : tokens.get(token);
        if (issued == null || key != null && !key.equals(issued)) {
            return null;
        }
        JSONObject policy = JSON.parseObject(new String(Base64.getUrlDecoder().decode(token.split(":")[2]), StandardCharsets.UTF_8));
        return policy.getLongValue("deadline") * 1000 < System.currentTimeMillis() ? null : issued;
    }

    private static Raw error(int code, String message) {
        return Raw.json(code, obj("error", message));
    }

    private static long crc(byte[] data) {
        CRC32 c = new CRC32();
        c.update(data);
        return c.getValue();
    }

    /** Qiniu's etag: 0x16 + SHA-1 of a file up to 4 MB, else 0x96 + SHA-1 of the blocks' SHA-1s. */
    private static String etag(byte[] data) throws Exception {
        MessageDigest all = MessageDigest.getInstance("SHA-1");
        byte[] sha = null;
        int count = 0;
        for (int at = 0; at < data.length || count == 0; at += BLOCK, count++) {
            MessageDigest one = MessageDigest.getInstance("SHA-1");
            one.update(data, at, Math.min(BLOCK, data.length - at));
            sha = one.digest();
            all.update(sha);
        }
        byte[] out = new byte[21];
        out[0] = (byte) (count == 1 ? 0x16 : 0x96);
        System.arraycopy(count == 1 ? sha : all.digest(), 0, out, 1, 20);
        return b64(out);
    }

    /** Stores an uploaded scene image; its VR scene gets the file's URL. */
    private static Raw saved(String key, byte[] data) throws Exception {
        String url = Backend.store(key, data);
        groups.forEach(g -> Backend.objects(g.getJSONArray("scenes")).stream()
                .filter(s -> key.equals(s.getString("key"))).forEach(s -> s.put("fileUrl", url)));
        return Raw.json(200, obj("key", key, "hash", etag(data)));
    }

    static Raw qiniu(Req r) {
        try {
            String p = r.path;
            if (p.equals("/")) {
                String key = keyOf(r.s("token"), r.s("key"));
                byte[] file = r.file("file");
                if (key == null || file == null) {
                    return key == null ? error(401, "bad token") : error(400, "file is empty");
                }
                if (r.s("crc32") != null && Long.parseLong(r.s("crc32")) != crc(file)) {
                    return error(406, "crc32 not match");
                }
                return saved(key, file);
            }
            String token = r.auth == null ? null : r.auth.replaceFirst("^UpToken ", "");
            String issued = keyOf(token, null);
            if (issued == null) {
                return error(401, "bad token");
            }
            String[] parts = p.split("/");
            if (p.startsWith("/mkfile/")) {
                String key = issued;
                // Qiniu's mkfile path can carry mimeType and user variables after the size. Only
                // key is read here, and every other name/value pair is skipped.
                for (int i = 3; i + 1 < parts.length; i += 2) {
                    if (parts[i].equals("key")) {
                        key = new String(Base64.getUrlDecoder().decode(parts[i + 1]), StandardCharsets.UTF_8);
                    }
                }
                if (keyOf(token, key) == null) {
                    return error(401, "bad token");
                }
                ByteArrayOutputStream whole = new ByteArrayOutputStream();
                for (String ctx : new String(r.body, StandardCharsets.UTF_8).split(",")) {
                    ByteArrayOutputStream block = blocks.remove(ctx.trim());
                    if (block == null) {
                        return error(701, "invalid ctx");
                    }
                    block.writeTo(whole);
                }
                return whole.size() != Long.parseLong(parts[2]) ? error(400, "file size mismatch") : saved(key, whole.toByteArray());
            }
            // Qiniu's mkblk takes the block size in its path and answers with an opaque signed
            // ctx. This stub ignores that size and hands out a plain counter-based ctx. A later
            // bput is checked only on whether its ctx is known and its offset matches.
            String ctx = p.startsWith("/mkblk/") ? "ctx" + Backend.nextId() : parts[2];
            if (p.startsWith("/mkblk/")) {
                blocks.put(ctx, new ByteArrayOutputStream());
            } else if (blocks.get(ctx) == null || blocks.get(ctx).size() != Long.parseLong(parts[3])) {
                return error(701, "invalid ctx or offset");
            }
            ByteArrayOutputStream block = blocks.get(ctx);
            block.write(r.body);
            // Qiniu fills checksum with a value for the block, but here it is always empty.
            return Raw.json(200, obj("ctx", ctx, "checksum", "", "crc32", crc(r.body), "offset", block.size(),
                    "host", BackendServer.BASE, "expired_at", System.currentTimeMillis() / 1000 + 3600));
        } catch (Exception e) {
            return error(400, String.valueOf(e));
        }
    }

    // ---- pages and files

    /** GET: /files/ (uploads; a query is ignored), /img/ (a plain placeholder), /tour/, /license.html, /ad/. */
    static Raw page(Req r) throws Exception {
        String p = r.path;
        String html = null;
        JSONObject g;
        JSONObject ad;
        if (p.startsWith("/files/") && Backend.files.containsKey(p.substring(7))) {
            return new Raw(200, "image/jpeg", Backend.files.get(p.substring(7)));
        } else if (p.startsWith("/img/")) {
            BufferedImage img = new BufferedImage(160, 120, BufferedImage.TYPE_INT_RGB);
            Graphics2D gr = img.createGraphics();
            gr.setColor(Color.getHSBColor((p.hashCode() & 0xff) / 255f, 0.35f, 0.85f));
            gr.fillRect(0, 0, 160, 120);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            return new Raw(200, "image/png", out.toByteArray());
        } else if (p.startsWith("/tour/")
                && (g = first(groups, o -> p.equals(tourUrl(o).substring(BackendServer.BASE.length())))) != null) {
            StringBuilder b = new StringBuilder("<h3>" + name(g) + "</h3>");
            Backend.objects(g.getJSONArray("scenes")).forEach(s -> b.append("<p>").append(s.getString("name"))
                    .append("</p><img width=\"100%\" src=\"").append(s.getString("fileUrl")).append("\"/>"));
            html = b.toString();
        } else if (p.equals("/license.html")) {
            html = Backend.seed.getString("license");
        } else if ((ad = first(Backend.seeded("ads"), a -> (BackendServer.BASE + p).equals(a.getString("adUrl")))) != null) {
            html = "<h3>" + ad.getString("name") + "</h3><img src=\"" + ad.getString("picUrl") + "\"/>";
        }
        return html != null ? Raw.html("<html><body>" + html + "</body></html>")
                : new Raw(404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
    }
}
