/*
 * Stand-in for the airport's backend server, which can't be had here: the HTTP front on 127.0.0.1
 * (JDK's com.sun.net.httpserver). Each path is answered by an Endpoint from the state in Store.
 * Run: java stub.backend.AirportServer [port] [data file]  (port 0 = a free one; prints the port).
 */
package stub.backend;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public class AirportServer {

	public static final Path DATA = Paths.get("stubs", "backend", "airport-data.json");

	public final Store store;
	private final Map<String, Endpoint> routes = new HashMap<String, Endpoint>();
	private final Set<String> open = new HashSet<String>();
	private HttpServer http;
	private OtherPeers peers;

	public AirportServer(Path data) throws IOException {
		store = new Store(data);
		LoginEndpoints.register(this);
		FlightEndpoints.register(this);
		FlowEndpoints.register(this);
		LuggageEndpoints.register(this);
		OtherEndpoints.register(this);
	}

	/** Adds a path that needs a valid token (else 401). */
	public void route(String name, Endpoint e) {
		routes.put(name, e);
	}

	/** Adds a path answered without a token. */
	public void openRoute(String name, Endpoint e) {
		routes.put(name, e);
		open.add(name);
	}

	public static AirportServer start(int port) throws IOException {
		AirportServer s = new AirportServer(DATA);
		s.listen(port);
		return s;
	}

	public void listen(int port) throws IOException {
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		http.createContext("/", this::serve);
		http.setExecutor(Executors.newCachedThreadPool());
		http.start();
	}

	public int port() {
		return http.getAddress().getPort();
	}

	/** Starts the FTP (update check on port 21), chat relay and GPS peers beside the server. */
	public OtherPeers startPeers() throws Exception {
		peers = new OtherPeers(store);
		peers.startFtp(21, OtherPeers.FTP_ROOT);
		peers.startChat(OtherPeers.CHAT_PORT);
		peers.startGps(0);
		return peers;
	}

	public void stop() {
		if (peers != null) {
			peers.stop();
		}
		http.stop(0);
		((java.util.concurrent.ExecutorService) http.getExecutor()).shutdownNow();
	}

	private void serve(HttpExchange ex) throws IOException {
		Reply reply;
		try {
			String path = ex.getRequestURI().getPath();
			String name = path.startsWith("/mobile/") && path.endsWith(".do")
					? path.substring(8, path.length() - 3) : path;
			String body = read(ex.getRequestBody());
			Map<String, String> params = new HashMap<String, String>();
			parse(ex.getRequestURI().getRawQuery(), params);
			String ctype = ex.getRequestHeaders().getFirst("Content-Type");
			if (ctype != null && ctype.startsWith("application/x-www-form-urlencoded")) {
				parse(body, params);
			}
			String token = params.get("token");
			Request r = new Request(name, params, body, token, store.user(token),
					"http://" + ex.getRequestHeaders().getFirst("Host"));
			Endpoint e = routes.get(name);
			if (e == null) {
				reply = Reply.status(404, "no such path " + path);
			} else if (!open.contains(name) && r.user == null) {
				reply = Reply.status(401, "token invalid");
			} else {
				reply = e.handle(r, store);
			}
		} catch (Exception e) {
			e.printStackTrace();
			reply = Reply.status(500, String.valueOf(e));
		}
		byte[] out = reply.bytes != null ? reply.bytes : reply.body.getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", reply.type);
		ex.sendResponseHeaders(reply.status, out.length == 0 ? -1 : out.length);
		try (OutputStream os = ex.getResponseBody()) {
			os.write(out);
		}
	}

	private static String read(InputStream in) throws IOException {
		ByteArrayOutputStream bo = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		int n;
		while ((n = in.read(buf)) > 0) {
			bo.write(buf, 0, n);
		}
		return new String(bo.toByteArray(), StandardCharsets.UTF_8);
	}

	private static void parse(String s, Map<String, String> into) throws IOException {
		if (s == null || s.isEmpty()) {
			return;
		}
		for (String pair : s.split("&")) {
			int i = pair.indexOf('=');
			String k = i < 0 ? pair : pair.substring(0, i);
			String v = i < 0 ? "" : pair.substring(i + 1);
			into.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
		}
	}

	public static void main(String[] args) throws Exception {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
		AirportServer s = new AirportServer(args.length > 1 ? Paths.get(args[1]) : DATA);
		s.listen(port);
		s.startPeers();
		System.out.println("airport stand-in listening on 127.0.0.1:" + s.port());
	}
}
