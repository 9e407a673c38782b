// Part of the backend stand-in for the app's server, which cannot be had: the socket.io peer of the
// single-device login rule (netty-socketio on loopback).
package stubserver;

import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.SocketIOServer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.Map;

/** Relays each "LIMIT-LOGIN" object to every device as the event named by its "roomKey", as JSON text. */
final class SocketPeer {
    final int port;
    private final SocketIOServer server;

    SocketPeer(String host) {
        try (ServerSocket free = new ServerSocket(0, 1, InetAddress.getByName(host))) {
            port = free.getLocalPort();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        Configuration config = new Configuration();
        config.setHostname(host);
        config.setPort(port);
        server = new SocketIOServer(config);
        server.addEventListener("LIMIT-LOGIN", Map.class, (client, login, ack) -> {
            Object roomKey = login.get("roomKey");
            if (roomKey != null) {
                server.getBroadcastOperations().sendEvent(roomKey.toString(), StubServer.gson.toJson(login));
            }
        });
        server.start();
    }

    void stop() {
        server.stop();
    }
}
