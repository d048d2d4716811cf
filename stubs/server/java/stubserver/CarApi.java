// Stand-in for the app's backend (see StubServer): the car paths (car.json holds cities, fares,
// drivers and car policies). An order is created in local status 1 (ongoing) and channel status 1;
// each /car/caocao/order/isExist call moves an ongoing order one step on as the trip goes
// (1 created, 2 driver assigned, 9 driver on the way, 12 driver at the start, 3 in trip,
// 5 finished), and a finished company-paid order waits for payment (local 3) until
// /car/caocao/order/pay marks it done (local 2). Cancelling gives local 4, channel 20.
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
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

import static stubserver.StubData.str;
import static stubserver.StubServer.copy;
import static stubserver.StubServer.fail;
import static stubserver.StubServer.filter;
import static stubserver.StubServer.num;
import static stubserver.StubServer.ok;

/**
 * Serves the car-hailing part of the stub backend from two in-memory lists, orders and address
 * configs, shared by all users and filtered by corpUserId on each request. answer first matches
 * the exact method and path in a switch, then tries path prefixes whose last URL segment carries a
 * city, user or order id. The order routes only work after create has stored an order, and they
 * see it change only as isExist polls advance it. homeRows and pastTrips read the same orders for
 * the home list and trip history, and policyOf sums their estimated prices to work out the quota
 * left.
 */
class CarApi implements StubServer.Api {
    /**
     * Channel statuses in trip order. advance moves one index forward, and the driver-location
     * route reads the index (0 to 5, or -1 for an unknown status) to place the car.
     */
    private static final List<String> STEPS = Arrays.asList("1", "2", "9", "12", "3", "5");
    private static final ZoneId ZONE = ZoneId.of("Asia/Shanghai");
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
    /**
     * Loaded once per instance from the classpath and only read afterwards; policyOf deep-copies a
     * policy before writing quota residues into it.
     */
    private final JsonObject own = new JsonParser().parse(new InputStreamReader(
            CarApi.class.getResourceAsStream("/car.json"), StandardCharsets.UTF_8)).getAsJsonObject();
    /**
     * Both lists hold every user's entries and live only as long as this instance.
     */
    private final JsonArray orders = new JsonArray(), addressConfigs = new JsonArray();
    /**
     * Pre-incremented in create, so the first order gets id 7001.
     */
    private int nextId = 7000;

