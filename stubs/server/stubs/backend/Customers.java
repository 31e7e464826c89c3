/*
 * Registers the address-book and filing handlers into the shared route map. Each handler finds the
 * broker with user(r) and works on the customers and filings lists from Backend, which the
 * handlers here read and change in place. A customer is only soft-deleted, so its reports still
 * resolve through customer(). Every status change goes through status(), which appends to the
 * filing's logs array. clientDetail and filingDetail rebuild their order and progress views from
 * that array, so the array must stay in call order.
 */
package stubs.backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import stubs.backend.BackendServer.Fail;
import stubs.backend.BackendServer.Req;
import stubs.backend.BackendServer.Route;

import static stubs.backend.Backend.customers;
import static stubs.backend.Backend.filings;
import static stubs.backend.Backend.filter;
import static stubs.backend.Backend.refuse;
import static stubs.backend.Backend.first;
import static stubs.backend.Backend.matches;
import static stubs.backend.Backend.obj;
import static stubs.backend.Backend.ok;
import static stubs.backend.Backend.page;
import static stubs.backend.Backend.user;

/**
 * Stand-in for the app's backend: the broker's address book (customers) and the reports (filings)
 * of customers to projects, with their status and deal log. A report of a new client with a whole
 * number also puts the client in the book, so both share one store; a client with a masked number,
 * like a deleted book entry, stays behind its reports only.
 */
final class Customers {

    /** Status codes of a filing that is no longer valid (it can be reported again). */
    private static final List<Integer> INVALID = Arrays.asList(7, 10, 11, 12, 13);
    private static final long DAY = 24L * 3600 * 1000;
    private static final String[] INTENT = {"budgetType", "buyType", "targetCity", "targetRegion", "targetCodes",
            "intentArea", "intentStatus", "intentProperty", "targetHouseType"};

    private Customers() {
    }

    static void routes(Map<String, Route> m) {
        m.put("/fdr/customer/list", Customers::book);
        m.put("/fdr/customer/save", Customers::save);
        m.put("/fdr/customer/delete", r -> {
            entry(user(r), r.i("id", 0)).put("deleted", true);
            return ok("删除成功", null);
        });
        m.put("/fdr/customer/detail", Customers::bookDetail);
        m.put("/fdr/client/registerAndReport", Customers::registerAndReport);
        m.put("/fdr/client/againReport", Customers::againReport);
        m.put("/fdr/client/report", Customers::batchReport);
        m.put("/fdr/client/reportedListByType", Customers::byType);
        m.put("/fdr/client/reportedList", Customers::reported);
        m.put("/fdr/client/list", Customers::unreported);
        m.put("/fdr/client/detail", Customers::clientDetail);
        m.put("/fdr/client/detailInfo", Customers::filingDetail);
        m.put("/fdr/client/update", Customers::update);
    }

    private static List<JSONObject> mine(List<JSONObject> all, JSONObject u) {
        return filter(all, o -> o.getIntValue("brokerId") == Backend.id(u));
    }

    private static List<JSONObject> book(JSONObject u) {
        return filter(mine(customers, u), o -> !o.getBooleanValue("deleted"));
    }

    private static JSONObject customer(JSONObject u, int id) {
        JSONObject c = first(mine(customers, u), o -> o.getIntValue("id") == id);
        refuse(c == null, "客户不存在");
        return c;
    }

    /** A customer still in the book. */
    private static JSONObject entry(JSONObject u, int id) {
        JSONObject c = customer(u, id);
        refuse(c.getBooleanValue("deleted"), "客户不存在");
        return c;
    }

    private static JSONObject filing(JSONObject u, int id) {
        JSONObject f = first(mine(filings, u), o -> o.getIntValue("filingId") == id);
        refuse(f == null, "报备不存在");
        return f;
    }

    private static boolean valid(JSONObject f) {
        return !INVALID.contains(f.getIntValue("statusCode"));
    }

    private static String text(Req r, String name) {
        return r.s(name) == null ? "" : r.s(name).trim();
    }

    private static String name(JSONObject c) {
        return c.getString("customerName");
    }

