// Stand-in for the fortune update server that FortuneDataManager downloads from
// (http://www.download-host.example/app/), which can't be had here. It serves the files of one
// folder under /app/ on 127.0.0.1 to requests that carry the app's HTTP Basic credentials,
// answers 401 without them and 404 for a file it lacks, and logs one line a request.
// Run: java stubs/update-server/UpdateServer.java [folder] [port] [user] [password]
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Base64;

public class UpdateServer {
    public static void main(String[] args) throws IOException {
        Path folder = Paths.get(args.length > 0 ? args[0] : "stubs/update-server/files").toAbsolutePath();
        int port = args.length > 1 ? Integer.parseInt(args[1]) : 80;
        String user = args.length > 2 ? args[2] : "USER_PLACEHOLDER";
        String password = args.length > 3 ? args[3] : "PASSWORD_PLACEHOLDER";
        String expected = "Basic " + Base64.getEncoder()
                .encodeToString((user + ":" + password).getBytes(StandardCharsets.UTF_8));

        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/app/", exchange -> {
            String name = exchange.getRequestURI().getPath().substring("/app/".length());
            Path file = folder.resolve(name).normalize();
            int status;
            byte[] body = new byte[0];
            if (!expected.equals(exchange.getRequestHeaders().getFirst("Authorization"))) {
                status = 401;
                exchange.getResponseHeaders().set("WWW-Authenticate", "Basic realm=\"app\"");
            } else if (name.isEmpty() || !file.startsWith(folder) || !Files.isRegularFile(file)) {
                status = 404;
            } else {
                status = 200;
                body = Files.readAllBytes(file);
            }
            System.out.println(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " " + status);
            send(exchange, status, body);
        });
        server.start();
        System.out.println("serving " + folder + " on http://127.0.0.1:" + port + "/app/");
    }

    private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
