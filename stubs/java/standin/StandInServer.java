/*
 * Stand-in for the app's servers: the ad, cleaner, charger and app config, the country code, the
 * ad-click monitor and Mineto's ad service. It answers requests on 127.0.0.1 with the file under
 * stubs/data that has the request's path (the query left out), else with the file "_any" in that
 * file's folder (so one file answers, say, every ad placement), and 404 where neither is. The
 * string resources that hold the servers' addresses point here.
 */
package standin;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class StandInServer {

  public static final int PORT = 8089;
  public static final String BASE_URL = "http://127.0.0.1:" + PORT;

  private static final List<String> requests = Collections.synchronizedList(new ArrayList<>());
  private static HttpServer server;

  /** Starts the server once per process; gives its base address. */
  public static synchronized String start() throws IOException {
    if (server == null) {
      File data = new File(System.getProperty("standin.data", "stubs/data"));
      server = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
      server.createContext("/", exchange -> {
        String path = exchange.getRequestURI().getPath();
        String query = exchange.getRequestURI().getRawQuery();
        requests.add(exchange.getRequestMethod() + " " + path + (query == null ? "" : "?" + query));
        exchange.getRequestBody().readAllBytes();
        File file = new File(data, path);
        if (!file.isFile()) {
          file = new File(file.getParentFile(), "_any");
        }
        boolean found = file.isFile() && file.getCanonicalPath().startsWith(data.getCanonicalPath());
        byte[] body = found ? Files.readAllBytes(file.toPath()) : new byte[0];
        String name = file.getName();
        exchange.getResponseHeaders().set("Content-Type", name.endsWith(".png") ? "image/png"
            : name.endsWith(".html") ? "text/html" : "application/json");
        exchange.sendResponseHeaders(found ? 200 : 404, found ? body.length : -1);
        try (OutputStream out = exchange.getResponseBody()) {
          out.write(body);
        }
      });
      server.start();
    }
    return BASE_URL;
  }

  /** Every request served so far, as "METHOD /path?query". */
  public static List<String> requests() {
    synchronized (requests) {
      return new ArrayList<>(requests);
    }
  }

  public static void main(String[] args) throws IOException {
    System.out.println("Stand-in server on " + start() + ", serving " + new File(System.getProperty("standin.data", "stubs/data")).getAbsolutePath());
  }
}