    @Override
    public MockResponse answer(StubServer server, RecordedRequest request, String path, JsonObject body, JsonObject user) {
        StubData data = server.data;
        String userId = str(user, "userId");
        // Segments come from OkHttp's HttpUrl and are already percent-decoded, so a city name in
        // the path compares as plain text.
        List<String> seg = request.getRequestUrl().pathSegments();
        String last = seg.get(seg.size() - 1);
        // Only exact method and path pairs match here; anything else drops through to the prefix
        // checks below.
        switch (request.getMethod() + " " + path) {
            case "GET /car/caocao/getAllCities": {
                JsonArray answer = new JsonArray();
                for (JsonElement e : own.getAsJsonArray("cities")) {
                    answer.add(copy(e.getAsJsonObject(), "cityCode", "cityName", "comfortable", "newEngergy"));
                }
                return ok(answer);
            }
            // This poll drives the trip. Each call moves every ongoing order of the caller one
            // step: after create it goes 2, 9, 12, 3, then 5 on the fifth call, where the order
            // turns local 3.
            case "GET /car/caocao/order/isExist": {
                JsonArray answer = new JsonArray();
                for (JsonElement e : filter(orders, "corpUserId", userId)) {
                    JsonObject order = e.getAsJsonObject();
                    if (str(order, "localOrderStatus").equals("1")) {
                        advance(order);
                    }
                    // Paid (2) and cancelled (4) orders drop out, but an order waiting for payment
                    // (3) stays in the list and is no longer advanced.
                    if (!str(order, "localOrderStatus").equals("2") && !str(order, "localOrderStatus").equals("4")) {
                        answer.add(order);
                    }
                }
                return ok(answer);
            }
            // Gives one fake point per driver in car.json, each a step further north and west of
            // the pickup (lat +0.002, lng -0.0015 per driver). An unknown city_code gives an empty
            // detail list rather than an error.
            case "POST /car/caocao/queryNearByDriver": {
                JsonArray detail = new JsonArray();
                if (find(own.getAsJsonArray("cities"), "cityCode", str(body, "city_code")) != null) {
                    for (int i = 0; i < own.getAsJsonArray("drivers").size(); i++) {
                        detail.add(point(dbl(body, "order_latitude") + 0.002 * (i + 1), dbl(body, "order_longitude") - 0.0015 * (i + 1)));
                    }
                }
                JsonObject answer = new JsonObject();
                answer.add("detail", detail);
                return ok(answer);
            }
            case "POST /car/caocao/estimatePriceWithDetail": return estimate(body);
            case "POST /passenger/policy/check/car": return checkPolicy(data, user, body);
            case "POST /car/caocao/create/order": return create(data, user, body);
            case "POST /car/caocao/order/cancel": {
                JsonObject order = mine(userId, str(body, "orderId"));
                if (order == null) {
                    return fail(404, "8601", "订单不存在");
                }
                // Cancelling is allowed only while the order is local 1 and not yet in trip, that
                // is at channel 1, 2, 9 or 12.
                if (!str(order, "localOrderStatus").equals("1") || str(order, "channelOrderStatus").equals("3")) {
                    return fail(400, "8602", "行程已开始，无法取消");
                }
                order.addProperty("localOrderStatus", "4");
                order.addProperty("orderStatus", "4");
                order.addProperty("channelOrderStatus", "20");
                order.addProperty("endTime", String.valueOf(System.currentTimeMillis()));
                return ok(idOf(order));
            }
            case "POST /car/caocao/addAddressConfig": {
                // addressType must be exactly "1" or "2"; matches tests the whole string.
                if (str(body, "addressName").isEmpty() || !str(body, "addressType").matches("[12]")) {
                    return fail(400, "8603", "请选择地址");
                }
                // Keeps at most one config per user and address type, so a new one replaces the
                // old one instead of adding a duplicate.
                for (JsonElement e : filter(addressConfigs, "corpUserId", userId)) {
                    if (str(e.getAsJsonObject(), "addressType").equals(str(body, "addressType"))) {
                        addressConfigs.remove(e);
                        break;
                    }
                }
                JsonObject config = copy(body, "addressName", "addressDetail", "addressType");
                // Coordinates are stored as numbers, and dbl turns an unparsable value into 0.
                config.addProperty("addressLatitude", dbl(body, "addressLatitude"));
                config.addProperty("addressLongitude", dbl(body, "addressLongitude"));
                config.addProperty("corpUserId", userId);
                config.addProperty("corpUserName", str(user, "userName"));
                addressConfigs.add(config);
                return ok(config);
            }
            case "GET /car/caocao/getOrderCarAddressConfig": return ok(filter(addressConfigs, "corpUserId", userId));
            // Builds the user's usual pickup points, or destinations when type is "2", from past
            // orders in the named city, cancelled ones included.
            case "POST /car/caocao/getUsualAddress": {
                JsonArray answer = new JsonArray();
                boolean end = str(body, "type").equals("2");
                for (JsonElement e : filter(filter(orders, "corpUserId", userId), "cityName", str(body, "cityName"))) {
                    JsonObject order = e.getAsJsonObject();
                    JsonObject address = new JsonObject();
                    address.addProperty("type", str(body, "type"));
                    address.addProperty("cityName", str(order, "cityName"));
                    address.addProperty("address", str(order, end ? "endName" : "startName"));
                    address.addProperty("addressDetail", str(order, end ? "toAddress" : "fromAddress"));
                    address.addProperty("addressLatitude", dbl(order, end ? "endLatitude" : "startLatitude"));
                    address.addProperty("addressLongitude", dbl(order, end ? "endLongitude" : "startLongitude"));
                    // Drops repeats by address name, so the oldest order with a given name
                    // supplies the coordinates.
                    if (filter(answer, "address", str(address, "address")).size() == 0) {
                        answer.add(address);
                    }
                }
                return ok(answer);
            }
            case "GET /didi/order/unfinished": {
                JsonArray answer = new JsonArray();
                for (JsonElement e : filter(orders, "corpUserId", userId)) {
                    String status = str(e.getAsJsonObject(), "localOrderStatus");
                    // Unfinished means ongoing (1) or waiting for payment (3).
                    if (status.equals("1") || status.equals("3")) {
                        answer.add(e);
                    }
                }
                return ok(answer);
            }
        }
        // The last segment is the city name; an unknown city gives an empty list, not a 404.
        if (path.startsWith("/car/caocao/getAirports/")) {
            JsonObject city = find(own.getAsJsonArray("cities"), "cityName", last);
            JsonArray answer = new JsonArray();
            if (city != null) {
                for (JsonElement e : city.getAsJsonArray("airports")) {
                    JsonObject airport = new JsonObject();
                    airport.addProperty("airPort", e.getAsString());
                    answer.add(airport);
                }
            }
            return ok(answer);
        }
        // The last segment is a user id; 404 when that user has no policyId or it is not in
        // car.json.
        if (path.startsWith("/passenger/policy/getCarPolicyDetail/")) {
            JsonObject policy = policyOf(data, last);
            return policy == null ? fail(404, "8604", "未配置用车政策") : ok(policy);
        }
        if (path.startsWith("/passenger/policy/isNeedRemark/")) {
            JsonObject policy = policyOf(data, last);
            JsonObject answer = new JsonObject();
            answer.addProperty("isNeedRemark", str(policy, "isNeedRemark"));
            return ok(answer);
        }
        // Expects /car/caocao/carRouteList/{page}/{size}; the list is reversed so the newest order
        // comes first, and num gets 1 and 10 as its second argument.
        if (path.startsWith("/car/caocao/carRouteList/") && seg.size() == 5) {
            JsonArray mine = new JsonArray();
            JsonArray list = filter(orders, "corpUserId", userId);
            for (int i = list.size() - 1; i >= 0; i--) {
                mine.add(list.get(i));
            }
            return ok(StubServer.page(mine, num(seg.get(3), 1), num(seg.get(4), 10)));
        }
        // Same as above for /didi/orderlist/{page}/{size}, with 1 and 20 passed to num.
        if (path.startsWith("/didi/orderlist/") && seg.size() == 4) {
            JsonArray mine = new JsonArray();
            JsonArray list = filter(orders, "corpUserId", userId);
            for (int i = list.size() - 1; i >= 0; i--) {
                mine.add(list.get(i));
            }
            return ok(StubServer.page(mine, num(seg.get(2), 1), num(seg.get(3), 20)));
        }
        // Paths outside these two prefixes get null here, meaning this Api gives no answer.
        if (!path.startsWith("/car/caocao/") && !path.startsWith("/didi/order/")) {
            return null;
        }
        // Every remaining route ends with an order id, and mine only finds the caller's own
        // orders, so another user's id gives 404.
        JsonObject order = mine(userId, last);
        if (order == null) {
            return fail(404, "8601", "订单不存在");
        }
        if (path.startsWith("/car/caocao/order/detail/") || path.startsWith("/didi/order/")) {
            return ok(order);
        }
        if (path.startsWith("/car/caocao/order/driverInfo/")) {
            return ok(copy(order, "driverAvatar", "driverName", "driverLevel", "carCard", "carColor", "carType", "driverOrderCount", "driverPhone"));
        }
        if (path.startsWith("/car/caocao/queryDriverLocationByOrderId/")) {
            // share is 0 up to status 12, 0.5 while in trip (3) and 1 when finished (5), so the
            // car sits halfway along the straight line and then at the destination.
            double share = Math.max(0, STEPS.indexOf(str(order, "channelOrderStatus")) - 3) / 2.0;
            double lat = dbl(order, "startLatitude"), lng = dbl(order, "startLongitude");
            if (share == 0) {
                // Before arrival the car is placed diagonally off the pickup: 0.009 degrees at
                // status 1, 0.006 at 2, 0.003 at 9, 0 at 12. An unknown status (index -1) gives
                // 0.012.
                double away = Math.max(0, 3 - STEPS.indexOf(str(order, "channelOrderStatus"))) * 0.003;
                return ok(point(lat + away, lng + away));
            }
            return ok(point(lat + (dbl(order, "endLatitude") - lat) * share, lng + (dbl(order, "endLongitude") - lng) * share));
        }
        if (path.startsWith("/car/caocao/order/costInfo/")) {
            // costInfo exists only once advance has reached status 5, which is also when local
            // status 3 begins.
            return str(order, "localOrderStatus").matches("[23]") ? ok(order.getAsJsonObject("costInfo")) : fail(400, "8605", "行程尚未结束");
        }
        if (path.startsWith("/car/caocao/order/pay/")) {
            // Only an order waiting for payment can be paid; paying moves it to local 2, which
            // drops it from isExist and from the unfinished list.
            if (!str(order, "localOrderStatus").equals("3")) {
                return fail(400, "8606", "订单无需支付");
            }
            order.addProperty("localOrderStatus", "2");
            order.addProperty("orderStatus", "2");
            JsonObject answer = new JsonObject();
            answer.addProperty("payParams", "");
            answer.addProperty("resultMessage", "支付完成");
            return ok(answer);
        }
        return null;
    }

