// Stand-in for the app's backend (see StubServer): the train paths. Trains run every day from the
// timetable templates of trains.json; a search builds the segments between the asked stations or
// cities for the asked date. Orders live in memory; refunds and changes update them. An issued
// order (1) is done (4) once its train has arrived; one sent for approval waits to be issued (3). A
// change that costs more waits for payment (order 15, passengers 8), which the stand-in never receives.
// A cancelled order (2), by the user or a refused approval, has its passengers 9, a state the app shows no
// words for (its passenger states 0-8 name none for a ticket never issued), so they no longer read 预订中.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

import static stubserver.StubData.str;
import static stubserver.StubServer.fail;
import static stubserver.StubServer.num;
import static stubserver.StubServer.ok;
import static stubserver.StubServer.page;

class TrainApi implements StubServer.Api {
    private static final String[] SEAT_NAMES = {"商务座", "特等座", "一等座", "二等座", "高级软卧", "软卧", "硬卧", "软座", "硬座", "无座", "其他"};
    private final JsonObject data = new JsonParser().parse(new InputStreamReader(
            TrainApi.class.getResourceAsStream("/trains.json"), StandardCharsets.UTF_8)).getAsJsonObject();
    private static final ZoneId ZONE = ZoneId.of("Asia/Shanghai");
    private final JsonArray orders = data.getAsJsonArray("orders");
    private final Map<String, Integer> sold = new HashMap<>();
    private int nextId = 1;

