package stubs.camera;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

import javax.imageio.ImageIO;

/**
 * Stand-in for the panorama camera, the device the bundled com.belronia.sdk.ipano2 code drives over
 * the camera's own Wi-Fi (a plain stand-in of a device, not the device). It listens on 127.0.0.1,
 * on free ports that socketPort() and httpPort() tell:
 * <ul>
 * <li>socket (StartSocketTask): the client writes the line START; the camera answers "START OK",
 * "Scan ok" and "STITCH OK", each a write of its own a short pause apart (the client counts each
 * read as one reply), makes the pictures of this shot, and closes. Any other line is closed at once.</li>
 * <li>HTTP (ScanManager): GET /panosix.jpg, the six faces of the last shot stacked top to bottom in
 * the order BitmapMatHelper cuts them (negx, negy, negz, posx, posy, posz), each a colour of
 * FACE_COLORS with its name and the shot's number; GET /pano.jpg, a 2:1 panorama of the same shot.
 * Any query is ignored; before the first shot both answer 404.</li>
 * </ul>
 */
public final class CameraServer {

    /** Side of a face in pixels. */
    public static final int FACE = 256;
    public static final String[] FACE_NAMES = {"negx", "negy", "negz", "posx", "posy", "posz"};
    public static final int[] FACE_COLORS = {0xD03030, 0x30A040, 0x3050D0, 0xE0C020, 0xB040C0, 0x30B0C0};
    /** Pause before each reply, the camera's turning and stitching cut short. */
    private static final long STEP_MS = 200;

    private static ServerSocket socketServer;
    private static HttpServer httpServer;
    private static int shots;
    private static volatile byte[] six;
    private static volatile byte[] pano;

    public static synchronized void start() throws IOException {
        if (socketServer != null) {
            return;
        }
        InetAddress loopback = InetAddress.getLoopbackAddress();
        httpServer = HttpServer.create(new InetSocketAddress(loopback, 0), 0);
        httpServer.createContext("/panosix.jpg", exchange -> send(exchange, six));
        httpServer.createContext("/pano.jpg", exchange -> send(exchange, pano));
        httpServer.start();
        socketServer = new ServerSocket(0, 5, loopback);
        Thread accept = new Thread(CameraServer::acceptShots, "camera-socket");
        accept.setDaemon(true);
        accept.start();
    }

    public static int socketPort() {
        return socketServer.getLocalPort();
    }

    public static int httpPort() {
        return httpServer.getAddress().getPort();
    }

    /** One shot at a time, as the camera has one lens head. */
    private static void acceptShots() {
        while (true) {
            try (Socket socket = socketServer.accept()) {
                BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
                Writer out = new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8);
                if (!"START".equals(in.readLine())) {
                    continue;
                }
                reply(out, "START OK");
                reply(out, "Scan ok");
                shoot();
                reply(out, "STITCH OK");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private static void reply(Writer out, String text) throws IOException, InterruptedException {
        Thread.sleep(STEP_MS);
        out.write(text);
        out.flush();
    }

    /** Draws the pictures of a new shot. */
    private static void shoot() throws IOException {
        int shot = ++shots;
        BufferedImage strip = new BufferedImage(FACE, FACE * 6, BufferedImage.TYPE_INT_RGB);
        BufferedImage wide = new BufferedImage(FACE * 2, FACE, BufferedImage.TYPE_INT_RGB);
        Graphics2D s = strip.createGraphics();
        Graphics2D w = wide.createGraphics();
        for (int i = 0; i < 6; i++) {
            String label = FACE_NAMES[i] + " #" + shot;
            draw(s, 0, FACE * i, FACE, FACE, FACE_COLORS[i], label);
            draw(w, FACE * 2 * i / 6, 0, FACE * 2 / 6 + 1, FACE, FACE_COLORS[i], FACE_NAMES[i]);
        }
        s.dispose();
        w.dispose();
        six = jpeg(strip);
        pano = jpeg(wide);
    }

    /** A solid rectangle with its label in the middle. */
    private static void draw(Graphics2D g, int x, int y, int width, int height, int rgb, String label) {
        g.setColor(new Color(rgb));
        g.fillRect(x, y, width, height);
        g.setColor(Color.WHITE);
        g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 20));
        int textWidth = g.getFontMetrics().stringWidth(label);
        g.drawString(label, x + (width - textWidth) / 2, y + height / 2 + 7);
    }

    private static byte[] jpeg(BufferedImage image) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ImageIO.write(image, "jpg", bytes);
        return bytes.toByteArray();
    }

    private static void send(HttpExchange exchange, byte[] body) throws IOException {
        if (body == null) {
            exchange.sendResponseHeaders(404, -1);
        } else {
            exchange.getResponseHeaders().set("Content-Type", "image/jpeg");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
        exchange.close();
    }
}
