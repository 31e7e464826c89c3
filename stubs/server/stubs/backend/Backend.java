/*
 * load() must run before any handler does: it reads the seed file, puts BackendServer.BASE in
 * place of each {base}, and resets every list, map and the id counter, so a second call starts
 * empty. routes() maps each path to a handler taking a Req. Handlers validate through refuse,
 * which throws a "400" Fail, and through user, which throws "404" when the token is missing or no
 * longer in tokens. They change the account objects in place and answer through ok, the "200"
 * envelope, with data left out when null. session drops an account's older tokens before adding a
 * new one, and checkCode removes a mobile's code once it matches, so each code works once. paged
 * slices the list for the asked page: 25 items with page 2 of size 10 give items 10 to 19 and a
 * totalPage of 3.
 */
package stubs.backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Predicate;

import stubs.backend.BackendServer.Fail;
import stubs.backend.BackendServer.Req;
import stubs.backend.BackendServer.Route;

/**
 * Stand-in for the app's backend: the state all endpoints share, and the account, city, project,
 * ad, shop, message and feedback endpoints. What no request creates comes from seed.json.
 */
final class Backend {

    static JSONObject seed;
    static List<JSONObject> accounts, customers, filings, groups, feedback;
    /** token → brokerId */
    static Map<String, Integer> tokens;
    /** mobile → SMS code not used yet */
    static Map<String, String> codes;
    /** stored uploads by key, served under /files/ */
    static Map<String, byte[]> files;
    /** brokerId → favourite VR group ids */
    static Map<Integer, Set<Integer>> favourites;
    private static int nextId;
    private static final SecureRandom RANDOM = new SecureRandom();

    private Backend() {
    }

