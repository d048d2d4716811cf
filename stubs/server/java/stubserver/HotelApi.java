// Stand-in for the app's backend (see StubServer): the hotel paths.
package stubserver;

import com.google.gson.JsonObject;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

class HotelApi implements StubServer.Api {
    @Override
    public MockResponse answer(StubServer server, RecordedRequest request, String path, JsonObject body, JsonObject user) {
        return null;
    }
}
