/*
 * Stand-in for the app's backend server, which cannot be had here; part of the loopback replacement in stubs/java/backend.
 */
package backend;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.math.BigInteger;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stands in for the Twitter API endpoints twitter4j 4.0.7 calls for the app's Twitter login and
 * share: oauth/request_token, oauth/access_token, 1.1/users/show.json and
 * 1.1/statuses/update.json. It answers any consumer and signs in as the account a test or run has
 * set; no sign-in service is rebuilt.
 */
class TwitterStandIn {

    private static final Pattern OAUTH_TOKEN = Pattern.compile("oauth_token=\"([^\"]*)\"");

    private final ObjectMapper mapper = new ObjectMapper();
    private final SecureRandom random = new SecureRandom();
    private final Set<String> requestTokens = new HashSet<>();
    private final List<String> tweets = new ArrayList<>();
    private ObjectNode account;
    private String callback;
    private long nextStatusId = 1;

    synchronized void setAccount(long id, String screenName, String name) {
        account = mapper.createObjectNode();
        account.put("id", id);
        account.put("id_str", String.valueOf(id));
        account.put("name", name);
        account.put("screen_name", screenName);
        account.put("created_at", twitterDate(new Date()));
    }

    synchronized String callback() {
        return callback;
    }

    synchronized List<String> tweets() {
        return new ArrayList<>(tweets);
    }

    synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> params = new HashMap<>();
        parseForm(exchange.getRequestURI().getRawQuery(), params);
        parseForm(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), params);

        switch (path) {
            case "/oauth/request_token": {
                String token = newToken();
                requestTokens.add(token);
                callback = params.get("oauth_callback");
                send(exchange, 200, "text/plain", "oauth_token=" + token + "&oauth_token_secret=" + newToken()
                        + "&oauth_callback_confirmed=true");
                break;
            }
            case "/oauth/access_token": {
                // Only the request token in the Authorization header is checked. The OAuth
                // signature and any oauth_verifier are ignored here, whereas Twitter verifies the
                // signature and requires the verifier before it issues an access token.
                if (account == null || !requestTokens.remove(oauthToken(exchange))) {
                    send(exchange, 401, "text/plain", "Invalid request token.");
                    break;
                }
                long id = account.get("id").asLong();
                send(exchange, 200, "text/plain", "oauth_token=" + id + "-" + newToken() + "&oauth_token_secret=" + newToken()
                        + "&user_id=" + id + "&screen_name=" + URLEncoder.encode(account.get("screen_name").asText(), "UTF-8"));
                break;
            }
            case "/1.1/users/show.json":
                if (account != null && (account.get("id_str").asText().equals(params.get("user_id"))
                        || account.get("screen_name").asText().equalsIgnoreCase(params.get("screen_name")))) {
                    send(exchange, 200, "application/json", account.toString());
                } else {
                    sendError(exchange, 404, 50, "User not found.");
                }
                break;
            case "/1.1/statuses/update.json": {
                // Once an account is set, this stub accepts a post with any access token or with
                // none, unlike Twitter, which rejects a request that lacks a valid signed access
                // token.
                if (account == null) {
                    sendError(exchange, 401, 89, "Invalid or expired token.");
                    break;
                }
                // The text is stored and echoed back even when it repeats an earlier status.
                // Twitter instead rejects a duplicate status with an error.
                String text = params.get("status");
                tweets.add(text);
                long statusId = nextStatusId++;
                ObjectNode status = mapper.createObjectNode();
                status.put("created_at", twitterDate(new Date()));
                status.put("id", statusId);
                status.put("id_str", String.valueOf(statusId));
                status.put("text", text);
                status.put("full_text", text);
                status.set("user", account);
                send(exchange, 200, "application/json", status.toString());
                break;
            }
            default:
                sendError(exchange, 404, 34, "Sorry, that page does not exist.");
        }
    }

    private String newToken() {
        return new BigInteger(130, random).toString(32);
    }

    private static String oauthToken(HttpExchange exchange) {
        String authorization = exchange.getRequestHeaders().getFirst("Authorization");
        Matcher m = OAUTH_TOKEN.matcher(authorization == null ? "" : authorization);
        return m.find() ? URLDecoder.decode(m.group(1), StandardCharsets.UTF_8) : null;
    }

    private static void parseForm(String form, Map<String, String> params) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
    }

    private static String twitterDate(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("EEE MMM dd HH:mm:ss Z yyyy", Locale.ENGLISH);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(date);
    }

    private void sendError(HttpExchange exchange, int httpCode, int code, String message) throws IOException {
        ObjectNode error = mapper.createObjectNode();
        ObjectNode item = error.putArray("errors").addObject();
        item.put("code", code);
        item.put("message", message);
        send(exchange, httpCode, "application/json", error.toString());
    }

    private static void send(HttpExchange exchange, int code, String contentType, String body) throws IOException {
        BackendServer.send(exchange, code, contentType + "; charset=UTF-8", body.getBytes(StandardCharsets.UTF_8));
    }
}
