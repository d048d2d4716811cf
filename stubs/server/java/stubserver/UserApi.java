// Stand-in for the app's backend (see StubServer): the user paths. Passengers and messages live
// in backend.json (the message list answers publishTime in ms, as the app reads it); addresses, districts, countries, policies, cards and pay ways in user.json.
// An address the user adds is the user's own (addressType 2; 1 is a company address); a delete
// answers an empty body, which the app shows after 删除成功.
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

import static stubserver.StubData.str;
import static stubserver.StubServer.copy;
import static stubserver.StubServer.fail;
import static stubserver.StubServer.filter;
import static stubserver.StubServer.num;
import static stubserver.StubServer.ok;

class UserApi implements StubServer.Api {
    private static final String[] PASSENGER_FIELDS = {"name", "englishName", "idcardType", "idcardCode", "cardEndTime", "phone", "sex", "birthday", "country"};
    private static final String[] ADDRESS_FIELDS = {"receiveName", "receivePhone", "receiveProvince", "receiveCity", "receiveDistrict", "receiveAddress"};
    private final JsonObject own = new JsonParser().parse(new InputStreamReader(
            UserApi.class.getResourceAsStream("/user.json"), StandardCharsets.UTF_8)).getAsJsonObject();
    private final JsonArray addresses = own.getAsJsonArray("addresses"), feedbacks = new JsonArray(), applications = new JsonArray();
    /** Cards saved for employees at /user/idcard, by userId/cardType. */
    private final Map<String, JsonObject> cards = new HashMap<>();
    private int nextId = 1000;

