// Stand-in for the app's backend (see StubServer): the order paths. Business-trip applications,
// reimbursements and orders sent for approval are kept in data.approvals, one record each:
// {orderId, businessType (6 trip, 9 reimbursement, else the order's), applyUserId, travelName, memo,
// createTime, status, auditors: [{userId, ..., auditingStatus 0 waiting / 1 agreed / 2 refused}], detail}.
// status: -1 draft, 0 waiting, 1 agreed, 2 refused, 6 revoked. Each record's auditors decide in
// level order; the first refusal ends it, the last agreement (or one "agree and end") passes it.
// A flight sent for approval is kept under its first order's id (FlightApi stores the orders as
// auditOrderId); they are issued when it passes and cancelled when it is refused. A flight change
// sent for approval (businessType 7) names its order as businessOrderId; FlightApi makes the change
// when it passes and keeps the ticket as it was when it is refused. A train (3) or hotel (2) sent
// for approval is booked waiting and named as businessOrderId; TrainApi and HotelApi go on with it
// when the approval passes and cancel it when it is refused.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.Map;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

import static stubserver.StubData.str;
import static stubserver.StubServer.fail;
import static stubserver.StubServer.filter;
import static stubserver.StubServer.num;
import static stubserver.StubServer.ok;
import static stubserver.StubServer.page;

class OrderApi implements StubServer.Api {
    private static final JsonObject set = new JsonParser().parse(new InputStreamReader(
            OrderApi.class.getResourceAsStream("/orders.json"), StandardCharsets.UTF_8)).getAsJsonObject();
    private int nextId = 5001;

