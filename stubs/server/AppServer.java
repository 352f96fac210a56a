package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Stand-in for the app's server, which can't be reached here: an HTTP server on 127.0.0.1 that
 * serves a data folder. GET /api/getConfig?package=P answers its config.json, GET
 * /api/getBases?hall=N the bases of its bases.json in hall N as {"data": [...]}, and GET /data/...
 * the file of the folder named by the path's last part.
 */
public class AppServer {
    public File folder;
    final HttpServer server;

    public AppServer(File folder, int port) throws IOException {
        this.folder = folder;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/api/getConfig", exchange -> {
            if (query(exchange, "package") == null) {
                send(exchange, 400, new byte[0]);
            } else {
                sendFile(exchange, new File(this.folder, "config.json"));
            }
        });
        server.createContext("/api/getBases", exchange -> {
            File file = new File(this.folder, "bases.json");
            String hall = query(exchange, "hall");
            if (!file.isFile() || hall == null) {
                send(exchange, 404, new byte[0]);
                return;
            }
            send(exchange, 200, bases(file, hall));
        });
        server.createContext("/data/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            sendFile(exchange, new File(this.folder, path.substring(path.lastIndexOf('/') + 1)));
        });
        server.start();
    }


    static String query(HttpExchange exchange, String name) {
        String query = exchange.getRequestURI().getQuery();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            String[] parts = pair.split("=", 2);
            if (parts[0].equals(name) && parts.length == 2) {
                return parts[1];
            }
        }
        return null;
    }

    static byte[] bases(File file, String hall) throws IOException {
        try {
            JSONArray bases = new JSONArray(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
            JSONArray data = new JSONArray();
            for (int i = 0; i < bases.length(); i++) {
                if (hall.equals(String.valueOf(bases.getJSONObject(i).getInt("hall")))) {
                    data.put(bases.getJSONObject(i));
                }
            }
            return new JSONObject().put("data", data).toString().getBytes(StandardCharsets.UTF_8);
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }

    static void sendFile(HttpExchange exchange, File file) throws IOException {
        if (file.isFile()) {
            send(exchange, 200, Files.readAllBytes(file.toPath()));
        } else {
            send(exchange, 404, new byte[0]);
        }
    }

    static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
