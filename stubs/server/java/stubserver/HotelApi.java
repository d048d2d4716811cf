// Stand-in for the app's backend (see StubServer): the hotel paths, from the data set hotels.json.
// Prices and free rooms are computed for the asked nights; orders made here are kept in memory,
// each holding the fields of the order detail plus userId and the rate plan's cancelType.
// Order showStatus: 0 waiting for approval, 1 waiting for the hotel, 8 waiting for payment,
// 7 cancelled. Times are Beijing times, the zone the app sets. Hotel photos are served from hotel-photos.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.time.DayOfWeek;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.TimeZone;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

import static stubserver.StubData.str;
import static stubserver.StubServer.fail;
import static stubserver.StubServer.num;
import static stubserver.StubServer.ok;
import static stubserver.StubServer.page;

class HotelApi implements StubServer.Api {
    private static final ZoneId ZONE = ZoneId.of("Asia/Shanghai");
    private final JsonObject set = new JsonParser().parse(new InputStreamReader(
            HotelApi.class.getResourceAsStream("/hotels.json"), StandardCharsets.UTF_8)).getAsJsonObject();
    private final JsonArray orders = new JsonArray();
    private int nextId = 8001;

    @Override
    public MockResponse answer(StubServer server, RecordedRequest request, String path, JsonObject body, JsonObject user) {
        HttpUrl url = request.getRequestUrl();
        String userId = str(user, "userId");
        switch (request.getMethod() + " " + path) {
            case "GET /hotel/city/list": return ok(cityList());
            case "POST /hotel/list":
            case "POST /hotel/searchnew/list": return search(body);
            case "GET /hotel/geo/byname": return geo(url.queryParameter("districtName"));
            case "GET /hotel/brand": return ok(set.get("brands"));
            case "GET /hotel/service": return ok(set.get("services"));
            case "GET /hotel/keywordHint": return ok(hint(String.valueOf(url.queryParameter("searchKey")), str(city(url.queryParameter("cityCode")), "cityCode")));
            case "POST /hotel/detail":
            case "POST /hotel/search/detail": return detail(server, body);
            case "GET /passenger/policy/reason/hotel": return ok(set.get("reasons"));
            case "POST /passenger/policy/check/hotel": return ok(policyCheck(server.data, body));
            case "POST /hotel/order/add":
            case "POST /hotel/order/submit": return add(server.data, user, body, false);
            case "POST /hotel/order/refund":
            case "POST /hotel/order/cancel": return cancel(userId, str(body, "orderId"));
        }
        List<String> seg = url.pathSegments();
        if (path.startsWith("/hotel/photo/") && seg.size() == 3) {
            return StubServer.image("/hotel-photos/" + seg.get(2));
        }
        if (path.startsWith("/hotel/order/list/") && seg.size() == 6) {
            JsonArray rows = new JsonArray();
            for (int i = orders.size() - 1; i >= 0; i--) {
                JsonObject o = orders.get(i).getAsJsonObject();
                if (str(o, "userId").equals(userId) && inTab(seg.get(3), str(o, "showStatus"))) rows.add(row(o));
            }
            return ok(page(rows, num(seg.get(4), 1), num(seg.get(5), 20)));
        }
        if (path.startsWith("/hotel/order/details/") && seg.size() == 4) {
            JsonObject answer = orderDetail(userId, seg.get(3));
            return answer == null ? fail(404, "9201", "订单不存在") : ok(answer);
        }
        if ((path.startsWith("/hotel/history/list/") || path.startsWith("/hotel/recommend/list/")) && seg.size() == 5) {
            return ok(seg.get(1).equals("history") ? history(userId) : recommend(seg.get(3), seg.get(4)));
        }
        return null;
    }

