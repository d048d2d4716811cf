// Data of the stand-in for the app's backend server (see StubServer): loads the data set
// backend.json (stubs/server/data, on the test class path) and keeps what the server changes
// in memory: issued tokens, sent verification codes, device tokens, banner counters, and the
// trips, orders and approvals that later calls create.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;

/**
 * Parses the whole JSON resource once in the constructor and exposes its sections as Gson trees
 * that the server reads and changes in place, beside maps that start empty. It also decodes the
 * PKCS#8 RSA private key that decrypt uses on Base64 input, giving null on any failure. The lookup
 * helper find compares case-insensitively and never matches an empty value, and str turns a
 * missing or JSON-null field into an empty string.
 */
public class StubData {
    public final JsonObject version, company;
    public final JsonArray users, passengers, cities, messages, banners, marketEvents;
    public final JsonArray trips = new JsonArray(), orders = new JsonArray(), approvals = new JsonArray();
    public final Map<String, String> tokens = new HashMap<>();
    public final Map<String, JsonObject> codes = new HashMap<>();
    public final Map<String, JsonArray> deviceTokens = new HashMap<>();
    public final Map<String, JsonObject> eventStats = new HashMap<>();
    public final Map<String, Integer> userEventCounts = new HashMap<>();
    public final Map<String, String> lastLogin = new HashMap<>();
    private final PrivateKey key;

    public StubData(String resource) throws Exception {
        JsonObject root = new JsonParser().parse(new InputStreamReader(
                StubData.class.getResourceAsStream(resource), StandardCharsets.UTF_8)).getAsJsonObject();
        version = root.getAsJsonObject("version");
        company = root.getAsJsonObject("company");
        users = root.getAsJsonArray("users");
        passengers = root.getAsJsonArray("passengers");
        cities = root.getAsJsonArray("cities");
        messages = root.getAsJsonArray("messages");
        banners = root.getAsJsonArray("banners");
        marketEvents = root.getAsJsonArray("marketEvents");
        key = KeyFactory.getInstance("RSA").generatePrivate(
                new PKCS8EncodedKeySpec(Base64.getDecoder().decode(root.get("rsaPrivateKey").getAsString())));
    }

    public static String str(JsonObject o, String field) {
        JsonElement e = o == null ? null : o.get(field);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    public JsonObject find(JsonArray list, String field, String value) {
        for (JsonElement e : list) {
            if (!value.isEmpty() && value.equalsIgnoreCase(str(e.getAsJsonObject(), field))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    public JsonObject userByToken(String token) {
        String userId = token == null ? null : tokens.get(token);
        return userId == null ? null : find(users, "userId", userId);
    }

    public String decrypt(String base64) {
        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, key);
            return new String(cipher.doFinal(Base64.getDecoder().decode(base64)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }
}
