// A stand-in for the bank's servers, for the tests and the local start; not the bank's code.
// BankServer: one small HTTP server on 127.0.0.1 that answers what the app asks the bank's servers:
//   myip, myip/2, myip/3   "what is my IP" (plain text: the caller's address)
//   pages/<file>           the bank's web pages (faq, terms, privacy policy, rates, calculators, contact)
//   mobipro/<endpoint>     core-banking API; imps/, bbps/, atmpin/ the other API bases
// API calls are POSTs of the app's request model as JSON; answers are computed from the request and
// the in-memory state (Bank), in the shape the app's parsers read (Wire.reply).
// Each area's endpoints live in their own class and are added by one line in start().
package bankstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Function;

public final class BankServer {
    private final Bank bank = Bank.load();
    private final Map<String, Function<JsonObject, JsonElement>> endpoints = new HashMap<>();
    private final HttpServer http;
    private final ExecutorService threads = Executors.newCachedThreadPool();

    private BankServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.setExecutor(threads);
        http.createContext("/myip", this::myIp);
        http.createContext("/pages/", this::page);
        http.createContext("/", this::api);
    }

    /** Starts the stand-in on 127.0.0.1:port (the app's default is 18080; 0 picks a free port). */
    public static BankServer start(int port) {
        try {
            BankServer server = new BankServer(port);
            LoginEndpoints.register(server);
            CommonEndpoints.register(server);
            UserEndpoints.register(server);
            AccountEndpoints.register(server);
            InfoEndpoints.register(server);
            CardEndpoints.register(server);
            BillPayEndpoints.register(server);
            BeneficiaryEndpoints.register(server);
            ScheduleEndpoints.register(server);
            ChequeEndpoints.register(server);
            DepositEndpoints.register(server);
            LoanEndpoints.register(server);
            TaxEndpoints.register(server);
            TransferEndpoints.register(server);
            InvestmentEndpoints.register(server);
            server.http.start();
            return server;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void stop() {
        http.stop(0);
        threads.shutdownNow();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The state behind the answers, for tests that need to look or set something up. */
    public Bank bank() {
        return bank;
    }

    /** The last OTP sent to this user's phone (user id or customer id), or null. */
    public String lastOtp(String userId) {
        return bank.lastOtp(userId);
    }

    /** Adds an endpoint, e.g. on("mobipro/login", request -> ...). It answers one "output" element or the array. */
    void on(String path, Function<JsonObject, JsonElement> endpoint) {
        endpoints.put(path, endpoint);
    }

    private void myIp(HttpExchange ex) throws IOException {
        send(ex, 200, "text/plain", ex.getRemoteAddress().getAddress().getHostAddress());
    }

    private void page(HttpExchange ex) throws IOException {
        String name = ex.getRequestURI().getPath().substring("/pages/".length());
        InputStream in = name.matches("[A-Za-z0-9&._-]+")
                ? BankServer.class.getResourceAsStream("/bankstub/pages/" + name) : null;
        if (in == null) {
            send(ex, 404, "text/plain", "no such page");
            return;
        }
        try (in) {
            send(ex, 200, "text/html; charset=utf-8", new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    private void api(HttpExchange ex) throws IOException {
        Function<JsonObject, JsonElement> endpoint = endpoints.get(ex.getRequestURI().getPath().substring(1));
        if (endpoint == null) {
            send(ex, 404, "text/plain", "no such endpoint");
            return;
        }
        JsonObject request;
        try {
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            request = body.isBlank() ? new JsonObject() : JsonParser.parseString(body).getAsJsonObject();
        } catch (RuntimeException e) {
            send(ex, 400, "text/plain", "the body is not a JSON object");
            return;
        }
        JsonElement answer;
        try {
            synchronized (bank) {
                answer = endpoint.apply(request);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", "the stand-in failed: " + e);
            return;
        }
        JsonArray output;
        if (answer.isJsonArray()) {
            output = answer.getAsJsonArray();
        } else {
            output = new JsonArray();
            output.add(answer);
        }
        JsonObject reply = new JsonObject();
        reply.add("output", output);
        send(ex, 200, "application/json; charset=utf-8", reply.toString());
    }

    private static void send(HttpExchange ex, int code, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
