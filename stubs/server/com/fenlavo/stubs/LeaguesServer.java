/*
 * Stand-in for the leagues web API and the media server, which can't be reached from here. It
 * serves, on 127.0.0.1, every answer built from stubs/leagues.json by the request:
 * GET /api/v1/venues, GET /api/v1/competitions?CompetitionID=N, GET /api/v1/mobile_app_screens,
 * and the images under /images/ from stubs/images.
 * Run: mvn -q test-compile exec:java -Dexec.classpathScope=test -Dexec.mainClass=com.fenlavo.stubs.LeaguesServer -Dexec.args=8080
 */
package com.fenlavo.stubs;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class LeaguesServer {

    public static final String API_PATH = "/api/v1/";
    private static final File STUBS = new File("stubs");

    private final HttpServer server;
    private final JsonObject data;

    public LeaguesServer(int port) throws IOException {
        try (Reader reader = new InputStreamReader(new FileInputStream(new File(STUBS, "leagues.json")), StandardCharsets.UTF_8)) {
            data = new JsonParser().parse(reader).getAsJsonObject();
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext(API_PATH + "venues", exchange -> sendJson(exchange, venues()));
        server.createContext(API_PATH + "competitions", exchange -> sendJson(exchange, competition(exchange.getRequestURI().getQuery())));
        server.createContext(API_PATH + "mobile_app_screens", exchange -> sendJson(exchange, screens()));
        server.createContext("/images/", this::sendImage);
        server.start();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /** The base URL the app's WebService takes as its "leagues.api" setting. */
    public String apiUrl() {
        return "http://127.0.0.1:" + getPort() + API_PATH;
    }

    /** The host the app's ImageFragment takes as its "media.host" setting. */
    public String mediaHost() {
        return "http://127.0.0.1:" + getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** Every centre with its sports and competitions, without the competitions' fixtures and ladders. */
    private JsonObject venues() {
        JsonArray centres = data.getAsJsonArray("centres").deepCopy();
        for (JsonElement centre : centres) {
            for (JsonElement sport : centre.getAsJsonObject().getAsJsonArray("Sport")) {
                for (JsonElement competition : sport.getAsJsonObject().getAsJsonArray("Competition")) {
                    competition.getAsJsonObject().remove("Fixture");
                    competition.getAsJsonObject().remove("Ladder");
                }
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("Success", true);
        answer.add("Centres", centres);
        return answer;
    }

    /** One competition's centre, sport, fixture and ladder, or Success false for an unknown id. */
    private JsonObject competition(String query) {
        String id = null;
        if (query != null) {
            for (String pair : query.split("&")) {
                if (pair.startsWith("CompetitionID=")) id = pair.substring("CompetitionID=".length());
            }
        }
        JsonObject answer = new JsonObject();
        for (JsonElement centre : data.getAsJsonArray("centres")) {
            for (JsonElement sport : centre.getAsJsonObject().getAsJsonArray("Sport")) {
                for (JsonElement competition : sport.getAsJsonObject().getAsJsonArray("Competition")) {
                    JsonObject found = competition.getAsJsonObject();
                    if (found.get("CompetitionID").getAsString().equals(id)) {
                        answer.addProperty("Success", true);
                        answer.add("Centre", idAndName(centre.getAsJsonObject()));
                        answer.add("Sport", idAndName(sport.getAsJsonObject()));
                        answer.add("Fixture", found.get("Fixture"));
                        answer.add("Ladder", found.get("Ladder"));
                        return answer;
                    }
                }
            }
        }
        answer.addProperty("Success", false);
        answer.addProperty("Message", id == null ? "CompetitionID is required" : "No competition with id " + id);
        return answer;
    }

    private static JsonObject idAndName(JsonObject source) {
        JsonObject result = new JsonObject();
        result.add("Id", source.get("Id"));
        result.add("Name", source.get("Name"));
        return result;
    }

    private JsonObject screens() {
        JsonObject answer = new JsonObject();
        answer.add("resources", data.getAsJsonArray("screens"));
        return answer;
    }

    private static void sendJson(HttpExchange exchange, JsonObject body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        send(exchange, 200, new Gson().toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private void sendImage(HttpExchange exchange) throws IOException {
        File image = new File(new File(STUBS, "images"), new File(exchange.getRequestURI().getPath()).getName());
        if (image.isFile()) {
            exchange.getResponseHeaders().set("Content-Type", "image/png");
            send(exchange, 200, Files.readAllBytes(image.toPath()));
        } else {
            send(exchange, 404, new byte[0]);
        }
    }

    private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        LeaguesServer server = new LeaguesServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Leagues API stand-in at " + server.apiUrl() + ", images at " + server.mediaHost() + "/images/");
    }
}
