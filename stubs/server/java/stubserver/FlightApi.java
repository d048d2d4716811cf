// Stand-in for the app's backend (see StubServer): the flight paths. Flights come from the daily
// schedules of flights.json (Beijing times) for whatever date is asked; a flight's id is
// "date_from_to_flight" and a ticket's id is "flightId_seatClassCode", so later calls find both
// again without storage. Orders go to data.orders (businessType 1, times in milliseconds) with
// orderStatus 0 to pay, 15 in approval, 4 cancelled, 3 issued, 12 refunding, 18 changing (or its
// change waiting for approval); a refund or change is applied for on an issued order only.
// International requests go there too, as businessType 4 (dates in milliseconds); followed flights
// stay here.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonNull;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

import static stubserver.StubData.str;
import static stubserver.StubServer.fail;
import static stubserver.StubServer.num;
import static stubserver.StubServer.ok;
import static stubserver.StubServer.page;

class FlightApi implements StubServer.Api {
    private static final List<String> PAYING = Arrays.asList("0", "5", "15"), DONE = Arrays.asList("3"),
            REFUND_CHANGE = Arrays.asList("2", "12", "13", "14", "18", "19", "20", "21");
    private JsonObject set;
    private static final ZoneId ZONE = ZoneId.of("Asia/Shanghai");
    private int nextId = 1;
    private long lastCreate;