    @Override
    public MockResponse answer(StubServer server, RecordedRequest request, String path, JsonObject body, JsonObject user) {
        StubData data = server.data;
        String method = request.getMethod();
        List<String> seg = request.getRequestUrl().pathSegments();
        if (path.equals("/auth/corp/reg")) {
            return apply(body);
        }
        String userId = str(user, "userId");
        switch (method + " " + path) {
            case "GET /user/passenger/list": return ok(filter(data.passengers, "userId", userId));
            case "POST /user/passenger": return savePassenger(data, userId, null, body);
            case "GET /user/emplist": return ok(employees(data));
            case "POST /user/idcard": return saveCard(data, body);
            case "GET /user/address/list": return ok(filter(addresses, "userId", userId));
            case "POST /user/address": return saveAddress(userId, null, body);
            case "GET /passenger/corp/express": return ok(own.getAsJsonArray("corpExpress"));
            case "GET /user/department/list": return ok(distinct(data.users, "departmentId", "departmentName"));
            case "GET /user/cost/center": return ok(distinct(data.users, "costCenterId", "costCenterName"));
            case "GET /user/policy/details": return ok(filter(own.getAsJsonArray("policies"), "policyId", str(user, "policyId")));
            case "GET /user/payway": {
                JsonObject answer = new JsonObject();
                answer.addProperty("paramValue", str(own, "payWay"));
                return ok(answer);
            }
            case "POST /sys/feedback": {
                if (str(body, "content").trim().isEmpty()) {
                    return fail(400, "8201", "请输入反馈内容");
                }
                JsonObject entry = copy(body, "content", "type", "userName", "userPhone", "userEmail", "corpName");
                entry.addProperty("id", String.valueOf(++nextId));
                entry.addProperty("userId", userId);
                feedbacks.add(entry);
                return ok(id(str(entry, "id")));
            }
            case "POST /vip/code/search": {
                JsonArray answer = new JsonArray();
                for (JsonElement e : filter(own.getAsJsonArray("vipCodes"), "airlineCode", str(body, "airlineCode"))) {
                    JsonObject code = e.getAsJsonObject().deepCopy();
                    code.addProperty("serialNumber", str(body, "serialNumber"));
                    answer.add(code);
                }
                return ok(answer);
            }
            case "GET /app/district": return ok(own.getAsJsonArray("districts"));
            case "GET /app/country": return ok(own.getAsJsonArray("countries"));
            case "GET /app/tmc/work/tel": {
                JsonArray answer = new JsonArray();
                JsonObject tel = new JsonObject();
                tel.addProperty("serviceTel", str(data.company, "tmcTel"));
                answer.add(tel);
                return ok(answer);
            }
        }
        if (path.startsWith("/user/passenger/") && seg.size() == 3) {
            JsonObject passenger = data.find(filter(data.passengers, "userId", userId), "passengerId", seg.get(2));
            if (passenger == null) {
                return fail(404, "8301", "出行人不存在");
            }
            if (method.equals("DELETE")) {
                data.passengers.remove(passenger);
                return new MockResponse().setResponseCode(200);
            }
            return savePassenger(data, userId, passenger, body);
        }
        if (path.startsWith("/user/address/") && seg.size() == 3) {
            JsonObject address = data.find(filter(addresses, "userId", userId), "addressId", seg.get(2));
            if (address == null) {
                return fail(404, "8401", "地址不存在");
            }
            if (method.equals("DELETE")) {
                addresses.remove(address);
                return new MockResponse().setResponseCode(200);
            }
            return saveAddress(userId, address, body);
        }
        if (path.startsWith("/user/idcard/") && seg.size() == 4) {
            JsonObject card = cards.get(seg.get(2) + "/" + seg.get(3));
            JsonObject record = data.find(filter(data.passengers, "passengerUserId", seg.get(2)), "idcardType", seg.get(3));
            if (card == null && record != null) {
                card = copy(record, "idcardType", "idcardCode", "englishName", "birthday", "sex", "country");
                card.addProperty("userId", seg.get(2));
                card.addProperty("corpId", str(data.company, "corpId"));
                card.addProperty("cardEndDate", str(record, "cardEndTime"));
            }
            if (card == null) {
                return ok(new JsonObject());
            }
            card = card.deepCopy();
            if (str(card, "cardEndDate").matches("\\d{4}-\\d{2}-\\d{2}")) {
                card.addProperty("cardEndDate", String.valueOf(LocalDate.parse(str(card, "cardEndDate"))
                        .atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli()));
            }
            return ok(card);
        }
        if (path.startsWith("/passenger/card/") && seg.size() == 5) {
            JsonArray answer = new JsonArray();
            for (JsonElement e : filter(own.getAsJsonArray("cards"), "airlineCode", seg.get(2))) {
                JsonObject card = copy(e.getAsJsonObject(), "cardId", "cardName");
                card.add("passengerCard", filter(e.getAsJsonObject().getAsJsonArray("passengerCard"), "idcardCode", seg.get(4)));
                answer.add(card);
            }
            return ok(answer);
        }
        if (path.startsWith("/user/message/list/") && seg.size() == 6) {
            JsonArray list = filter(filter(data.messages, "userId", userId), "type", seg.get(5));
            JsonArray newest = new JsonArray();
            for (int i = list.size() - 1; i >= 0; i--) {
                newest.add(list.get(i));
            }
            JsonObject page = StubServer.page(newest, num(seg.get(3), 1), num(seg.get(4), 20));
            JsonArray rows = new JsonArray();
            for (JsonElement e : page.getAsJsonArray("rows")) {
                e.getAsJsonObject().addProperty("read", true);
                JsonObject row = e.getAsJsonObject().deepCopy();
                row.addProperty("publishTime", String.valueOf(LocalDateTime.parse(str(row, "publishTime"),
                        DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()));
                rows.add(row);
            }
            page.add("rows", rows);
            return ok(page);
        }
        return null;
    }

    private MockResponse savePassenger(StubData data, String userId, JsonObject passenger, JsonObject body) {
        if (str(body, "name").isEmpty() || str(body, "idcardCode").isEmpty()) {
            return fail(400, "8302", "请填写姓名和证件号");
        }
        for (JsonElement e : filter(filter(data.passengers, "userId", userId), "idcardCode", str(body, "idcardCode"))) {
            if (e != passenger && str(e.getAsJsonObject(), "idcardType").equals(str(body, "idcardType"))) {
                return fail(400, "8303", "该证件号的出行人已存在");
            }
        }
        if (passenger == null) {
            passenger = new JsonObject();
            passenger.addProperty("passengerId", String.valueOf(++nextId));
            passenger.addProperty("userId", userId);
            passenger.addProperty("passengerUserId", "");
            passenger.addProperty("isEmployee", "0");
            data.passengers.add(passenger);
        }
        for (String field : PASSENGER_FIELDS) {
            passenger.addProperty(field, str(body, field));
        }
        passenger.addProperty("pinyin", "");
        return ok(id(str(passenger, "passengerId")));
    }

    private MockResponse saveCard(StubData data, JsonObject body) {
        JsonObject employee = data.find(data.users, "userId", str(body, "userId"));
        if (employee == null || str(body, "idcardCode").isEmpty()) {
            return fail(404, "8304", "员工不存在或证件号为空");
        }
        JsonObject record = data.find(data.passengers, "passengerId", str(employee, "passengerId"));
        JsonObject card = copy(body, "userId", "idcardType", "idcardCode", "cardEndDate", "birthday", "sex", "country", "englishName");
        card.addProperty("corpId", str(data.company, "corpId"));
        if (str(card, "englishName").isEmpty()) {
            card.addProperty("englishName", str(record, "englishName"));
        }
        cards.put(str(body, "userId") + "/" + str(body, "idcardType"), card);
        return ok(card);
    }

    private MockResponse saveAddress(String userId, JsonObject address, JsonObject body) {
        for (String field : ADDRESS_FIELDS) {
            if (str(body, field).trim().isEmpty()) {
                return fail(400, "8402", "请填写完整的配送地址");
            }
        }
        if (address == null) {
            address = new JsonObject();
            address.addProperty("addressId", String.valueOf(++nextId));
            address.addProperty("userId", userId);
            address.addProperty("addressType", "2");
            addresses.add(address);
        }
        for (String field : ADDRESS_FIELDS) {
            address.addProperty(field, str(body, field));
        }
        return ok(id(str(address, "addressId")));
    }

    private MockResponse apply(JsonObject body) {
        if (str(body, "corpName").isEmpty() || str(body, "contactName").isEmpty() || !str(body, "contactPhone").matches("1\\d{10}")) {
            return fail(400, "8501", "请填写企业名称、联系人和正确的手机号");
        }
        JsonObject entry = copy(body, "corpName", "contactName", "contactPhone");
        entry.addProperty("id", String.valueOf(++nextId));
        applications.add(entry);
        return ok(id(str(entry, "id")));
    }

    private static JsonArray employees(StubData data) {
        JsonArray answer = new JsonArray();
        for (JsonElement e : data.users) {
            JsonObject user = e.getAsJsonObject();
            JsonObject record = data.find(data.passengers, "passengerId", str(user, "passengerId"));
            JsonObject employee = copy(user, "userId", "userName", "userPhone", "departmentId", "departmentName",
                    "costCenterId", "costCenterName", "policyId", "policyName", "orderRole", "userPosition");
            employee.addProperty("name", str(user, "userName"));
            employee.addProperty("phone", str(user, "userPhone"));
            employee.addProperty("idcardType", str(user, "idCardType"));
            employee.addProperty("idcardCode", str(user, "idCardCode"));
            employee.addProperty("corpId", str(data.company, "corpId"));
            employee.addProperty("tmcId", str(data.company, "tmcId"));
            employee.addProperty("isEmployee", "1");
            employee.addProperty("passengerId", "");
            for (String field : new String[]{"englishName", "birthday", "sex", "cardEndTime", "pinyin", "country"}) {
                employee.addProperty(field, str(record, field));
            }
            employee.addProperty("userEnglishName", str(record, "englishName"));
            employee.addProperty("userSex", str(record, "sex"));
            answer.add(employee);
        }
        return answer;
    }

    private static JsonArray distinct(JsonArray users, String idField, String nameField) {
        JsonArray answer = new JsonArray();
        for (JsonElement e : users) {
            if (filter(answer, idField, str(e.getAsJsonObject(), idField)).size() == 0) {
                answer.add(copy(e.getAsJsonObject(), idField, nameField));
            }
        }
        return answer;
    }

    private static JsonObject id(String id) {
        JsonObject answer = new JsonObject();
        answer.addProperty("id", id);
        return answer;
    }
}