    private JsonArray cityList() {
        JsonArray answer = new JsonArray();
        for (JsonElement e : set.getAsJsonArray("cities")) {
            JsonObject c = e.getAsJsonObject(), city = new JsonObject(), group = null;
            for (String f : new String[]{"cityCode", "cityName", "cityPinyin", "shortName"}) city.add(f, c.get(f));
            String letter = str(c, "cityPinyin").substring(0, 1).toUpperCase();
            for (JsonElement g : answer) {
                if (str(g.getAsJsonObject(), "letter").equals(letter)) group = g.getAsJsonObject();
            }
            if (group == null) {
                group = new JsonObject();
                group.addProperty("letter", letter);
                group.add("districtData", new JsonArray());
                answer.add(group);
            }
            group.getAsJsonArray("districtData").add(city);
        }
        return answer;
    }

    /** The city by code, province code, air city code, name or short name. */
    private JsonObject city(String key) {
        for (JsonElement e : set.getAsJsonArray("cities")) {
            JsonObject c = e.getAsJsonObject();
            if (key != null && (key.equals(str(c, "cityCode")) || key.equals(str(c, "provinceCode")) || key.equals(str(c, "airCityCode"))
                    || key.equals(str(c, "cityName")) || key.equals(str(c, "shortName")))) return c;
        }
        return null;
    }

    private JsonObject hotel(String idOrCode) {
        for (JsonElement e : set.getAsJsonArray("hotels")) {
            JsonObject h = e.getAsJsonObject();
            if (str(h, "hotelId").equals(idOrCode) || str(h, "hotelCode").equals(idOrCode)) return h;
        }
        return null;
    }

    /** The nights from arrival up to departure, or null when the stay is not a valid future one. */
    private static List<LocalDate> nights(String arrival, String departure) {
        try {
            LocalDate from = LocalDate.parse(arrival.substring(0, 10)), to = LocalDate.parse(departure.substring(0, 10));
            if (from.isBefore(LocalDate.now(ZONE)) || !to.isAfter(from)) return null;
            List<LocalDate> nights = new ArrayList<>();
            for (LocalDate d = from; d.isBefore(to); d = d.plusDays(1)) nights.add(d);
            return nights;
        } catch (RuntimeException e) {
            return null;
        }
    }

    private BigDecimal nightPrice(JsonObject plan, LocalDate night) {
        BigDecimal price = plan.get("price").getAsBigDecimal();
        boolean weekend = night.getDayOfWeek() == DayOfWeek.FRIDAY || night.getDayOfWeek() == DayOfWeek.SATURDAY;
        return weekend ? price.multiply(set.get("weekendRate").getAsBigDecimal()).setScale(0, RoundingMode.HALF_UP) : price;
    }

    /** Rooms of this kind still free on every one of the nights. */
    private int free(JsonObject hotel, JsonObject room, List<LocalDate> nights) {
        int least = room.get("rooms").getAsInt();
        for (LocalDate night : nights) {
            int taken = 0;
            for (JsonElement e : orders) {
                JsonObject o = e.getAsJsonObject();
                if (str(o, "hotelCode").equals(str(hotel, "hotelCode")) && str(o, "roomCode").equals(str(room, "roomCode"))
                        && !str(o, "showStatus").equals("7") && night.isBefore(date(str(o, "departureDate")))
                        && !night.isBefore(date(str(o, "arrivalDate")))) {
                    taken += num(str(o, "roomCount"), 1);
                }
            }
            least = Math.min(least, room.get("rooms").getAsInt() - taken);
        }
        return Math.max(least, 0);
    }

    private static LocalDate date(String millis) {
        return Instant.ofEpochMilli(Long.parseLong(millis)).atZone(ZONE).toLocalDate();
    }

    private static String millis(LocalDate date, int hour) {
        return String.valueOf(date.atTime(hour, 0).atZone(ZONE).toInstant().toEpochMilli());
    }

