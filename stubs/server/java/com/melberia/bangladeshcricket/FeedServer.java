// Stand-in for the feed servers that the app names (cricbuzz, cricapi, the news, ad and id
// converter feeds): the JVM's HTTP proxy points at it, and it answers each request by its host,
// path and values from the data files under stubs/server/data.
package com.melberia.bangladeshcricket;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

public class FeedServer {
    private final Path data;
    private final HttpServer server;

    public FeedServer(Path data) throws IOException {
        this.data = data;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::answer);
        server.start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
    }

    public void stop() {
        server.stop(0);
    }

    private void answer(HttpExchange exchange) throws IOException {
        URI uri = exchange.getRequestURI();
        String path = uri.getHost() + uri.getPath();
        Map<String, String> values = form(uri.getRawQuery());
        values.putAll(form(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
        byte[] body;
        if (path.equals("cricapi.com/api/playerStats")) {
            Path stats = data.resolve("cricapi.com/players/" + values.get("pid") + ".json");
            body = Files.exists(stats) ? Files.readAllBytes(stats)
                    : "{\"error\":\"Invalid pid\"}".getBytes(StandardCharsets.UTF_8);
        } else if (path.equals("api.example/Cricket/apis/v1/YahooToCricAPI.php")) {
            body = convertId(values.get("yahoo")).getBytes(StandardCharsets.UTF_8);
        } else if (path.equals("news.example/cricket/news.json") && !"0".equals(values.get("index"))) {
            Path page = data.resolve("news.example/cricket/news-" + values.get("index") + ".json");
            body = Files.exists(page) ? Files.readAllBytes(page)
                    : "{\"status\":\"1\",\"contents\":[]}".getBytes(StandardCharsets.UTF_8);
        } else if (path.endsWith(".jpg") || path.endsWith(".png")) {
            // Every .jpg or .png path gets the same placeholder.png here, even a .jpg path,
            // whereas the real image hosts serve each picture's own file.
            body = Files.readAllBytes(data.resolve("placeholder.png"));
        } else if (Files.isRegularFile(data.resolve(path))) {
            body = Files.readAllBytes(data.resolve(path));
        } else {
            body = null;
        }
        System.out.println("feed server: " + exchange.getRequestMethod() + " " + uri + (body == null ? " 404" : ""));
        exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            if (body != null) {
                out.write(body);
            }
        }
    }

    /** The rows of the id table whose yahooID is the given id; none gives an empty content. */
    private String convertId(String yahooId) throws IOException {
        Gson gson = new Gson();
        JsonArray rows = gson.fromJson(Files.readString(data.resolve("api.example/ids.json")), JsonArray.class);
        JsonArray content = new JsonArray();
        for (JsonElement row : rows) {
            if (row.getAsJsonObject().get("yahooID").getAsString().equals(yahooId)) {
                content.add(row);
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("msg", content.size() == 0 ? "No data found" : "Success");
        answer.addProperty("status", content.size() == 0 ? "0" : "1");
        answer.add("content", content);
        return gson.toJson(answer);
    }

    private static Map<String, String> form(String encoded) {
        Map<String, String> values = new HashMap<>();
        if (encoded != null && !encoded.isEmpty()) {
            for (String pair : encoded.split("&")) {
                String[] parts = pair.split("=", 2);
                values.put(URLDecoder.decode(parts[0], StandardCharsets.UTF_8),
                        parts.length > 1 ? URLDecoder.decode(parts[1], StandardCharsets.UTF_8) : "");
            }
        }
        return values;
    }
}