    @Override
    public MockResponse answer(StubServer server, RecordedRequest request, String path, JsonObject body, JsonObject user) {
        List<String> seg = request.getRequestUrl().pathSegments();
        String userId = str(user, "userId");
        arrived();
        switch (request.getMethod() + " " + path) {
            case "GET /app/train/city": return ok(data.get("cities"));
            case "POST /train/ticket": return search(body);
            case "POST /train/otherStationTicket": return otherStations(body);
            case "POST /train/stationinfo": return timetable(str(body, "trainCode"));
            case "GET /train/getcaptcha": {
                JsonObject answer = new JsonObject();
                answer.addProperty("captchaUrl", server.getBaseUrl() + "/train/captcha/" + System.currentTimeMillis());
                return ok(answer);
            }
            case "POST /passenger/policy/check/train": return ok(policyCheck(server, body));
            case "GET /passenger/policy/reason/train": return ok(data.get("reasons"));
            case "GET /insurances/2": return ok(data.get("insurances"));
            case "POST /train/order/create": return create(server, body, user, false);
            case "POST /train/order/refund/info": return refundInfo(body, userId);
            case "POST /train/order/refunds": return refund(body, userId);
            case "POST /train/order/changes": return change(body, userId);
            case "POST /change/order/isNeedAudit/train": {
                JsonObject answer = new JsonObject();
                answer.addProperty("isNeedAudit", "0");
                answer.addProperty("message", "");
                return ok(answer);
            }
        }
        if (path.startsWith("/train/info/") && seg.size() == 6) {
            JsonObject train = train(seg.get(2));
            LocalDate date = date(seg.get(3));
            int i = stop(train, seg.get(4), 0), j = stop(train, seg.get(5), i + 1);
            if (train == null || date == null || i < 0 || j < 0) {
                return fail(404, "9301", "车次不存在");
            }
            return ok(segment(train, i, j, date));
        }
        if (path.startsWith("/train/order/list/") && seg.size() == 6 || path.startsWith("/train/order/get/list/") && seg.size() == 7) {
            int n = seg.size();
            return ok(orderList(userId, seg.get(n - 3), num(seg.get(n - 2), 1), num(seg.get(n - 1), 10)));
        }
        if (path.startsWith("/train/order/change/pay/param/") && seg.size() == 7) {
            JsonObject order = find(orders, "orderId", seg.get(5), userId);
            if (order == null || !str(order, "orderStatus").equals("15")) {
                return fail(400, "9303", "没有待支付的改签");
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("payParams", payParams(order));
            return ok(answer);
        }
        if (path.startsWith("/train/order/") && seg.size() >= 4) {
            String id = seg.get(seg.size() - 1);
            JsonObject order = find(orders, "orderId", id, userId);
            switch (seg.get(2)) {
                case "detail":
                    return order == null ? fail(404, "9302", "订单不存在") : ok(withCardNames(order));
                case "cancel":
                    if (order == null) {
                        return fail(404, "9302", "订单不存在");
                    }
                    if (seg.size() == 4) {
                        if (!str(order, "orderStatus").equals("0")) {
                            return fail(400, "9303", "订单已支付，无法取消");
                        }
                        setStatus(order, "2", "9");
                        release(order);
                        return ok(order);
                    }
                    if (!str(order, "orderStatus").equals("15")) {
                        return fail(400, "9303", "没有待支付的改签");
                    }
                    for (JsonElement p : order.getAsJsonArray("passengerList")) {
                        p.getAsJsonObject().addProperty("isChange", str(p.getAsJsonObject(), "status").equals("8") ? "0" : str(p.getAsJsonObject(), "isChange"));
                    }
                    setStatus(order, "1", "1");
                    return ok(order);
                case "refundDetail":
                    return refundDetail(id, userId);
            }
        }
        return null;
    }

    /** The detail writes each passenger's ID type as given, so it gets a copy whose passengers carry the type's name, as the flight detail names the codes. */
    private static JsonObject withCardNames(JsonObject order) {
        String[] names = {"其他", "身份证", "护照", "军官证", "港澳通行证", "台湾居民来往大陆通行证", "其他", "港澳台居民居住证", "外国人永久居留身份证", "港澳居民来往内地通行证"};
        JsonObject copy = order.deepCopy();
        for (JsonElement e : copy.getAsJsonArray("passengerList")) {
            String code = str(e.getAsJsonObject(), "idcardType");
            e.getAsJsonObject().addProperty("idcardType", names[code.matches("[1-9]") ? Integer.parseInt(code) : 0]);
        }
        return copy;
    }

    private MockResponse search(JsonObject body) {
        LocalDate date = date(str(body, "trainDate"));
        JsonArray answer = new JsonArray();
        if (date == null || date.isBefore(LocalDate.now(ZONE))) {
            return ok(answer);
        }
        for (JsonElement e : data.getAsJsonArray("trains")) {
            JsonObject train = e.getAsJsonObject();
            int i = place(train, str(body, "fromCity"), str(body, "fromCityCode"), 0);
            int j = i < 0 ? -1 : place(train, str(body, "toCity"), str(body, "toCityCode"), i + 1);
            JsonObject ride = j < 0 ? null : segment(train, i, j, date);
            if (ride != null && Long.parseLong(str(ride, "fromTime")) > System.currentTimeMillis()) {
                answer.add(ride);
            }
        }
        return ok(sortByTime(answer));
    }

    private MockResponse otherStations(JsonObject body) {
        JsonObject train = train(str(body, "trainCode"));
        LocalDate date = date(str(body, "trainDate"));
        JsonArray answer = new JsonArray();
        int i = train == null ? -1 : place(train, str(body, "fromCity"), str(body, "fromCityCode"), 0);
        int j = i < 0 ? -1 : place(train, str(body, "toCity"), str(body, "toCityCode"), i + 1);
        if (j < 0 || date == null) {
            return ok(answer);
        }
        JsonObject group = segment(train, i, j, date);
        group.addProperty("fromTime", text(str(group, "fromTime"), "HH:mm"));
        group.addProperty("arriveTime", text(str(group, "arriveTime"), "HH:mm"));
        JsonArray list = new JsonArray();
        int stops = train.getAsJsonArray("stops").size();
        for (int k = i + 1; k < stops; k++) {
            if (k != j) {
                JsonObject other = segment(train, i, k, date);
                other.addProperty("buySomeMoreStationNum", String.valueOf(Math.max(k - j, 0)));
                other.addProperty("buyLessStationNum", String.valueOf(Math.max(j - k, 0)));
                list.add(other);
            }
        }
        group.add("list", list);
        answer.add(group);
        return ok(answer);
    }

    private MockResponse timetable(String trainCode) {
        JsonObject train = train(trainCode);
        JsonArray answer = new JsonArray();
        if (train == null) {
            return ok(answer);
        }
        JsonArray stops = train.getAsJsonArray("stops");
        for (int i = 0; i < stops.size(); i++) {
            JsonArray s = stops.get(i).getAsJsonArray();
            JsonObject row = new JsonObject();
            row.addProperty("stationno", String.format("%02d", i + 1));
            row.addProperty("name", s.get(0).getAsString());
            row.addProperty("arrtime", s.get(1).getAsString().isEmpty() ? "----" : s.get(1).getAsString());
            row.addProperty("starttime", s.get(2).getAsString().isEmpty() ? "----" : s.get(2).getAsString());
            long stay = s.get(1).getAsString().isEmpty() || s.get(2).getAsString().isEmpty() ? 0
                    : java.time.Duration.between(LocalTime.parse(s.get(1).getAsString()), LocalTime.parse(s.get(2).getAsString())).toMinutes();
            row.addProperty("interval", String.valueOf(stay));
            answer.add(row);
        }
        return ok(answer);
    }

    private JsonArray policyCheck(StubServer server, JsonObject body) {
        JsonArray answer = new JsonArray();
        JsonArray params = body.has("policyOverParams") ? body.getAsJsonArray("policyOverParams") : new JsonArray();
        for (JsonElement e : params) {
            JsonObject p = e.getAsJsonObject();
            String passenger = str(p, "anotherPassengerUserId");
            JsonObject result = new JsonObject();
            result.addProperty("passengerUserId", passenger);
            result.addProperty("serialNumber", str(p, "serialNumber"));
            JsonArray over = new JsonArray();
            JsonObject traveller = server.data.find(server.data.users, "userId", passenger);
            JsonObject rules = traveller == null ? null : data.getAsJsonObject("policies").getAsJsonObject(str(traveller, "policyId"));
            String seat = str(p, "seatType");
            if (rules != null && !allowed(rules, str(p, "trainTicketId"), seat)) {
                JsonObject item = new JsonObject();
                item.addProperty("overContent", str(rules, "text"));
                item.addProperty("factInfo", str(p, "trainTicketId") + " " + seatName(seat));
                item.addProperty("policyId", str(traveller, "policyId"));
                item.addProperty("itemId", "train-seat");
                over.add(item);
            }
            result.add("overData", over);
            answer.add(result);
        }
        return answer;
    }

    private static boolean allowed(JsonObject rules, String trainCode, String seat) {
        String kind = trainCode.isEmpty() ? "other" : trainCode.substring(0, 1);
        JsonArray seats = rules.has(kind) ? rules.getAsJsonArray(kind) : rules.getAsJsonArray("other");
        for (JsonElement s : seats) {
            if (s.getAsString().equals(seat)) {
                return true;
            }
        }
        return false;
    }

    /** A booking; one sent for approval (audit, from OrderApi) waits to be issued (3). */
    MockResponse create(StubServer server, JsonObject body, JsonObject user, boolean audit) {
        JsonObject train = train(str(body, "trainNumber"));
        LocalDate date = date(str(body, "trainDate"));
        int i = train == null ? -1 : stop(train, str(body, "fromStation"), 0);
        int j = i < 0 ? -1 : stop(train, str(body, "toStation"), i + 1);
        if (j < 0 || date == null) {
            return fail(400, "9301", "车次不存在");
        }
        JsonObject ride = segment(train, i, j, date);
        if (Long.parseLong(str(ride, "fromTime")) < System.currentTimeMillis()) {
            return fail(400, "9304", "列车已发车，无法预订");
        }
        JsonArray passengers = body.has("passengerList") ? body.getAsJsonArray("passengerList") : new JsonArray();
        if (passengers.size() == 0) {
            return fail(400, "9305", "请添加乘车人");
        }
        Map<String, Integer> wanted = new HashMap<>();
        for (JsonElement e : passengers) {
            wanted.merge(str(e.getAsJsonObject(), "seatType"), 1, Integer::sum);
        }
        for (Map.Entry<String, Integer> w : wanted.entrySet()) {
            JsonObject seat = seat(ride, w.getKey());
            if (seat == null) {
                return fail(400, "9306", "该车次没有" + seatName(w.getKey()));
            }
            if (num(str(seat, "ticketNum"), 0) < w.getValue()) {
                return fail(400, "9307", seatName(w.getKey()) + "余票不足");
            }
        }
        boolean personal = str(body, "isPrivate").equals("1"), issued = !personal && !audit;
        int id = nextId++;
        String orderNumber = "TR" + date.format(DateTimeFormatter.BASIC_ISO_DATE) + String.format("%04d", id);
        BigDecimal fee = new BigDecimal(str(server.data.company, "trainFee").isEmpty() ? "0" : str(server.data.company, "trainFee"));
        BigDecimal total = BigDecimal.ZERO;
        JsonArray list = new JsonArray(), insured = new JsonArray();
        int n = 0;
        for (JsonElement e : passengers) {
            JsonObject p = e.getAsJsonObject();
            String seatType = str(p, "seatType");
            BigDecimal price = seat(ride, seatType).get("lowestPrice").getAsBigDecimal();
            sold.merge(str(ride, "trainCode") + date + seatType, 1, Integer::sum);
            JsonObject t = new JsonObject();
            t.addProperty("orderPassengerId", id + "-" + (++n));
            t.addProperty("passengerUserId", str(p, "passengerUserId"));
            for (String f : new String[]{"name", "idcardType", "idcardCode", "seatType"}) {
                t.addProperty(f, str(p, f));
            }
            t.addProperty("orderPrice", price.toPlainString());
            t.addProperty("unitPrice", price.toPlainString());
            t.addProperty("status", "0");
            t.addProperty("carriageNumber", "");
            t.addProperty("seatNumber", "");
            t.addProperty("railwayOrderNumber", "");
            if (issued) issue(t, id, n);
            t.addProperty("isChange", "0");
            t.addProperty("isRefundOrChange", "0");
            t.addProperty("desc", "");
            t.addProperty("costCenterName", str(body, "costCenterName"));
            t.addProperty("departmentName", str(body, "departmentName"));
            t.add("orderInsDatas", new JsonArray());
            for (JsonElement k : p.has("insurances") ? p.getAsJsonArray("insurances") : new JsonArray()) {
                for (JsonElement product : data.getAsJsonArray("insurances")) {
                    if (str(product.getAsJsonObject(), "insuranceId").equals(str(k.getAsJsonObject(), "insuranceId"))) {
                        JsonObject bought = product.getAsJsonObject().deepCopy();
                        bought.addProperty("number", "1");
                        bought.addProperty("orderPassengerName", str(p, "name"));
                        bought.addProperty("orderPassengerId", str(t, "orderPassengerId"));
                        t.getAsJsonArray("orderInsDatas").add(bought);
                        insured.add(bought);
                        total = total.add(new BigDecimal(str(bought, "unitPrice")));
                    }
                }
            }
            t.add("refundDetails", new JsonArray());
            t.add("logs", new JsonArray());
            log(t, issued ? "出票成功" : audit ? "订单已提交，等待审批" : "订单已提交，等待支付");
            list.add(t);
            total = total.add(price).add(fee);
        }
        long now = System.currentTimeMillis();
        JsonObject order = new JsonObject();
        order.addProperty("orderId", String.valueOf(id));
        order.addProperty("orderNumber", orderNumber);
        order.addProperty("corpUserId", str(user, "userId"));
        order.addProperty("fromCity", cityName(cityOf(str(ride, "fromStation"))));
        order.addProperty("toCity", cityName(cityOf(str(ride, "arriveStation"))));
        order.addProperty("fromCityCode", cityOf(str(ride, "fromStation")));
        order.addProperty("toCityCode", cityOf(str(ride, "arriveStation")));
        order.addProperty("fromStation", str(ride, "fromStation"));
        order.addProperty("toStation", str(ride, "arriveStation"));
        order.addProperty("trainNumber", str(ride, "trainCode"));
        order.addProperty("trainDate", date.toString());
        order.addProperty("fromTime", str(ride, "fromTime"));
        order.addProperty("toTime", str(ride, "arriveTime"));
        order.addProperty("costTime", hours(num(str(ride, "costTime"), 0)));
        order.addProperty("orderStatus", personal ? "0" : audit ? "3" : "1");
        order.addProperty("orderPayType", personal ? "1" : "2");
        order.addProperty("isRefundChange", "1");
        order.addProperty("isPrivate", personal ? "1" : "0");
        order.addProperty("costType", str(body, "costType"));
        order.addProperty("costCenterName", str(body, "costCenterName"));
        order.addProperty("departmentName", str(body, "departmentName"));
        order.addProperty("isSupportCard", str(ride, "isSupportCard"));
        order.addProperty("createTime", String.valueOf(now));
        order.addProperty("payLimitTime", String.valueOf(now + 30 * 60000L));
        order.addProperty("contactName", str(body, "contactName"));
        order.addProperty("contactPhone", str(body, "contactPhone"));
        order.addProperty("serviceFee", fee.toPlainString());
        order.addProperty("actualPay", total.stripTrailingZeros().toPlainString());
        order.addProperty("failReason", "");
        order.add("policys", new JsonArray());
        order.add("orderInsDatas", insured);
        order.add("passengerList", list);
        orders.add(order);
        JsonObject answer = new JsonObject();
        JsonArray numbers = new JsonArray();
        numbers.add(String.valueOf(id));
        answer.add("orderNumber", numbers);
        answer.addProperty("result", personal ? "1" : "2");
        answer.addProperty("payPrice", total.stripTrailingZeros().toPlainString());
        answer.addProperty("payParams", "");
        return ok(answer);
    }

    private JsonObject orderList(String userId, String status, int page, int rows) {
        JsonArray list = new JsonArray();
        for (int k = orders.size() - 1; k >= 0; k--) {
            JsonObject o = orders.get(k).getAsJsonObject();
            String s = str(o, "orderStatus");
            boolean in = status.equals("1") ? s.equals("0") : status.equals("3") ? s.equals("2")
                    : !status.equals("2") || !s.equals("0") && !s.equals("2");
            if (in && str(o, "corpUserId").equals(userId)) {
                JsonObject row = new JsonObject();
                for (String f : new String[]{"orderId", "fromCity", "toCity", "fromTime", "trainNumber", "orderStatus", "actualPay"}) {
                    row.add(f, o.get(f));
                }
                StringBuilder names = new StringBuilder();
                for (JsonElement p : o.getAsJsonArray("passengerList")) {
                    names.append(names.length() == 0 ? "" : ",").append(str(p.getAsJsonObject(), "name"));
                }
                row.addProperty("passengerName", names.toString());
                list.add(row);
            }
        }
        return page(list, page, rows);
    }

    /** Rows of the home order list (businessType 2); listStatus 1 in progress, 3 done, 4 cancelled. */
    JsonArray homeRows(String userId) {
        arrived();
        JsonArray rows = new JsonArray();
        for (JsonElement e : orders) {
            JsonObject o = e.getAsJsonObject(), row = new JsonObject();
            String s = str(o, "orderStatus");
            if (!str(o, "corpUserId").equals(userId)) continue;
            for (String f : new String[]{"orderId", "isPrivate", "createTime"}) row.add(f, o.get(f));
            row.addProperty("businessType", "2");
            row.addProperty("orderName", str(o, "fromCity") + "-" + str(o, "toCity"));
            row.addProperty("orderDes", str(o, "trainNumber") + " " + str(o, "fromStation") + "-" + str(o, "toStation"));
            row.addProperty("orderTimeDes", text(str(o, "fromTime"), "yyyy-MM-dd HH:mm"));
            row.addProperty("orderStatus", s);
            row.addProperty("orderPrice", str(o, "actualPay"));
            row.addProperty("isViolation", o.getAsJsonArray("policys").size() > 0 ? "1" : "0");
            row.addProperty("listStatus", s.equals("2") ? "4" : " 0 1 3 6 8 12 13 15 ".contains(" " + s + " ") ? "1" : "3");
            rows.add(row);
        }
        return rows;
    }

    /** The history rows (routeType 4) of the user's issued train trips that have arrived, newest first. */
    JsonArray pastTrips(String userId) {
        arrived();
        JsonArray rows = new JsonArray();
        for (int k = orders.size() - 1; k >= 0; k--) {
            JsonObject o = orders.get(k).getAsJsonObject(), row = new JsonObject();
            JsonObject p = o.getAsJsonArray("passengerList").get(0).getAsJsonObject();
            JsonObject r = str(o, "orderStatus").equals("7") ? o.getAsJsonObject("trainOrderChangeData") : o;
            if (!str(o, "corpUserId").equals(userId) || !" 4 7 10 ".contains(" " + str(o, "orderStatus") + " ")
                    || Long.parseLong(str(r, "toTime")) > System.currentTimeMillis()) continue;
            for (String f : new String[]{"orderId", "fromCity", "toCity"}) row.add(f, o.get(f));
            row.addProperty("routeType", "4");
            row.addProperty("bookUserId", userId);
            row.addProperty("costTime", str(r, "costTime"));
            row.addProperty("departureDate", text(str(r, "fromTime"), "yyyy-MM-dd"));
            row.addProperty("departureAirportName", str(r, "fromStation"));
            row.addProperty("destinationAirportName", str(r, "toStation"));
            row.addProperty("vehicleNumber", str(r, "trainNumber"));
            row.addProperty("departureTime", text(str(r, "fromTime"), "HH:mm"));
            row.addProperty("destinationTime", text(str(r, "toTime"), "HH:mm"));
            row.addProperty("seatName", seatName(str(p, "seatType")));
            row.addProperty("seatNumber", str(p, "carriageNumber") + "车" + str(p, "seatNumber"));
            rows.add(row);
        }
        return rows;
    }

    private MockResponse refundInfo(JsonObject body, String userId) {
        JsonObject order = find(orders, "orderId", str(body, "orderId"), userId);
        if (order == null) {
            return fail(404, "9302", "订单不存在");
        }
        JsonArray ids = body.has("passengerIds") ? body.getAsJsonArray("passengerIds") : new JsonArray();
        JsonArray list = new JsonArray();
        BigDecimal total = BigDecimal.ZERO;
        for (JsonElement id : ids) {
            JsonObject p = passenger(order, id.getAsString());
            if (p == null) {
                return fail(400, "9308", "乘车人不在该订单中");
            }
            BigDecimal back = refundMoney(order, p);
            JsonObject row = new JsonObject();
            row.addProperty("name", str(p, "name"));
            row.addProperty("unitPrice", str(p, "orderPrice"));
            row.addProperty("refundPrice", back.toPlainString());
            list.add(row);
            total = total.add(back);
        }
        JsonObject answer = new JsonObject();
        answer.add("refundList", list);
        answer.addProperty("total", total.toPlainString());
        return ok(answer);
    }

    /** Money back for one ticket: the price less the railway's fee, which grows as departure nears. */
    private static BigDecimal refundMoney(JsonObject order, JsonObject passenger) {
        long hours = (Long.parseLong(str(order, "fromTime")) - System.currentTimeMillis()) / 3600000L;
        String rate = hours >= 15 * 24 ? "0" : hours >= 48 ? "0.05" : hours >= 24 ? "0.1" : "0.2";
        BigDecimal price = new BigDecimal(str(passenger, "isChange").equals("1") ? str(passenger, "changeOrderPrice") : str(passenger, "orderPrice"));
        BigDecimal fee = price.multiply(new BigDecimal(rate)).multiply(new BigDecimal(2)).setScale(0, RoundingMode.HALF_UP)
                .divide(new BigDecimal(2)).setScale(1, RoundingMode.UNNECESSARY);
        return price.subtract(fee).stripTrailingZeros();
    }

    private MockResponse refund(JsonObject body, String userId) {
        JsonObject order = find(orders, "orderId", str(body, "orderId"), userId);
        if (order == null) {
            return fail(404, "9302", "订单不存在");
        }
        if (Long.parseLong(str(order, "fromTime")) < System.currentTimeMillis()) {
            return fail(400, "9309", "列车已发车，无法退票");
        }
        JsonArray ids = body.has("orderPassengerId") ? body.getAsJsonArray("orderPassengerId") : new JsonArray();
        if (ids.size() == 0) {
            return fail(400, "9305", "请选择退票乘车人");
        }
        for (JsonElement id : ids) {
            JsonObject p = passenger(order, id.getAsString());
            if (p == null || !str(p, "status").equals("1") && !str(p, "status").equals("5")) {
                return fail(400, "9310", (p == null ? "" : str(p, "name")) + "的车票不能退");
            }
        }
        BigDecimal back = BigDecimal.ZERO;
        for (JsonElement id : ids) {
            JsonObject p = passenger(order, id.getAsString());
            BigDecimal money = refundMoney(order, p);
            back = back.add(money);
            JsonObject detail = new JsonObject();
            detail.addProperty("type", "2");
            detail.addProperty("refundMoney", money.toPlainString());
            detail.addProperty("explain", "退票退款");
            detail.addProperty("refundStatus", "1");
            p.getAsJsonArray("refundDetails").add(detail);
            p.addProperty("status", "3");
            p.addProperty("isRefundOrChange", "1");
            log(p, "退票成功，退款" + money.toPlainString() + "元");
            sold.merge(str(order, "trainNumber") + str(order, "trainDate") + str(p, "seatType"), -1, Integer::sum);
        }
        boolean all = true;
        for (JsonElement p : order.getAsJsonArray("passengerList")) {
            all &= str(p.getAsJsonObject(), "status").equals("3");
        }
        order.addProperty("orderStatus", all ? "9" : "10");
        JsonObject answer = new JsonObject();
        answer.addProperty("orderId", str(order, "orderId"));
        answer.addProperty("refundMoney", back.toPlainString());
        return ok(answer);
    }

    private MockResponse change(JsonObject body, String userId) {
        JsonObject order = find(orders, "orderId", str(body, "orderId"), userId);
        if (order == null) {
            return fail(404, "9302", "订单不存在");
        }
        JsonObject train = train(str(body, "trainNumber"));
        LocalDate date = date(str(body, "trainDate"));
        int i = train == null ? -1 : stop(train, str(body, "fromStation"), 0);
        int j = i < 0 ? -1 : stop(train, str(body, "toStation"), i + 1);
        if (j < 0 || date == null) {
            return fail(400, "9301", "车次不存在");
        }
        JsonObject ride = segment(train, i, j, date);
        if (Long.parseLong(str(ride, "fromTime")) < System.currentTimeMillis()) {
            return fail(400, "9304", "列车已发车，无法改签");
        }
        JsonArray asked = body.has("passengers") ? body.getAsJsonArray("passengers") : new JsonArray();
        if (asked.size() == 0) {
            return fail(400, "9305", "请选择改签乘车人");
        }
        for (JsonElement e : asked) {
            JsonObject p = passenger(order, str(e.getAsJsonObject(), "orderPassengerId"));
            JsonObject seat = seat(ride, str(e.getAsJsonObject(), "seatType"));
            if (p == null || !str(p, "status").equals("1") && !str(p, "status").equals("5")) {
                return fail(400, "9310", (p == null ? "" : str(p, "name")) + "的车票不能改签");
            }
            if (seat == null || num(str(seat, "ticketNum"), 0) < 1) {
                return fail(400, "9307", seatName(str(e.getAsJsonObject(), "seatType")) + "余票不足");
            }
        }
        BigDecimal more = BigDecimal.ZERO;
        for (JsonElement e : asked) {
            JsonObject p = passenger(order, str(e.getAsJsonObject(), "orderPassengerId"));
            more = more.add(seat(ride, str(e.getAsJsonObject(), "seatType")).get("lowestPrice").getAsBigDecimal()).subtract(new BigDecimal(str(p, "orderPrice")));
        }
        boolean pay = more.signum() > 0;
        int n = 0;
        JsonArray changedPassengers = new JsonArray();
        for (JsonElement e : asked) {
            JsonObject p = passenger(order, str(e.getAsJsonObject(), "orderPassengerId"));
            String seatType = str(e.getAsJsonObject(), "seatType");
            sold.merge(str(ride, "trainCode") + date + seatType, 1, Integer::sum);
            p.addProperty("isChange", "1");
            p.addProperty("isRefundOrChange", "1");
            p.addProperty("status", pay ? "8" : "5");
            p.addProperty("changeTrainNumber", str(ride, "trainCode"));
            p.addProperty("changeFromStation", str(ride, "fromStation"));
            p.addProperty("changeToStation", str(ride, "arriveStation"));
            p.addProperty("changeFromTime", text(str(ride, "fromTime"), "yyyy-MM-dd HH:mm"));
            p.addProperty("changeSeatType", seatName(seatType));
            p.addProperty("changeOrderPrice", seat(ride, seatType).get("lowestPrice").getAsBigDecimal().toPlainString());
            p.addProperty("changeCarriageNumber", String.format("%02d", 2 + ++n));
            p.addProperty("changeSeatNumber", String.format("%02dA号", 10 + n));
            p.addProperty("changeDepict", str(ride, "trainCode") + " " + str(ride, "fromStation") + "-" + str(ride, "arriveStation"));
            log(p, (pay ? "改签待支付：" : "改签成功：") + str(p, "changeDepict"));
            // 退改详情 shows a change (type 1) with the new train; money back is what the old ticket cost over the new one.
            JsonObject detail = new JsonObject();
            detail.addProperty("type", "1");
            detail.addProperty("refundMoney", new BigDecimal(str(p, "orderPrice")).subtract(new BigDecimal(str(p, "changeOrderPrice"))).max(BigDecimal.ZERO).toPlainString());
            detail.addProperty("explain", pay ? "改签待支付" : "改签成功");
            detail.addProperty("refundStatus", "1");
            p.getAsJsonArray("refundDetails").add(detail);
            // The change data (改签支付 reads it) carries the seat code and what the passenger pays for the change.
            JsonObject c = p.deepCopy();
            c.addProperty("changeSeatType", seatType);
            c.addProperty("changeOrderPrice", new BigDecimal(str(p, "changeOrderPrice")).subtract(new BigDecimal(str(p, "orderPrice"))).toPlainString());
            changedPassengers.add(c);
        }
        JsonObject changed = new JsonObject();
        changed.addProperty("orderId", str(order, "orderId"));
        changed.addProperty("trainNumber", str(ride, "trainCode"));
        changed.addProperty("fromStation", str(ride, "fromStation"));
        changed.addProperty("toStation", str(ride, "arriveStation"));
        changed.addProperty("fromTime", str(ride, "fromTime"));
        changed.addProperty("toTime", str(ride, "arriveTime"));
        changed.addProperty("costTime", hours(num(str(ride, "costTime"), 0)));
        changed.add("passengerList", changedPassengers);
        order.add("trainOrderChangeData", changed);
        order.addProperty("orderStatus", pay ? "15" : "7");
        JsonObject answer = changed.deepCopy();
        answer.addProperty("payPrice", more.max(BigDecimal.ZERO).stripTrailingZeros().toPlainString());
        answer.addProperty("payParams", pay ? payParams(order) : "");
        return ok(answer);
    }

    /** What the checkstand hands to the pay SDK for the extra cost of a change awaiting payment. */
    private static String payParams(JsonObject order) {
        BigDecimal more = BigDecimal.ZERO;
        for (JsonElement e : order.getAsJsonArray("passengerList")) {
            JsonObject p = e.getAsJsonObject();
            if (str(p, "status").equals("8")) {
                more = more.add(new BigDecimal(str(p, "changeOrderPrice"))).subtract(new BigDecimal(str(p, "orderPrice")));
            }
        }
        return "out_trade_no=" + str(order, "orderNumber") + "C&total_amount=" + more.toPlainString() + "&subject=火车票改签";
    }

    private MockResponse refundDetail(String orderPassengerId, String userId) {
        for (JsonElement e : orders) {
            JsonObject order = e.getAsJsonObject();
            JsonObject p = passenger(order, orderPassengerId);
            if (p != null && str(order, "corpUserId").equals(userId)) {
                JsonObject answer = new JsonObject();
                answer.addProperty("name", str(p, "name"));
                answer.add("refundDetails", p.get("refundDetails"));
                answer.add("logs", p.get("logs"));
                return ok(answer);
            }
        }
        return fail(404, "9302", "订单不存在");
    }

    /** One ride of a train from stop i to stop j, boarding on date, in the shape of TrainListResponse. */
    private JsonObject segment(JsonObject train, int i, int j, LocalDate date) {
        JsonArray stops = train.getAsJsonArray("stops");
        JsonArray from = stops.get(i).getAsJsonArray(), to = stops.get(j).getAsJsonArray();
        LocalDate first = date.minusDays(from.get(3).getAsInt());
        long leave = ms(first.plusDays(from.get(3).getAsInt()).atTime(LocalTime.parse(from.get(2).getAsString())));
        long arrive = ms(first.plusDays(to.get(3).getAsInt()).atTime(LocalTime.parse(to.get(1).getAsString())));
        String code = str(train, "trainCode");
        int km = to.get(4).getAsInt() - from.get(4).getAsInt();
        JsonObject ride = new JsonObject();
        ride.addProperty("trainCode", code);
        ride.addProperty("trainType", code.substring(0, 1));
        ride.addProperty("fromStation", from.get(0).getAsString());
        ride.addProperty("arriveStation", to.get(0).getAsString());
        ride.addProperty("fromTime", String.valueOf(leave));
        ride.addProperty("arriveTime", String.valueOf(arrive));
        ride.addProperty("costTime", String.valueOf((arrive - leave) / 60000));
        ride.addProperty("isSupportCard", "GDC".contains(code.substring(0, 1)) ? "1" : "0");
        ride.addProperty("buySomeMoreStationNum", "0");
        ride.addProperty("buyLessStationNum", "0");
        JsonArray seats = new JsonArray();
        BigDecimal floor = null;
        for (JsonElement s : train.getAsJsonArray("seats")) {
            String seatType = s.getAsString();
            BigDecimal price = data.getAsJsonObject("seatRates").get(seatType).getAsBigDecimal()
                    .multiply(new BigDecimal(km)).multiply(new BigDecimal(2)).setScale(0, RoundingMode.HALF_UP)
                    .divide(new BigDecimal(2)).max(BigDecimal.ONE).stripTrailingZeros();
            BigDecimal high = " 4 5 6 20 ".contains(" " + seatType + " ") ? price.multiply(new BigDecimal("1.1")).setScale(0, RoundingMode.HALF_UP) : price;
            int left = 0;
            if (!date.isBefore(LocalDate.now(ZONE))) {
                int h = new java.util.Random((code + date + seatType).hashCode()).nextInt(1 << 20);
                Integer gone = sold.get(code + date + seatType);
                left = Math.max((seatType.equals("0") ? h % 12 : 20 + h % 130) - (gone == null ? 0 : gone), 0);
            }
            JsonObject seat = new JsonObject();
            seat.addProperty("seatType", seatType);
            seat.addProperty("ticketNum", String.valueOf(left));
            seat.addProperty("lowestPrice", price.toPlainString());
            seat.addProperty("highestPrice", high.toPlainString());
            seats.add(seat);
            floor = floor == null ? price : floor.min(price);
        }
        ride.add("ticketType", seats);
        ride.addProperty("floorPrice", floor == null ? "0" : floor.toPlainString());
        return ride;
    }

    private static JsonArray sortByTime(JsonArray rides) {
        List<JsonElement> list = new java.util.ArrayList<>();
        rides.forEach(list::add);
        list.sort((a, b) -> Long.compare(Long.parseLong(str(a.getAsJsonObject(), "fromTime")), Long.parseLong(str(b.getAsJsonObject(), "fromTime"))));
        JsonArray answer = new JsonArray();
        list.forEach(answer::add);
        return answer;
    }

    /** Index of the first stop from start on that is the named station or in the named city (by code when no name). */
    private int place(JsonObject train, String name, String code, int start) {
        JsonArray stops = train.getAsJsonArray("stops");
        for (int k = start; k < stops.size(); k++) {
            String station = stops.get(k).getAsJsonArray().get(0).getAsString();
            String city = cityOf(station);
            if (name.isEmpty() ? code.equalsIgnoreCase(city) : name.equals(station) || name.equals(cityName(city))) {
                return k;
            }
        }
        return -1;
    }

    private static int stop(JsonObject train, String station, int start) {
        if (train == null) {
            return -1;
        }
        JsonArray stops = train.getAsJsonArray("stops");
        for (int k = Math.max(start, 0); k < stops.size(); k++) {
            if (stops.get(k).getAsJsonArray().get(0).getAsString().equals(station)) {
                return k;
            }
        }
        return -1;
    }

    private JsonObject train(String code) {
        for (JsonElement e : data.getAsJsonArray("trains")) {
            if (str(e.getAsJsonObject(), "trainCode").equalsIgnoreCase(code)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private String cityOf(String station) {
        return str(data.getAsJsonObject("stations"), station);
    }

    private String cityName(String code) {
        for (JsonElement e : data.getAsJsonArray("cities")) {
            if (str(e.getAsJsonObject(), "cityCode").equals(code)) {
                return str(e.getAsJsonObject(), "cityName");
            }
        }
        return "";
    }

    private static JsonObject seat(JsonObject ride, String seatType) {
        for (JsonElement e : ride.getAsJsonArray("ticketType")) {
            if (str(e.getAsJsonObject(), "seatType").equals(seatType)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject passenger(JsonObject order, String orderPassengerId) {
        for (JsonElement e : order.getAsJsonArray("passengerList")) {
            if (str(e.getAsJsonObject(), "orderPassengerId").equals(orderPassengerId)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject find(JsonArray list, String field, String value, String userId) {
        for (JsonElement e : list) {
            JsonObject o = e.getAsJsonObject();
            if (str(o, field).equals(value) && str(o, "corpUserId").equals(userId)) {
                return o;
            }
        }
        return null;
    }

    /** Issues the passenger's ticket: a seat and the railway's order number. */
    private static void issue(JsonObject t, int id, int n) {
        t.addProperty("status", "1");
        t.addProperty("carriageNumber", String.format("%02d", 3 + n));
        t.addProperty("seatNumber", String.format("%02d%s", 5 + n, "ABCDF".charAt(n % 5)) + "号");
        t.addProperty("railwayOrderNumber", "E" + (880000000L + id * 10L + n));
    }

    /** What an approver is shown of an order sent for approval: the order, each passenger with the policies its form says they break. */
    JsonObject approvalDetail(StubData stubData, String orderId, String userId, JsonObject booking) {
        JsonObject detail = find(orders, "orderId", orderId, userId).deepCopy();
        JsonArray asked = booking.getAsJsonArray("passengerList"), passengers = detail.getAsJsonArray("passengerList");
        for (int k = 0; k < passengers.size(); k++) {
            passengers.get(k).getAsJsonObject().add("policyOvers", OrderApi.named(stubData, asked.get(k).getAsJsonObject().get("policyOvers")));
        }
        return detail;
    }

    /** An order sent for approval (3) is issued when the approval passes, and cancelled when it is refused. */
    void decided(String orderId, String userId, boolean passed) {
        JsonObject order = find(orders, "orderId", orderId, userId);
        if (order == null || !str(order, "orderStatus").equals("3")) return;
        if (!passed) {
            setStatus(order, "2", "9");
            release(order);
            return;
        }
        order.addProperty("orderStatus", "1");
        int n = 0;
        for (JsonElement p : order.getAsJsonArray("passengerList")) {
            issue(p.getAsJsonObject(), Integer.parseInt(orderId), ++n);
            log(p.getAsJsonObject(), "出票成功");
        }
    }

    /** An issued order (1) is done (4) once its train has arrived. */
    private void arrived() {
        for (JsonElement e : orders) {
            JsonObject o = e.getAsJsonObject();
            if (str(o, "orderStatus").equals("1") && Long.parseLong(str(o, "toTime")) < System.currentTimeMillis()) {
                o.addProperty("orderStatus", "4");
            }
        }
    }

    private static void setStatus(JsonObject order, String orderStatus, String passengerStatus) {
        order.addProperty("orderStatus", orderStatus);
        if (orderStatus.equals("2")) order.addProperty("isRefundChange", "0");
        for (JsonElement p : order.getAsJsonArray("passengerList")) {
            p.getAsJsonObject().addProperty("status", passengerStatus);
            log(p.getAsJsonObject(), orderStatus.equals("2") ? "订单已取消" : "已取消改签");
        }
    }

    private void release(JsonObject order) {
        for (JsonElement p : order.getAsJsonArray("passengerList")) {
            sold.merge(str(order, "trainNumber") + str(order, "trainDate") + str(p.getAsJsonObject(), "seatType"), -1, Integer::sum);
        }
    }

    private static void log(JsonObject passenger, String info) {
        JsonObject entry = new JsonObject();
        entry.addProperty("logTime", text(String.valueOf(System.currentTimeMillis()), "yyyy-MM-dd HH:mm"));
        entry.addProperty("logInfo", info);
        passenger.getAsJsonArray("logs").add(entry);
    }

    private static String hours(int minutes) {
        return minutes / 60 + "h" + (minutes % 60 == 0 ? "" : minutes % 60 + "m");
    }

    private static String seatName(String seatType) {
        int code = num(seatType, -1);
        return code >= 0 && code < SEAT_NAMES.length ? SEAT_NAMES[code] : code == 20 ? "动卧" : "其他";
    }

    private static LocalDate date(String text) {
        try {
            return LocalDate.parse(text.length() > 10 ? text.substring(0, 10) : text);
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static long ms(LocalDateTime time) {
        return time.atZone(ZONE).toInstant().toEpochMilli();
    }

    /** Epoch ms as the app shows them, in the zone the app sets. */
    private static String text(String ms, String pattern) {
        return DateTimeFormatter.ofPattern(pattern).format(Instant.ofEpochMilli(Long.parseLong(ms)).atZone(ZONE));
    }
}