    private JsonObject roomAnswer(JsonObject hotel, JsonObject room, List<LocalDate> nights) {
        JsonObject r = new JsonObject();
        for (String f : new String[]{"roomCode", "roomName", "area", "bedType", "capcity", "floor", "broadnet"}) r.add(f, room.get(f));
        r.addProperty("roomDepict", str(room, "area") + "㎡ " + str(room, "bedType") + " " + str(room, "floor") + "层");
        r.addProperty("description", str(r, "roomDepict"));
        r.add("imageUrl", new JsonArray());
        int free = free(hotel, room, nights);
        BigDecimal min = null;
        JsonArray plans = new JsonArray();
        for (JsonElement e : room.getAsJsonArray("ratePlans")) {
            JsonObject plan = e.getAsJsonObject(), p = new JsonObject();
            JsonArray rates = new JsonArray();
            BigDecimal sum = BigDecimal.ZERO;
            for (LocalDate night : nights) {
                JsonObject rate = new JsonObject();
                rate.addProperty("date", night.toString());
                rate.addProperty("memberPrice", nightPrice(plan, night).toPlainString());
                sum = sum.add(nightPrice(plan, night));
                rates.add(rate);
            }
            BigDecimal average = sum.divide(BigDecimal.valueOf(nights.size()), 2, RoundingMode.HALF_UP).stripTrailingZeros();
            min = min == null || average.compareTo(min) < 0 ? average : min;
            for (String f : new String[]{"ratePlanCode", "ratePlanName", "breakfast", "cancellationPolicy", "cancelType"}) p.add(f, plan.get(f));
            p.addProperty("cancellationType", str(plan, "cancelType"));
            p.add("nightlyRates", rates);
            p.addProperty("averageRate", average.toPlainString());
            p.addProperty("currentAlloment", String.valueOf(free));
            p.addProperty("status", free > 0 ? "1" : "0");
            p.addProperty("hotelCode", str(hotel, "hotelCode"));
            p.addProperty("channelId", str(hotel, "channelId"));
            p.addProperty("roomCode", str(room, "roomCode"));
            p.addProperty("bedType", str(room, "bedType"));
            p.addProperty("payType", "1");
            p.addProperty("invoiceMode", "1");
            p.addProperty("instantConfirmation", "1");
            p.addProperty("addBed", "-1");
            p.addProperty("addBreakfast", "-1");
            plans.add(p);
        }
        r.addProperty("minRoomPrice", min.toPlainString());
        r.add("ratePlans", plans);
        return r;
    }

    private JsonArray rooms(JsonObject hotel, List<LocalDate> nights) {
        JsonArray rooms = new JsonArray();
        for (JsonElement e : hotel.getAsJsonArray("rooms")) rooms.add(roomAnswer(hotel, e.getAsJsonObject(), nights));
        return rooms;
    }

    /** The list row of a hotel for the nights: its lowest average price among rooms still free. */
    private JsonObject hotelRow(JsonObject hotel, List<LocalDate> nights) {
        JsonObject row = new JsonObject();
        for (String f : new String[]{"hotelName", "hotelId", "hotelCode", "channelId", "address", "longitude", "latitude", "reviewCount", "reviewScore"}) {
            row.add(f, hotel.get(f));
        }
        row.addProperty("coverImageUrl", "");
        BigDecimal min = null, minAll = null;
        for (JsonElement e : rooms(hotel, nights)) {
            JsonObject room = e.getAsJsonObject();
            BigDecimal price = new BigDecimal(str(room, "minRoomPrice"));
            minAll = minAll == null || price.compareTo(minAll) < 0 ? price : minAll;
            if (str(room.getAsJsonArray("ratePlans").get(0).getAsJsonObject(), "status").equals("1")) {
                min = min == null || price.compareTo(min) < 0 ? price : min;
            }
        }
        row.addProperty("minPrice", (min == null ? minAll : min).toPlainString());
        row.addProperty("sellOut", min == null);
        return row;
    }

    private static boolean listed(String commaList, String value) {
        return commaList.isEmpty() || Arrays.asList(commaList.split(",")).contains(value);
    }