    @Override
    public MockResponse answer(StubServer server, RecordedRequest request, String path, JsonObject body, JsonObject user) {
        StubData data = server.data;
        String userId = str(user, "userId");
        List<String> seg = request.getRequestUrl().pathSegments();
        String last = seg.get(seg.size() - 1);
        switch (request.getMethod() + " " + path) {
            case "POST /corp/travel/travel/info": return saveTrip(data, user, body, null);
            case "POST /corp/travel/travel/update": {
                JsonObject old = mine(data, str(body, "approvalId"), userId, "6");
                return old == null ? fail(404, "9301", "出差申请不存在") : saveTrip(data, user, body, old);
            }
            case "POST /corp/travel/travel/detail":
            case "POST /corp/reimbursable/detail/": {
                JsonObject rec = data.find(data.approvals, "orderId", str(body, "approvalId"));
                if (rec == null || !sees(rec, userId)) return fail(404, "9301", "申请单不存在");
                return ok(path.contains("travel") ? tripDetail(rec) : reimDetail(rec));
            }
            case "POST /corp/travel/travel/operation":
            case "POST /corp/reimbursable/operation/":
                return operate(server, data.find(data.approvals, "orderId", str(body, "approvalId")), userId, str(body, "type"));
            case "POST /corp/auditing/order/operator":
                return operate(server, data.find(data.approvals, "orderId", str(body, "orderId")), userId, str(body, "type"));
            case "POST /corp/travel/travel/by/user": return ok(tripsFor(data, userId, body));
            case "POST /corp/reimbursable/submit": return saveReim(data, user, form(request));
            case "POST /corp/reimbursable/business/order/detail": {
                JsonArray list = body.has("corpReimbursableDetailParamsList") ? body.getAsJsonArray("corpReimbursableDetailParamsList") : new JsonArray();
                JsonArray answer = new JsonArray();
                for (JsonElement e : list) answer.add(importedDetail(e.getAsJsonObject()));
                return ok(answer);
            }
            case "POST /corp/reimbursable/order/list": {
                JsonArray list = new JsonArray();
                for (JsonElement e : filter(data.orders, "userId", userId)) {
                    JsonObject o = e.getAsJsonObject();
                    if (num(str(body, "businessType"), 0) == 0 || str(o, "businessType").equals(str(body, "businessType"))) list.add(importRow(o));
                }
                return ok(page(list, num(str(body, "page"), 1), num(str(body, "rows"), 10)));
            }
            case "POST /corp/auditing/order/submit": return submitOrder(server, user, body);
            case "POST /change/order/audit/submit/flight": {
                JsonObject rec = record(data, user, "7", str(body, "memo"), body.getAsJsonArray("auditingPersonParams"));
                rec.add("detail", body.getAsJsonObject("changeDetail"));
                return sent(data, rec, str(rec, "orderId"));
            }
            case "POST /corp/auditing/order/detail": {
                JsonObject rec = data.find(data.approvals, "orderId", str(body, "orderId"));
                if (rec == null || !sees(rec, userId)) return fail(404, "9301", "审批单不存在");
                JsonObject answer = rec.getAsJsonObject("detail").deepCopy();
                answer.addProperty("orderId", str(rec, "orderId"));
                answer.addProperty("businessType", str(rec, "businessType"));
                answer.addProperty("auditingStatus", str(rec, "status"));
                answer.add("auditingApprovalPersonDates", persons(rec));
                return ok(answer);
            }
            case "POST /corp/auditing/order/update": return ok(new JsonObject());
            case "GET /corp/invoice/list": return ok(set.getAsJsonArray("invoices"));
            case "POST /user/audit/list": {
                JsonObject answer = new JsonObject();
                JsonArray departments = new JsonArray();
                JsonArray people = new JsonArray();
                for (JsonElement e : data.users) {
                    JsonObject u = e.getAsJsonObject();
                    if (data.find(departments, "departmentId", str(u, "departmentId")) == null) {
                        JsonObject d = new JsonObject();
                        d.addProperty("departmentId", str(u, "departmentId"));
                        d.addProperty("departmentName", str(u, "departmentName"));
                        departments.add(d);
                    }
                    if (str(body, "departmentId").isEmpty() || str(body, "departmentId").equals(str(u, "departmentId"))) people.add(person(u));
                }
                answer.add("departmentList", departments);
                answer.add("auditUserList", people);
                return ok(answer);
            }
            case "POST /user/audit/person/list":
            case "POST /user/audit/screen/list": {
                JsonArray answer = new JsonArray();
                JsonArray ids = body.has("userIds") && body.get("userIds").isJsonArray() ? body.getAsJsonArray("userIds") : null;
                for (JsonElement e : data.users) {
                    JsonObject u = e.getAsJsonObject();
                    boolean listed = ids != null && ids.contains(u.get("userId"));
                    if (path.endsWith("person/list") ? listed || ids == null : !listed) answer.add(person(u));
                }
                return ok(answer);
            }
            case "GET /user/trip": return ok(filter(data.trips, "userId", userId));
        }
        if (path.startsWith("/corp/auditing/default/person/")) return ok(defaultPersons(data, userId));
        if (path.startsWith("/order/sms/default/person/")) {
            return last.equals(str(data.company, "corpId")) ? new MockResponse().setBody(str(data.company, "orderSmsDefaultPerson"))
                    : fail(404, "9302", "企业不存在");
        }
        if (path.startsWith("/corp/auditing/order/list/") && seg.size() == 8) {
            JsonArray rows = new JsonArray();
            boolean auditor = seg.get(4).equals("2");
            for (JsonElement e : data.approvals) {
                JsonObject rec = e.getAsJsonObject();
                JsonObject mine = auditorOf(rec, userId);
                if (auditor ? mine != null && !str(rec, "status").equals("-1") && (!str(mine, "auditingStatus").equals("0") || nowAuditor(rec) == mine)
                        : str(rec, "applyUserId").equals(userId) && !str(rec, "status").equals("-1")) {
                    JsonObject row = listRow(rec, auditor ? "2" : "1", mine);
                    String state = auditor && !isApp(rec) ? str(row, "auditingStatus") : str(rec, "status");
                    if (seg.get(5).equals("0") || tab(state).equals(seg.get(5))) rows.add(row);
                }
            }
            return ok(page(reversed(rows), num(seg.get(6), 1), num(seg.get(7), 20)));
        }
        if (path.startsWith("/corp/travel/travel/cancel/") || path.startsWith("/corp/reimbursable/repeal/")) {
            JsonObject rec = mine(data, last, userId, path.contains("travel") ? "6" : "9");
            if (rec == null) return fail(404, "9301", "申请单不存在");
            if (!str(rec, "status").equals("0") && !str(rec, "status").equals("1")) return fail(400, "9302", "该申请单不能撤销");
            rec.addProperty("status", "6");
            data.trips.remove(data.find(data.trips, "routeId", "T" + last));
            return ok(new JsonObject());
        }
        if (path.startsWith("/corp/auditing/check/")) return ok(new JsonObject());
        if (path.startsWith("/corp/reimbursable/list/") && seg.size() == 6) {
            JsonArray rows = new JsonArray();
            for (JsonElement e : data.approvals) {
                JsonObject rec = e.getAsJsonObject();
                if (!str(rec, "applyUserId").equals(userId)) continue;
                if (str(rec, "businessType").equals("9") && reimTab(str(rec, "status")).equals(seg.get(3))) {
                    rows.add(reimDetail(rec));
                } else if (seg.get(3).equals("0") && isApp(rec) && str(rec, "businessType").equals("6")
                        && str(rec, "status").equals("1") && !reimbursed(data, str(rec, "orderId"))) {
                    JsonObject row = new JsonObject();
                    row.addProperty("approvalId", str(rec, "orderId"));
                    row.addProperty("reimbursableType", "2");
                    row.addProperty("approvalStatus", "-1");
                    row.addProperty("reimbursableReason", str(rec, "memo"));
                    row.addProperty("reimbursableAmount", 0);
                    row.addProperty("createTime", str(rec, "createTime"));
                    row.addProperty("updateTime", str(rec, "createTime"));
                    row.add("travelApprovalInfo", travelInfo(rec));
                    rows.add(row);
                }
            }
            JsonObject answer = page(reversed(rows), num(seg.get(4), 1), num(seg.get(5), 10));
            answer.addProperty("totalPage", num(str(answer, "totalPage"), 0));
            return ok(answer);
        }
        if (path.startsWith("/corp/reimbursable/travel/approval/list/") && seg.size() == 7) {
            JsonArray rows = new JsonArray();
            for (JsonElement e : reversed(filter(filter(data.approvals, "applyUserId", userId), "businessType", "6"))) {
                JsonObject rec = e.getAsJsonObject();
                if (str(rec, "status").equals("1") && !reimbursed(data, str(rec, "orderId"))) rows.add(travelInfo(rec));
            }
            JsonObject answer = page(rows, num(seg.get(5), 1), num(seg.get(6), 10));
            answer.addProperty("totalPage", num(str(answer, "totalPage"), 0));
            return ok(answer);
        }
        if (path.startsWith("/corp/reimbursable/travel/approval/order/")) {
            JsonArray answer = new JsonArray();
            for (JsonElement e : filter(data.orders, "approvalId", last)) answer.add(importedDetail(importRow(e.getAsJsonObject())));
            return ok(answer);
        }
        if (path.startsWith("/user/route/detail/")) {
            JsonObject trip = data.find(data.trips, "routeId", last);
            return trip == null || !str(trip, "userId").equals(userId) ? fail(404, "9301", "行程不存在") : ok(trip);
        }
        return null;
    }