    /**
     * Prices a trip from the straight-line distance, assuming 2 minutes per km. Example: 10 km
     * with startFee 12, kmFee 2 and minuteFee 0.5 gives 12.00 + 20.00 + 10.00 = 42.00 and priceKey
     * "{car_type}:42.00".
     */
    private MockResponse estimate(JsonObject body) {
        JsonObject fare = find(own.getAsJsonArray("carTypes"), "carType", str(body, "car_type"));
        // Both the car type and the city must be listed in car.json.
        if (fare == null || find(own.getAsJsonArray("cities"), "cityCode", str(body, "city_code")) == null) {
            return fail(400, "8607", "该城市或车型暂未开通");
        }
        double km = distanceKm(dbl(body, "from_latitude"), dbl(body, "from_longitude"), dbl(body, "to_latitude"), dbl(body, "to_longitude"));
        // Each part is rounded to cents before the sum, so total always equals the sum of the
        // three detail amounts.
        BigDecimal start = money(fare.get("startFee").getAsDouble());
        BigDecimal kmFee = money(km * fare.get("kmFee").getAsDouble());
        BigDecimal minuteFee = money(km * 2 * fare.get("minuteFee").getAsDouble());
        BigDecimal total = start.add(kmFee).add(minuteFee);
        JsonArray detail = new JsonArray();
        String[][] parts = {{"startFee", start.toPlainString()}, {"travelKmFee", kmFee.toPlainString()}, {"travelMinuteFee", minuteFee.toPlainString()}};
        for (String[] part : parts) {
            JsonObject charge = new JsonObject();
            charge.addProperty("chargeCode", part[0]);
            charge.addProperty("amount", part[1]);
            detail.add(charge);
        }
        JsonObject price = new JsonObject();
        price.addProperty("price", total.toPlainString());
        price.addProperty("originPrice", total.toPlainString());
        price.addProperty("discount", "1");
        price.addProperty("priceKey", str(body, "car_type") + ":" + total.toPlainString());
        price.addProperty("dynamicRuleId", "");
        price.add("detail", detail);
        JsonArray answer = new JsonArray();
        answer.add(price);
        return ok(answer);
    }

