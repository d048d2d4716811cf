// Stand-in for the app's backend server, for the start command and the tests: an okhttp
// MockWebServer on loopback (127.0.0.1, a free port) whose dispatcher answers the paths of
// ConfigInterFace that BaseModle calls, computing each answer from the request and StubData.
// A refused request answers non-2xx with {"code", "message"} as WrongBeanString reads;
// a missing or unknown token answers 401 with code 8003, which ends the app's session.
// Use: StubServer server = StubServer.start(); StubServer.pointApp(server.getBaseUrl()); ... server.stop().
package stubserver;

import com.dorravo.feiba.config.ConfigInterFace;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static stubserver.StubData.str;

/**
 * Dispatch is synchronized, so only one request at a time reads or changes StubData. It answers
 * the paths that need no token first, then rejects a request without a known token, then tries the
 * paths for signed-in users. Finally it offers the request to each Api in array order until one
 * returns non-null, and answers 404 with code 9404 if none does. A password reset must go through
 * sendCode, then checkCode, which marks the code as checked, then retrieve, all within
 * CODE_VALID_MS of sending. Both retrieve and a password change remove every token the user holds.
 */
public class StubServer extends Dispatcher {
    private static final long CODE_RESEND_MS = 60000, CODE_VALID_MS = 300000;
    private final MockWebServer server = new MockWebServer();
    private final Random random = new Random();
    public final StubData data;
    private String baseUrl;
    /** The screens' domains; each answers its own paths and returns null for the rest. */
    final Api[] apis = {new FlightApi(), new TrainApi(), new HotelApi(), new OrderApi(), new UserApi(), new CarApi()};

    /** One domain of the backend. user is the caller found by its token, or null. */
    interface Api {
        MockResponse answer(StubServer server, RecordedRequest request, String path, JsonObject body, JsonObject user);
    }

    private StubServer() throws Exception {
        data = new StubData("/backend.json");
        server.setDispatcher(this);
    }

    public static StubServer start() throws Exception {
        StubServer s = new StubServer();
        s.server.start(InetAddress.getByName("127.0.0.1"), 0);
        s.baseUrl = "http://127.0.0.1:" + s.server.getPort();
        return s;
    }