    /** The user's default approvers, in level order, as the order forms read them. */
    static JsonArray defaultPersons(StubData data, String userId) {
        JsonArray answer = new JsonArray();
        int level = 1;
        JsonArray ids = set.getAsJsonObject("approvers").getAsJsonArray(userId);
        for (JsonElement id : ids == null ? new JsonArray() : ids) {
            JsonObject a = data.find(data.users, "userId", id.getAsString());
            JsonObject p = new JsonObject();
            p.addProperty("userId", str(a, "userId"));
            p.addProperty("userName", str(a, "userName"));
            p.addProperty("phone", str(a, "userPhone"));
            p.addProperty("email", str(a, "userEmail"));
            p.addProperty("departmentId", str(a, "departmentId"));
            p.addProperty("departmentName", str(a, "departmentName"));
            p.addProperty("permission", str(a, "rightIds"));
            p.addProperty("auditingLevel", String.valueOf(level));
            p.addProperty("seq", String.valueOf(level++));
            p.addProperty("auditingMethod", "1");
            p.addProperty("isModify", "0");
            answer.add(p);
        }
        return answer;
    }

    private static boolean isApp(JsonObject rec) {
        return str(rec, "businessType").equals("6") || str(rec, "businessType").equals("9");
    }

    /** The approval tab a status belongs to: 1 waiting, 2 passed, 3 not passed. */
    private static String tab(String status) {
        switch (status) {
            case "0": case "3": return "1";
            case "1": case "4": return "2";
            default: return "3";
        }
    }

    /** The reimbursement list page: 0 to submit, 1 going on, 2 passed, 3 refused or revoked. */
    private static String reimTab(String status) {
        return status.equals("-1") ? "0" : tab(status);
    }

    private static JsonArray reversed(JsonArray list) {
        JsonArray answer = new JsonArray();
        for (int i = list.size() - 1; i >= 0; i--) answer.add(list.get(i));
        return answer;
    }

    private static boolean reimbursed(StubData data, String tripId) {
        for (JsonElement e : filter(data.approvals, "businessType", "9")) {
            String s = str(e.getAsJsonObject(), "status");
            if (str(e.getAsJsonObject().getAsJsonObject("detail"), "travelApprovalId").equals(tripId) && !s.equals("6") && !s.equals("2")) return true;
        }
        return false;
    }

    private static String ms(String date) {
        if (date.isEmpty() || !date.contains("-")) return date;
        return String.valueOf(LocalDate.parse(date.substring(0, 10)).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli());
    }

    private JsonObject mine(StubData data, String id, String userId, String type) {
        JsonObject rec = data.find(data.approvals, "orderId", id);
        return rec != null && str(rec, "applyUserId").equals(userId) && str(rec, "businessType").equals(type) ? rec : null;
    }

    private static JsonObject auditorOf(JsonObject rec, String userId) {
        for (JsonElement e : rec.getAsJsonArray("auditors")) {
            if (str(e.getAsJsonObject(), "userId").equals(userId)) return e.getAsJsonObject();
        }
        return null;
    }

    /** The auditor whose turn it is: the first still waiting, by level. */
    private static JsonObject nowAuditor(JsonObject rec) {
        if (!str(rec, "status").equals("0")) return null;
        JsonObject now = null;
        for (JsonElement e : rec.getAsJsonArray("auditors")) {
            JsonObject a = e.getAsJsonObject();
            if (str(a, "auditingStatus").equals("0") && (now == null || num(str(a, "auditingLevel"), 1) < num(str(now, "auditingLevel"), 1))) now = a;
        }
        return now;
    }