    /**
     * Returns the policy items the order breaks: 3 per-order limit, 4 day quota, 5 month quota, 6
     * order type not allowed. A user without a policy breaks none.
     */
    private MockResponse checkPolicy(StubData data, JsonObject user, JsonObject body) {
        // The check is made against the passenger's policy, which is the caller unless another
        // passenger is named.
        String passenger = str(body, "anotherPassengerUserId").isEmpty() ? str(user, "userId") : str(body, "anotherPassengerUserId");
        JsonObject policy = policyOf(data, passenger);
        JsonArray over = new JsonArray();
        // An empty carOrderPay counts as 0.
        BigDecimal pay = new BigDecimal(str(body, "carOrderPay").isEmpty() ? "0" : str(body, "carOrderPay"));
        if (policy != null) {
            // Only a larger amount counts: with singleQuotaMoney "100", a pay of 100.00 passes and
            // 100.01 gives item 3.
            if (str(policy, "singleQuota").equals("1") && pay.compareTo(new BigDecimal(str(policy, "singleQuotaMoney"))) > 0) {
                over.add(item("3"));
            }
            if (str(policy, "dayQuota").equals("1") && pay.compareTo(new BigDecimal(str(policy, "dayQuotaResidue"))) > 0) {
                over.add(item("4"));
            }
            if (str(policy, "monthQuota").equals("1") && pay.compareTo(new BigDecimal(str(policy, "monthQuotaResidue"))) > 0) {
                over.add(item("5"));
            }
            // && binds tighter than ||: airport orders (type 3 or 4) need isAirportTransportOpen,
            // chartered orders (type 5) need isCharteredBusOpen.
            if ((str(body, "orderType").equals("3") || str(body, "orderType").equals("4")) && !str(policy, "isAirportTransportOpen").equals("1")
                    || str(body, "orderType").equals("5") && !str(policy, "isCharteredBusOpen").equals("1")) {
                over.add(item("6"));
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("carPolicyOverDatas", over);
        // A remark is asked for only when something is broken, and then only if the policy says
        // so.
        answer.addProperty("isNeedRemark", over.size() > 0 ? str(policy, "isNeedRemark") : "0");
        return ok(answer);
    }

    /**
     * Creates an order, or rewrites the caller's order named by orderId in the body. The new order
     * starts at local 1, channel 1, and carries the assigned driver's fields so driverInfo can
     * copy them.
     */
    private MockResponse create(StubData data, JsonObject user, JsonObject body) {
        String userId = str(user, "userId");
        JsonObject order = str(body, "orderId").isEmpty() ? null : mine(userId, str(body, "orderId"));
        // Any other order of the caller at local 1, 3 or 5 blocks the request. The order being
        // rewritten is compared by identity and skipped.
        for (JsonElement e : filter(orders, "corpUserId", userId)) {
            if (e != order && str(e.getAsJsonObject(), "localOrderStatus").matches("[135]")) {
                return fail(400, "8608", "您有未完成的用车订单");
            }
        }
        // Checked after the unfinished-order rule, so a user with an open trip gets 8608 even for
        // an incomplete form.
        if (str(body, "startName").isEmpty() || str(body, "endName").isEmpty() || str(body, "estimatePrice").isEmpty()) {
            return fail(400, "8609", "请选择上车点和目的地");
        }
        if (order == null) {
            order = new JsonObject();
            order.addProperty("orderId", String.valueOf(++nextId));
            orders.add(order);
        }
        JsonArray drivers = own.getAsJsonArray("drivers");
        // The driver is picked by order id modulo driver count, so a rewrite keeps the same
        // driver. Example: id 7001 with 3 drivers gives index 2.
        JsonObject driver = drivers.get(num(str(order, "orderId"), 0) % drivers.size()).getAsJsonObject();
        for (String field : driver.keySet()) {
            order.addProperty(field, str(driver, field));
        }
        String now = String.valueOf(System.currentTimeMillis());
        order.addProperty("corpUserId", userId);
        order.addProperty("orderType", str(body, "orderType"));
        order.addProperty("orderPayType", str(data.company, "carPayType"));
        order.addProperty("localOrderStatus", "1");
        order.addProperty("orderStatus", "1");
        order.addProperty("channelOrderStatus", "1");
        order.addProperty("channelName", "曹操专车");
        order.addProperty("createTime", now);
        order.addProperty("requestTime", now);
        order.addProperty("startTime", "");
        order.addProperty("endTime", "");
        order.addProperty("departureTime", str(body, "departureTime"));
        order.addProperty("flightNo", str(body, "flightNo"));
        order.addProperty("cityCode", str(body, "cityCode"));
        order.addProperty("cityName", str(body, "cityName"));
        order.addProperty("startName", str(body, "startName"));
        order.addProperty("endName", str(body, "endName"));
        order.addProperty("fromAddress", str(body, "startAddress"));
        order.addProperty("toAddress", str(body, "endAddress"));
        // Coordinates are kept twice, as numbers here for distance, location and usual-address
        // use, and below as the strings the client sent.
        order.addProperty("startLatitude", dbl(body, "fromLatitude"));
        order.addProperty("startLongitude", dbl(body, "fromLongitude"));
        order.addProperty("endLatitude", dbl(body, "toLatitude"));
        order.addProperty("endLongitude", dbl(body, "toLongitude"));
        order.addProperty("fromLatitude", str(body, "fromLatitude"));
        order.addProperty("fromLongitude", str(body, "fromLongitude"));
        order.addProperty("toLatitude", str(body, "toLatitude"));
        order.addProperty("toLongitude", str(body, "toLongitude"));
        order.addProperty("passengerName", str(body, "passengerName"));
        order.addProperty("passengerPhone", str(body, "passengerPhone"));
        order.addProperty("estimatePrice", str(body, "estimatePrice"));
        order.addProperty("totalAmount", new BigDecimal(str(body, "estimatePrice")));
        order.addProperty("carNumber", str(driver, "carCard"));
        order.addProperty("driverRating", str(driver, "driverLevel"));
        // Joins the itemType of each policy item the client sent, for example "3,6".
        StringBuilder illegal = new StringBuilder();
        if (body.has("carPolicyOverDatas") && body.get("carPolicyOverDatas").isJsonArray()) {
            for (JsonElement e : body.getAsJsonArray("carPolicyOverDatas")) {
                illegal.append(illegal.length() == 0 ? "" : ",").append(str(e.getAsJsonObject(), "itemType"));
            }
        }
        order.addProperty("illegalType", illegal.toString());
        order.addProperty("illegalInfo", str(body, "illegalInstructions"));
        return ok(idOf(order));
    }

    /** Rows of the home order list (businessType 5); listStatus 1 in progress or to pay, 3 done, 4 cancelled. */
    JsonArray homeRows(String userId) {
        // The price shown is the final totalFee once costInfo exists, otherwise the estimate.
        JsonArray rows = new JsonArray();
        for (JsonElement e : filter(orders, "corpUserId", userId)) {
            JsonObject o = e.getAsJsonObject(), row = copy(o, "orderId", "channelName", "createTime");
            String status = str(o, "localOrderStatus");
            row.addProperty("businessType", "5");
            row.addProperty("orderStatus", status);
            // createTime is epoch milliseconds, shown as yyyy-MM-dd HH:mm in Shanghai time.
            row.addProperty("orderTimeDes", TIME.format(Instant.ofEpochMilli(Long.parseLong(str(o, "createTime"))).atZone(ZONE)));
            row.addProperty("origin", str(o, "startName"));
            row.addProperty("destination", str(o, "endName"));
            row.addProperty("orderPrice", o.has("costInfo") ? str(o.getAsJsonObject("costInfo"), "totalFee") : str(o, "estimatePrice"));
            row.addProperty("isPrivate", "0");
            // Local 2 maps to 3, local 4 to 4, and every other status, including 3 (to pay), to 1.
            row.addProperty("listStatus", status.equals("2") ? "3" : status.equals("4") ? "4" : "1");
            rows.add(row);
        }
        return rows;
    }

    /** The history rows (routeType 2) of the user's car trips that have ended, newest first. */
    JsonArray pastTrips(String userId) {
        JsonArray rows = new JsonArray();
        JsonArray mine = filter(orders, "corpUserId", userId);
        // Walks backwards so the newest order comes first.
        for (int i = mine.size() - 1; i >= 0; i--) {
            JsonObject o = mine.get(i).getAsJsonObject();
            // Ended means paid (2) or waiting for payment (3).
            if (str(o, "localOrderStatus").matches("[23]")) {
                JsonObject row = copy(o, "orderId");
                row.addProperty("routeType", "2");
                row.addProperty("bookUserId", userId);
                // The date comes from requestTime in Shanghai time, in ISO form yyyy-MM-dd.
                row.addProperty("departureDate", Instant.ofEpochMilli(Long.parseLong(str(o, "requestTime"))).atZone(ZONE).toLocalDate().toString());
                // The whole order object is embedded under carOrderDidiData.
                row.add("carOrderDidiData", o);
                rows.add(row);
            }
        }
        return rows;
    }

    /** One step of the trip; at the end the fare is fixed and the order waits for payment. */
    private static void advance(JsonObject order) {
        int step = STEPS.indexOf(str(order, "channelOrderStatus"));
        // Unknown statuses and the last step (5) are left unchanged.
        if (step < 0 || step >= STEPS.size() - 1) {
            return;
        }
        String next = STEPS.get(step + 1);
        order.addProperty("channelOrderStatus", next);
        if (next.equals("3")) {
            order.addProperty("startTime", String.valueOf(System.currentTimeMillis()));
        }
        if (next.equals("5")) {
            order.addProperty("endTime", String.valueOf(System.currentTimeMillis()));
            order.addProperty("localOrderStatus", "3");
            order.addProperty("orderStatus", "3");
            JsonObject cost = new JsonObject();
            // The final fare equals the estimate. Every listed fee is "0" and startFee carries the
            // whole amount, so totalFee matches the price checked against the policy.
            for (String fee : new String[]{"travelKmFee", "travelMinuteFee", "longKmFee", "nightFee", "parkFee", "bridgeFee",
                    "lowestCostFee", "otherFee", "refundFee", "heightSpeedFee", "discountFee"}) {
                cost.addProperty(fee, "0");
            }
            cost.addProperty("startFee", str(order, "estimatePrice"));
            cost.addProperty("totalFee", str(order, "estimatePrice"));
            order.add("costInfo", cost);
        }
    }

    /** The car policy of the user's travel policy, with what is left of the day's and month's quota. */
    private JsonObject policyOf(StubData data, String userId) {
        // Returns null when the user has no policyId or it is not in car.json.
        JsonObject user = data.find(data.users, "userId", userId);
        JsonObject policy = find(own.getAsJsonArray("policies"), "policyId", str(user, "policyId"));
        if (policy == null) {
            return null;
        }
        // Copied so the residues written below never change the shared car.json data.
        policy = policy.deepCopy();
        LocalDate today = LocalDate.now();
        BigDecimal day = BigDecimal.ZERO, month = BigDecimal.ZERO;
        // Sums the estimated price of the user's orders that are not cancelled and were created
        // today or this month. Dates use the system default zone.
        for (JsonElement e : filter(orders, "corpUserId", userId)) {
            JsonObject order = e.getAsJsonObject();
            if (str(order, "localOrderStatus").equals("4")) {
                continue;
            }
            LocalDate created = Instant.ofEpochMilli(Long.parseLong(str(order, "createTime"))).atZone(ZoneId.systemDefault()).toLocalDate();
            BigDecimal amount = new BigDecimal(str(order, "estimatePrice"));
            if (created.equals(today)) {
                day = day.add(amount);
            }
            // Comparing first days of the month matches both year and month.
            if (created.withDayOfMonth(1).equals(today.withDayOfMonth(1))) {
                month = month.add(amount);
            }
        }
        policy.addProperty("dayQuotaResidue", residue(str(policy, "dayQuotaMoney"), day));
        policy.addProperty("monthQuotaResidue", residue(str(policy, "monthQuotaMoney"), month));
        return policy;
    }

    private static String residue(String quota, BigDecimal used) {
        // An empty quota gives an empty residue. Otherwise the result never falls below zero:
        // quota "200" with orders of "50" and "80" today gives "70", and orders worth 250 give
        // "0".
        return quota.isEmpty() ? "" : new BigDecimal(quota).subtract(used).max(BigDecimal.ZERO).toPlainString();
    }

    private JsonObject mine(String userId, String orderId) {
        // Restricts the lookup to the caller's orders.
        return find(filter(orders, "corpUserId", userId), "orderId", orderId);
    }

    private static JsonObject find(JsonArray list, String field, String value) {
        JsonArray found = filter(list, field, value);
        // The first match wins; null when nothing matches.
        return found.size() == 0 ? null : found.get(0).getAsJsonObject();
    }

    /**
     * Haversine great-circle distance on a 6371 km earth; 0.01 degree of latitude comes to about
     * 1.11 km.
     */
    private static double distanceKm(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private static BigDecimal money(double value) {
        // BigDecimal.valueOf goes through Double.toString, so 2.675 becomes "2.675" and rounds
        // half-up to 2.68, not to 2.67 as the binary value would.
        return BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP);
    }

    /**
     * Reads a number stored as text, giving 0 for anything Double.parseDouble rejects with
     * NumberFormatException.
     */
    private static double dbl(JsonObject o, String field) {
        try {
            return Double.parseDouble(str(o, field));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static JsonObject point(double lat, double lng) {
        JsonObject answer = new JsonObject();
        answer.addProperty("latitude", lat);
        answer.addProperty("longitude", lng);
        return answer;
    }

    private static JsonObject item(String itemType) {
        JsonObject answer = new JsonObject();
        answer.addProperty("itemType", itemType);
        return answer;
    }

    /**
     * Create and cancel answer only with the order id, as a string.
     */
    private static JsonObject idOf(JsonObject order) {
        JsonObject answer = new JsonObject();
        answer.addProperty("orderId", str(order, "orderId"));
        return answer;
    }
}