    private JsonObject set() {
        if (set == null) {
            set = new JsonParser().parse(new InputStreamReader(
                    FlightApi.class.getResourceAsStream("/flights.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        }
        return set;
    }

    @Override
    public MockResponse answer(StubServer server, RecordedRequest request, String path, JsonObject body, JsonObject user) {
        StubData data = server.data;
        String userId = str(user, "userId");
        List<String> seg = request.getRequestUrl().pathSegments();
        String last = seg.get(seg.size() - 1);
        switch (request.getMethod() + " " + path) {
            case "GET /passenger/policy/reason": return ok(set().getAsJsonArray("reasons"));
            case "GET /tmc/flight/ticket/search/switch": {
                JsonArray answer = new JsonArray();
                answer.add(str(data.company, "flightDiscountIsShow"));
                return ok(answer);
            }
            case "POST /passenger/policy/check": return ok(policyCheck(data, body));
            case "POST /order/flight": return submit(data, user, body);
            case "POST /corp/auditing/order/submit": return forApproval(data, user, body);
            case "POST /user/book/info": return ok(bookInfo(data, user, body, request.getHeader("token")));
            case "POST /v2/flight/all/ticket/seat/info/byChannelId": return seats(data, str(body, "flightId"));
            case "POST /flight/ticket/need/nopnr": {
                JsonObject answer = new JsonObject();
                answer.add("flightTicketWithPriceList", new JsonArray());
                answer.add("flightTicketNoPnrPriceList", new JsonArray());
                return ok(answer);
            }
            case "POST /flight/ticket/seat/info/check": return ok(seatCheck(str(body, "price")));
            case "POST /flight/dynamic/list": {
                JsonArray list = new JsonArray();
                for (JsonElement c : data.cities) {
                    for (JsonElement f : search(data, str(body, "flightDate"), str(c.getAsJsonObject(), "cityCode"), "")) {
                        JsonObject o = f.getAsJsonObject();
                        if (str(body, "searchType").equals("1") ? str(o, "flightNumber").equalsIgnoreCase(str(body, "flightNumber"))
                                : str(o, "departure").equalsIgnoreCase(str(body, "departureAirportCode"))
                                && str(o, "destination").equalsIgnoreCase(str(body, "destinationAirportCode"))) {
                            list.add(dynamic(userId, o));
                        }
                    }
                }
                JsonObject answer = new JsonObject();
                answer.add("rows", str(body, "page").equals("-1") ? list : page(list, num(str(body, "page"), 1), num(str(body, "rows"), 10)).get("rows"));
                return ok(answer);
            }
            case "POST /search/order/refund/detail": return refundDetail(data, userId, str(body, "orderId"));
            case "POST /apply/refund/flight/order": return apply(data, userId, form(request), true);
            case "POST /apply/change/flight/order": return apply(data, userId, form(request), false);
            case "POST /change/order/audit/submit/flight": return changeForApproval(data, userId, form(request), body);
            case "POST /search/flight/refund/change/detail": {
                JsonObject order = own(data, userId, str(body, "orderId"));
                if (order == null) return fail(404, "9502", "订单不存在");
                JsonObject answer = new JsonObject();
                answer.add("orderFlightChangeDetails", order.has("changeDetails") ? order.get("changeDetails") : new JsonArray());
                if (order.has("refundDetail")) answer.add("orderFlightRefundDetails", order.get("refundDetail"));
                answer.add("refundChangeOperateDetails", order.has("operations") ? order.get("operations") : new JsonArray());
                JsonObject passenger = order.getAsJsonArray("passengers").get(0).getAsJsonObject();
                for (JsonElement p : order.getAsJsonArray("passengers")) {
                    if (str(p.getAsJsonObject(), "orderPassengerId").equals(str(body, "orderPassengerId"))) passenger = p.getAsJsonObject();
                }
                answer.addProperty("passengrName", str(passenger, "name"));
                return ok(answer);
            }
            case "POST /search/order/change/fee": {
                JsonObject order = own(data, userId, str(body, "orderId"));
                JsonObject to = flight(data, str(body, "flightId"));
                if (order == null || to == null) return fail(404, "9502", "订单或航班不存在");
                JsonObject answer = changeFees(data, order, to, str(body, "ticketId"));
                answer.addProperty("isChannelOrder", "0");
                return ok(answer);
            }
            case "POST /search/change/flight/list": {
                JsonObject order = own(data, userId, str(body, "orderId"));
                if (order == null) return fail(404, "9502", "订单不存在");
                return ok(search(data, str(body, "flightDate"), str(order, "departureCityCode"), str(order, "destinationCityCode")));
            }
            case "POST /search/change/flight/seat": {
                JsonObject order = own(data, userId, str(body, "orderId"));
                JsonObject flight = flight(data, str(body, "flightId"));
                if (order == null || flight == null) return fail(404, "9502", "订单或航班不存在");
                return ok(tickets(flight));
            }
            case "POST /flight/price/verification": {
                JsonObject flight = flight(data, str(body, "flightId"));
                JsonObject ticket = null;
                for (JsonElement t : flight == null ? new JsonArray() : tickets(flight)) {
                    if (str(t.getAsJsonObject(), "ticketId").equals(str(body, "ticketId"))) ticket = t.getAsJsonObject();
                }
                if (ticket == null) return fail(404, "9505", "舱位不存在");
                JsonObject change = new JsonObject();
                for (String field : new String[]{"buildFee", "oilFee", "quantity", "price", "ticketPrice", "purchasePrice", "discount"}) {
                    change.addProperty(field, str(ticket, field));
                }
                JsonObject answer = new JsonObject();
                answer.addProperty("code", new BigDecimal(str(ticket, "price")).compareTo(new BigDecimal(str(body, "price").isEmpty() ? "0" : str(body, "price"))) == 0 ? "0" : "1");
                answer.add("flightPriceChangeData", change);
                return ok(answer);
            }
            case "GET /insurances/1": return ok(set().getAsJsonArray("insurances"));
            case "POST /insurances/change/info": {
                JsonObject answer = new JsonObject();
                answer.add("insuranceInfos", new JsonArray());
                answer.addProperty("newInsuranceTotalFee", "0");
                answer.addProperty("oldInsuranceRefundFee", "0");
                return ok(answer);
            }
            case "POST /change/order/isNeedAudit/flight": {
                JsonObject check = body.has("userPolicyOverCheckParams") ? body.getAsJsonObject("userPolicyOverCheckParams") : new JsonObject();
                JsonArray overs = policyCheck(data, check);
                JsonObject answer = new JsonObject();
                answer.addProperty("isNeedAudit", overs.size() > 0 ? "1" : "0");
                answer.addProperty("message", overs.size() > 0 ? "改签航班超出差旅标准，需要审批" : "");
                answer.add("userPolicyOverCheckDataList", overs);
                answer.add("corpPolicyReasonDatas", set().getAsJsonArray("reasons"));
                answer.add("auditingDefaultPersonDatas", overs.size() > 0 ? OrderApi.defaultPersons(data, userId) : new JsonArray());
                return ok(answer);
            }
            case "GET /app/interCity": return ok(set().getAsJsonArray("interCities"));
            case "POST /flight/intl/order": {
                for (String field : new String[]{"fromCity", "toCity", "goDate", "contactName", "contactPhone"}) {
                    if (str(body, field).isEmpty()) return fail(400, "9506", "请填写完整的需求信息");
                }
                JsonObject apply = new JsonObject();
                apply.addProperty("applyId", "I" + nextId);
                apply.addProperty("orderId", "I" + nextId);
                apply.addProperty("applyNumber", "IA" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + nextId++);
                apply.addProperty("userId", userId);
                apply.addProperty("businessType", "4");
                apply.addProperty("createTime", String.valueOf(System.currentTimeMillis()));
                apply.addProperty("orderStatus", "0");
                apply.addProperty("listStatus", "1");
                for (String field : new String[]{"flightType", "fromCity", "toCity", "goDate", "returnDate", "seatName", "isOverstop",
                        "passengerCount", "contactName", "contactPhone"}) {
                    apply.addProperty(field, str(body, field));
                }
                for (String field : new String[]{"goDate", "returnDate"}) {
                    if (!str(body, field).isEmpty()) {
                        apply.addProperty(field, String.valueOf(LocalDate.parse(str(body, field)).atStartOfDay(ZONE).toInstant().toEpochMilli()));
                    }
                }
                apply.addProperty("orderName", str(body, "fromCity") + "-" + str(body, "toCity"));
                apply.addProperty("orderTimeDes", str(body, "goDate") + (str(body, "returnDate").isEmpty() ? "" : " - " + str(body, "returnDate")));
                JsonArray voyages = new JsonArray();
                for (String[] leg : str(body, "flightType").equals("2") ? new String[][]{{"fromCity", "toCity"}, {"toCity", "fromCity"}}
                        : new String[][]{{"fromCity", "toCity"}}) {
                    JsonObject voyage = new JsonObject();
                    voyage.addProperty("depCityName", str(body, leg[0]));
                    voyage.addProperty("arrCityName", str(body, leg[1]));
                    voyage.addProperty("flightNumber", "");
                    voyage.addProperty("serialNumber", String.valueOf(voyages.size() + 1));
                    voyages.add(voyage);
                }
                apply.add("intlFlightVoyageDatas", voyages);
                data.orders.add(apply);
                JsonObject answer = new JsonObject();
                answer.addProperty("applyId", str(apply, "applyId"));
                return ok(answer);
            }
            case "GET /app/airline": {
                JsonArray answer = new JsonArray();
                for (String code : set().getAsJsonObject("airlines").keySet()) {
                    JsonObject a = new JsonObject();
                    a.addProperty("airlineCode", code);
                    a.addProperty("airlineName", str(set().getAsJsonObject("airlines"), code));
                    answer.add(a);
                }
                return ok(answer);
            }
        }
        if ((path.startsWith("/v2/flight/ticket/") || path.startsWith("/flight/government/ticket/")) && seg.size() >= 5
                && !path.contains("/seat/")) {
            int n = seg.size();
            return ok(search(data, seg.get(n - 3), seg.get(n - 2), seg.get(n - 1)));
        }
        if (path.startsWith("/flight/all/ticket/seat/info/") && seg.size() >= 6) {
            return seats(data, seg.get(5));
        }
        if (path.startsWith("/flight/government/ticket/seat/info/")) {
            JsonObject flight = flight(data, last);
            return flight == null ? fail(404, "9501", "航班不存在") : ok(tickets(flight));
        }
        if (path.startsWith("/flight/ticket/seat/pat/price/check/") && seg.size() == 9) {
            return ok(seatCheck(seg.get(8)));
        }
        if (path.startsWith("/flight/stopover/")) {
            JsonObject flight = flight(data, last);
            JsonArray answer = new JsonArray();
            JsonElement stop = flight == null ? null : set().getAsJsonObject("stopovers").get(str(flight, "airlineCode") + str(flight, "flightNumber").substring(2));
            if (stop != null) answer.add(stop);
            return ok(answer);
        }
        if (path.startsWith("/flight/dynamic/info/")) {
            JsonObject flight = flight(data, last);
            return flight == null ? fail(404, "9501", "航班不存在") : ok(dynamic(userId, flight));
        }
        if (path.startsWith("/add/flight/dynamic/focus/") || path.startsWith("/cancel/flight/dynamic/focus/")) {
            if (flight(data, last) == null) return fail(404, "9501", "航班不存在");
            focus(userId).remove(new JsonPrimitive(last));
            if (path.startsWith("/add/")) focus(userId).add(last);
            return ok(new JsonObject());
        }
        if (path.startsWith("/flight/focus/dynamic/list/") && seg.size() == 6) {
            JsonArray list = new JsonArray();
            for (JsonElement id : focus(userId)) list.add(dynamic(userId, flight(data, id.getAsString())));
            JsonObject answer = new JsonObject();
            answer.add("rows", page(list, num(seg.get(4), 1), num(seg.get(5), 10)).get("rows"));
            return ok(answer);
        }
        if (path.equals("/flight/ticket/low/price/bycode") || path.equals("/flight/ticket/low/price")) {
            HttpUrl url = request.getRequestUrl();
            String from = url.queryParameter("fromCityCode"), to = url.queryParameter("toCityCode");
            if (!path.endsWith("bycode")) {
                from = str(data.find(data.cities, "cityName", url.queryParameter("fromCity")), "cityCode");
                to = str(data.find(data.cities, "cityName", url.queryParameter("toCity")), "cityCode");
            }
            JsonArray list = from.isEmpty() || to.isEmpty() ? new JsonArray() : search(data, url.queryParameter("flightDate"), from, to);
            JsonObject answer = new JsonObject();
            answer.addProperty("departureCityCode", from);
            answer.addProperty("destinationCityCode", to);
            answer.addProperty("departureCityName", cityName(data, from));
            answer.addProperty("destinationCityName", cityName(data, to));
            for (JsonElement e : list) {
                JsonObject f = e.getAsJsonObject();
                if (!answer.has("minPrice") || f.get("minPrice").getAsBigDecimal().compareTo(answer.get("minPrice").getAsBigDecimal()) < 0) {
                    answer.add("minPrice", f.get("minPrice"));
                    answer.add("flyingTime", f.get("flyingTime"));
                }
            }
            return ok(list.size() == 0 ? JsonNull.INSTANCE : answer);
        }
        if (path.startsWith("/flight/intl/apply/list/") && seg.size() == 6) {
            JsonObject answer = new JsonObject();
            JsonArray mine = new JsonArray();
            for (int i = data.orders.size() - 1; i >= 0; i--) {
                JsonObject o = data.orders.get(i).getAsJsonObject();
                if (str(o, "userId").equals(userId) && str(o, "businessType").equals("4")) mine.add(o);
            }
            answer.add("rows", page(mine, num(seg.get(4), 1),
                    num(seg.get(5), 10)).get("rows"));
            return ok(answer);
        }
        if (path.startsWith("/flight/intl/apply/info/")) {
            JsonObject apply = data.find(data.orders, "applyId", last);
            return apply == null || !str(apply, "userId").equals(userId) ? fail(404, "9507", "需求单不存在") : ok(apply);
        }
        if (path.startsWith("/order/flight/list/") && seg.size() == 5) {
            return ok(orderList(data, userId, seg.get(3), seg.get(4)));
        }
        if (path.startsWith("/pay/flight/check/") && seg.size() == 5) return payCheck(data, userId, seg.get(3), last);
        JsonObject order = path.startsWith("/order/") || path.startsWith("/pay/flight/") || path.startsWith("/flight/order/")
                ? data.find(data.orders, "orderId", last) : null;
        if (order != null && (!str(order, "userId").equals(userId) || !str(order, "businessType").equals("1"))) {
            order = null;
        }
        if (path.startsWith("/order/flight/ticket/info/")) {
            return order == null ? fail(404, "9502", "订单不存在") : ok(detail(order));
        }
        if (path.startsWith("/order/flight/cancel/") || path.startsWith("/order/government/cancel/")) {
            if (order == null) return fail(404, "9502", "订单不存在");
            if (!PAYING.contains(str(order, "orderStatus"))) return fail(400, "9503", "订单当前状态不能取消");
            status(order, "4", "已取消");
            return ok(new JsonObject());
        }
        if (path.startsWith("/order/government/confirm/") || path.startsWith("/order/flight/update/confirmed/")) {
            if (order == null) return fail(404, "9502", "订单不存在");
            order.addProperty("confirmed", "1");
            return ok(new JsonObject());
        }
        if (path.startsWith("/flight/order/dynamic/info/")) {
            return order == null ? fail(404, "9502", "订单不存在") : ok(dynamic(userId, flight(data, str(order, "flightId"))));
        }
        if (path.startsWith("/flight/order/delete/")) {
            if (order == null) return fail(404, "9502", "订单不存在");
            data.orders.remove(order);
            return ok(new JsonObject());
        }
        return null;
    }

    private JsonArray search(StubData data, String date, String from, String to) {
        JsonArray answer = new JsonArray();
        if (date == null || !date.matches("\\d{4}-\\d{2}-\\d{2}") || LocalDate.parse(date).isBefore(LocalDate.now(ZONE))) {
            return answer;
        }
        for (JsonElement e : set().getAsJsonArray("schedules")) {
            JsonObject s = e.getAsJsonObject();
            if (str(s, "from").equalsIgnoreCase(from) && (to.isEmpty() || str(s, "to").equalsIgnoreCase(to))) {
                answer.add(flight(data, s, date));
            }
        }
        return answer;
    }

    private JsonObject flight(StubData data, String flightId) {
        String[] part = flightId.split("_");
        if (part.length != 4) return null;
        for (JsonElement e : set().getAsJsonArray("schedules")) {
            JsonObject s = e.getAsJsonObject();
            if ((str(s, "airline") + str(s, "number")).equals(part[3]) && str(s, "from").equals(part[1])) {
                return flight(data, s, part[0]);
            }
        }
        return null;
    }

    private JsonObject flight(StubData data, JsonObject s, String date) {
        JsonObject f = new JsonObject();
        String airline = str(s, "airline");
        f.addProperty("flightId", date + "_" + str(s, "from") + "_" + str(s, "to") + "_" + airline + str(s, "number"));
        f.addProperty("flightDate", date);
        f.addProperty("departureCityCode", str(s, "from"));
        f.addProperty("destinationCityCode", str(s, "to"));
        f.addProperty("departureCityName", cityName(data, str(s, "from")));
        f.addProperty("destinationCityName", cityName(data, str(s, "to")));
        f.addProperty("departure", str(s, "depAirport"));
        f.addProperty("destination", str(s, "arrAirport"));
        f.addProperty("departureAirport", airportName(data, str(s, "depAirport")));
        f.addProperty("destinationAirport", airportName(data, str(s, "arrAirport")));
        f.addProperty("departureTerminal", str(s, "depTerminal"));
        f.addProperty("destinationTerminal", str(s, "arrTerminal"));
        f.addProperty("departureTime", str(s, "dep"));
        f.addProperty("destinationTime", str(s, "arr"));
        int minutes = minutes(str(s, "arr")) - minutes(str(s, "dep"));
        minutes = minutes < 0 ? minutes + 1440 : minutes;
        f.addProperty("flyingTime", minutes / 60 + ":" + String.format("%02d", minutes % 60));
        f.addProperty("airlineCode", airline);
        f.addProperty("mainAirlineCode", airline);
        f.addProperty("airlineShortName", str(set().getAsJsonObject("airlines"), airline));
        f.addProperty("mainAirlineShortName", str(set().getAsJsonObject("airlines"), airline));
        f.addProperty("flightNumber", airline + str(s, "number"));
        f.addProperty("mainFlightNumber", airline + str(s, "number"));
        f.addProperty("isShare", "0");
        f.addProperty("planeType", str(s, "planeType"));
        f.addProperty("mealType", str(s, "meal"));
        f.addProperty("isStopover", str(s, "stop"));
        f.addProperty("seatType", "1");
        f.addProperty("discountMoney", "0");
        JsonArray channels = new JsonArray();
        channels.add("0");
        f.add("channelIdList", channels);
        BigDecimal min = null;
        JsonArray tickets = new JsonArray();
        for (JsonElement c : set().getAsJsonArray("cabins")) {
            BigDecimal price = price(s, c.getAsJsonObject());
            min = min == null || price.compareTo(min) < 0 ? price : min;
            JsonObject t = new JsonObject();
            t.addProperty("price", price.toPlainString());
            t.addProperty("mainClassName", str(c.getAsJsonObject(), "mainClassName"));
            tickets.add(t);
        }
        f.addProperty("minPrice", min);
        f.add("tickets", tickets);
        f.addProperty("basePrice", s.get("price").getAsInt());
        return f;
    }

    private JsonArray focus(String userId) {
        JsonObject all = set().getAsJsonObject("focus");
        if (all == null) set().add("focus", all = new JsonObject());
        if (!all.has(userId)) all.add(userId, new JsonArray());
        return all.getAsJsonArray(userId);
    }

    /** The flight's state from the clock: planned, departed, arrived. */
    private JsonObject dynamic(String userId, JsonObject f) {
        JsonObject d = new JsonObject();
        for (String field : new String[]{"flightDate", "flightNumber", "mainFlightNumber", "airlineShortName", "isShare", "planeType",
                "departureCityName", "destinationCityName", "departureCityCode", "destinationCityCode"}) {
            d.add(field, f.get(field));
        }
        d.addProperty("dynamicId", str(f, "flightId"));
        d.addProperty("departureAirportName", str(f, "departureAirport") + str(f, "departureTerminal"));
        d.addProperty("destinationAirportName", str(f, "destinationAirport") + str(f, "destinationTerminal"));
        String dep = str(f, "departureTime"), arr = str(f, "destinationTime");
        d.addProperty("planDepartureTime", dep.substring(0, 2) + ":" + dep.substring(2));
        d.addProperty("planDestinationTime", arr.substring(0, 2) + ":" + arr.substring(2));
        LocalDateTime start = LocalDate.parse(str(f, "flightDate")).atTime(minutes(dep) / 60, minutes(dep) % 60);
        LocalDateTime end = start.plusMinutes((minutes(arr) - minutes(dep) + 1440) % 1440);
        LocalDateTime now = LocalDateTime.now(ZONE);
        String state = now.isBefore(start) ? "1" : now.isBefore(end) ? "2" : "3";
        d.addProperty("flightStatus", state);
        d.addProperty("status", state.equals("1") ? "计划" : state.equals("2") ? "起飞" : "到达");
        d.addProperty("departureTimeTitle", state.equals("1") ? "计划起飞" : "实际起飞");
        d.addProperty("destinationTimeTitle", state.equals("3") ? "实际到达" : "计划到达");
        d.addProperty("realDepartureTime", state.equals("1") ? "--:--" : str(d, "planDepartureTime"));
        d.addProperty("realDestinationTime", state.equals("3") ? str(d, "planDestinationTime") : "--:--");
        d.addProperty("costTime", str(f, "flyingTime"));
        d.addProperty("onTimePercent", "90%");
        d.addProperty("isFocus", focus(userId).contains(new JsonPrimitive(str(f, "flightId"))) ? "1" : "0");
        d.add("stopDatas", new JsonArray());
        return d;
    }

    /** An order keeps its flight's date and times in milliseconds. */
    private static void times(JsonObject target, JsonObject flight) {
        long day = LocalDate.parse(str(flight, "flightDate")).atStartOfDay(ZONE).toInstant().toEpochMilli();
        int dep = minutes(str(flight, "departureTime")), arr = minutes(str(flight, "destinationTime"));
        target.addProperty("flightDate", String.valueOf(day));
        target.addProperty("departureTime", String.valueOf(day + dep * 60000L));
        target.addProperty("destinationTime", String.valueOf(day + (arr < dep ? arr + 1440 : arr) * 60000L));
    }

    private static int minutes(String hhmm) {
        return Integer.parseInt(hhmm.substring(0, 2)) * 60 + Integer.parseInt(hhmm.substring(2, 4));
    }

    private static BigDecimal price(JsonObject schedule, JsonObject cabin) {
        return BigDecimal.valueOf(Math.round(schedule.get("price").getAsInt() * cabin.get("factor").getAsDouble() / 10) * 10);
    }

    private JsonArray tickets(JsonObject flight) {
        JsonArray answer = new JsonArray();
        for (JsonElement e : set().getAsJsonArray("cabins")) {
            JsonObject c = e.getAsJsonObject();
            String price = String.valueOf(Math.round(flight.get("basePrice").getAsInt() * c.get("factor").getAsDouble() / 10) * 10);
            JsonObject t = new JsonObject();
            t.addProperty("flightId", str(flight, "flightId"));
            t.addProperty("ticketId", str(flight, "flightId") + "_" + str(c, "seatClassCode"));
            t.addProperty("channelId", "0");
            t.addProperty("channelInfoId", "0");
            for (String field : new String[]{"mainClassName", "mainClassCode", "seatClassCode", "discount"}) {
                t.addProperty(field, str(c, field));
            }
            t.addProperty("price", price);
            t.addProperty("ticketPrice", price);
            t.addProperty("gpPrice", price);
            t.addProperty("purchasePrice", price);
            t.addProperty("vipPrice", "");
            t.addProperty("vipIsSelf", "0");
            t.addProperty("discountMoney", "0");
            t.addProperty("buildFee", str(set(), "buildFee"));
            t.addProperty("oilFee", str(set(), "oilFee"));
            t.addProperty("quantity", "9");
            t.addProperty("isWebSite", "0");
            t.addProperty("isDynamic", "0");
            t.addProperty("isPat", "0");
            JsonObject policy = new JsonObject();
            policy.addProperty("isRefund", "1");
            policy.addProperty("isChange", "1");
            policy.addProperty("isSign", "0");
            policy.addProperty("refundPolicy", str(set(), "refundPolicy"));
            policy.addProperty("changePolicy", str(set(), "changePolicy"));
            policy.addProperty("signPolicy", "不得签转");
            policy.addProperty("baggageInfo", str(set(), "baggageInfo"));
            t.add("policy", policy);
            answer.add(t);
        }
        return answer;
    }

    private MockResponse seats(StubData data, String flightId) {
        JsonObject flight = flight(data, flightId);
        if (flight == null) return fail(404, "9501", "航班不存在");
        JsonObject answer = new JsonObject();
        answer.add("flightTicketWithPriceList", tickets(flight));
        answer.add("flightTicketNoPnrPriceList", new JsonArray());
        return ok(answer);
    }

    private static JsonObject seatCheck(String price) {
        JsonObject answer = new JsonObject();
        answer.addProperty("seatClassNumber", "9");
        answer.addProperty("isSeatEnough", "1");
        answer.addProperty("noPnrPrice", price);
        return answer;
    }

    private static String cityName(StubData data, String code) {
        JsonObject city = data.find(data.cities, "cityCode", code);
        return city == null ? code : str(city, "cityName");
    }

    private static String airportName(StubData data, String code) {
        for (JsonElement c : data.cities) {
            JsonObject airport = data.find(c.getAsJsonObject().getAsJsonArray("airports"), "airportCode", code);
            if (airport != null) return str(airport, "airportName");
        }
        return code;
    }

    /** The rules of the policy of each employee on each leg that the leg breaks. */
    private JsonArray policyCheck(StubData data, JsonObject body) {
        JsonArray answer = new JsonArray();
        JsonArray users = body.has("passengerUserId") ? body.getAsJsonArray("passengerUserId") : new JsonArray();
        JsonArray legs = body.has("policyOverParams") ? body.getAsJsonArray("policyOverParams") : new JsonArray();
        for (JsonElement l : legs) {
            for (JsonElement u : users) {
                JsonArray overs = overs(data, u.isJsonNull() ? "" : u.getAsString(), str(l.getAsJsonObject(), "ticketId"));
                if (overs.size() == 0) continue;
                JsonObject one = new JsonObject();
                one.addProperty("passengerUserId", u.getAsString());
                one.addProperty("serialNumber", str(l.getAsJsonObject(), "serialNumber"));
                one.add("overData", overs);
                answer.add(one);
            }
        }
        return answer;
    }

    /** An employee's flight policy (flights.json policies, by the user's policyId) allows some cabin classes up to a discount. */
    private JsonArray overs(StubData data, String userId, String ticketId) {
        JsonArray overs = new JsonArray();
        JsonObject u = data.find(data.users, "userId", userId);
        JsonObject policy = set().getAsJsonObject("policies").getAsJsonObject(str(u, "policyId"));
        JsonObject cabin = data.find(set().getAsJsonArray("cabins"), "seatClassCode", ticketId.substring(ticketId.lastIndexOf('_') + 1));
        if (policy == null || cabin == null) return overs;
        BigDecimal discount = new BigDecimal(str(cabin, "discount"));
        if (!str(policy, "mainClassCode").equals(str(cabin, "mainClassCode"))) {
            overs.add(over(u, str(policy, "cabinText"), "预订" + str(cabin, "mainClassName")));
        } else if (discount.compareTo(policy.get("maxDiscount").getAsBigDecimal()) > 0) {
            overs.add(over(u, str(policy, "discountText"),
                    "预订" + (discount.compareTo(BigDecimal.ONE) >= 0 ? "全价" : discount.movePointRight(1).stripTrailingZeros().toPlainString() + "折")));
        }
        return overs;
    }

    private static JsonObject over(JsonObject user, String content, String fact) {
        JsonObject over = new JsonObject();
        over.addProperty("overContent", content);
        over.addProperty("factInfo", fact);
        over.addProperty("policyId", str(user, "policyId"));
        over.addProperty("policyName", str(user, "policyName"));
        over.addProperty("itemId", "1");
        return over;
    }

    /** A person pays at the checkstand ("1"); a company that pays for a business trip has it issued at once ("2"). */
    private MockResponse submit(StubData data, JsonObject user, JsonObject body) {
        JsonArray orders = new JsonArray();
        MockResponse refused = place(data, user, body, orders);
        if (refused != null) return refused;
        boolean companyPays = str(body, "isPrivate").equals("0") && !setting(data, user, "payType").equals("1");
        JsonObject answer = new JsonObject();
        answer.addProperty("result", companyPays ? "2" : "1");
        answer.addProperty("isGovernmentOrder", str(body, "isGovernmentOrder").equals("1") ? "1" : "0");
        answer.addProperty("isPriceChange", "0");
        JsonArray ids = new JsonArray(), numbers = new JsonArray();
        BigDecimal total = BigDecimal.ZERO;
        for (JsonElement e : orders) {
            JsonObject o = e.getAsJsonObject();
            if (companyPays) issue(o);
            total = total.add(o.get("orderPay").getAsBigDecimal());
            ids.add(str(o, "orderId"));
            numbers.add(str(o, "orderNumber"));
        }
        answer.addProperty("estimatTotalPrice", total.toPlainString());
        answer.addProperty("actualTotalPrice", total.toPlainString());
        answer.add("orderId", ids);
        answer.add("orderNumber", numbers);
        answer.add("duplPassengers", new JsonArray());
        return ok(answer);
    }

    /**
     * A flight sent for approval is stored as orders waiting for it; OrderApi then keeps the approval,
     * under the first order's id (flightOrderId), and issues the orders once it passes.
     */
    private MockResponse forApproval(StubData data, JsonObject user, JsonObject body) {
        JsonElement params = body.get("orderFlightParams");
        if (!str(body, "businessType").equals("1") || !str(body, "auditOrderId").isEmpty() || params == null || !params.isJsonObject()) {
            return null;
        }
        JsonArray orders = new JsonArray();
        MockResponse refused = place(data, user, params.getAsJsonObject(), orders);
        if (refused != null) return refused;
        for (JsonElement e : orders) {
            status(e.getAsJsonObject(), "15", "审批中");
            e.getAsJsonObject().addProperty("auditOrderId", str(orders.get(0).getAsJsonObject(), "orderId"));
        }
        body.addProperty("flightOrderId", str(orders.get(0).getAsJsonObject(), "orderId"));
        return null;
    }

    /** A user's own setting, else the company's. */
    private static String setting(StubData data, JsonObject user, String field) {
        return str(user, field).isEmpty() ? str(data.company, field) : str(user, field);
    }

    /** Stores one order a leg, priced from the data: fare, taxes and service fee, insurances a head, express once. */
    private MockResponse place(StubData data, JsonObject user, JsonObject body, JsonArray orders) {
        JsonArray tickets = body.getAsJsonArray("tickets");
        JsonArray people = body.getAsJsonArray("passengers");
        if (tickets == null || tickets.size() == 0 || people == null || people.size() == 0) {
            return fail(400, "9504", "请选择航班和乘机人");
        }
        for (JsonElement te : tickets) {
            JsonObject t = te.getAsJsonObject();
            JsonObject flight = flight(data, str(t, "flightId"));
            if (flight == null) return fail(404, "9501", "航班不存在");
            String cabinCode = str(t, "ticketId").substring(str(t, "ticketId").lastIndexOf('_') + 1);
            JsonObject cabin = data.find(set().getAsJsonArray("cabins"), "seatClassCode", cabinCode);
            if (cabin == null) return fail(404, "9505", "舱位不存在");
            BigDecimal price = new BigDecimal(String.valueOf(Math.round(flight.get("basePrice").getAsInt() * cabin.get("factor").getAsDouble() / 10) * 10));
            BigDecimal fee = new BigDecimal(str(set(), "buildFee")).add(new BigDecimal(str(set(), "oilFee")));
            BigDecimal service = new BigDecimal(str(data.company, "ticketFee"));
            BigDecimal pay = price.add(fee).add(service).multiply(BigDecimal.valueOf(people.size()));
            String id = "F" + (nextId++);
            JsonObject o = flight.deepCopy();
            o.remove("tickets");
            o.remove("channelIdList");
            o.addProperty("orderId", id);
            o.addProperty("orderNumber", "FO" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + id);
            o.addProperty("userId", str(user, "userId"));
            o.addProperty("reservePersondId", str(user, "userId"));
            o.addProperty("businessType", "1");
            lastCreate = Math.max(System.currentTimeMillis() / 1000 * 1000 - 1000, lastCreate + 1000);
            o.addProperty("createTime", String.valueOf(lastCreate));
            o.addProperty("ticketId", str(t, "ticketId"));
            o.addProperty("mainClassName", str(cabin, "mainClassName"));
            o.addProperty("seatClassCode", cabinCode);
            o.addProperty("ticketPrice", price);
            o.addProperty("buildFee", new BigDecimal(str(set(), "buildFee")));
            o.addProperty("oilTax", new BigDecimal(str(set(), "oilFee")));
            o.addProperty("serviceFee", service);
            o.addProperty("isPrivate", str(body, "isPrivate").isEmpty() ? "0" : str(body, "isPrivate"));
            o.addProperty("isGovernmentOrder", str(body, "isGovernmentOrder").equals("1") ? "1" : "0");
            o.addProperty("costType", str(body, "costType"));
            o.addProperty("costCenterName", str(body, "costCenterName"));
            o.addProperty("departmentName", str(body, "departmentName"));
            o.addProperty("tmcMemo", str(body, "tmcMemo"));
            o.addProperty("tmcTel", str(data.company, "tmcTel"));
            o.addProperty("orderName", str(o, "departureCityName") + "-" + str(o, "destinationCityName"));
            o.addProperty("orderDes", str(o, "flightNumber") + " " + str(cabin, "mainClassName"));
            o.addProperty("orderTimeDes", str(o, "flightDate") + " " + str(o, "departureTime").substring(0, 2) + ":" + str(o, "departureTime").substring(2));
            o.addProperty("origin", str(o, "departureCityName"));
            o.addProperty("destination", str(o, "destination"));
            o.addProperty("payLimitTime", String.valueOf(lastCreate + 30 * 60000));
            times(o, flight);
            JsonArray passengers = new JsonArray(), insurances = new JsonArray(), insuranceDetails = new JsonArray(), policys = new JsonArray();
            for (JsonElement pe : people) {
                JsonObject p = pe.getAsJsonObject(), q = new JsonObject();
                for (String field : new String[]{"passengerId", "name", "phone", "idcardType", "idcardCode", "birthday"}) {
                    q.addProperty(field, str(p, field));
                }
                q.addProperty("passengerUserId", str(p, "userId"));
                q.addProperty("orderPassengerId", id + "-" + passengers.size());
                q.addProperty("orderId", id);
                q.addProperty("orderNumber", str(o, "orderNumber"));
                q.addProperty("ticketId", str(t, "ticketId"));
                q.addProperty("ticketStatus", "0");
                q.addProperty("passengerType", "1");
                q.addProperty("isPrimary", passengers.size() == 0 ? "1" : "0");
                q.addProperty("flightSegmentFee", price.add(fee).toPlainString());
                passengers.add(q);
                for (JsonElement ie : p.has("insurances") ? p.getAsJsonArray("insurances") : new JsonArray()) {
                    JsonObject chosen = ie.getAsJsonObject();
                    JsonObject ins = data.find(set().getAsJsonArray("insurances"), "insuranceId", str(chosen, "insuranceId"));
                    if (ins == null || !str(chosen, "serialNumber").equals("0") && !str(chosen, "serialNumber").equals(str(t, "serialNumber"))) continue;
                    pay = pay.add(new BigDecimal(str(ins, "unitPrice")));
                    JsonObject bought = new JsonObject();
                    bought.addProperty("orderPassengerId", str(q, "orderPassengerId"));
                    bought.addProperty("number", "1");
                    bought.addProperty("unitPrice", new BigDecimal(str(ins, "unitPrice")));
                    bought.addProperty("insuranceId", str(ins, "insuranceId"));
                    bought.addProperty("insuranceName", str(ins, "insuranceName"));
                    insurances.add(bought);
                    JsonObject detail = data.find(insuranceDetails, "insuranceId", str(ins, "insuranceId"));
                    if (detail == null) {
                        detail = new JsonObject();
                        detail.addProperty("insuranceId", str(ins, "insuranceId"));
                        detail.addProperty("insName", str(ins, "insuranceName"));
                        detail.addProperty("insuranceDesc", str(ins, "insuranceDesc"));
                        detail.add("details", new JsonArray());
                        insuranceDetails.add(detail);
                    }
                    JsonObject insured = new JsonObject();
                    insured.addProperty("name", str(q, "name"));
                    insured.addProperty("channelPolicyNum", "");
                    insured.addProperty("unitPrice", new BigDecimal(str(ins, "unitPrice")));
                    insured.addProperty("insStatus", "0");
                    detail.getAsJsonArray("details").add(insured);
                }
                for (JsonElement ve : overs(data, str(p, "userId"), str(t, "ticketId"))) {
                    JsonObject v = ve.getAsJsonObject();
                    v.addProperty("passengerId", str(q, "orderPassengerId"));
                    v.addProperty("passengerUserId", str(p, "userId"));
                    for (JsonElement given : t.has("policyOvers") ? t.getAsJsonArray("policyOvers") : new JsonArray()) {
                        if (str(given.getAsJsonObject(), "passengerUserId").equals(str(p, "userId"))) {
                            v.addProperty("overReason", str(given.getAsJsonObject(), "overReason"));
                        }
                    }
                    policys.add(v);
                }
            }
            JsonObject express = new JsonObject();
            if (orders.size() == 0 && str(body, "expressType").equals("1") && body.has("expressInfo")) {
                JsonObject asked = body.getAsJsonObject("expressInfo");
                express.addProperty("receiver", str(asked, "receiver"));
                express.addProperty("address", str(asked, "address"));
                express.addProperty("receivePhone", str(asked, "receivePhone"));
                express.addProperty("expressCost", str(data.company, "expressFee"));
                pay = pay.add(new BigDecimal(str(data.company, "expressFee")));
            }
            o.add("express", express);
            o.addProperty("orderPay", pay);
            o.addProperty("orderPrice", pay.toPlainString());
            o.add("passengers", passengers);
            o.add("insurances", insurances);
            o.add("insuranceDetails", insuranceDetails);
            o.add("policys", policys);
            o.addProperty("isViolation", policys.size() > 0 ? "1" : "0");
            JsonArray contacts = body.getAsJsonArray("contacts");
            o.add("contact", contacts != null && contacts.size() > 0 ? contacts.get(0) : new JsonObject());
            JsonObject rule = new JsonObject();
            for (String field : new String[]{"refundPolicy", "changePolicy", "baggageInfo"}) {
                rule.addProperty(field, str(set(), field));
            }
            rule.addProperty("isChange", "1");
            rule.addProperty("signPolicy", "不得签转");
            o.add("rule", rule);
            status(o, "0", "待支付");
            data.orders.add(o);
            orders.add(o);
        }
        return null;
    }

    /** What an approver is shown of the flight orders sent for approval, and of the booking that placed them. */
    static JsonObject approvalDetail(JsonArray orders, JsonObject booking) {
        JsonObject detail = new JsonObject();
        for (String field : new String[]{"isPrivate", "costType", "costCenterName", "departmentName", "expressType"}) {
            detail.addProperty(field, str(booking, field));
        }
        detail.add("passengers", booking.get("passengers"));
        JsonArray flights = new JsonArray();
        for (JsonElement e : orders) {
            JsonObject o = e.getAsJsonObject(), f = new JsonObject();
            for (String field : new String[]{"departureTime", "mainClassName", "departureCityName", "destinationCityName", "destinationTime",
                    "departureTerminal", "departure", "airlineShortName", "flightNumber", "planeType", "destinationTerminal", "destination",
                    "flightId", "flightDate", "rule", "policys"}) {
                f.add(field, o.get(field));
            }
            f.addProperty("departureAirportName", str(o, "departureAirport"));
            f.addProperty("destinationAirportName", str(o, "destinationAirport"));
            f.addProperty("isChangeFlight", "0");
            flights.add(f);
        }
        detail.add("flight", flights);
        return detail;
    }

    /** What the pay SDK needs for the orders ("-" between their numbers): Alipay's order string (1), WeChat's request (3). */
    private static MockResponse payCheck(StubData data, String userId, String payWay, String numbers) {
        BigDecimal total = BigDecimal.ZERO;
        for (String number : numbers.split("-")) {
            JsonObject o = data.find(data.orders, "orderNumber", number);
            if (o == null || !str(o, "userId").equals(userId)) return fail(404, "9502", "订单不存在");
            if (!PAYING.contains(str(o, "orderStatus"))) return fail(400, "9508", "订单当前状态不能支付");
            total = total.add(o.get("orderPay").getAsBigDecimal());
        }
        JsonObject answer = new JsonObject();
        if (payWay.equals("1")) {
            // The string carries only out_trade_no, total_amount and subject at the top level. A
            // real Alipay app order string is different: it names app_id, method, charset,
            // sign_type, timestamp and version, puts the order fields inside biz_content, and ends
            // with a sign made with the merchant's key.
            answer.addProperty("payParams", "out_trade_no=" + numbers + "&total_amount=" + total.toPlainString() + "&subject=flight");
        } else {
            JsonObject param = new JsonObject();
            param.addProperty("partnerId", str(data.company, "tmcId"));
            // The prepay id is built from the order numbers here. In WeChat Pay, the unified order
            // call issues it.
            param.addProperty("prepayId", "wx" + numbers);
            param.addProperty("_package", "Sign=WXPay");
            param.addProperty("nonceStr", UUID.randomUUID().toString().replace("-", ""));
            param.addProperty("timeStamp", String.valueOf(System.currentTimeMillis() / 1000));
            // WeChat Pay signs an app payment over the sorted appid, partnerid, prepayid, package,
            // noncestr and timestamp with the merchant's API key. Here the sign is only a
            // name-based UUID of this object's JSON, with its dashes removed.
            param.addProperty("sign", UUID.nameUUIDFromBytes(param.toString().getBytes(StandardCharsets.UTF_8)).toString().replace("-", ""));
            answer.add("param", param);
        }
        return ok(answer);
    }

    /** Issues an order: each passenger gets a ticket number and is insured. */
    static void issue(JsonObject order) {
        status(order, "3", "已出票");
        order.remove("payLimitTime");
        for (JsonElement e : order.getAsJsonArray("passengers")) {
            JsonObject p = e.getAsJsonObject();
            p.addProperty("ticketStatus", "1");
            p.addProperty("ticketNumber", "999-" + str(order, "createTime").substring(3, 10) + str(p, "orderPassengerId").replaceAll("\\D", ""));
        }
        for (JsonElement e : order.getAsJsonArray("insuranceDetails")) {
            for (JsonElement d : e.getAsJsonObject().getAsJsonArray("details")) d.getAsJsonObject().addProperty("insStatus", "1");
        }
    }

    /** What the order form needs of the booker: who they are, approvers, reasons, VIP codes of the legs' airlines, insurances. */
    private JsonObject bookInfo(StubData data, JsonObject user, JsonObject body, String token) {
        JsonObject login = data.company.deepCopy();
        for (Map.Entry<String, JsonElement> e : user.entrySet()) {
            if (!e.getKey().equals("password")) login.add(e.getKey(), e.getValue());
        }
        login.addProperty("token", token);
        String last = data.lastLogin.get(str(user, "userId"));
        login.addProperty("lastLoginTime", last == null ? "" : last);
        JsonObject answer = new JsonObject();
        answer.add("loginData", login);
        answer.addProperty("orderSmsDefaultPerson", str(data.company, "orderSmsDefaultPerson"));
        JsonObject tel = new JsonObject();
        tel.addProperty("serviceTel", str(data.company, "tmcTel"));
        JsonArray tels = new JsonArray();
        tels.add(tel);
        answer.add("telDatas", tels);
        JsonArray vips = new JsonArray();
        JsonArray codes = new JsonParser().parse(new InputStreamReader(FlightApi.class.getResourceAsStream("/user.json"),
                StandardCharsets.UTF_8)).getAsJsonObject().getAsJsonArray("vipCodes");
        for (JsonElement leg : body.has("corpVipSearchParams") ? body.getAsJsonArray("corpVipSearchParams") : new JsonArray()) {
            JsonObject code = data.find(codes, "airlineCode", str(leg.getAsJsonObject(), "airlineCode"));
            if (code == null) continue;
            code = code.deepCopy();
            code.addProperty("serialNumber", str(leg.getAsJsonObject(), "serialNumber"));
            vips.add(code);
        }
        answer.add("flightVipCodeData", vips);
        JsonArray centers = new JsonArray(), departments = new JsonArray();
        for (JsonElement e : data.users) {
            JsonObject u = e.getAsJsonObject();
            if (data.find(centers, "costCenterId", str(u, "costCenterId")) == null) {
                JsonObject c = new JsonObject();
                c.addProperty("costCenterId", str(u, "costCenterId"));
                c.addProperty("costCenterName", str(u, "costCenterName"));
                centers.add(c);
            }
            if (data.find(departments, "departmentId", str(u, "departmentId")) == null) {
                JsonObject d = new JsonObject();
                d.addProperty("departmentId", str(u, "departmentId"));
                d.addProperty("departmentName", str(u, "departmentName"));
                departments.add(d);
            }
        }
        answer.add("costCenters", centers);
        answer.add("departments", departments);
        answer.add("auditingPersonDatas", OrderApi.defaultPersons(data, str(user, "userId")));
        answer.add("corpPolicyReasonDatas", set().getAsJsonArray("reasons"));
        answer.add("insurances", set().getAsJsonArray("insurances"));
        return answer;
    }

    private static JsonObject own(StubData data, String userId, String orderId) {
        JsonObject order = data.find(data.orders, "orderId", orderId);
        return order != null && str(order, "userId").equals(userId) && str(order, "businessType").equals("1") ? order : null;
    }

    /** What a change costs a passenger: the fare rules' share of the paid fare, a dearer new fare's difference, the company's service fee. */
    private JsonObject changeFees(StubData data, JsonObject order, JsonObject to, String ticketId) {
        BigDecimal paid = order.get("ticketPrice").getAsBigDecimal(), now = BigDecimal.ZERO;
        for (JsonElement t : tickets(to)) {
            if (str(t.getAsJsonObject(), "ticketId").equals(ticketId)) now = t.getAsJsonObject().get("price").getAsBigDecimal();
        }
        JsonObject fees = new JsonObject();
        fees.addProperty("changeFee", paid.multiply(rate(order, "change")).setScale(0, BigDecimal.ROUND_HALF_UP).toPlainString());
        fees.addProperty("upgradeFee", now.subtract(paid).max(BigDecimal.ZERO).toPlainString());
        fees.addProperty("serviceFee", str(data.company, "changeFee"));
        return fees;
    }

    /** The share of the fare that a refund keeps or a change charges (fareRules): the dearer one within its hours of take-off. */
    private BigDecimal rate(JsonObject order, String kind) {
        JsonObject rules = set().getAsJsonObject("fareRules");
        long hoursLeft = (Long.parseLong(str(order, "departureTime")) - System.currentTimeMillis()) / 3600000L;
        return rules.getAsJsonArray(kind).get(hoursLeft >= rules.get("hours").getAsLong() ? 0 : 1).getAsBigDecimal();
    }

    /** Refund: paid fare less its share kept by the fare rules, taxes back, service fee kept (the app deducts the paid one; no fee on top). */
    private MockResponse refundDetail(StubData data, String userId, String orderId) {
        JsonObject order = own(data, userId, orderId);
        if (order == null) return fail(404, "9502", "订单不存在");
        BigDecimal fare = order.get("ticketPrice").getAsBigDecimal();
        BigDecimal tax = order.get("buildFee").getAsBigDecimal().add(order.get("oilTax").getAsBigDecimal());
        BigDecimal deduct = fare.multiply(rate(order, "refund")).setScale(0, BigDecimal.ROUND_HALF_UP);
        JsonObject answer = new JsonObject();
        answer.addProperty("paidTicketFee", fare.toPlainString());
        answer.addProperty("paidTaxFee", tax.toPlainString());
        answer.addProperty("paidServiceFee", str(order, "serviceFee"));
        answer.addProperty("deductTicketFee", deduct.toPlainString());
        answer.addProperty("deductServiceFee", "0");
        LocalDateTime departure = Instant.ofEpochMilli(Long.parseLong(str(order, "departureTime"))).atZone(ZONE).toLocalDateTime();
        answer.addProperty("flightDate", departure.toLocalDate().toString());
        answer.addProperty("depCityName", str(order, "departureCityName"));
        answer.addProperty("arrCityName", str(order, "destinationCityName"));
        answer.addProperty("depTime", departure.toLocalTime().toString());
        answer.add("insuranceRefundInfo", new JsonArray());
        answer.addProperty("refundTotalMoney", fare.subtract(deduct).add(tax).toPlainString());
        return ok(answer);
    }

    /** A refund or change is applied for on an issued (done) order only. */
    private MockResponse apply(StubData data, String userId, JsonObject form, boolean refund) {
        JsonObject order = own(data, userId, str(form, "orderId"));
        if (order == null) return fail(404, "9502", "订单不存在");
        JsonObject answer = new JsonObject();
        if (!str(order, "orderStatus").equals("3")) {
            answer.addProperty("result", "2");
            answer.addProperty("resultInfo", "订单未出票，不能" + (refund ? "退票" : "改签"));
            return ok(answer);
        }
        JsonObject leg = leg(data, order, form, refund);
        if (leg == null) return fail(404, "9501", "航班不存在");
        made(order, leg, form, refund);
        answer.addProperty("result", "1");
        answer.addProperty("resultInfo", refund ? "退票申请已提交" : "改签申请已提交");
        return ok(answer);
    }

    /**
     * A change over policy waits on the order (18, 改签审批中) for its approval, which OrderApi keeps as
     * businessType 7 with what the approver is shown (changeDetail); changeDecided makes or drops it.
     * Answers null once the change is held, so that OrderApi records the approval from the filled body.
     */
    private MockResponse changeForApproval(StubData data, String userId, JsonObject form, JsonObject body) {
        JsonObject order = own(data, userId, str(form, "orderId"));
        if (order == null) return fail(404, "9502", "订单不存在");
        if (!str(order, "orderStatus").equals("3")) {
            JsonObject answer = new JsonObject();
            answer.addProperty("result", "2");
            answer.addProperty("message", "订单未出票，不能改签");
            return ok(answer);
        }
        JsonObject leg = leg(data, order, form, false), flight = flight(data, str(form, "flightId"));
        if (leg == null) return fail(404, "9501", "航班不存在");
        List<String> ids = Arrays.asList(str(form, "orderPassengerId").split(","));
        JsonArray people = new JsonArray(), policys = new JsonArray(), given = parsed(form, "policyOversString");
        for (JsonElement e : order.getAsJsonArray("passengers")) {
            JsonObject p = e.getAsJsonObject();
            if (!ids.contains(str(p, "orderPassengerId"))) continue;
            JsonObject person = p.deepCopy();
            person.addProperty("userId", str(p, "passengerUserId"));
            people.add(person);
            p.addProperty("ticketStatus", "8");
            for (JsonElement ve : overs(data, str(p, "passengerUserId"), str(form, "ticketId"))) {
                JsonObject v = ve.getAsJsonObject();
                v.addProperty("passengerUserId", str(p, "passengerUserId"));
                for (JsonElement g : given) {
                    if (str(g.getAsJsonObject(), "passengerUserId").equals(str(p, "passengerUserId"))) v.addProperty("overReason", str(g.getAsJsonObject(), "overReason"));
                }
                policys.add(v);
            }
        }
        JsonObject to = flight.deepCopy(), booking = order.deepCopy(), summary = new JsonObject(), d = new JsonObject();
        times(to, flight);
        to.addProperty("mainClassName", str(leg, "seatClassName"));
        to.add("rule", order.get("rule"));
        to.add("policys", policys);
        booking.add("passengers", people);
        JsonArray legs = new JsonArray();
        legs.add(order);
        legs.add(to);
        JsonObject detail = approvalDetail(legs, booking);
        detail.getAsJsonArray("flight").get(1).getAsJsonObject().addProperty("isChangeFlight", "1");
        for (String field : new String[]{"departureCityName", "destinationCityName", "flightDate"}) summary.add(field, flight.get(field));
        d.addProperty("totalAmount", str(leg, "totalMoney"));
        d.add("flight", summary);
        d.add("flightDetail", detail);
        d.addProperty("businessOrderId", str(order, "orderId"));
        d.addProperty("businessNumber", str(order, "orderNumber"));
        body.add("changeDetail", d);
        body.addProperty("memo", str(form, "memo"));
        body.add("auditingPersonParams", parsed(form, "auditingPersonString"));
        order.add("changeLeg", leg);
        order.add("changeForm", form);
        status(order, "18", "改签审批中");
        return null;
    }

    /** The end of a change's approval: passed, it is made as a change without approval is; refused, the ticket stays issued. */
    static void changeDecided(JsonObject order, boolean passed) {
        JsonObject leg = order.remove("changeLeg").getAsJsonObject(), form = order.remove("changeForm").getAsJsonObject();
        if (passed) {
            made(order, leg, form, false);
            return;
        }
        status(order, "3", "已出票");
        for (JsonElement p : order.getAsJsonArray("passengers")) {
            if (Arrays.asList(str(form, "orderPassengerId").split(",")).contains(str(p.getAsJsonObject(), "orderPassengerId"))) {
                p.getAsJsonObject().addProperty("ticketStatus", "1");
            }
        }
    }

    private static JsonArray parsed(JsonObject form, String field) {
        return str(form, field).startsWith("[") ? new JsonParser().parse(str(form, field)).getAsJsonArray() : new JsonArray();
    }

    /** What the refund or change details show of the asked refund or change, with its fees; null when its flight is unknown. */
    private JsonObject leg(StubData data, JsonObject order, JsonObject form, boolean refund) {
        JsonObject leg = new JsonObject();
        JsonObject flight = refund ? order : flight(data, str(form, "flightId"));
        if (flight == null) return null;
        for (String field : new String[]{"flightDate", "departureTime", "destinationTime", "isShare", "airlineShortName", "flightNumber",
                "mainAirlineShortName", "mainFlightNumber"}) {
            leg.add(field, flight.get(field));
        }
        leg.addProperty("departureAirportName", str(flight, "departureAirport") + str(flight, "departureTerminal"));
        leg.addProperty("destinationAirportName", str(flight, "destinationAirport") + str(flight, "destinationTerminal"));
        if (!refund) times(leg, flight);
        String ticketId = str(form, "ticketId");
        JsonObject cabin = refund ? null : data.find(set().getAsJsonArray("cabins"), "seatClassCode", ticketId.substring(ticketId.lastIndexOf('_') + 1));
        leg.addProperty("seatClassName", cabin == null ? str(order, "mainClassName") : str(cabin, "mainClassName"));
        leg.addProperty("isShowDetail", "1");
        if (refund) {
            leg.addProperty("refundMoney", str(form, "refundTotalMoney"));
            leg.addProperty("refundStatus", "0");
            leg.addProperty("isPnrCancel", "0");
        } else {
            leg.addProperty("ticketPrice", str(form, "ticketPrice"));
            leg.addProperty("changeStatus", "0");
            JsonObject fees = changeFees(data, order, flight, str(form, "ticketId"));
            BigDecimal heads = BigDecimal.valueOf(str(form, "orderPassengerId").split(",").length), total = BigDecimal.ZERO;
            String[][] names = {{"changeFee", "changeTicketFee"}, {"upgradeFee", "upgradeFee"}, {"serviceFee", "serviceFee"}};
            for (String[] name : names) {
                BigDecimal fee = fees.get(name[0]).getAsBigDecimal().multiply(heads);
                leg.addProperty(name[1], fee);
                total = total.add(fee);
            }
            leg.addProperty("insuranceFee", BigDecimal.ZERO);
            leg.addProperty("totalMoney", total);
        }
        return leg;
    }

    /** Keeps the refund or change on the order, its passengers refunding or changing. */
    private static void made(JsonObject order, JsonObject leg, JsonObject form, boolean refund) {
        if (refund) {
            order.add("refundDetail", leg);
        } else {
            if (!order.has("changeDetails")) order.add("changeDetails", new JsonArray());
            order.getAsJsonArray("changeDetails").add(leg);
        }
        JsonObject operation = new JsonObject();
        operation.addProperty("operateTime", String.valueOf(System.currentTimeMillis()));
        String[] reasons = {"其他原因", "自愿", "航班延误或取消", "个人健康原因", "其他原因"};
        operation.addProperty("operateInfo", (refund ? "提交退票申请：" : "提交改签申请：") + reasons[num(str(form, refund ? "refundReason" : "changeReason"), 0) % 5]);
        if (!order.has("operations")) order.add("operations", new JsonArray());
        order.getAsJsonArray("operations").add(operation);
        status(order, refund ? "12" : "18", refund ? "退票中" : "改签中");
        for (JsonElement p : order.getAsJsonArray("passengers")) {
            if (Arrays.asList(str(form, "orderPassengerId").split(",")).contains(str(p.getAsJsonObject(), "orderPassengerId"))) {
                p.getAsJsonObject().addProperty("ticketStatus", refund ? "6" : "8");
            }
        }
    }

    private static JsonObject form(RecordedRequest request) {
        JsonObject fields = new JsonObject();
        String type = request.getHeader("Content-Type");
        if (type == null || !type.contains("boundary=")) return fields;
        // Parts that carry a filename are skipped, and each value is read as UTF-8 text. A full
        // multipart/form-data parser would also hand on file parts and honour a quoted boundary.
        for (String part : request.getBody().clone().readUtf8().split("--" + type.substring(type.indexOf("boundary=") + 9))) {
            int name = part.indexOf("name=\""), start = part.indexOf("\r\n\r\n");
            if (name < 0 || start < 0 || part.contains("filename=")) continue;
            String value = part.substring(start + 4);
            fields.addProperty(part.substring(name + 6, part.indexOf('"', name + 6)), value.endsWith("\r\n") ? value.substring(0, value.length() - 2) : value);
        }
        return fields;
    }

    /** listStatus places the order in the home list's tabs (StubServer.orderList): 1 in hand, 3 issued, 4 cancelled. */
    static void status(JsonObject order, String status, String doc) {
        order.addProperty("orderStatus", status);
        order.addProperty("orderStatusDoc", doc);
        order.addProperty("listStatus", DONE.contains(status) ? "3" : status.equals("4") ? "4" : "1");
    }

    /** status 0 all, 1 to pay, 2 refund/change, 3 done; newest first, ten created before orderTime. */
    private static JsonArray orderList(StubData data, String userId, String status, String orderTime) {
        long before;
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            format.setTimeZone(TimeZone.getTimeZone(ZONE));
            before = format.parse(orderTime).getTime();
        } catch (Exception e) {
            before = Long.MAX_VALUE;
        }
        JsonArray answer = new JsonArray();
        for (int i = data.orders.size() - 1; i >= 0 && answer.size() < 10; i--) {
            JsonObject o = data.orders.get(i).getAsJsonObject();
            String s = str(o, "orderStatus");
            if (!str(o, "userId").equals(userId) || !str(o, "businessType").equals("1") || Long.parseLong(str(o, "createTime")) >= before
                    || status.equals("1") && !PAYING.contains(s) || status.equals("2") && !REFUND_CHANGE.contains(s)
                    || status.equals("3") && !DONE.contains(s)) {
                continue;
            }
            JsonObject row = new JsonObject();
            for (String field : new String[]{"orderId", "createTime", "departureCityName", "destinationCityName", "departureTime",
                    "isShare", "isGovernmentOrder", "orderStatus", "orderPay", "airlineShortName", "flightNumber",
                    "mainAirlineShortName", "mainFlightNumber", "flightDate"}) {
                row.add(field, o.get(field));
            }
            answer.add(row);
        }
        return answer;
    }

    private static JsonObject detail(JsonObject order) {
        JsonObject answer = order.deepCopy();
        for (String field : new String[]{"userId", "businessType", "basePrice", "listStatus", "changeLeg", "changeForm"}) {
            answer.remove(field);
        }
        answer.addProperty("departureAirportName", str(order, "departureAirport"));
        answer.addProperty("destinationAirportName", str(order, "destinationAirport"));
        answer.addProperty("isShowChangePayButton", "0");
        answer.addProperty("isOpenRefundChange", str(order, "orderStatus").equals("3") ? "1" : "0");
        answer.addProperty("isStop", str(order, "isStopover"));
        answer.addProperty("orderPayType", "1");
        answer.add("stopoverInfo", new JsonArray());
        answer.add("orderFlightTransferModelList", new JsonArray());
        return answer;
    }
}
