// Stand-in for the app's own REST API, which can't be had here: a small HTTP server on the JDK's
// com.sun.net.httpserver, its data in memory, seeded from seed.json beside this file.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.MonthDay;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class Backend {
    /** Read relative to the project folder, where Maven and the start command run. */
    static final String SEED = "stubs/backend/seed.json";
    static final int PAGE_SIZE = 10;
    /** The one picture served for every person's thumbnail. */
    static final String PROFILE_PICTURE = "stubs/backend/profile.png";

    public final HttpServer server;
    public final JsonArray receipts;
    public final JsonArray posts;
    /** The people whose greetings are worked out: {"name", "thumbnail", "birth_date", "joining_date", "is_user"}. */
    public final List<JsonObject> people = new CopyOnWriteArrayList<>();
    /** The uploaded step entries ({"date_time", "value"}), in order of arrival. */
    public final List<JsonObject> steps = new CopyOnWriteArrayList<>();
    /** The uploaded receipts' pictures by receipt id, served without a token at media/receipts/{id}. */
    public final Map<Integer, byte[]> pictures = new HashMap<>();

    interface Handler {
        /** The answer's JSON, or null for 404. */
        JsonElement answer(HttpExchange ex, String rest) throws IOException;
    }

    /** Usage: Backend PORT (0 for a free one). */
    public static void main(String[] args) throws IOException {
        System.out.println("Backend at " + start(Integer.parseInt(args[0])).baseUrl());
    }

    /** Starts a server on the loopback address; port 0 takes a free port. */
    public static Backend start(int port) throws IOException {
        return new Backend(port);
    }

    Backend(int port) throws IOException {
        JsonObject seed = new JsonParser().parse(Files.readString(Paths.get(SEED))).getAsJsonObject();
        receipts = seed.getAsJsonArray("receipts");
        posts = seed.getAsJsonArray("posts");
        for (JsonElement person : seed.getAsJsonArray("people")) {
            people.add(person.getAsJsonObject());
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        route("profiles/api/benefit_receipts/", this::receipts);
        route("profiles/api/steps/", this::steps);
        server.createContext("/media/receipts/", ex ->
                picture(ex, pictures.get(Integer.parseInt(ex.getRequestURI().getPath().substring("/media/receipts/".length())))));
        route("feeds/api/pin_post/", this::pin);
        route("feeds/api/posts/", this::posts);
        route("profiles/api/greetings/", (ex, rest) -> greetings());
        server.createContext("/media/profiles/", ex -> {
            String path = ex.getRequestURI().getPath().substring(1);
            picture(ex, people.stream().anyMatch(p -> p.get("thumbnail").getAsString().equals(path))
                    ? Files.readAllBytes(Paths.get(PROFILE_PICTURE)) : null);
        });
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /** One handler per path prefix; a request without "Authorization: Token <token>" gets 401. */
    void route(String prefix, Handler handler) {
        server.createContext("/" + prefix, ex -> {
            String auth = ex.getRequestHeaders().getFirst("Authorization");
            JsonElement answer = null;
            int code = 401;
            if (auth != null && !auth.replaceFirst("^Token", "").isBlank()) {
                answer = handler.answer(ex, ex.getRequestURI().getPath().substring(prefix.length() + 1));
                code = answer == null ? 404 : 200;
            }
            byte[] out = (answer != null ? answer.toString() : "{\"detail\": \"" + (code == 401 ? "Unauthorized" : "Not found") + "\"}")
                    .getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json");
            ex.sendResponseHeaders(code, out.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(out);
            }
        });
    }

    /**
     * GET ?status=0|1|2 (processing, approved, rejected) &page=N: {next, results}, ten a page, the
     * last added first. POST {"receipt_date", "image" (Base64, optional)}: a new receipt, processing.
     */
    JsonElement receipts(HttpExchange ex, String rest) throws IOException {
        if (ex.getRequestMethod().equals("POST")) {
            return upload(body(ex));
        }
        Map<String, String> query = query(ex);
        String status = query.get("status");
        int page = Integer.parseInt(query.getOrDefault("page", "1"));
        JsonArray results = new JsonArray();
        int seen = 0;
        for (int i = receipts.size() - 1; i >= 0; i--) {
            JsonElement receipt = receipts.get(i);
            if (status == null || receipt.getAsJsonObject().get("status").getAsString().equals(status)) {
                if (seen >= (page - 1) * PAGE_SIZE && seen < page * PAGE_SIZE) {
                    results.add(receipt);
                }
                seen++;
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("next", seen <= page * PAGE_SIZE ? null : "http://" + ex.getRequestHeaders().getFirst("Host")
                + ex.getRequestURI().getPath() + "?" + (status == null ? "" : "status=" + status + "&") + "page=" + (page + 1));
        answer.add("results", results);
        return answer;
    }

    JsonElement upload(JsonObject body) {
        int id = receipts.size() == 0 ? 1 : receipts.get(receipts.size() - 1).getAsJsonObject().get("id").getAsInt() + 1;
        JsonObject receipt = new JsonObject();
        receipt.addProperty("id", id);
        receipt.addProperty("status", 0);
        receipt.add("receipt_date", body.get("receipt_date"));
        if (body.has("image")) {
            pictures.put(id, Base64.getDecoder().decode(body.get("image").getAsString()));
            receipt.addProperty("image", "media/receipts/" + id);
        }
        receipts.add(receipt);
        return receipt;
    }

    /** Adds a person (dates as yyyy-MM-dd) with a thumbnail of their own under media/profiles/. */
    public void addPerson(String name, String birthDate, String joiningDate, boolean isUser) {
        JsonObject person = new JsonObject();
        person.addProperty("name", name);
        person.addProperty("thumbnail", "media/profiles/" + (people.size() + 1) + ".png");
        person.addProperty("birth_date", birthDate);
        person.addProperty("joining_date", joiningDate);
        person.addProperty("is_user", isUser);
        people.add(person);
    }

    /**
     * GET: {"data": {"eventBirthday", "eventAnniversary"}, "isUserBirthday", "isUserAnniversary"} from
     * the people whose birthday, or work anniversary (a joining date of an earlier year), is today.
     */
    JsonObject greetings() {
        LocalDate today = LocalDate.now();
        JsonArray birthdays = new JsonArray();
        JsonArray anniversaries = new JsonArray();
        JsonObject answer = new JsonObject();
        answer.addProperty("isUserBirthday", false);
        answer.addProperty("isUserAnniversary", false);
        for (JsonObject person : people) {
            JsonObject event = new JsonObject();
            event.add("name", person.get("name"));
            event.add("thumbnail", person.get("thumbnail"));
            boolean isUser = person.get("is_user").getAsBoolean();
            if (MonthDay.from(LocalDate.parse(person.get("birth_date").getAsString())).equals(MonthDay.from(today))) {
                birthdays.add(event);
                answer.addProperty("isUserBirthday", isUser || answer.get("isUserBirthday").getAsBoolean());
            }
            LocalDate joined = LocalDate.parse(person.get("joining_date").getAsString());
            if (joined.getYear() < today.getYear() && MonthDay.from(joined).equals(MonthDay.from(today))) {
                anniversaries.add(event);
                answer.addProperty("isUserAnniversary", isUser || answer.get("isUserAnniversary").getAsBoolean());
            }
        }
        JsonObject data = new JsonObject();
        data.add("eventBirthday", birthdays);
        data.add("eventAnniversary", anniversaries);
        answer.add("data", data);
        return answer;
    }

    /** POST {"steps": [{"date_time", "value"}]}: the entries are kept. */
    JsonElement steps(HttpExchange ex, String rest) throws IOException {
        for (JsonElement entry : body(ex).getAsJsonArray("steps")) {
            steps.add(entry.getAsJsonObject());
        }
        return success();
    }

    /** POST {"post_id", "prior_till"}: prior_till (null unpins) is stored on the post. */
    JsonElement pin(HttpExchange ex, String rest) throws IOException {
        JsonObject body = body(ex);
        JsonObject post = post(body.get("post_id").getAsInt());
        if (post == null) {
            return null;
        }
        post.add("prior_till", body.get("prior_till"));
        return success();
    }

    /** GET ?type=N: the posts of that type; GET {id}/: one post; POST {id}/notes/ {"notes"}: a note kept on the post. */
    JsonElement posts(HttpExchange ex, String rest) throws IOException {
        if (rest.isEmpty()) {
            String type = query(ex).get("type");
            JsonArray answer = new JsonArray();
            for (JsonElement post : posts) {
                if (type == null || post.getAsJsonObject().get("type").getAsString().equals(type)) {
                    answer.add(post);
                }
            }
            return answer;
        }
        String[] parts = rest.split("/");
        JsonObject post = post(Integer.parseInt(parts[0]));
        if (post == null || parts.length == 1) {
            return post;
        }
        post.getAsJsonArray("notes").add(body(ex).get("notes"));
        return success();
    }

    JsonObject post(int id) {
        for (JsonElement post : posts) {
            if (post.getAsJsonObject().get("id").getAsInt() == id) {
                return post.getAsJsonObject();
            }
        }
        return null;
    }

    static Map<String, String> query(HttpExchange ex) {
        Map<String, String> query = new HashMap<>();
        String raw = ex.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv.length == 2) {
                query.put(kv[0], kv[1]);
            }
        }
        return query;
    }

    /** Answers with the picture's bytes, or 404 for null. */
    static void picture(HttpExchange ex, byte[] picture) throws IOException {
        ex.sendResponseHeaders(picture == null ? 404 : 200, picture == null ? -1 : picture.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(picture == null ? new byte[0] : picture);
        }
    }

    static JsonObject body(HttpExchange ex) throws IOException {
        return new JsonParser().parse(new InputStreamReader(ex.getRequestBody(), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    static JsonObject success() {
        JsonObject answer = new JsonObject();
        answer.addProperty("success", true);
        return answer;
    }
}
