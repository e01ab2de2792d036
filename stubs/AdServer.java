// Stand-in for the ad server, which is not part of this project: a small HTTP server on localhost.
// GET /banner answers with the next ad of its list in turn (one JSON object each), or with an empty
// body when it has none; every other request (click reports, click-tracking URLs, ad pages) gets an
// empty 200. It prints each request's path and query and keeps them in `requests` for tests.
// Alone: java stubs/AdServer.java [PORT, default 8089] [ADS_FILE, one ad a line]
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class AdServer implements HttpHandler {
	public final List<String> requests = new CopyOnWriteArrayList<>();
	final List<String> ads;
	final HttpServer server;
	int next;

	public AdServer(int aPort, List<String> aAds) throws IOException {
		super();
		ads = aAds;
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), aPort), 0);
		server.createContext("/", this);
		server.start();
	}

	public void stop() {
		server.stop(0);
	}

	@Override
	public synchronized void handle(HttpExchange exchange) throws IOException {
		URI uri = exchange.getRequestURI();
		String line = uri.getRawQuery() == null ? uri.getPath() : uri.getPath() + "?" + uri.getRawQuery();
		System.out.println(line);
		requests.add(line);
		byte[] body = new byte[0];
		if ("/banner".equals(uri.getPath()) && !ads.isEmpty()) body = ads.get(next++ % ads.size()).getBytes(StandardCharsets.UTF_8);
		exchange.sendResponseHeaders(200, body.length == 0 ? -1 : body.length);
		exchange.getResponseBody().write(body);
		exchange.close();
	}

	public static void main(String[] args) throws IOException {
		List<String> ads = new ArrayList<>();
		if (args.length > 1) {
			for (String line : Files.readAllLines(Paths.get(args[1]))) {
				if (!line.isBlank()) ads.add(line);
			}
		}
		new AdServer(args.length > 0 ? Integer.parseInt(args[0]) : 8089, ads);
	}
}