    private MockResponse search(JsonObject body) {
        List<LocalDate> nights = nights(str(body, "arrivalDate"), str(body, "departureDate"));
        if (nights == null) return fail(400, "9101", "入住或离店日期有误");
        JsonObject c = city(str(body, "cityCode"));
        if (c == null) return fail(400, "9102", "城市不存在");
        String key = str(body, "keyWord"), district = str(body, "district"), services = str(body, "serviceCode");
        double[] here = str(body, "type").equals("2") ? point(str(body, "localtion")) : null;
        BigDecimal low = decimal(str(body, "lowPrice")), high = decimal(str(body, "highPrice"));
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : set.getAsJsonArray("hotels")) {
            JsonObject h = e.getAsJsonObject();
            if (!str(h, "cityCode").equals(str(c, "cityCode")) || !listed(str(body, "brandCode"), str(h, "brandCode"))
                    || !listed(str(body, "starRateCode"), str(h, "starRate"))) continue;
            if (!key.isEmpty() && !(str(h, "hotelName") + str(h, "address") + str(h, "district") + str(h, "business")).contains(key)) continue;
            if (!district.isEmpty() && !district.equals(str(h, "district")) && !district.equals(str(h, "business"))) continue;
            if (!services.isEmpty() && !Arrays.asList(new Gson().fromJson(h.get("services"), String[].class))
                    .containsAll(Arrays.asList(services.split(",")))) continue;
            JsonObject row = hotelRow(h, nights);
            BigDecimal price = new BigDecimal(str(row, "minPrice"));
            if (low != null && price.compareTo(low) < 0 || high != null && price.compareTo(high) > 0) continue;
            if (here != null) {
                double km = km(here, new double[]{h.get("latitude").getAsDouble(), h.get("longitude").getAsDouble()});
                if (km > 30) continue;
                row.addProperty("distanceInfo", String.format("距离%.1f公里", km));
                row.addProperty("km", km);
            }
            found.add(row);
        }
        switch (str(body, "sortType")) {
            case "1": found.sort(Comparator.comparing(r -> new BigDecimal(str(r, "minPrice")))); break;
            case "2": found.sort(Comparator.comparing((JsonObject r) -> new BigDecimal(str(r, "minPrice"))).reversed()); break;
            case "3": if (here != null) found.sort(Comparator.comparingDouble(r -> r.get("km").getAsDouble())); break;
        }
        JsonArray list = new JsonArray();
        for (JsonObject row : found) {
            row.remove("km");
            list.add(row);
        }
        JsonObject paged = page(list, num(str(body, "page"), 1), num(str(body, "rows"), 10));
        JsonObject answer = new JsonObject();
        answer.add("countPage", paged.get("totalPage"));
        answer.add("hotelData", paged.get("rows"));
        return ok(answer);
    }

    private static BigDecimal decimal(String text) {
        try {
            return new BigDecimal(text);
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static double[] point(String latLng) {
        String[] p = latLng.split(",");
        return p.length == 2 && decimal(p[0]) != null && decimal(p[1]) != null ? new double[]{Double.parseDouble(p[0]), Double.parseDouble(p[1])} : null;
    }

    private static double km(double[] a, double[] b) {
        double dLat = Math.toRadians(b[0] - a[0]), dLng = Math.toRadians(b[1] - a[1]);
        double h = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(a[0])) * Math.cos(Math.toRadians(b[0])) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371 * 2 * Math.asin(Math.sqrt(h));
    }

    private MockResponse geo(String cityName) {
        JsonObject c = city(cityName);
        if (c == null) return fail(400, "9102", "城市不存在");
        JsonObject answer = new JsonObject();
        String[][] kinds = {{"districts", "districtData"}, {"business", "businessData"}, {"building", "buildingData"}};
        for (int k = 0; k < kinds.length; k++) {
            String[] kind = kinds[k];
            JsonArray list = new JsonArray();
            int i = 1;
            for (JsonElement name : c.getAsJsonArray(kind[0])) {
                JsonObject place = new JsonObject();
                place.addProperty("locationCode", str(c, "cityCode") + "-" + k + i++);
                place.add("locationName", name);
                list.add(place);
            }
            answer.add(kind[1], list);
        }
        return ok(answer);
    }

    private JsonObject hint(String key, String cityCode) {
        JsonArray tips = new JsonArray(), outTips = new JsonArray();
        for (JsonElement e : set.getAsJsonArray("cities")) {
            JsonObject c = e.getAsJsonObject();
            if (!key.isEmpty() && str(c, "cityName").contains(key)) tips.add(tip(str(c, "shortName"), "", "1", c, ""));
            for (String kind : new String[]{"business", "building"}) {
                for (JsonElement place : c.getAsJsonArray(kind)) {
                    if (!key.isEmpty() && place.getAsString().contains(key)) {
                        JsonObject h = firstHotelNear(str(c, "cityCode"), place.getAsString());
                        String at = h == null ? "" : str(h, "latitude") + "," + str(h, "longitude");
                        (str(c, "cityCode").equals(cityCode) ? tips : outTips).add(tip(place.getAsString(), "", "2", c, at));
                    }
                }
            }
        }
        for (JsonElement e : set.getAsJsonArray("hotels")) {
            JsonObject h = e.getAsJsonObject();
            if (!key.isEmpty() && (str(h, "hotelName") + str(h, "address")).contains(key)) {
                (str(h, "cityCode").equals(cityCode) ? tips : outTips).add(tip(str(h, "hotelName"), str(h, "hotelId"), "3",
                        city(str(h, "cityCode")), str(h, "latitude") + "," + str(h, "longitude")));
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("tips", tips);
        answer.add("outTips", outTips);
        return answer;
    }

    private JsonObject firstHotelNear(String cityCode, String place) {
        for (JsonElement e : set.getAsJsonArray("hotels")) {
            JsonObject h = e.getAsJsonObject();
            if (str(h, "cityCode").equals(cityCode) && str(h, "business").equals(place)) return h;
        }
        return null;
    }

    private static JsonObject tip(String name, String hotelId, String type, JsonObject city, String at) {
        JsonObject tip = new JsonObject();
        tip.addProperty("name", name);
        tip.addProperty("hotelId", hotelId);
        tip.addProperty("type", type);
        tip.addProperty("cityCode", str(city, "cityCode"));
        tip.addProperty("cityName", str(city, "shortName"));
        tip.addProperty("localtion", at);
        return tip;
    }

    private MockResponse detail(StubServer server, JsonObject body) {
        JsonObject h = hotel(str(body, "hotelId").isEmpty() ? str(body, "hotelCode") : str(body, "hotelId"));
        if (h == null) return fail(404, "9103", "酒店不存在");
        List<LocalDate> nights = nights(str(body, "arrivalDate"), str(body, "departureDate"));
        if (nights == null) return fail(400, "9101", "入住或离店日期有误");
        JsonObject answer = new JsonObject();
        for (String f : new String[]{"hotelName", "address", "cityCode", "longitude", "latitude", "phone", "description", "establishmentDate",
                "renovationDate", "roomTotalAmount", "departureNotice", "bookingInfo", "facilities", "imageUrl"}) {
            answer.add(f, h.get(f));
        }
        JsonArray photos = new JsonArray();
        for (JsonElement e : h.getAsJsonArray("imageUrl")) photos.add(server.getBaseUrl() + e.getAsString());
        answer.add("imageUrl", photos);
        answer.add("rooms", rooms(h, nights));
        return ok(answer);
    }

    private JsonArray policyCheck(StubData data, JsonObject body) {
        JsonArray answer = new JsonArray();
        JsonArray params = body.has("policyOverParams") ? body.getAsJsonArray("policyOverParams") : new JsonArray();
        for (JsonElement id : body.has("passengerUserId") ? body.getAsJsonArray("passengerUserId") : new JsonArray()) {
            JsonObject who = data.find(data.users, "userId", id.getAsString());
            JsonElement limit = set.getAsJsonObject("policies").get(str(who, "policyId"));
            JsonArray over = new JsonArray();
            for (JsonElement e : params) {
                JsonObject p = e.getAsJsonObject();
                BigDecimal price = decimal(str(p, "minRoomPrice"));
                if (limit != null && str(p, "anotherPassengerUserId").equals(id.getAsString()) && price != null
                        && price.compareTo(limit.getAsBigDecimal()) > 0) {
                    JsonObject item = new JsonObject();
                    item.addProperty("overContent", "酒店每晚房价不超过" + limit.getAsString() + "元");
                    item.addProperty("factInfo", "每晚房价" + price.stripTrailingZeros().toPlainString() + "元");
                    item.addProperty("policyId", str(who, "policyId"));
                    item.addProperty("itemId", "hotelPrice");
                    over.add(item);
                }
            }
            JsonObject result = new JsonObject();
            result.addProperty("passengerUserId", id.getAsString());
            result.add("overData", over);
            result.addProperty("serialNumber", "");
            answer.add(result);
        }
        return answer;
    }

    /** A booking; one sent for approval (audit, from OrderApi) waits to be submitted (0). */
    MockResponse add(StubData data, JsonObject user, JsonObject body, boolean audit) {
        JsonObject h = hotel(str(body, "hotelCode")), room = null, plan = null;
        for (JsonElement e : h == null ? new JsonArray() : h.getAsJsonArray("rooms")) {
            if (str(e.getAsJsonObject(), "roomCode").equals(str(body, "roomCode"))) room = e.getAsJsonObject();
        }
        for (JsonElement e : room == null ? new JsonArray() : room.getAsJsonArray("ratePlans")) {
            if (str(e.getAsJsonObject(), "ratePlanCode").equals(str(body, "ratePlanCode"))) plan = e.getAsJsonObject();
        }
        if (plan == null) return fail(404, "9104", "房型或价格计划不存在");
        List<LocalDate> nights = nights(str(body, "arrivalDate"), str(body, "departureDate"));
        if (nights == null) return fail(400, "9101", "入住或离店日期有误");
        JsonArray guests = body.has("customerInfo") && body.get("customerInfo").isJsonArray() ? body.getAsJsonArray("customerInfo") : new JsonArray();
        int count = num(str(body, "roomCount"), 1);
        if (guests.size() == 0 || count < 1) return fail(400, "9105", "请填写入住人");
        if (str(body, "contactName").isEmpty() || str(body, "contactPhone").isEmpty()) return fail(400, "9106", "请填写联系人");
        if (free(h, room, nights) < count) return fail(400, "9107", "该房型已满房，请选择其他房型");
        BigDecimal total = BigDecimal.ZERO;
        JsonArray rates = new JsonArray();
        for (LocalDate night : nights) {
            JsonObject rate = new JsonObject();
            rate.addProperty("stayDate", night.toString());
            rate.addProperty("cost", nightPrice(plan, night).toPlainString());
            rates.add(rate);
            total = total.add(nightPrice(plan, night).multiply(BigDecimal.valueOf(count)));
        }
        total = total.add(new BigDecimal(str(data.company, "hotelFee")).multiply(BigDecimal.valueOf((long) count * nights.size())));
        String id = "H" + nextId++;
        List<String> names = new ArrayList<>();
        JsonArray customers = new JsonArray();
        for (JsonElement e : guests) {
            JsonObject g = e.getAsJsonObject(), c = new JsonObject();
            String name = str(g, "name").isEmpty() ? str(g, "userName") : str(g, "name");
            names.add(name);
            c.addProperty("customerId", str(g, "userId").isEmpty() ? str(g, "passengerId") : str(g, "userId"));
            c.addProperty("name", name);
            c.addProperty("departmentName", str(g, "departmentName"));
            customers.add(c);
        }
        JsonObject o = new JsonObject();
        o.addProperty("orderId", id);
        o.addProperty("orderNumber", id);
        o.addProperty("userId", str(user, "userId"));
        o.addProperty("corpUserId", str(user, "userId"));
        o.addProperty("corpId", str(data.company, "corpId"));
        o.addProperty("tmcId", str(data.company, "tmcId"));
        for (String f : new String[]{"hotelName", "hotelCode", "channelId", "phone"}) o.addProperty(f.equals("phone") ? "hotelPhone" : f, str(h, f));
        o.addProperty("hotelAddress", str(h, "address"));
        o.addProperty("cityName", str(city(str(h, "cityCode")), "shortName"));
        o.addProperty("roomCode", str(room, "roomCode"));
        o.addProperty("roomName", str(room, "roomName"));
        o.addProperty("bedType", str(room, "bedType"));
        o.addProperty("capacity", str(room, "capcity"));
        o.addProperty("ratePlanName", str(plan, "ratePlanName"));
        o.addProperty("cancellationPolicy", str(plan, "cancellationPolicy"));
        o.addProperty("cancelType", str(plan, "cancelType"));
        o.addProperty("roomCount", String.valueOf(count));
        o.addProperty("arrivalDate", millis(nights.get(0), 0));
        o.addProperty("departureDate", millis(nights.get(nights.size() - 1).plusDays(1), 0));
        o.addProperty("createTime", String.valueOf(System.currentTimeMillis()));
        o.addProperty("latestArrivalTime", arrivalTime(str(body, "latestArrivalTime"), nights.get(0)));
        o.addProperty("totalPrice", total.toPlainString());
        o.add("rates", rates);
        o.add("customers", customers);
        o.addProperty("customerName", String.join(",", names));
        o.add("policys", new JsonArray());
        for (String f : new String[]{"contactName", "contactPhone", "remark", "isPrivate", "payType", "costType", "costCenterName", "departmentName"}) {
            o.addProperty(f, str(body, f));
        }
        o.addProperty("servicePhone", str(data.company, "tmcTel"));
        o.addProperty("isExternal", "0");
        o.addProperty("showStatus", audit ? "0" : str(body, "payType").equals("1") ? "1" : "8");
        orders.add(o);
        JsonObject answer = new JsonObject();
        answer.addProperty("resultCode", "1");
        answer.addProperty("resultMessage", "预订成功");
        answer.addProperty("orderId", id);
        answer.addProperty("totalPrice", total.toPlainString());
        answer.addProperty("lastCancelTime", millis(nights.get(0).minusDays(1), 18));
        answer.addProperty("payParams", "");
        return ok(answer);
    }

    /** The latest arrival time in epoch ms: as sent (ms or "yyyy-MM-dd HH:mm"), else 18:00 of the first night. */
    private static String arrivalTime(String sent, LocalDate first) {
        if (decimal(sent) != null) return sent;
        try {
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            f.setTimeZone(TimeZone.getTimeZone(ZONE));
            return String.valueOf(f.parse(sent).getTime());
        } catch (Exception e) {
            return millis(first, 18);
        }
    }

    private JsonObject order(String userId, String idOrNumber) {
        for (JsonElement e : orders) {
            JsonObject o = e.getAsJsonObject();
            if (str(o, "userId").equals(userId) && (str(o, "orderId").equals(idOrNumber) || str(o, "orderNumber").equals(idOrNumber))) return o;
        }
        return null;
    }

    /** What the order detail shows of the user's order; null when there is none. */
    private JsonObject orderDetail(String userId, String orderId) {
        JsonObject o = order(userId, orderId);
        if (o == null) return null;
        JsonObject answer = o.deepCopy();
        answer.remove("userId");
        answer.remove("cancelType");
        return answer;
    }

    /** What an approver is shown of a booking sent for approval: the order, its guests as its form names them and the policies it says they break. */
    JsonObject approvalDetail(StubData data, String orderId, String userId, JsonObject booking) {
        JsonObject detail = orderDetail(userId, orderId);
        JsonArray guests = new JsonArray(), policys = new JsonArray();
        for (JsonElement e : booking.getAsJsonArray("customerInfo")) {
            JsonObject g = e.getAsJsonObject(), c = StubServer.copy(g, "name", "idcardType", "idcardCode", "userId");
            if (str(g, "name").isEmpty()) c.addProperty("name", str(g, "userName"));
            guests.add(c);
            policys.addAll(OrderApi.named(data, g.get("policyOvers")));
        }
        detail.add("customerInfo", guests);
        detail.add("policys", policys);
        return detail;
    }

    /** A booking sent for approval (0) goes on as it would have without one when the approval passes, and is cancelled when it is refused. */
    void decided(String orderId, String userId, boolean passed) {
        JsonObject o = order(userId, orderId);
        if (o == null || !str(o, "showStatus").equals("0")) return;
        o.addProperty("showStatus", !passed ? "7" : str(o, "payType").equals("1") ? "1" : "8");
    }

    private MockResponse cancel(String userId, String orderId) {
        JsonObject o = order(userId, orderId);
        if (o == null) return fail(404, "9201", "订单不存在");
        if (!Arrays.asList("0", "1", "2", "8", "12").contains(str(o, "showStatus"))) return fail(400, "9202", "订单当前状态不可取消");
        if (str(o, "cancelType").equals("2") && !str(o, "showStatus").equals("8")) return fail(400, "9203", "该房型预订后不可取消");
        o.addProperty("showStatus", "7");
        JsonObject answer = new JsonObject();
        answer.addProperty("orderId", str(o, "orderId"));
        answer.addProperty("showStatus", "7");
        return ok(answer);
    }

    /** Order tabs: 0 all, 1 in progress, 2 done (failed, stayed, not stayed, left, cancelled). */
    private static boolean inTab(String tab, String status) {
        boolean done = Arrays.asList("3", "4", "5", "6", "7", "11").contains(status);
        return tab.equals("1") ? !done : !tab.equals("2") || done;
    }

    private static JsonObject row(JsonObject o) {
        JsonObject row = new JsonObject();
        for (String f : new String[]{"orderId", "hotelName", "roomName", "departureDate", "arrivalDate", "showStatus", "totalPrice"}) row.add(f, o.get(f));
        return row;
    }

    /** Rows of the home order list (businessType 3); listStatus 1 in progress, 3 done, 4 cancelled. */
    JsonArray homeRows(String userId) {
        JsonArray rows = new JsonArray();
        for (JsonElement e : orders) {
            JsonObject o = e.getAsJsonObject(), row = new JsonObject();
            if (!str(o, "userId").equals(userId)) continue;
            for (String f : new String[]{"orderId", "isPrivate", "createTime"}) row.add(f, o.get(f));
            row.addProperty("businessType", "3");
            row.addProperty("orderName", str(o, "hotelName"));
            row.addProperty("orderDes", str(o, "roomName") + " " + str(o, "roomCount") + "间");
            row.addProperty("orderTimeDes", date(str(o, "arrivalDate")) + "至" + date(str(o, "departureDate")));
            row.addProperty("orderStatus", str(o, "showStatus"));
            row.addProperty("orderPrice", str(o, "totalPrice"));
            row.addProperty("listStatus", inTab("1", str(o, "showStatus")) ? "1" : str(o, "showStatus").equals("7") ? "4" : "3");
            rows.add(row);
        }
        return rows;
    }

    /** Hotels the user has stayed at or booked, newest first, priced for tonight. */
    private JsonArray history(String userId) {
        JsonArray answer = new JsonArray();
        List<String> seen = new ArrayList<>();
        for (int i = orders.size() - 1; i >= 0; i--) {
            JsonObject o = orders.get(i).getAsJsonObject();
            if (str(o, "userId").equals(userId) && !seen.contains(str(o, "hotelCode"))) {
                seen.add(str(o, "hotelCode"));
                JsonObject row = hotelRow(hotel(str(o, "hotelCode")), tonight());
                row.addProperty("recommendType", "1");
                answer.add(row);
            }
        }
        return answer;
    }

    /** Hotels in the city that either segment names (by code, air city code or name). */
    private JsonArray recommend(String a, String b) {
        JsonObject c = city(a) != null ? city(a) : city(b);
        JsonArray answer = new JsonArray();
        for (JsonElement e : set.getAsJsonArray("hotels")) {
            if (c != null && str(e.getAsJsonObject(), "cityCode").equals(str(c, "cityCode"))) {
                JsonObject row = hotelRow(e.getAsJsonObject(), tonight());
                row.addProperty("recommendType", "2");
                answer.add(row);
            }
        }
        return answer;
    }

    private static List<LocalDate> tonight() {
        return Collections.singletonList(LocalDate.now(ZONE));
    }
}
