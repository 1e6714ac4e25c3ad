package com.belletia;

import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

/**
 * Starts stubs/NbiStandIn in this JVM on a temporary data file and points the JVM's proxy at it,
 * so that the code's fixed addresses reach the stand-in.
 */
public class StandIn {
	public static String sample() throws Exception {
		return new String(Files.readAllBytes(Paths.get("stubs/nbi-data.xml")), StandardCharsets.UTF_8);
	}

	public static Path start(String data) throws Exception {
		Path file = Files.createTempFile("nbi-data", ".xml");
		write(file, data);
		int port;
		// Port 0 lets the system pick a free port, and closing the socket frees it for NbiStandIn
		// to bind.
		try (ServerSocket socket = new ServerSocket(0)) {
			port = socket.getLocalPort();
		}
		// NbiStandIn is loaded by name, so there is no compile-time link to it. main gets the data
		// file, then the port.
		Class.forName("NbiStandIn").getMethod("main", String[].class)
				.invoke(null, (Object) new String[] { file.toString(), String.valueOf(port) });
		// The JVM-wide proxy sends plain HTTP for any host to this port, until something sets it
		// again.
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(port));
		return file;
	}

	public static String read(Path file) throws Exception {
		return new String(Files.readAllBytes(file), StandardCharsets.UTF_8);
	}

	public static void write(Path file, String data) throws Exception {
		Files.write(file, data.getBytes(StandardCharsets.UTF_8));
	}
}
