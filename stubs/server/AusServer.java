// Stand-in account server: JDK HttpServer on localhost:8090, users in memory.
package server;

import com.sun.net.httpserver.*;

import org.json.JSONObject;

import java.io.IOException;
import java.net.*;
import java.util.*;

import static java.nio.charset.StandardCharsets.UTF_8;

public class AusServer {

	private static final List<Map<String, String>> users = new ArrayList<>();

	public static void main(String[] args) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 8090), 0);
		server.createContext("/", AusServer::handle);
		server.start();
	}

	private static void handle(HttpExchange exchange) throws IOException {
		Map<String, String> form = new HashMap<>(), user = null;
		for (String pair : new String(exchange.getRequestBody().readAllBytes(), UTF_8).split("&")) {
			String[] parts = pair.split("=", 2);
			form.put(parts[0], URLDecoder.decode(parts[1], UTF_8));
		}
		String action = exchange.getRequestURI().getPath(), name = form.remove("name");
		for (Map<String, String> u : users) {
			if (u.entrySet().containsAll(form.entrySet())) {
				user = u;
			}
		}
		if (action.equals("/register") || action.equals("/loginThird") && user == null) {
			form.putIfAbsent("nick", name);
			form.put("uid", String.valueOf(10001 + users.size()));
			form.put("password", String.format("%06d", new Random().nextInt(1000000)));
			form.put("code", "0");
			users.add(user = form);
		}
		String reply = user == null ? "{\"code\":1,\"msg\":\"账号或密码错误\"}" : new JSONObject(user).toString();
		exchange.sendResponseHeaders(200, 0);
		exchange.getResponseBody().write(reply.getBytes(UTF_8));
		exchange.close();
	}
}
