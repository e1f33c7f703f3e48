/*
 * Stand-in for the outside weather data service and map image service, which can't be had here.
 * It runs on the JDK's own HTTP server on this machine and answers:
 *   /<endpoint>?...&limit=N             the first N records of data/<endpoint>.jsonl, one record a
 *                                        line, in the service's form: success, error, response
 *   /<layer>/times.json?...              frame time codes every 10 minutes back from now, newest
 *                                        first
 *   /<layers>/<W>x<H>/<bbox>/<time>.png  a W x H PNG of one solid colour
 * A request without client_id or client_secret gets success: false with an error (with the HTTP
 * status 401 for time codes and images).
 * Start it from the project's root: java stubs/server/standin/StandInServer.java <port>
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

public class StandInServer {
    private static final Pattern SIZE = Pattern.compile("/(\\d+)x(\\d+)/");

    public static void main(String[] args) throws IOException {
        HttpServer server = start(Integer.parseInt(args[0]), Paths.get("stubs/server/data"));
        System.out.println("Stand-in server on port " + server.getAddress().getPort());
    }

    public static HttpServer start(int port, Path data) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", exchange -> handle(exchange, data));
        server.start();
        return server;
    }

    private static void handle(HttpExchange exchange, Path data) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = new HashMap<>();
        String rawQuery = exchange.getRequestURI().getRawQuery();
        for (String pair : rawQuery == null ? new String[0] : rawQuery.split("&")) {
            String[] parts = pair.split("=", 2);
            query.put(parts[0], parts.length > 1 ? URLDecoder.decode(parts[1], StandardCharsets.UTF_8) : "");
        }
        Matcher size = SIZE.matcher(path);
        // Any non-empty client_id and client_secret pass; the real service also checks that they
        // belong to a registered client.
        if (query.getOrDefault("client_id", "").isEmpty() || query.getOrDefault("client_secret", "").isEmpty()) {
            boolean image = path.endsWith(".png") || path.endsWith("/times.json");
            send(exchange, image ? 401 : 200, answer(false, "{\"code\":\"invalid_client\",\"description\":\"client_id and client_secret are required\"}", ""));
        } else if (path.endsWith(".png") && size.find()) {
            // Only the size in the path shapes the image; layers, bounding box and time are
            // ignored, whereas the real map service draws the requested layers for that area and
            // time.
            BufferedImage image = new BufferedImage(Integer.parseInt(size.group(1)), Integer.parseInt(size.group(2)), BufferedImage.TYPE_INT_RGB);
            Graphics2D graphics = image.createGraphics();
            graphics.setColor(new Color(0x33, 0x99, 0xFF));
            graphics.fillRect(0, 0, image.getWidth(), image.getHeight());
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(image, "png", png);
            send(exchange, 200, png.toByteArray());
        } else if (path.endsWith("/times.json")) {
            SimpleDateFormat code = new SimpleDateFormat("yyyyMMddHHmmss");
            code.setTimeZone(TimeZone.getTimeZone("UTC"));
            long newest = System.currentTimeMillis() / 1000 / 600 * 600;
            List<String> files = new ArrayList<>();
            for (int i = 0; i < 12; i++) {
                long timestamp = newest - i * 600;
                files.add("{\"time\":\"" + code.format(new Date(timestamp * 1000)) + "\",\"timestamp\":" + timestamp + "}");
            }
            send(exchange, 200, ("{\"files\":[" + String.join(",", files) + "]}").getBytes(StandardCharsets.UTF_8));
        } else {
            Path file = data.resolve(path.substring(1) + ".jsonl");
            if (!Files.isRegularFile(file)) {
                send(exchange, 404, answer(false, "{\"code\":\"invalid_endpoint\",\"description\":\"no such endpoint\"}", ""));
                return;
            }
            // Only limit is applied to the records; other query parameters, which the real service
            // uses to select records, are ignored.
            long limit = Long.parseLong(query.getOrDefault("limit", "10"));
            String records = Files.readAllLines(file, StandardCharsets.UTF_8).stream()
                    .filter(line -> !line.isBlank() && !line.startsWith("#"))
                    .limit(limit)
                    .collect(Collectors.joining(","));
            send(exchange, 200, answer(true, "null", records));
        }
    }

    private static byte[] answer(boolean success, String error, String records) {
        return ("{\"success\":" + success + ",\"error\":" + error + ",\"response\":[" + records + "]}")
                .getBytes(StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
