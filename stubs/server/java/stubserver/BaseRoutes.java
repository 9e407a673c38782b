// Part of the backend stand-in for the app's server, which cannot be had.
package stubserver;

import com.google.gson.JsonElement;

/** Start-up calls: the switch data, the room key and the socket.io address. */
final class BaseRoutes {

    private BaseRoutes() {
    }

    static void register(StubServer s) {
        // The start-up switches ("ON"/"OFF"; loginType "oneTerminal" or "allTerminal").
        s.route("/webapp/website/switch", req -> StubServer.ok(s.obj("switch")));

        // The room key the single-device rule builds its event name from.
        s.route("/webapp/memfix", req -> {
            JsonElement key = s.data.get("roomKey");
            if (key == null || key.isJsonNull()) {
                return StubServer.fail("no room key");
            }
            return StubServer.ok(key.getAsString());
        });

        // The socket.io peer's address for a room key.
        s.route("/webapp/socketAddress", req -> {
            JsonElement key = s.data.get("roomKey");
            String roomKey = req.param("roomKey");
            if (key == null || key.isJsonNull() || roomKey == null || !roomKey.equals(key.getAsString())) {
                return StubServer.fail("no such room");
            }
            s.startSocketPeer();
            String address = s.socketAddress;
            if (address == null || address.isEmpty()) {
                return StubServer.fail("no socket");
            }
            return StubServer.ok(address);
        });
    }
}
