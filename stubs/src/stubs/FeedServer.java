/*
 * start binds one HttpServer on the loopback port and routes every path to serve, which picks the
 * reply by what the path names. A folder goes to listing and a file is sent as it is. A .xls with
 * no file of its own goes to workbook, and anything else gets 404 with no body.
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;
import java.util.Arrays;
import java.util.List;

import jxl.Workbook;
import jxl.write.Label;
import jxl.write.Number;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

/**
 * Stand-in for the feed servers the app downloads from (forecast, observation and tide feeds,
 * radar frames and the satellite image), which cannot be reached here. It serves the files under
 * stubs/feeds at their request paths, whatever the host name, on 127.0.0.1 port 80; stubs/hosts
 * points the app's host names at it. A folder is answered with a listing whose upper-case A
 * elements name its files, and a .xls request with a workbook written from the text table of the
 * same name: the table's comment is the title in row 0 and each dated line goes to row 4 + day of
 * the year, with numbers as number cells.
 */
public class FeedServer {
	static final File ROOT = new File("stubs/feeds");
	static HttpServer server;

	/** Starts the stand-in once; a second call, or one that finds it running, does nothing. */
	public static synchronized void start() throws IOException {
		if (server != null)
			return;
		try {
			server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 80), 0);
		} catch (BindException alreadyRunning) {
			return;
		}
		server.createContext("/", FeedServer::serve);
		server.start();
	}

	public static synchronized void stop() {
		if (server != null)
			server.stop(0);
		server = null;
	}

	static void serve(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		File file = new File(ROOT, path);
		File table = new File(ROOT, path.replaceAll("\\.xls$", ".txt"));
		byte[] body;
		String type;
		if (file.isDirectory()) {
			body = listing(file);
			type = "text/html";
		} else if (file.isFile()) {
			body = Files.readAllBytes(file.toPath());
			type = path.endsWith(".png") ? "image/png" : "text/xml; charset=UTF-8";
		} else if (path.endsWith(".xls") && table.isFile()) {
			body = workbook(table);
			type = "application/vnd.ms-excel";
		} else {
			body = null;
			type = null;
		}
		if (body == null) {
			exchange.sendResponseHeaders(404, -1);
			exchange.close();
			return;
		}
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(200, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	static byte[] listing(File folder) {
		String[] names = folder.list();
		Arrays.sort(names);
		StringBuilder html = new StringBuilder("<html><head><title>" + folder.getName() + "</title></head><body>\n");
		for (String name : names)
			html.append("<A HREF=\"").append(name).append("\">").append(name).append("</A><br/>\n");
		return html.append("</body></html>\n").toString().getBytes(StandardCharsets.UTF_8);
	}

	static byte[] workbook(File table) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		WritableWorkbook wb = Workbook.createWorkbook(bytes);
		WritableSheet sheet = wb.createSheet("Tide", 0);
		try {
			for (String line : Files.readAllLines(table.toPath(), StandardCharsets.UTF_8)) {
				if (line.startsWith("#")) {
					sheet.addCell(new Label(0, 0, line.substring(1).trim()));
					continue;
				}
				List<String> cells = Arrays.asList(line.split(";"));
				if (cells.size() < 2)
					continue;
				int row = 4 + LocalDate.parse(cells.get(0)).getDayOfYear();
				sheet.addCell(new Label(0, row, cells.get(0)));
				for (int col = 2; col <= cells.size(); col++) {
					String cell = cells.get(col - 1).trim();
					if (cell.matches("-?\\d+(\\.\\d+)?"))
						sheet.addCell(new Number(col, row, Double.parseDouble(cell)));
					else
						sheet.addCell(new Label(col, row, cell));
				}
			}
			wb.write();
			wb.close();
		} catch (jxl.write.WriteException e) {
			throw new IOException(e);
		}
		return bytes.toByteArray();
	}
}
