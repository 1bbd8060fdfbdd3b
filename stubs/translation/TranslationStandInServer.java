// Stand-in for the Google Cloud Translation v2 REST endpoint (translation.googleapis.com), which can't be reached here.
package translation;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * A small HTTP server on 127.0.0.1 answering GET /language/translate/v2?key=..&q=..&target=..
 * in the v2 JSON shape ({"data":{"translations":[{"translatedText":..}]}}). The "translation" is
 * computed from the request: "[target] " + the text upper-cased. A missing key, text or target
 * gives a 400 error body like the real service.
 *
 * Point the app at it with the system property nornevik.translation.baseUrl (see
 * com.nornevik.nornevik.utils.TranslationClient.BASE_URL_PROPERTY), e.g.
 *   TranslationStandInServer server = TranslationStandInServer.start(0);
 *   System.setProperty("nornevik.translation.baseUrl", server.baseUrl());
 */
public final class TranslationStandInServer {
    public static final String PATH = "/language/translate/v2";

    private final ServerSocket socket;
    private final Thread acceptor;

    private TranslationStandInServer(int port) throws IOException {
        socket = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
        acceptor = new Thread(this::acceptLoop, "translation-stand-in");
        acceptor.setDaemon(true);
        acceptor.start();
    }

    /** Starts listening on the port (0: any free port). */
    public static TranslationStandInServer start(int port) throws IOException {
        return new TranslationStandInServer(port);
    }

    public int getPort() {
        return socket.getLocalPort();
    }

    /** The value for the nornevik.translation.baseUrl system property. */
    public String baseUrl() {
        return "http://127.0.0.1:" + getPort() + PATH;
    }

    public void stop() {
        try {
            socket.close();
        } catch (IOException ignored) {
        }
    }

    /** The translated text this server answers for a text and a target language. */
    public static String translate(String text, String target) {
        // The service translates the text; this stub only brackets the target and upper-cases the
        // text, e.g. q=hello, target=de gives "[de] HELLO".
        return "[" + target + "] " + text.toUpperCase(Locale.ROOT);
    }

    private void acceptLoop() {
        while (!socket.isClosed()) {
            try {
                final Socket client = socket.accept();
                Thread t = new Thread(() -> handle(client), "translation-stand-in-request");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                if (!socket.isClosed()) e.printStackTrace();
            }
        }
    }

    private static void handle(Socket client) {
        try (Socket c = client) {
            BufferedReader in = new BufferedReader(new InputStreamReader(c.getInputStream(), StandardCharsets.ISO_8859_1));
            String requestLine = in.readLine();
            if (requestLine == null) return;
            String line;
            while ((line = in.readLine()) != null && !line.isEmpty()) {
                // headers are not needed
            }
            String[] parts = requestLine.split(" ");
            String target = parts.length > 1 ? parts[1] : "/";
            int qm = target.indexOf('?');
            String path = qm < 0 ? target : target.substring(0, qm);
            Map<String, String> params = parseQuery(qm < 0 ? "" : target.substring(qm + 1));

            int status;
            String body;
            // A POST is let through, but its form body is never read, so parameters sent there, as
            // the service accepts them, are missing and end in a 400 below.
            if (!"GET".equals(parts[0]) && !"POST".equals(parts[0])) {
                status = 405;
                body = error(405, "Method not allowed");
            } else if (!PATH.equals(path)) {
                status = 404;
                body = error(404, "Not found: " + path);
            } else if (isBlank(params.get("key"))) {
                status = 400;
                body = error(400, "API key not valid. Please pass a valid API key.");
            } else if (params.get("q") == null || isBlank(params.get("target"))) {
                status = 400;
                body = error(400, "Required Text and Target language");
            } else {
                // The service also puts detectedSourceLanguage into each entry when no source is
                // given; this stub never does.
                body = "{\"data\":{\"translations\":[{\"translatedText\":"
                        + json(translate(params.get("q"), params.get("target"))) + "}]}}";
                status = 200;
            }
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            String head = "HTTP/1.1 " + status + (status == 200 ? " OK" : " Error") + "\r\n"
                    + "Content-Type: application/json; charset=UTF-8\r\n"
                    + "Content-Length: " + bytes.length + "\r\n"
                    + "Connection: close\r\n\r\n";
            OutputStream out = c.getOutputStream();
            out.write(head.getBytes(StandardCharsets.ISO_8859_1));
            out.write(bytes);
            out.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private static Map<String, String> parseQuery(String query) {
        Map<String, String> params = new HashMap<>();
        for (String pair : query.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                // putIfAbsent keeps only the first q, while the service returns one translation
                // per repeated q.
                params.putIfAbsent(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
            } catch (IOException | IllegalArgumentException ignored) {
            }
        }
        return params;
    }

    private static boolean isBlank(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static String error(int code, String message) {
        return "{\"error\":{\"code\":" + code + ",\"message\":" + json(message) + "}}";
    }

    private static String json(String s) {
        StringBuilder sb = new StringBuilder("\"");
        for (int i = 0; i < s.length(); i++) {
            char ch = s.charAt(i);
            switch (ch) {
                case '"': sb.append("\\\""); break;
                case '\\': sb.append("\\\\"); break;
                case '\n': sb.append("\\n"); break;
                case '\r': sb.append("\\r"); break;
                case '\t': sb.append("\\t"); break;
                default:
                    if (ch < 0x20) sb.append(String.format("\\u%04x", (int) ch));
                    else sb.append(ch);
            }
        }
        return sb.append('"').toString();
    }
}