    /**
     * Tells whoever an approval now waits for, or its applicant once it has ended, with a message
     * that opens it as the message list does (68 an order, 69 a business trip, 70 a reimbursement).
     */
    private void notice(StubData data, JsonObject rec) {
        JsonObject now = nowAuditor(rec);
        String status = str(rec, "status");
        if (now == null && !status.equals("1") && !status.equals("2")) return;
        JsonObject param = new JsonObject();
        param.addProperty("orderId", str(rec, "orderId"));
        param.addProperty("auditType", now == null ? "1" : "2");
        param.addProperty("personId", now == null ? "" : str(now, "userId"));
        JsonObject params = new JsonObject();
        String type = str(rec, "businessType");
        params.addProperty("businessType", type.equals("6") ? "69" : type.equals("9") ? "70" : "68");
        params.add("businessParam", param);
        JsonObject m = new JsonObject();
        m.addProperty("messageId", "N" + nextId++);
        m.addProperty("userId", now == null ? str(rec, "applyUserId") : str(now, "userId"));
        m.addProperty("type", "3");
        m.addProperty("read", false);
        m.addProperty("publishTime", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")));
        m.addProperty("messageTitle", now != null ? "待审批" : status.equals("1") ? "审批通过" : "审批未通过");
        m.addProperty("messageContent", now != null ? str(rec, "travelName") + "的申请待您审批。"
                : status.equals("1") ? "您的申请已审批通过。" : "您的申请未通过审批。");
        m.addProperty("messageParams", params.toString());
        data.messages.add(m);
    }

    private static boolean sees(JsonObject rec, String userId) {
        return str(rec, "applyUserId").equals(userId) || auditorOf(rec, userId) != null;
    }

    private static JsonObject person(JsonObject u) {
        JsonObject p = new JsonObject();
        p.addProperty("userId", str(u, "userId"));
        p.addProperty("userName", str(u, "userName"));
        p.addProperty("pinyinName", str(u, "accountName"));
        p.addProperty("departmentName", str(u, "departmentName"));
        p.addProperty("permission", str(u, "rightIds"));
        p.addProperty("phone", str(u, "userPhone"));
        p.addProperty("email", str(u, "userEmail"));
        return p;
    }

    /** Auditors from the request's approver list, or the applicant's default ones. */
    private JsonArray auditors(StubData data, String userId, JsonArray asked) {
        JsonArray answer = new JsonArray();
        if (asked != null) {
            for (JsonElement e : asked) {
                JsonObject p = e.getAsJsonObject();
                JsonObject u = data.find(data.users, "userId", str(p, "userId"));
                if (u != null) answer.add(auditor(u, str(p, "auditingLevel"), str(p, "auditingMethod")));
            }
        }
        if (answer.size() == 0) {
            int level = 1;
            for (JsonElement id : set.getAsJsonObject("approvers").getAsJsonArray(userId)) {
                answer.add(auditor(data.find(data.users, "userId", id.getAsString()), String.valueOf(level++), "1"));
            }
        }
        return answer;
    }

    private static JsonObject auditor(JsonObject u, String level, String method) {
        JsonObject a = new JsonObject();
        for (String f : new String[]{"userId", "userName", "userPhone", "userEmail", "departmentId", "departmentName"}) {
            a.addProperty(f, str(u, f));
        }
        a.addProperty("permission", str(u, "rightIds"));
        a.addProperty("auditingLevel", level.isEmpty() ? "1" : level);
        a.addProperty("seq", level.isEmpty() ? "1" : level);
        a.addProperty("auditingMethod", method.isEmpty() ? "1" : method);
        a.addProperty("auditingStatus", "0");
        a.addProperty("updateTime", "");
        return a;
    }

    private static JsonArray persons(JsonObject rec) {
        JsonObject now = nowAuditor(rec);
        JsonArray answer = new JsonArray();
        for (JsonElement e : rec.getAsJsonArray("auditors")) {
            JsonObject a = e.getAsJsonObject().deepCopy();
            a.addProperty("isNowAudit", e == now ? "1" : "0");
            answer.add(a);
        }
        return answer;
    }

    private JsonObject record(StubData data, JsonObject user, String type, String memo, JsonArray askedAuditors) {
        JsonObject rec = new JsonObject();
        rec.addProperty("orderId", String.valueOf(nextId++));
        rec.addProperty("businessType", type);
        rec.addProperty("applyUserId", str(user, "userId"));
        rec.addProperty("travelName", str(user, "userName"));
        rec.addProperty("memo", memo);
        rec.addProperty("createTime", String.valueOf(System.currentTimeMillis()));
        rec.addProperty("status", "0");
        rec.add("auditors", auditors(data, str(user, "userId"), askedAuditors));
        data.approvals.add(rec);
        return rec;
    }

    private MockResponse saveTrip(StubData data, JsonObject user, JsonObject body, JsonObject old) {
        if (str(body, "travelPurpose").isEmpty() || str(body, "travelDeparture").isEmpty() || str(body, "travelDestination").isEmpty()) {
            return fail(400, "9303", "出差目的和城市不能为空");
        }
        if (ms(str(body, "travelEndTime")).compareTo(ms(str(body, "travelStartTime"))) < 0) {
            return fail(400, "9304", "结束日期不能早于开始日期");
        }
        JsonObject rec = old;
        if (old == null) {
            rec = record(data, user, "6", str(body, "travelPurpose"), body.getAsJsonArray("auditingPersonParams"));
        } else {
            rec.addProperty("memo", str(body, "travelPurpose"));
            rec.addProperty("status", "0");
            rec.add("auditors", auditors(data, str(user, "userId"), body.getAsJsonArray("auditingPersonParams")));
        }
        JsonObject d = body.deepCopy();
        for (String f : new String[]{"token", "ts", "appId", "appType", "appVersion", "auditingPersonParams", "selected"}) d.remove(f);
        d.addProperty("approvalId", str(rec, "orderId"));
        d.addProperty("userName", str(user, "userName"));
        if (str(d, "departmentName").isEmpty()) d.addProperty("departmentName", str(user, "departmentName"));
        d.addProperty("travelStartTime", ms(str(body, "travelStartTime")));
        d.addProperty("travelEndTime", ms(str(body, "travelEndTime")));
        for (String list : new String[]{"travelVehicles", "travelAccommodations"}) {
            if (!d.has(list)) continue;
            for (JsonElement e : d.getAsJsonArray(list)) {
                JsonObject o = e.getAsJsonObject();
                for (String f : new String[]{"departureTime", "startTime", "endTime"}) {
                    if (o.has(f)) o.addProperty(f, ms(str(o, f)));
                }
            }
        }
        rec.add("detail", d);
        JsonObject answer = new JsonObject();
        answer.addProperty("approvalId", str(rec, "orderId"));
        notice(data, rec);
        return ok(answer);
    }

    private static JsonObject tripDetail(JsonObject rec) {
        JsonObject d = rec.getAsJsonObject("detail").deepCopy();
        d.addProperty("approvalStatus", str(rec, "status"));
        d.add("auditingApprovalPersonDates", persons(rec));
        return d;
    }

    private static JsonObject travelInfo(JsonObject rec) {
        JsonObject d = rec.getAsJsonObject("detail");
        JsonObject t = new JsonObject();
        t.addProperty("approvalId", str(rec, "orderId"));
        t.addProperty("travelName", str(rec, "travelName"));
        for (String f : new String[]{"travelPurpose", "travelDeparture", "travelDestination", "travelStartTime", "travelEndTime"}) {
            t.addProperty(f, str(d, f));
        }
        return t;
    }

    private MockResponse operate(StubServer server, JsonObject rec, String userId, String type) {
        StubData data = server.data;
        if (rec == null) return fail(404, "9301", "审批单不存在");
        JsonObject a = nowAuditor(rec);
        if (a == null || !str(a, "userId").equals(userId)) return fail(400, "9305", "当前无需您审批");
        if (!type.equals("1") && !type.equals("2") && !type.equals("3")) return fail(400, "9306", "审批操作无效");
        a.addProperty("auditingStatus", type.equals("2") ? "2" : "1");
        a.addProperty("updateTime", String.valueOf(System.currentTimeMillis()));
        if (type.equals("2")) {
            rec.addProperty("status", "2");
        } else if (type.equals("3") || nowAuditor(rec) == null) {
            rec.addProperty("status", "1");
        }
        JsonObject order = data.find(data.orders, "orderId", str(rec, "orderId"));
        if (order != null && !isApp(rec)) order.addProperty("auditingStatus", str(rec, "status"));
        for (JsonElement e : filter(data.orders, "auditOrderId", str(rec, "orderId"))) {
            if (str(rec, "status").equals("1")) FlightApi.issue(e.getAsJsonObject());
            if (str(rec, "status").equals("2")) FlightApi.status(e.getAsJsonObject(), "4", "审批未通过");
        }
        if (str(rec, "businessType").equals("7") && !str(rec, "status").equals("0")) {
            FlightApi.changeDecided(data.find(data.orders, "orderId", str(rec.getAsJsonObject("detail"), "businessOrderId")), str(rec, "status").equals("1"));
        }
        String booked = rec.has("detail") ? str(rec.getAsJsonObject("detail"), "businessOrderId") : "";
        if (!str(rec, "status").equals("0") && !booked.isEmpty()) {
            if (str(rec, "businessType").equals("3")) ((TrainApi) server.apis[1]).decided(booked, str(rec, "applyUserId"), str(rec, "status").equals("1"));
            if (str(rec, "businessType").equals("2")) ((HotelApi) server.apis[2]).decided(booked, str(rec, "applyUserId"), str(rec, "status").equals("1"));
        }
        if (str(rec, "businessType").equals("6") && str(rec, "status").equals("1")) {
            JsonObject trip = new JsonObject();
            trip.addProperty("routeId", "T" + str(rec, "orderId"));
            trip.addProperty("userId", str(rec, "applyUserId"));
            trip.addProperty("routeType", "7");
            trip.addProperty("departureDate", str(rec.getAsJsonObject("detail"), "travelStartTime"));
            long days = (Long.parseLong(str(rec.getAsJsonObject("detail"), "travelStartTime")) - System.currentTimeMillis()) / 86400000L;
            trip.addProperty("theRecentTrip", String.valueOf(Math.max(days + 1, 0)));
            trip.add("corpTravelApprovalData", tripDetail(rec));
            data.trips.add(trip);
        }
        notice(data, rec);
        JsonObject answer = new JsonObject();
        answer.addProperty("approvalStatus", str(rec, "status"));
        return ok(answer);
    }

    private static JsonObject listRow(JsonObject rec, String type, JsonObject mine) {
        JsonObject row = new JsonObject();
        for (String f : new String[]{"orderId", "businessType", "travelName", "memo", "createTime"}) row.add(f, rec.get(f));
        JsonObject d = rec.getAsJsonObject("detail");
        row.addProperty("type", type);
        row.addProperty("personId", mine == null ? "" : str(mine, "userId"));
        row.addProperty("orderStatus", isApp(rec) || !str(rec, "status").equals("6") ? str(rec, "status") : "3");
        row.addProperty("auditingStatus", mine == null ? str(rec, "status") : str(mine, "auditingStatus"));
        JsonObject now = nowAuditor(rec);
        row.addProperty("auditingPersonName", now == null ? "" : str(now, "userName"));
        row.addProperty("auditMin", "");
        switch (str(rec, "businessType")) {
            case "6":
                row.add("corpTravelApprovalData", tripDetail(rec));
                break;
            case "9":
                row.add("totalAmount", d.get("reimbursableAmount"));
                break;
            default:
                row.addProperty("totalAmount", str(d, "totalAmount"));
                for (String f : new String[]{"flight", "hotel", "train", "car"}) {
                    if (d.has(f)) row.add(f, d.get(f));
                }
        }
        return row;
    }

    /** The text fields of a multipart form. */
    private static JsonObject form(RecordedRequest request) {
        JsonObject fields = new JsonObject();
        String type = request.getHeader("Content-Type");
        String text = request.getBody().readUtf8();
        if (type == null || !type.contains("boundary=")) return fields;
        for (String part : text.split("--" + type.substring(type.indexOf("boundary=") + 9))) {
            int name = part.indexOf("name=\"");
            int start = part.indexOf("\r\n\r\n");
            if (name < 0 || start < 0 || part.contains("filename=")) continue;
            String value = part.substring(start + 4);
            fields.addProperty(part.substring(name + 6, part.indexOf('"', name + 6)),
                    value.endsWith("\r\n") ? value.substring(0, value.length() - 2) : value);
        }
        return fields;
    }

    private static JsonArray parsed(JsonObject form, String field) {
        String text = str(form, field);
        return text.startsWith("[") ? new JsonParser().parse(text).getAsJsonArray() : new JsonArray();
    }

    private MockResponse saveReim(StubData data, JsonObject user, JsonObject form) {
        boolean draft = str(form, "isDraft").equals("1");
        JsonArray details = parsed(form, "corpReimbursableDetailModelParamsStr");
        if (str(form, "reimbursableReason").isEmpty()) return fail(400, "9307", "报销事由不能为空");
        if (!draft && details.size() == 0) return fail(400, "9308", "至少添加一条报销明细");
        JsonObject rec = str(form, "approvalId").isEmpty() ? null : mine(data, str(form, "approvalId"), str(user, "userId"), "9");
        if (rec == null) {
            rec = record(data, user, "9", str(form, "reimbursableReason"), parsed(form, "auditingPersonParamsStr"));
        } else {
            rec.addProperty("memo", str(form, "reimbursableReason"));
            rec.add("auditors", auditors(data, str(user, "userId"), parsed(form, "auditingPersonParamsStr")));
        }
        rec.addProperty("status", draft ? "-1" : "0");
        JsonObject d = new JsonObject();
        for (String f : new String[]{"reimbursableType", "travelApprovalId", "reimbursableReason", "subsidyDays", "auditingRemark"}) {
            d.addProperty(f, str(form, f));
        }
        for (String f : new String[]{"subsidyAmount", "advanceAmount", "reimbursableAmount", "paidAmount", "corpPaidAmount"}) {
            d.addProperty(f, amount(str(form, f)));
        }
        if (str(form, "travelInfoStr").startsWith("{")) d.add("travelApprovalInfo", new JsonParser().parse(str(form, "travelInfoStr")));
        d.add("corpReimbursableDetailModelList", details);
        d.addProperty("totalAmount", amount(str(form, "reimbursableAmount")));
        rec.add("detail", d);
        JsonObject answer = new JsonObject();
        answer.addProperty("approvalId", str(rec, "orderId"));
        notice(data, rec);
        return ok(answer);
    }

    private static double amount(String text) {
        try {
            return Double.parseDouble(text.replace("¥", "").trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static JsonObject reimDetail(JsonObject rec) {
        JsonObject d = rec.getAsJsonObject("detail").deepCopy();
        d.addProperty("approvalId", str(rec, "orderId"));
        d.addProperty("userName", str(rec, "travelName"));
        d.addProperty("approvalStatus", str(rec, "status"));
        d.addProperty("createTime", str(rec, "createTime"));
        d.addProperty("updateTime", str(rec, "createTime"));
        d.add("auditingReimbursablePersonDateList", persons(rec));
        JsonObject now = nowAuditor(rec);
        d.addProperty("auditingStatus", now == null ? str(rec, "status") : "0");
        return d;
    }

    private JsonObject tripsFor(StubData data, String userId, JsonObject body) {
        JsonArray found = new JsonArray();
        boolean any = false;
        for (JsonElement e : filter(filter(data.approvals, "applyUserId", userId), "businessType", "6")) {
            JsonObject rec = e.getAsJsonObject();
            if (!str(rec, "status").equals("1")) continue;
            any = true;
            JsonObject d = rec.getAsJsonObject("detail");
            String city = str(body, "destinationName");
            if (city.isEmpty() || str(d, "travelDestination").contains(city)) found.add(d);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("type", found.size() > 0 ? "0" : any ? "1" : "2");
        answer.add("corpAuditingConfigDatas", found);
        return answer;
    }

    private MockResponse submitOrder(StubServer server, JsonObject user, JsonObject body) {
        StubData data = server.data;
        String type = str(body, "businessType");
        JsonObject rec, booked = null;
        JsonObject order = data.find(data.orders, "orderId", str(body, "auditOrderId"));
        JsonObject flight = data.find(data.orders, "orderId", str(body, "flightOrderId"));
        if (order != null) {
            rec = data.find(data.approvals, "orderId", str(order, "orderId"));
        } else if (flight != null) {
            order = flight;
            rec = record(data, user, type, str(body, "memo"), body.getAsJsonArray("auditingPersonParams"));
            rec.addProperty("orderId", str(order, "orderId"));
        } else if (type.equals("3") || type.equals("2")) {
            // A train (3) or hotel (2) is booked as its form sends it and waits for the approval.
            MockResponse made = type.equals("3") ? ((TrainApi) server.apis[1]).create(server, body.getAsJsonObject("trainOrderParams"), user, true)
                    : ((HotelApi) server.apis[2]).add(data, user, body.getAsJsonObject("hotelOrderParams"), true);
            if (!made.getStatus().contains(" 200 ")) return made;
            booked = new JsonParser().parse(made.getBody().readUtf8()).getAsJsonObject();
            order = new JsonObject();
            order.addProperty("orderId", type.equals("3") ? booked.getAsJsonArray("orderNumber").get(0).getAsString() : str(booked, "orderId"));
            rec = record(data, user, type, str(body, "memo"), body.getAsJsonArray("auditingPersonParams"));
        } else {
            order = new JsonObject();
            order.addProperty("orderId", "A" + nextId);
            order.addProperty("userId", str(user, "userId"));
            order.addProperty("businessType", type);
            order.addProperty("orderPrice", str(body, "totalAmount"));
            order.addProperty("listStatus", "1");
            order.addProperty("orderStatusDoc", "审批中");
            data.orders.add(order);
            rec = record(data, user, type, str(body, "memo"), body.getAsJsonArray("auditingPersonParams"));
            rec.addProperty("orderId", str(order, "orderId"));
        }
        if (rec == null) return fail(404, "9301", "审批单不存在");
        JsonObject d = new JsonObject();
        d.addProperty("totalAmount", str(body, "totalAmount"));
        for (Map.Entry<String, JsonElement> e : body.entrySet()) {
            if (e.getKey().endsWith("Params") && e.getValue().isJsonObject()) d.add(e.getKey(), e.getValue());
        }
        summary(data, body, d);
        if (flight != null) {
            JsonObject detail = FlightApi.approvalDetail(filter(data.orders, "auditOrderId", str(flight, "orderId")), body.getAsJsonObject("orderFlightParams"));
            JsonArray legs = detail.getAsJsonArray("flight");
            d.add("flightDetail", detail);
            // The leg whose rules are broken: 0 the first (or only) one, 1 the return.
            d.addProperty("violationType", legs.size() > 1 && legs.get(0).getAsJsonObject().getAsJsonArray("policys").size() == 0 ? "1" : "0");
            d.addProperty("businessOrderId", str(flight, "orderId"));
            d.addProperty("businessNumber", str(flight, "orderNumber"));
        }
        if (booked != null) {
            d.addProperty("businessOrderId", str(order, "orderId"));
            if (type.equals("3")) d.add("trainDetail", ((TrainApi) server.apis[1]).approvalDetail(data, str(order, "orderId"), str(user, "userId"), body.getAsJsonObject("trainOrderParams")));
            else d.add("hotelDetail", ((HotelApi) server.apis[2]).approvalDetail(data, str(order, "orderId"), str(user, "userId"), body.getAsJsonObject("hotelOrderParams")));
        }
        rec.add("detail", d);
        rec.addProperty("travelName", str(body, "travelName").isEmpty() ? str(user, "userName") : str(body, "travelName"));
        rec.addProperty("status", "0");
        order.addProperty("auditingStatus", "0");
        return sent(data, rec, str(order, "orderId"));
    }

    /** A copy of the policies that an order form says a traveller breaks, each named as the traveller's policy is. */
    static JsonArray named(StubData data, JsonElement overs) {
        JsonArray answer = overs != null && overs.isJsonArray() ? overs.getAsJsonArray().deepCopy() : new JsonArray();
        for (JsonElement e : answer) {
            JsonObject traveller = data.find(data.users, "userId", str(e.getAsJsonObject(), "passengerUserId"));
            e.getAsJsonObject().addProperty("policyName", str(traveller, "policyName"));
        }
        return answer;
    }

    /** The answer to an order or change sent for approval, whose approver is told of it. */
    private MockResponse sent(StubData data, JsonObject rec, String orderId) {
        JsonObject answer = new JsonObject();
        answer.addProperty("result", "1");
        answer.addProperty("message", "已提交审批");
        answer.addProperty("auditTime", str(rec, "createTime"));
        answer.addProperty("orderId", orderId);
        notice(data, rec);
        return ok(answer);
    }

    /** What the approval list shows of an order sent for approval, from its booking parameters. */
    private static void summary(StubData data, JsonObject body, JsonObject d) {
        JsonObject p = body.has("orderFlightParams") && body.get("orderFlightParams").isJsonObject() ? body.getAsJsonObject("orderFlightParams") : null;
        if (p != null && p.has("tickets") && p.getAsJsonArray("tickets").size() > 0) {
            JsonArray tickets = p.getAsJsonArray("tickets");
            String[] part = str(tickets.get(0).getAsJsonObject(), "flightId").split("_");
            JsonObject f = new JsonObject();
            f.addProperty("departureCityName", part.length == 4 ? city(data, part[1]) : "");
            f.addProperty("destinationCityName", part.length == 4 ? city(data, part[2]) : "");
            f.addProperty("flightDate", part[0]);
            f.addProperty("flightType", tickets.size() > 1 ? "2" : "1");
            d.add("flight", f);
        }
        p = body.has("trainOrderParams") && body.get("trainOrderParams").isJsonObject() ? body.getAsJsonObject("trainOrderParams") : null;
        if (p != null) {
            JsonObject t = new JsonObject();
            t.addProperty("departureStationName", str(p, "fromStation"));
            t.addProperty("destinationStationName", str(p, "toStation"));
            t.addProperty("trainDate", str(p, "trainDate"));
            d.add("train", t);
        }
        p = body.has("hotelOrderParams") && body.get("hotelOrderParams").isJsonObject() ? body.getAsJsonObject("hotelOrderParams") : null;
        if (p != null) {
            JsonObject h = new JsonObject();
            h.addProperty("hotelName", str(p, "hotelName"));
            h.addProperty("arrivalDate", str(p, "arrivalDate"));
            d.add("hotel", h);
        }
    }

    private static String city(StubData data, String airport) {
        for (JsonElement e : data.cities) {
            if (str(e.getAsJsonObject(), "cityCode").equals(airport)) return str(e.getAsJsonObject(), "cityName");
            for (JsonElement a : e.getAsJsonObject().getAsJsonArray("airports")) {
                if (str(a.getAsJsonObject(), "airportCode").equals(airport)) return str(e.getAsJsonObject(), "cityName");
            }
        }
        return airport;
    }

    private static JsonObject importRow(JsonObject order) {
        JsonObject row = new JsonObject();
        for (String f : new String[]{"orderId", "businessType", "departure", "destination", "airlineShortName", "flightNumber",
                "departureTime", "trainNumber", "hotelName", "roomName", "fromDate", "toDate"}) {
            row.addProperty(f, str(order, f));
        }
        row.addProperty("totalMoney", str(order, "orderPrice"));
        row.addProperty("isIllegal", str(order, "isViolation").isEmpty() ? "0" : str(order, "isViolation"));
        return row;
    }

    private static JsonObject importedDetail(JsonObject o) {
        JsonObject d = new JsonObject();
        d.addProperty("orderId", str(o, "orderId"));
        d.addProperty("importType", "1");
        d.addProperty("detailType", str(o, "businessType"));
        d.addProperty("departure", str(o, "departure"));
        d.addProperty("destination", str(o, "destination"));
        d.addProperty("hotelName", str(o, "hotelName"));
        d.addProperty("fromDate", str(o, "fromDate"));
        d.addProperty("toDate", str(o, "toDate"));
        d.addProperty("occurrenceTime", str(o, "departureTime").isEmpty() ? str(o, "fromDate") : str(o, "departureTime"));
        d.addProperty("reimbursableAmount", str(o, "totalMoney"));
        d.addProperty("isIllegal", str(o, "isIllegal"));
        d.addProperty("orderPayType", "1");
        return d;
    }
}