    private static String phone(JSONObject c) {
        return c.getString("customerMobile");
    }

    private static String projectName(JSONObject f) {
        return Backend.project(f.getIntValue("projectId")).getString("projectName");
    }

    // ---- address book

    private static Object book(Req r) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject c : book(user(r))) {
            if (matches(r.s("keyWord"), name(c), phone(c))) {
                out.add(0, obj("id", c.getIntValue("id"), "customerName", name(c), "customerMobile", phone(c),
                        "intentStatus", c.getString("intentStatus")));
            }
        }
        return page(r, out);
    }

    /** id 0 adds a customer, another id changes the broker's own one. */
    private static Object save(Req r) {
        JSONObject u = user(r);
        int id = r.i("id", 0);
        String name = r.need("customerName", "请输入客户姓名");
        String mobile = Backend.mobile(r.s("customerMobile"));
        refuse(first(book(u), o -> phone(o).equals(mobile) && o.getIntValue("id") != id) != null, "该客户已在通讯录中");
        JSONObject c = id == 0 ? newCustomer(u) : entry(u, id);
        if (id == 0) {
            customers.add(c);
        }
        c.putAll(obj("customerName", name, "customerMobile", mobile, "sex", r.i("sex", 1), "type", r.i("type", 1),
                "intentStatus", r.i("intentStatus", -1), "cityRegionId", text(r, "cityRegionId"),
                "cityRegionName", text(r, "cityRegionName"), "houseType", text(r, "houseType"), "area", text(r, "area"),
                "budgetAmount", text(r, "budgetAmount"), "propType", r.i("propType", -1)));
        return ok("保存成功", null);
    }

    private static JSONObject newCustomer(JSONObject u) {
        return obj("id", Backend.nextId(), "brokerId", Backend.id(u), "createTime", Backend.now());
    }

    /** BookDetailListBean: the customer with its wishes rebuilt as option lists, and its reports. */
    private static Object bookDetail(Req r) {
        JSONObject u = user(r);
        int id = r.i("id", 0);
        JSONObject c = id != 0 ? entry(u, id) : first(book(u), o -> phone(o).equals(r.s("customerMobile")));
        refuse(c == null, "客户不存在");
        List<JSONObject> areas = new ArrayList<>();
        String[] ids = c.getString("cityRegionId").split(",");
        String[] names = c.getString("cityRegionName").split(",");
        for (int i = 0; i < ids.length; i++) {
            if (!ids[i].isEmpty()) {
                areas.add(obj("value", ids[i], "name", i < names.length ? names[i] : ""));
            }
        }
        List<JSONObject> reports = new ArrayList<>();
        filter(filings, f -> f.getIntValue("clientId") == c.getIntValue("id")).forEach(f -> reports.add(obj(
                "projectId", f.getIntValue("projectId"), "projectName", projectName(f), "status", f.getString("status"),
                "type", f.getIntValue("statusCode"))));
        return ok("", obj("id", c.getIntValue("id"), "customerName", name(c), "customerMobile", phone(c),
                "sex", c.getIntValue("sex"), "intentStatus", c.getString("intentStatus"), "area", c.getString("area"),
                "cityArea", areas, "houseType", options("willApartments", c.getString("houseType").split(",")),
                "propType", options("propType", c.getString("propType")),
                "budgetAmount", options("budgetAmount", c.getString("budgetAmount")), "reportList", reports));
    }

    private static List<JSONObject> options(String kind, String... values) {
        List<JSONObject> out = new ArrayList<>();
        for (String v : values) {
            JSONObject o = Backend.option(kind, v);
            if (o != null) {
                out.add(obj("value", v, "name", o.getString("name")));
            }
        }
        return out;
    }

    // ---- reports

    private static void requireShop(JSONObject u) {
        refuse(u.getString("agentShopCode").isEmpty(), "请先绑定门店");
    }

    /** A new filing of client c to project p; refused for a masked phone where the full one is needed, or twice. */
    private static JSONObject file(JSONObject u, JSONObject c, JSONObject p) {
        refuse(p.getIntValue("isFullFiling") == 1 && phone(c).contains("*"), p.getString("projectName") + "需报备完整手机号");
        refuse(reported(c, p.getIntValue("projectId")), name(c) + "已报备过" + p.getString("projectName"));
        JSONObject f = obj("filingId", Backend.nextId(), "brokerId", Backend.id(u), "clientId", c.getIntValue("id"),
                "projectId", p.getIntValue("projectId"), "reportTime", System.currentTimeMillis(), "logs", new JSONArray());
        status(f, 1, "已报备", "报备成功");
        filings.add(f);
        return f;
    }

    /** Whether client c has a valid filing to this project. */
    private static boolean reported(JSONObject c, int projectId) {
        return first(filings, f -> f.getIntValue("clientId") == c.getIntValue("id") && valid(f)
                && f.getIntValue("projectId") == projectId) != null;
    }

    private static void status(JSONObject f, int statusCode, String status, String comment) {
        f.put("statusCode", statusCode);
        f.put("status", status);
        f.put("updateTime", System.currentTimeMillis());
        f.getJSONArray("logs").add(obj("logComment", comment, "logTime", Backend.now(), "statusCode", statusCode, "status", status));
    }

    static void setStatus(int filingId, int statusCode, String status) {
        JSONObject f = first(filings, o -> o.getIntValue("filingId") == filingId);
        if (f == null) {
            throw new IllegalArgumentException("no filing " + filingId);
        }
        status(f, statusCode, status, status);
    }

    /** Copies the wish fields present in the request onto the filing. */
    private static void intent(JSONObject f, Req r) {
        for (String k : INTENT) {
            if (r.s(k) != null) {
                boolean number = k.equals("intentStatus") || k.equals("intentProperty");
                f.put(k, k.equals("targetHouseType") ? JSON.parseArray(r.s(k)) : number ? (Object) r.i(k, 0) : r.s(k));
            }
        }
    }

    /** Reports a client (new, or from the book by clientId or phone) to one project. */
    private static Object registerAndReport(Req r) {
        JSONObject u = user(r);
        requireShop(u);
        JSONObject p = Backend.project(r.i("projectId", 0));
        String name = r.need("name", "请输入客户姓名");
        String mobile = r.need("mobile", "请输入客户手机号");
        refuse(!mobile.matches("1[0-9]{2}([0-9]{4}|\\*{4})[0-9]{4}"), "请输入正确的手机号");
        int clientId = r.i("clientId", 0);
        JSONObject c = clientId != 0 ? entry(u, clientId) : first(book(u), o -> phone(o).equals(mobile));
        if (c == null) {
            JSONArray types = r.s("targetHouseType") == null ? new JSONArray() : JSON.parseArray(r.s("targetHouseType"));
            c = newCustomer(u);
            // a report sends sex 1 man / 2 woman, the book keeps 1 / 0
            c.putAll(obj("customerName", name, "customerMobile", mobile, "sex", r.i("sex", 1) == 2 ? 0 : 1, "type", 1,
                    "intentStatus", r.i("intentStatus", -1), "cityRegionId", text(r, "targetCodes"),
                    "cityRegionName", text(r, "targetRegion"), "houseType", String.join(",", types.toJavaList(String.class)),
                    "area", text(r, "intentArea"), "budgetAmount", text(r, "budgetType"), "propType", r.i("intentProperty", -1),
                    "deleted", mobile.contains("*")));
        }
        JSONObject f = file(u, c, p);
        if (!customers.contains(c)) {
            customers.add(c);
        }
        intent(f, r);
        return ok("报备成功", null);
    }

    /** Reports a client again, to each project of the comma-joined projectId. */
    private static Object againReport(Req r) {
        JSONObject u = user(r);
        requireShop(u);
        JSONObject c = customer(u, r.i("clientId", 0));
        int filingId = r.i("filingId", 0);
        JSONObject old = filingId == 0 ? null : filing(u, filingId);
        List<String> failed = new ArrayList<>();
        int done = 0;
        for (String id : r.need("projectId", "请选择报备楼盘").split(",")) {
            try {
                file(u, c, Backend.project(Integer.parseInt(id.trim())));
                done++;
            } catch (Fail | NumberFormatException e) {
                failed.add(e instanceof Fail ? e.getMessage() : "楼盘编号错误：" + id);
            }
        }
        refuse(done == 0, String.join("；", failed));
        if (old != null) {
            status(old, old.getIntValue("statusCode"), old.getString("status"), "已重新报备");
        }
        return ok("报备成功" + done + "个楼盘" + (failed.isEmpty() ? "" : "；" + String.join("；", failed)), null);
    }

    /** Reports several book clients to one project; the answer lists the clients that failed. */
    private static Object batchReport(Req r) {
        JSONObject u = user(r);
        requireShop(u);
        JSONObject p = Backend.project(r.i("projectId", 0));
        JSONArray ids = JSON.parseArray(r.need("clientArray", "请选择客户"));
        List<JSONObject> failed = new ArrayList<>();
        for (int i = 0; i < ids.size(); i++) {
            JSONObject o = obj("clientId", ids.getIntValue(i));
            try {
                JSONObject c = entry(u, ids.getIntValue(i));
                o.put("clientName", name(c));
                file(u, c, p);
            } catch (Fail e) {
                o.put("reason", e.getMessage());
                failed.add(o);
            }
        }
        return ok("报备成功" + (ids.size() - failed.size()) + "人", failed);
    }

    /** type 1 reported, 2 in progress, 3 no news for 15 days, 4 and 6 invalid (may be reported again). */
    private static boolean ofType(JSONObject f, int type) {
        int code = f.getIntValue("statusCode");
        switch (type) {
            case 1:
                return code == 1;
            case 2:
                return code != 1 && valid(f);
            case 3:
                return valid(f) && System.currentTimeMillis() - f.getLongValue("updateTime") > 15 * DAY;
            case 4:
            case 6:
                return !valid(f);
            default:
                return true;
        }
    }

    /** My filings, newest first, by keyword on the client's name or phone or the project. */
    private static List<JSONObject> myFilings(Req r, JSONObject u) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject f : mine(filings, u)) {
            JSONObject c = customer(u, f.getIntValue("clientId"));
            if (matches(r.s("keyWord"), name(c), phone(c), projectName(f))) {
                out.add(0, f);
            }
        }
        return out;
    }

    private static Object byType(Req r) {
        JSONObject u = user(r);
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject f : filter(myFilings(r, u), f -> ofType(f, r.i("type", 0)))) {
            JSONObject c = customer(u, f.getIntValue("clientId"));
            long days = (System.currentTimeMillis() - f.getLongValue("updateTime")) / DAY;
            out.add(obj("filingId", f.getIntValue("filingId"), "clientId", c.getString("id"), "clientName", name(c),
                    "clientMobile", phone(c), "intentStatus", f.containsKey("intentStatus") ? f.getIntValue("intentStatus")
                            : c.getIntValue("intentStatus"), "buildingName", projectName(f),
                    "statusCode", f.getIntValue("statusCode"), "status", f.getString("status"), "period", days > 0 ? days + "天" : ""));
        }
        return page(r, out);
    }

    /** CustomerListBean items: reportInfo, clientInfo and the wishes as target lists. */
    private static Object reported(Req r) {
        JSONObject u = user(r);
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject f : myFilings(r, u)) {
            JSONObject c = customer(u, f.getIntValue("clientId"));
            JSONObject p = Backend.project(f.getIntValue("projectId"));
            String regions = f.getString("targetRegion");
            String budget = f.getString("budgetType");
            out.add(obj("reportInfo", obj("id", f.getIntValue("filingId"), "city", p.getString("cityName"),
                            "region", p.getString("regionName"), "buildingName", p.getString("projectName"),
                            "reportTime", f.getLongValue("reportTime"), "status", f.getString("status")),
                    "clientInfo", obj("name", name(c), "mobile", phone(c)),
                    "target", obj("needsIds", f.containsKey("intentProperty") ? Arrays.asList(f.getIntValue("intentProperty")) : new ArrayList<>(),
                            "priceRangeIds", budget != null && budget.matches("\\d+") ? Arrays.asList(Integer.parseInt(budget)) : new ArrayList<>(),
                            "areaList", regions == null || regions.isEmpty() ? new ArrayList<>() : Arrays.asList(regions.split(",")),
                            "reportTypeIds", f.containsKey("targetHouseType") ? f.getJSONArray("targetHouseType") : new JSONArray())));
        }
        return page(r, out);
    }

    /** The book clients not (validly) reported to this project yet. */
    private static Object unreported(Req r) {
        int projectId = r.i("projectId", 0);
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject c : book(user(r))) {
            if (!reported(c, projectId) && matches(r.s("keyWord"), name(c), phone(c))) {
                out.add(obj("id", c.getIntValue("id"), "name", name(c), "mobile", phone(c)));
            }
        }
        return page(r, out);
    }

    /** The filing with its client and project. */
    private static JSONObject describe(JSONObject u, JSONObject f) {
        JSONObject c = customer(u, f.getIntValue("clientId"));
        JSONObject p = Backend.project(f.getIntValue("projectId"));
        JSONObject d = obj("reportId", f.getIntValue("filingId"), "filingId", f.getIntValue("filingId"),
                "clientId", c.getIntValue("id"), "clientName", name(c), "clientMobile", phone(c), "sex", c.getIntValue("sex"),
                "projectId", p.getIntValue("projectId"), "buildingName", p.getString("projectName"),
                "projectAddress", p.getString("projectAddress"), "statusCode", f.getIntValue("statusCode"),
                "status", f.getString("status"),
                "reportTime", Backend.time(f.getLongValue("reportTime")));
        for (String k : INTENT) {
            d.put(k, f.get(k));
        }
        return d;
    }

    /** The filing; orderInfo lists each status it went through. */
    private static Object clientDetail(Req r) {
        JSONObject u = user(r);
        JSONObject f = filing(u, r.i("reportId", 0));
        List<JSONObject> orders = new ArrayList<>();
        int last = -1;
        for (JSONObject l : Backend.objects(f.getJSONArray("logs"))) {
            if (l.getIntValue("statusCode") != last) {
                last = l.getIntValue("statusCode");
                orders.add(obj("orderNo", "BB" + f.getIntValue("filingId") + "-" + (orders.size() + 1),
                        "operationDate", l.getString("logTime"), "orderStatus", last, "orderStatusDes", l.getString("status")));
            }
        }
        JSONObject d = describe(u, f);
        d.put("orderInfo", orders);
        return ok("", d);
    }

    /** The filing with its deal log, newest first, and its progress: the deal steps (valid statuses) it went through. */
    private static Object filingDetail(Req r) {
        JSONObject u = user(r);
        JSONObject f = filing(u, r.i("filingId", 0));
        List<JSONObject> logs = new ArrayList<>();
        Backend.objects(f.getJSONArray("logs")).forEach(l -> logs.add(0, obj("logComment", l.getString("logComment"),
                "logTime", l.getString("logTime"))));
        JSONObject d = describe(u, f);
        d.put("logs", logs);
        d.put("progress", Backend.objects(f.getJSONArray("logs")).stream().map(l -> l.getIntValue("statusCode"))
                .filter(c -> !INVALID.contains(c)).distinct().count());
        return ok("", d);
    }

    private static Object update(Req r) {
        JSONObject u = user(r);
        JSONObject f = filing(u, r.i("filingId", 0));
        int clientId = r.i("clientId", 0);
        refuse(clientId != 0 && clientId != f.getIntValue("clientId"), "客户与报备不符");
        if (r.s("mobile") != null) {
            customer(u, f.getIntValue("clientId")).put("customerMobile", Backend.mobile(r.s("mobile")));
        }
        intent(f, r);
        status(f, f.getIntValue("statusCode"), f.getString("status"), "修改了客户信息");
        return ok("修改成功", null);
    }
}