    static void load() {
        String path = System.getProperty("backend.seed", "stubs/server/stubs/backend/seed.json");
        try {
            String text = new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8);
            seed = JSON.parseObject(text.replace("{base}", BackendServer.BASE));
        } catch (IOException e) {
            throw new IllegalStateException("backend seed not found: " + path, e);
        }
        accounts = objects(seed.getJSONArray("accounts"));
        customers = new ArrayList<>();
        filings = new ArrayList<>();
        groups = new ArrayList<>();
        feedback = new ArrayList<>();
        tokens = new HashMap<>();
        codes = new HashMap<>();
        files = new HashMap<>();
        favourites = new HashMap<>();
        nextId = 2000;
    }

    static void routes(Map<String, Route> m) {
        m.put("/fdr/account/getCode", Backend::getCode);
        m.put("/fdr/account/register", Backend::register);
        m.put("/fdr/account/login", Backend::login);
        m.put("/fdr/account/resetPassword", Backend::resetPassword);
        m.put("/fdr/account/updatePassword", Backend::changePassword);
        m.put("/fdr/account/detail", Backend::account);
        m.put("/fdr/account/updateMessage", Backend::updateInfo);
        m.put("/fdr/account/updateBrokerImage", Backend::updateAvatar);
        m.put("/fdr/account/updateMobile", Backend::updateMobile);
        m.put("/fdr/account/updateMainArea", Backend::updateMainArea);
        m.put("/fdr/account/binding", r -> ok("", seed.getJSONArray("linkers")));
        m.put("/dff/account/license", r -> ok("", BackendServer.BASE + "/license.html"));
        m.put("/tuike/citylist", Backend::cities);
        m.put("/tuike/addresslist", Backend::addresses);
        m.put("/tuike/areaAndStreet", Backend::areas);
        m.put("/tuike/parameters/get", Backend::parameters);
        m.put("/tuike/rateObject/get", r -> ok("", seed.getJSONObject("rates")));
        m.put("/fdr/project/list", Backend::projects);
        m.put("/fdr/project/projectDetail", Backend::projectDetail);
        m.put("/fdr/project/picList", Backend::pictures);
        m.put("/api/v1/adver/lists", Backend::ads);
        m.put("/api/v1/adver/homepage", Backend::ads);
        m.put("/fdr/shop/search", Backend::searchShop);
        m.put("/fdr/shop/bind", Backend::bindShop);
        m.put("/fdr/shop/changebind", Backend::changeShop);
        m.put("/fdr/message/list", r -> {
            user(r);
            return page(r, seeded("messages"));
        });
        m.put("/fdr/message/unReadMessageCount", r -> {
            user(r);
            return ok("", obj("unReadCount", filter(seeded("messages"), o -> o.getIntValue("isReaded") == 0).size()));
        });
        m.put("/fdr/feedback/commit", Backend::feedback);
    }

    // ---- helpers shared by the endpoint classes

    /** A JSON object of the given key, value pairs. */
    static JSONObject obj(Object... kv) {
        JSONObject o = new JSONObject(true);
        for (int i = 0; i < kv.length; i += 2) {
            o.put((String) kv[i], kv[i + 1]);
        }
        return o;
    }

    static JSONObject ok(String message, Object data) {
        JSONObject o = BackendServer.envelope("200", message);
        if (data != null) {
            o.put("data", data);
        }
        return o;
    }

    static Fail fail(String message) {
        return new Fail("400", message);
    }

    /** Refuses the request with this message when the condition holds. */
    static void refuse(boolean when, String message) {
        if (when) {
            throw fail(message);
        }
    }

    /** The list envelope: data {pageSize, currPage, totalPage, dataList} of the asked page. */
    static JSONObject page(Req r, List<?> all) {
        return ok("", paged(r, all));
    }

    static JSONObject paged(Req r, List<?> all) {
        int size = r.pageSize();
        int from = Math.min(all.size(), (r.page() - 1) * size);
        return obj("pageSize", size, "currPage", r.page(), "totalPage", (all.size() + size - 1) / size,
                "dataList", new ArrayList<>(all.subList(from, Math.min(all.size(), from + size))));
    }

    /** The account of the request's token; "404" when the token is missing or stale. */
    static JSONObject user(Req r) {
        JSONObject a = optUser(r);
        if (a == null) {
            throw new Fail("404", "登录已失效，请重新登录");
        }
        return a;
    }

    static JSONObject optUser(Req r) {
        Integer id = r.s("token") == null ? null : tokens.get(r.s("token"));
        return id == null ? null : first(accounts, a -> a.getIntValue("brokerId") == id);
    }

    static int id(JSONObject o) {
        return o.getIntValue("brokerId");
    }

    static int nextId() {
        return ++nextId;
    }

    static String now() {
        return time(System.currentTimeMillis());
    }

    static String time(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(ms));
    }

    static List<JSONObject> objects(JSONArray a) {
        List<JSONObject> l = new ArrayList<>();
        for (int i = 0; a != null && i < a.size(); i++) {
            l.add(a.getJSONObject(i));
        }
        return l;
    }

    static List<JSONObject> seeded(String name) {
        return objects(seed.getJSONArray(name));
    }

    static JSONObject first(List<JSONObject> l, Predicate<JSONObject> p) {
        return l.stream().filter(p).findFirst().orElse(null);
    }

    static List<JSONObject> filter(List<JSONObject> l, Predicate<JSONObject> p) {
        List<JSONObject> out = new ArrayList<>();
        l.stream().filter(p).forEach(out::add);
        return out;
    }

    /** True when the keyword is blank or one of the texts contains it. */
    static boolean matches(String keyword, String... texts) {
        if (keyword == null || keyword.trim().isEmpty()) {
            return true;
        }
        for (String t : texts) {
            if (t != null && t.contains(keyword.trim())) {
                return true;
            }
        }
        return false;
    }

    /** Stores an upload and gives its URL. */
    static String store(String key, byte[] data) {
        files.put(key, data);
        return BackendServer.BASE + "/files/" + key;
    }

    static String mobile(String mobile) {
        refuse(mobile == null || !mobile.trim().matches("1[0-9]{10}"), "请输入正确的手机号");
        return mobile.trim();
    }

    static JSONObject project(int projectId) {
        return projectByHouse(0, projectId);
    }

    static JSONObject projectByHouse(int houseId, int projectId) {
        JSONObject p = first(seeded("projects"),
                o -> houseId != 0 ? o.getIntValue("houseId") == houseId : o.getIntValue("projectId") == projectId);
        refuse(p == null, "楼盘不存在");
        return p;
    }

    static JSONObject city(int id) {
        return first(seeded("cities"), c -> c.getIntValue("id") == id);
    }

    static JSONObject cityByName(String name) {
        return name == null || name.isEmpty() ? null : first(seeded("cities"),
                c -> name.contains(c.getString("cityName")) || c.getString("cityName").contains(name));
    }

    /** The seeded option of a kind ("propType", "budgetAmount", "willApartments") with this value. */
    static JSONObject option(String kind, String value) {
        return first(objects(seed.getJSONObject("options").getJSONArray(kind)), o -> o.getString("value").equals(value));
    }

    // ---- account

    private static JSONObject byMobile(String mobile) {
        return first(accounts, a -> a.getString("mobile").equals(mobile));
    }

    private static void checkCode(String mobile, String vcode) {
        refuse(vcode == null || !vcode.trim().equals(codes.get(mobile)), "验证码错误");
        codes.remove(mobile);
    }

    private static String password(String password) {
        refuse(password == null || password.trim().length() < 6 || password.trim().length() > 20, "密码为6-20位");
        return password;
    }

    /** type 1 register, 2 forgotten password, 3 the old phone of a change, 4 the new phone. */
    private static Object getCode(Req r) {
        String mobile = mobile(r.s("mobile"));
        int type = r.i("type", 0);
        JSONObject owner = byMobile(mobile);
        JSONObject me = optUser(r);
        refuse((type == 1 || type == 4) && owner != null, "该手机号已注册");
        refuse((type == 2 || type == 3) && owner == null, "该手机号未注册");
        refuse(type == 3 && me != null && me != owner, "不是当前账号绑定的手机号");
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        codes.put(mobile, code);
        System.out.println("[backend] SMS code for " + mobile + ": " + code);
        return ok("验证码已发送：" + code, null);
    }

    private static Object register(Req r) {
        String mobile = mobile(r.s("mobile"));
        String password = password(r.s("password"));
        String name = r.need("name", "请输入姓名");
        int inviter = r.i("userId", 0);
        JSONObject linker = first(seeded("linkers"), l -> l.getIntValue("userId") == inviter);
        refuse(linker == null, "请选择对接人");
        refuse(byMobile(mobile) != null, "该手机号已注册");
        checkCode(mobile, r.s("vcode"));
        JSONObject city = city(seed.getIntValue("defaultCityId"));
        int id = nextId();
        JSONObject a = obj("brokerId", id, "userId", String.valueOf(id), "mobile", mobile, "password", password,
                "name", name, "sex", 0, "birthday", "", "brokerImgUrl", "", "cityId", city.getIntValue("id"),
                "city", city.getString("cityName"), "vrStatus", 1, "agentShop", "", "agentCompany", "",
                "agentShopCode", "", "pendingShopCode", "", "ifCanChange", 0, "changeStatus", 0, "failReason", "",
                "mainAreas", new JSONArray(), "inviterId", inviter, "inviterName", linker.getString("userName"));
        accounts.add(a);
        return session(a, "注册成功");
    }

    private static Object login(Req r) {
        JSONObject a = byMobile(r.s("mobile") == null ? "" : r.s("mobile").trim());
        refuse(a == null || !a.getString("password").equals(r.s("password")), "手机号或密码错误");
        return session(a, "登录成功");
    }

    /** A new token for the account (its older ones go stale); the UserBean answer. */
    private static JSONObject session(JSONObject a, String message) {
        tokens.values().removeIf(id -> id == id(a));
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, id(a));
        return ok(message, obj("token", token, "tokenEffectiv", 30 * 24 * 3600, "userId", a.getString("userId"),
                "brokerId", id(a), "vrStatus", a.getIntValue("vrStatus"),
                "appUploadToken", BackendServer.BASE + "/fdr/vr/uploadScene"));
    }

    private static Object resetPassword(Req r) {
        String mobile = mobile(r.s("mobile"));
        JSONObject a = byMobile(mobile);
        refuse(a == null, "该手机号未注册");
        String password = password(r.s("newPwd"));
        checkCode(mobile, r.s("vcode"));
        a.put("password", password);
        tokens.values().removeIf(id -> id == id(a));
        return ok("密码已重置，请重新登录", null);
    }

    private static Object changePassword(Req r) {
        JSONObject a = user(r);
        refuse(!a.getString("password").equals(r.s("oldPwd")), "原密码错误");
        a.put("password", password(r.s("newPwd")));
        return ok("密码修改成功", null);
    }

    /** AccountDetailBean.data: the account without what only the server keeps. */
    private static Object account(Req r) {
        JSONObject d = (JSONObject) user(r).clone();
        for (String k : new String[]{"password", "mobileChecked", "pendingShopCode", "card"}) {
            d.remove(k);
        }
        return ok("", d);
    }

    private static JSONObject me(Req r) {
        JSONObject a = user(r);
        int brokerId = r.i("brokerId", 0);
        refuse(brokerId != 0 && brokerId != id(a), "无权修改其他经纪人的资料");
        return a;
    }

    private static Object updateInfo(Req r) {
        JSONObject a = me(r);
        if (r.s("brokerName") != null) {
            a.put("name", r.need("brokerName", "请输入姓名"));
        }
        if (r.s("sex") != null) {
            refuse(r.i("sex", 0) != 0 && r.i("sex", 0) != 1, "性别错误");
            a.put("sex", r.i("sex", 0));
        }
        if (r.s("birthday") != null) {
            refuse(!r.s("birthday").matches("\\d{4}-\\d{2}-\\d{2}"), "生日格式错误");
            a.put("birthday", r.s("birthday"));
        }
        return ok("修改成功", obj("brokerImageUrl", a.getString("brokerImgUrl")));
    }

    private static Object updateAvatar(Req r) {
        JSONObject a = me(r);
        byte[] img = r.file("brokerImg");
        refuse(img == null || img.length == 0, "请选择头像");
        a.put("brokerImgUrl", store("avatar/" + id(a) + "-" + nextId() + ".jpg", img));
        return ok("头像修改成功", obj("brokerImageUrl", a.getString("brokerImgUrl")));
    }

    /** type 1: the old phone's code is checked; type 2: the new phone (code checked) replaces it. */
    private static Object updateMobile(Req r) {
        JSONObject a = me(r);
        if (r.i("type", 0) == 1) {
            refuse(!a.getString("mobile").equals(r.s("oleMobile")), "不是当前账号绑定的手机号");
            checkCode(a.getString("mobile"), r.s("vcode"));
            a.put("mobileChecked", true);
            return ok("验证成功", null);
        }
        refuse(!a.getBooleanValue("mobileChecked"), "请先验证原手机号");
        String mobile = mobile(r.s("newMobile"));
        refuse(byMobile(mobile) != null, "该手机号已注册");
        checkCode(mobile, r.s("vcode"));
        a.put("mobile", mobile);
        a.remove("mobileChecked");
        return ok("手机号修改成功", null);
    }

    /**
     * type 0 adds or changes slot id, type 1 empties it in its place (the app keeps its id and
     * picks it again); the answer is the whole ordered list.
     */
    private static Object updateMainArea(Req r) {
        JSONObject a = me(r);
        JSONArray slots = a.getJSONArray("mainAreas");
        int id = r.i("id", 0);
        JSONObject slot = first(objects(slots), s -> s.getIntValue("id") == id);
        if (r.i("type", 0) == 1) {
            refuse(slot == null, "主营区域不存在");
            slot.putAll(obj("areaId", 0, "areaName", "", "streetId", 0, "streetName", ""));
        } else {
            if (slot == null) {
                refuse(slots.size() >= 3, "最多设置3个主营区域");
                slot = obj("id", nextId());
                slots.add(slot);
            }
            slot.put("areaId", r.i("areaId", 0));
            slot.put("areaName", r.need("areaName", "请选择区域"));
            slot.put("streetId", r.i("streetId", 0));
            slot.put("streetName", r.s("streetName") == null ? "" : r.s("streetName"));
        }
        return ok("保存成功", slots);
    }

    // ---- cities and dictionaries

    /** CityListBean.data: every city in topList (and dataList), on one page. */
    private static Object cities(Req r) {
        List<JSONObject> top = new ArrayList<>();
        seeded("cities").forEach(c -> top.add(obj("id", c.getIntValue("id"), "cityName", c.getString("cityName"))));
        return ok("", obj("pageSize", top.size(), "currPage", 1, "totalPage", 1, "dataList", top, "topList", top));
    }

    /** Districts of the city named by "name", or the streets of the district "code". */
    private static Object addresses(Req r) {
        List<JSONObject> out = new ArrayList<>();
        String code = r.s("code");
        JSONObject city = cityByName(r.s("name"));
        for (JSONObject c : seeded("cities")) {
            for (JSONObject district : objects(c.getJSONArray("districts"))) {
                if (code != null && !code.isEmpty()) {
                    if (code.equals(district.getString("id"))) {
                        objects(district.getJSONArray("streets")).forEach(s -> out.add(place(s)));
                    }
                } else if (c == city) {
                    out.add(place(district));
                }
            }
        }
        return page(r, out);
    }

    private static JSONObject place(JSONObject o) {
        return obj("id", o.getIntValue("id"), "code", o.getString("id"), "name", o.getString("name"));
    }

    private static List<JSONObject> districts(Req r) {
        JSONObject city = city(r.i("cityId", 0));
        return objects(city == null ? null : city.getJSONArray("districts"));
    }

    private static Object areas(Req r) {
        List<JSONObject> areas = new ArrayList<>();
        for (JSONObject d : districts(r)) {
            List<JSONObject> streets = new ArrayList<>();
            objects(d.getJSONArray("streets")).forEach(s -> streets.add(obj("districId", s.getIntValue("id"), "districName", s.getString("name"))));
            areas.add(obj("areaId", d.getIntValue("id"), "areaName", d.getString("name"), "districs", streets));
        }
        return ok("", obj("areas", areas));
    }

    /** BookItemsBean.data: the city's districts and the seeded wish options. */
    private static Object parameters(Req r) {
        JSONObject d = (JSONObject) seed.getJSONObject("options").clone();
        List<JSONObject> cityArea = new ArrayList<>();
        districts(r).forEach(o -> cityArea.add(obj("value", o.getString("id"), "name", o.getString("name"))));
        d.put("cityArea", cityArea);
        return ok("", d);
    }

    // ---- projects and ads

    /** The online VRs of a project. */
    static List<JSONObject> vrsOf(JSONObject p) {
        return filter(groups, g -> g.getIntValue("status") == 1 && g.getIntValue("projectId") == p.getIntValue("projectId"));
    }

    /** Projects of the city (name), by keyword; nearest first when the location is known. */
    private static Object projects(Req r) {
        String city = r.s("city");
        double lat = r.d("latitude");
        double lng = r.d("longitude");
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject p : seeded("projects")) {
            String cityName = p.getString("cityName");
            if (city != null && !city.isEmpty() && !city.contains(cityName) && !cityName.contains(city)
                    || !matches(r.s("keyWord"), p.getString("projectName"), p.getString("regionName"))) {
                continue;
            }
            JSONObject o = obj("projectId", p.getIntValue("projectId"), "buildingName", p.getString("projectName"),
                    "buildingPicUrl", p.getString("imgUrl"), "region", p.getString("regionName"),
                    "commission", p.getString("commission"), "packageCount", p.getJSONArray("commissionPackage").size(),
                    "isFullFiling", p.getIntValue("isFullFiling"), "vrshow", vrsOf(p).isEmpty() ? 0 : 1);
            if (lat != 0 || lng != 0) {
                double dLat = Math.toRadians(p.getDoubleValue("latitude") - lat);
                double dLng = Math.toRadians(p.getDoubleValue("longitude") - lng);
                double h = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat))
                        * Math.cos(Math.toRadians(p.getDoubleValue("latitude"))) * Math.pow(Math.sin(dLng / 2), 2);
                double km = 6371 * 2 * Math.asin(Math.sqrt(h));
                o.put("km", km);
                o.put("distance", km < 1 ? Math.round(km * 1000) + "m" : String.format("%.1fkm", km));
            }
            out.add(o);
        }
        out.sort((a, b) -> Double.compare(a.getDoubleValue("km"), b.getDoubleValue("km")));
        out.forEach(o -> o.remove("km"));
        return page(r, out);
    }

    /** HouseDetailBean.data: the project, its floor plans, and its online VRs with my favourites. */
    private static Object projectDetail(Req r) {
        JSONObject me = optUser(r);
        JSONObject p = project(r.i("projectId", 0));
        JSONObject d = (JSONObject) p.clone();
        d.remove("apartments");
        d.remove("pics");
        d.put("vrStatus", me == null ? 0 : me.getIntValue("vrStatus"));
        List<JSONObject> plans = new ArrayList<>();
        int picCount = 0;
        for (JSONObject a : objects(p.getJSONArray("apartments"))) {
            JSONArray urls = a.getJSONArray("imgUrls");
            picCount += urls.size();
            plans.add(obj("apartName", a.getString("roomName"), "apartUrl", urls.isEmpty() ? "" : urls.getString(0)));
        }
        d.put("mainApartment", plans);
        d.put("apartmentPicCount", picCount);
        Set<Integer> mine = me == null ? new HashSet<>() : favourites.getOrDefault(id(me), new HashSet<>());
        List<JSONObject> vrs = new ArrayList<>();
        vrsOf(p).forEach(g -> vrs.add(obj("groupId", g.getIntValue("groupId"), "vrName", Vr.name(g),
                "vrStore", mine.contains(g.getIntValue("groupId")) ? 1 : 0, "vrTourUrl", Vr.tourUrl(g))));
        d.put("vrlist", vrs);
        return ok("", d);
    }

    /** GalleryListBean.data: the project's photos, its floor plans (type 5) and online VRs (type 9). */
    private static Object pictures(Req r) {
        JSONObject p = projectByHouse(r.i("houseId", 0), r.i("projectId", 0));
        int type = r.i("picType", 0);
        List<JSONObject> out = objects(p.getJSONArray("pics"));
        for (JSONObject a : objects(p.getJSONArray("apartments"))) {
            for (Object url : a.getJSONArray("imgUrls")) {
                String area = a.getString("roomArea");
                out.add(obj("picUrl", url, "picType", 5, "picRemark", "户型图", "picTypeName", "户型图",
                        "houseTypeName", a.getString("roomName"), "totalPrice", 0,
                        "houseType", a.getString("bedroom") + "室" + a.getString("livingroom") + "厅" + a.getString("toilet") + "卫",
                        "area", area.matches("[0-9.]+") ? Double.parseDouble(area) : 0));
            }
        }
        vrsOf(p).forEach(g -> out.add(obj("picUrl", Vr.coverUrl(g), "picType", 9, "picRemark", "VR", "picTypeName", "VR看房",
                "houseTypeName", Vr.name(g), "vrTourUrl", Vr.tourUrl(g))));
        return ok("", paged(r, filter(out, o -> type == 0 || o.getIntValue("picType") == type)).get("dataList"));
    }

    private static Object ads(Req r) {
        int cityId = r.i("city_id", 0);
        int type = r.i("type", 0);
        return page(r, filter(seeded("ads"), a -> a.getIntValue("city_id") == cityId && a.getIntValue("type") == type));
    }

    // ---- shops

    private static JSONObject shop(String code) {
        JSONObject s = code == null ? null : first(seeded("shops"), o -> o.getString("agentShopCode").equals(code.trim()));
        refuse(s == null, "门店不存在");
        return s;
    }

    /** type 1: by shop code (prefix), type 2: by name. */
    private static Object searchShop(Req r) {
        String keyWord = r.s("keyWord") == null ? "" : r.s("keyWord").trim();
        boolean byCode = r.i("type", 1) == 1;
        return page(r, filter(seeded("shops"), s -> byCode
                ? s.getString("agentShopCode").startsWith(keyWord) : s.getString("agentShop").contains(keyWord)));
    }

    /** The broker joins the shop, and its city. */
    private static void joinShop(JSONObject a, JSONObject shop) {
        for (String k : new String[]{"agentShopCode", "agentShop", "agentCompany"}) {
            a.put(k, shop.getString(k));
        }
        JSONObject city = cityByName(shop.getString("agentCityName"));
        if (city != null) {
            a.put("cityId", city.getIntValue("id"));
            a.put("city", city.getString("cityName"));
        }
    }

    private static Object bindShop(Req r) {
        JSONObject a = user(r);
        JSONObject shop = shop(r.s("agentShopCode"));
        refuse(!a.getString("agentShopCode").isEmpty(), "已绑定门店，请申请更换门店");
        joinShop(a, shop);
        return ok("绑定成功", null);
    }

    /** Asks for a change of shop with a business card photo; the back office reviews it. */
    private static Object changeShop(Req r) {
        JSONObject a = user(r);
        int userId = r.i("userId", 0);
        refuse(userId != 0 && userId != a.getIntValue("userId"), "无权修改其他经纪人的门店");
        refuse(a.getString("agentShopCode").isEmpty(), "请先绑定门店");
        refuse(a.getIntValue("ifCanChange") == 1 && a.getIntValue("changeStatus") == 1, "更换申请正在审核中");
        JSONObject shop = shop(r.s("agentShopCode"));
        refuse(shop.getString("agentShopCode").equals(a.getString("agentShopCode")) && a.getIntValue("changeStatus") != 3, "已绑定该门店");
        byte[] card = r.file("changePersonCard");
        refuse(card == null || card.length == 0, "请上传名片或工牌照片");
        a.put("card", store("card/" + id(a) + "-" + nextId() + ".jpg", card));
        a.put("pendingShopCode", shop.getString("agentShopCode"));
        a.put("ifCanChange", 1);
        a.put("changeStatus", 1);
        a.put("failReason", "");
        return ok("已提交，请等待审核", null);
    }

    static void reviewShopChange(int brokerId, boolean passed, String reason) {
        JSONObject a = first(accounts, o -> id(o) == brokerId);
        if (a == null || a.getIntValue("changeStatus") != 1) {
            throw new IllegalStateException("no shop change under review for broker " + brokerId);
        }
        if (passed) {
            joinShop(a, shop(a.getString("pendingShopCode")));
            a.put("changeStatus", 2);
        } else {
            a.put("ifCanChange", 2);
            a.put("changeStatus", 3);
            a.put("failReason", reason == null ? "" : reason);
        }
        a.put("pendingShopCode", "");
    }

    private static Object feedback(Req r) {
        JSONObject a = user(r);
        String problem = r.need("problemDescription", "请描述您遇到的问题");
        List<String> photos = new ArrayList<>();
        for (byte[] photo : r.fileList("photo")) {
            photos.add(store("feedback/" + nextId() + ".jpg", photo));
        }
        feedback.add(obj("brokerId", id(a), "problemDescription", problem,
                "problemType", r.i("problemType", 0), "contact", r.s("contact"), "versionNum", r.s("versionNum"),
                "photoUrls", photos, "time", now()));
        return ok("感谢您的反馈", null);
    }
}