    public static void pointApp(String baseUrl) {
        ConfigInterFace.Service = baseUrl;
        ConfigInterFace.ServiceHtml = baseUrl + "/";
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public synchronized String sentCode(String phoneOrEmail) {
        JsonObject sent = data.codes.get(phoneOrEmail.toLowerCase());
        return sent == null ? null : str(sent, "code");
    }

    public void stop() throws IOException {
        server.shutdown();
    }

    @Override
    public synchronized MockResponse dispatch(RecordedRequest request) {
        HttpUrl url = request.getRequestUrl();
        String path = url.encodedPath();
        String text = request.getBody().clone().readUtf8();
        JsonObject body = text.trim().startsWith("{") ? new JsonParser().parse(text).getAsJsonObject() : new JsonObject();
        JsonObject user = data.userByToken(request.getHeader("token"));
        switch (request.getMethod() + " " + path) {
            case "GET /app/version": return ok(withBase(data.version));
            case "GET /app/download/app-release.apk": {
                byte[] apk = new byte[256 * 1024];
                new Random(path.hashCode()).nextBytes(apk);
                return new MockResponse().setResponseCode(200)
                        .setHeader("Content-Type", "application/vnd.android.package-archive").setBody(new okio.Buffer().write(apk));
            }
            case "POST /auth/login": return login(body);
            case "POST /verifycode/sms": return sendCode(body, "userPhone");
            case "POST /verifycode/email": return sendCode(body, "userEmail");
            case "POST /verifycode/check": return checkCode(body, "userPhone");
            case "POST /verifycode/checkByEmail": return checkCode(body, "userEmail");
            case "POST /auth/retrieve": return retrieve(body);
            case "GET /marketEvent/getCorpStartPage": return ok(marketEvents(true));
            case "GET /event/banner/app": return ok(banners(user));
            case "POST /auth/corp/reg": return apis[4].answer(this, request, path, body, null);
        }
        if (path.startsWith("/hotel/photo/")) {
            return apis[2].answer(this, request, path, body, null);
        }
        if (path.startsWith("/img/")) {
            return image(path);
        }
        if (user == null) {
            return fail(401, "8003", "登录已失效，请重新登录");
        }
        String userId = str(user, "userId");
        switch (request.getMethod() + " " + path) {
            case "GET /auth/logout":
                data.tokens.remove(request.getHeader("token"));
                return ok(new JsonObject());
            case "GET /auth/refresh/session": return ok(loginAnswer(user, request.getHeader("token")));
            case "PUT /auth/password": return changePassword(user, body);
            case "POST /auth/devicetoken": return deviceToken(userId, body);
            case "GET /app/city": return ok(cityList());
            case "GET /user/message/num": return ok(messageNum(userId));
            case "GET /marketEvent/getCorpEvents": return ok(marketEvents(false));
            case "POST /marketEvent/banner/show": {
                JsonArray answer = new JsonArray();
                for (JsonElement id : body.getAsJsonArray("eventIds")) {
                    answer.add(count(id.getAsString(), "showCount", 1));
                }
                return ok(answer);
            }
            case "POST /marketEvent/banner/read":
                return ok(count(str(body, "eventId"), "readSeconds", num(str(body, "readSeconds"), 0)));
            case "GET /marketEvent/banner/click":
                return ok(count(url.queryParameter("eventId"), "clickCount", 1));
            case "GET /user/route/trip": {
                JsonArray trips = filter(data.trips, "userId", userId);
                if ("2".equals(url.queryParameter("tripType"))) {
                    List<JsonElement> past = new ArrayList<>();
                    ((TrainApi) apis[1]).pastTrips(userId).forEach(past::add);
                    ((CarApi) apis[5]).pastTrips(userId).forEach(past::add);
                    past.sort((a, b) -> str(b.getAsJsonObject(), "departureDate").compareTo(str(a.getAsJsonObject(), "departureDate")));
                    past.forEach(trips::add);
                }
                return ok(page(trips, num(url.queryParameter("page"), 1), num(url.queryParameter("rows"), 10)));
            }
            case "POST /order/business/list": return ok(orderList(userId, body));
        }
        List<String> seg = url.pathSegments();
        if (path.startsWith("/event/user/count/") && seg.size() == 4) {
            JsonObject answer = new JsonObject();
            answer.addProperty("count", String.valueOf(userCount("view", userId, seg.get(3), 1) - 1));
            return ok(answer);
        }
        if (path.startsWith("/event/banner/click/") && seg.size() == 4) {
            JsonObject answer = new JsonObject();
            answer.addProperty("eventId", seg.get(3));
            answer.addProperty("count", String.valueOf(userCount("click", userId, seg.get(3), 1)));
            return ok(answer);
        }
        for (Api api : apis) {
            MockResponse answer = api.answer(this, request, path, body, user);
            if (answer != null) {
                return answer;
            }
        }
        return fail(404, "9404", "接口不存在: " + request.getMethod() + " " + path);
    }

    private MockResponse login(JsonObject body) {
        if (!str(body, "code").equalsIgnoreCase(str(data.company, "corpCode"))) {
            return fail(400, "8006", "企业编号不存在");
        }
        JsonObject user = data.find(data.users, "userPhone", str(body, "userPhone"));
        String password = data.decrypt(str(body, "passWord"));
        if (user == null || !str(user, "password").equals(password)) {
            return fail(400, "8001", "手机号或密码错误");
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        data.tokens.put(token, str(user, "userId"));
        JsonObject answer = loginAnswer(user, token);
        data.lastLogin.put(str(user, "userId"), new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        return ok(answer);
    }

    private JsonObject loginAnswer(JsonObject user, String token) {
        JsonObject answer = withBase(data.company);
        for (Map.Entry<String, JsonElement> e : user.entrySet()) {
            if (!e.getKey().equals("password")) {
                answer.add(e.getKey(), e.getValue());
            }
        }
        answer.addProperty("token", token);
        String last = data.lastLogin.get(str(user, "userId"));
        answer.addProperty("lastLoginTime", last == null ? "" : last);
        return answer;
    }

    private JsonObject userByPhoneOrEmail(String who) {
        JsonObject user = data.find(data.users, "userPhone", who);
        return user != null ? user : data.find(data.users, "userEmail", who);
    }

    private MockResponse sendCode(JsonObject body, String field) {
        if (!str(body, "code").equalsIgnoreCase(str(data.company, "corpCode"))) {
            return fail(400, "8006", "企业编号不存在");
        }
        String who = str(body, field).toLowerCase();
        JsonObject user = data.find(data.users, field, who);
        if (user == null) {
            return fail(400, "8101", field.equals("userPhone") ? "该手机号未注册" : "该邮箱未注册");
        }
        JsonObject sent = data.codes.get(who);
        long now = System.currentTimeMillis();
        if (sent != null && now - sent.get("sentAt").getAsLong() < CODE_RESEND_MS) {
            return fail(400, "9019", "验证码已发送，请查收");
        }
        sent = new JsonObject();
        sent.addProperty("code", String.format("%06d", random.nextInt(1000000)));
        sent.addProperty("sentAt", now);
        sent.addProperty("checked", false);
        data.codes.put(who, sent);
        System.out.println("stub server: code for " + who + ": " + str(sent, "code"));
        JsonObject answer = new JsonObject();
        answer.addProperty(field, who);
        answer.addProperty("validSeconds", CODE_VALID_MS / 1000);
        return ok(answer);
    }

    private JsonObject validCode(String who) {
        JsonObject sent = data.codes.get(who);
        return sent == null || System.currentTimeMillis() - sent.get("sentAt").getAsLong() > CODE_VALID_MS ? null : sent;
    }

    private MockResponse checkCode(JsonObject body, String field) {
        String who = str(body, field).toLowerCase();
        JsonObject sent = validCode(who);
        if (sent == null) {
            return fail(400, "8102", "验证码已失效，请重新获取");
        }
        if (!str(sent, "code").equals(str(body, "verifyCode"))) {
            return fail(400, "8103", "验证码错误");
        }
        sent.addProperty("checked", true);
        JsonObject answer = new JsonObject();
        answer.addProperty(field, who);
        return ok(answer);
    }

    private MockResponse retrieve(JsonObject body) {
        String who = str(body, "userPhone").toLowerCase();
        JsonObject sent = validCode(who);
        JsonObject user = userByPhoneOrEmail(who);
        if (user == null || sent == null || !sent.get("checked").getAsBoolean()
                || !str(sent, "code").equals(str(body, "verifyCode"))) {
            return fail(400, "8102", "验证码已失效，请重新获取");
        }
        String password = data.decrypt(str(body, "passWord"));
        if (password == null || password.isEmpty()) {
            return fail(400, "8104", "新密码无效");
        }
        user.addProperty("password", password);
        data.codes.remove(who);
        data.tokens.values().removeIf(str(user, "userId")::equals);
        JsonObject answer = new JsonObject();
        answer.addProperty("userPhone", who);
        return ok(answer);
    }

    private MockResponse changePassword(JsonObject user, JsonObject body) {
        if (!str(user, "password").equals(data.decrypt(str(body, "oldPassWord")))) {
            return fail(400, "8007", "原密码错误");
        }
        String password = data.decrypt(str(body, "newPassWord"));
        if (password == null || password.isEmpty()) {
            return fail(400, "8104", "新密码无效");
        }
        user.addProperty("password", password);
        data.tokens.values().removeIf(str(user, "userId")::equals);
        JsonObject answer = new JsonObject();
        answer.addProperty("userId", str(user, "userId"));
        return ok(answer);
    }

    private MockResponse deviceToken(String userId, JsonObject body) {
        JsonArray list = data.deviceTokens.get(userId);
        if (list == null) {
            list = new JsonArray();
            data.deviceTokens.put(userId, list);
        }
        for (Iterator<JsonElement> it = list.iterator(); it.hasNext(); ) {
            if (str(it.next().getAsJsonObject(), "deviceToken").equals(str(body, "deviceToken"))) {
                it.remove();
            }
        }
        JsonObject entry = new JsonObject();
        for (String field : new String[]{"alias", "aliasType", "deviceToken"}) {
            entry.addProperty(field, str(body, field));
        }
        list.add(entry);
        return ok(list);
    }

    private JsonArray cityList() {
        JsonArray answer = new JsonArray();
        for (JsonElement e : data.cities) {
            JsonObject city = new JsonObject();
            for (String field : new String[]{"cityCode", "cityName", "cityPinyin"}) {
                city.addProperty(field, str(e.getAsJsonObject(), field));
            }
            answer.add(city);
        }
        return answer;
    }

    private JsonObject messageNum(String userId) {
        int[] counts = new int[4];
        for (JsonElement e : filter(data.messages, "userId", userId)) {
            if (!e.getAsJsonObject().get("read").getAsBoolean()) {
                counts[num(str(e.getAsJsonObject(), "type"), 0) & 3]++;
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("orderNum", counts[1]);
        answer.addProperty("sysNum", counts[2]);
        answer.addProperty("auditNum", counts[3]);
        return answer;
    }

    private static boolean active(JsonObject event) {
        String today = LocalDate.now().toString();
        return str(event, "startDate").compareTo(today) <= 0 && str(event, "endDate").compareTo(today) >= 0;
    }

    private JsonArray marketEvents(boolean startPage) {
        JsonArray answer = new JsonArray();
        for (JsonElement e : data.marketEvents) {
            JsonObject event = e.getAsJsonObject();
            if (active(event) && str(event, "advertisementType").equals("1") == startPage) {
                answer.add(withBase(event));
            }
        }
        return answer;
    }

    private JsonArray banners(JsonObject user) {
        JsonArray answer = new JsonArray();
        for (JsonElement e : data.banners) {
            JsonObject banner = e.getAsJsonObject();
            if (active(banner) && (user == null || userCount("click", str(user, "userId"), str(banner, "eventId"), 0) == 0)) {
                answer.add(withBase(banner));
            }
        }
        return answer;
    }

    private JsonObject count(String eventId, String field, long add) {
        JsonObject stats = data.eventStats.get(eventId);
        if (stats == null) {
            stats = new JsonObject();
            stats.addProperty("eventId", eventId);
            stats.addProperty("showCount", 0);
            stats.addProperty("clickCount", 0);
            stats.addProperty("readSeconds", 0);
            data.eventStats.put(eventId, stats);
        }
        stats.addProperty(field, stats.get(field).getAsLong() + add);
        return stats;
    }

    private int userCount(String kind, String userId, String eventId, int add) {
        String key = kind + ":" + userId + ":" + eventId;
        Integer n = data.userEventCounts.get(key);
        int count = (n == null ? 0 : n) + add;
        data.userEventCounts.put(key, count);
        return count;
    }

    /**
     * The home order list: the shared orders and the train, hotel and car orders, newest first.
     * status is the tab (1 in progress, 2 done); an order's listStatus is 1 to pay, 2 in refund or
     * change, 3 done, 4 cancelled.
     */
    private JsonArray orderList(String userId, JsonObject body) {
        JsonArray all = filter(data.orders, "userId", userId);
        all.addAll(((TrainApi) apis[1]).homeRows(userId));
        all.addAll(((HotelApi) apis[2]).homeRows(userId));
        all.addAll(((CarApi) apis[5]).homeRows(userId));
        List<JsonElement> sorted = new ArrayList<>();
        all.forEach(sorted::add);
        sorted.sort((a, b) -> Long.compare(num(str(b.getAsJsonObject(), "createTime"), 0L), num(str(a.getAsJsonObject(), "createTime"), 0L)));
        JsonArray list = new JsonArray();
        String type = str(body, "businessType"), tab = str(body, "status");
        for (JsonElement e : sorted) {
            String listStatus = str(e.getAsJsonObject(), "listStatus");
            if ((type.isEmpty() || type.equals("0") || type.equals(str(e.getAsJsonObject(), "businessType")))
                    && (!tab.equals("1") || listStatus.matches("[12]")) && (!tab.equals("2") || listStatus.matches("[34]"))) {
                list.add(e);
            }
        }
        return page(list, num(str(body, "page"), 1), num(str(body, "rows"), 20)).getAsJsonArray("rows");
    }

    /** A new object with the given fields of from, as text. */
    static JsonObject copy(JsonObject from, String... fields) {
        JsonObject answer = new JsonObject();
        for (String field : fields) {
            answer.addProperty(field, str(from, field));
        }
        return answer;
    }

    static JsonArray filter(JsonArray list, String field, String value) {
        JsonArray answer = new JsonArray();
        for (JsonElement e : list) {
            if (value.equals(str(e.getAsJsonObject(), field))) {
                answer.add(e);
            }
        }
        return answer;
    }

    static JsonObject page(JsonArray list, int page, int rows) {
        rows = Math.max(rows, 1);
        JsonArray slice = new JsonArray();
        for (int i = (page - 1) * rows; i >= 0 && i < list.size() && i < page * rows; i++) {
            slice.add(list.get(i));
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("totalPage", String.valueOf((list.size() + rows - 1) / rows));
        answer.addProperty("total", String.valueOf(list.size()));
        answer.add("rows", slice);
        return answer;
    }

    static int num(String text, int fallback) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static long num(String text, long fallback) {
        try {
            return Long.parseLong(text);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private JsonObject withBase(JsonObject o) {
        JsonObject copy = o.deepCopy();
        for (Map.Entry<String, JsonElement> e : o.entrySet()) {
            if (e.getKey().endsWith("Url") && e.getValue().getAsString().startsWith("/")) {
                copy.addProperty(e.getKey(), baseUrl + e.getValue().getAsString());
            }
        }
        return copy;
    }

    /** A picture of the data set (stubs/server/data), by its resource path. */
    static MockResponse image(String resource) {
        try (InputStream in = StubServer.class.getResourceAsStream(resource)) {
            return in == null ? fail(404, "9108", "图片不存在")
                    : new MockResponse().setHeader("Content-Type", "image/png").setBody(new okio.Buffer().readFrom(in));
        } catch (IOException e) {
            return fail(500, "9108", "图片不存在");
        }
    }

    static MockResponse ok(JsonElement answer) {
        return new MockResponse().setResponseCode(200)
                .setHeader("Content-Type", "application/json; charset=utf-8").setBody(answer.toString());
    }

    static MockResponse fail(int status, String code, String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", code);
        answer.addProperty("message", message);
        return new MockResponse().setResponseCode(status)
                .setHeader("Content-Type", "application/json; charset=utf-8").setBody(answer.toString());
    }
}
