import static org.junit.Assert.assertEquals;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Test helper: a listener on 127.0.0.1:9997 that collects every line the generator sends.
 */
public class LineCollector implements AutoCloseable {
    /**
     * Created unbound so that reuse-address can be set before bind, letting the next test rebind
     * 9997 soon after this one closes.
     */
    private final ServerSocket serverSocket = new ServerSocket();
    /**
     * Synchronized because one reader thread per connection adds to it at once.
     */
    private final List<String> lines = Collections.synchronizedList(new ArrayList<>());
    private final AtomicInteger acceptedConnections = new AtomicInteger();
    private final AtomicInteger openConnections = new AtomicInteger();
    private final Thread acceptor = new Thread(this::acceptConnections);

    public LineCollector() throws IOException {
        serverSocket.setReuseAddress(true);
        serverSocket.bind(new InetSocketAddress("127.0.0.1", 9997));
        // Daemon threads cannot keep the JVM alive after a hung test.
        acceptor.setDaemon(true);
        acceptor.start();
    }

    private void acceptConnections() {
        try {
            while (true) {
                Socket socket = serverSocket.accept();
                // open is raised before accepted, so awaitLines never sees the accepted count
                // reached while an unread connection is still counted as closed.
                openConnections.incrementAndGet();
                acceptedConnections.incrementAndGet();
                Thread reader = new Thread(() -> readLines(socket));
                reader.setDaemon(true);
                reader.start();
            }
        } catch (IOException closed) {
            // the test closed the listener
        }
    }

    private void readLines(Socket socket) {
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(socket.getInputStream()))) {
            String line;
            while ((line = reader.readLine()) != null) {
                lines.add(line);
            }
        } catch (IOException e) {
            // A read failure is kept as a line so it shows up in assertions on the lines.
            lines.add("read failed: " + e);
        } finally {
            openConnections.decrementAndGet();
        }
    }

    /**
     * Waits until the given number of connections has arrived and each has been closed by the
     * generator, asserts that no more came and none stays open, and returns the lines received.
     */
    public List<String> awaitLines(int connections) throws InterruptedException {
        // After 5 seconds the loop gives up, and the asserts below report which condition was
        // unmet.
        long deadline = System.currentTimeMillis() + 5000;
        while ((acceptedConnections.get() < connections || openConnections.get() > 0)
                && System.currentTimeMillis() < deadline) {
            Thread.sleep(10);
        }
        assertEquals("connections made", connections, acceptedConnections.get());
        assertEquals("connections left open", 0, openConnections.get());
        // A copy, so late arrivals cannot change the list a test holds.
        return new ArrayList<>(lines);
    }

    /**
     * The value of name="value" in a line, or null; for errdefs_msgno only the message number.
     */
    public static String field(String line, String name) {
        // The name must follow the line start, a space, comma, semicolon or '[', so it does not
        // match the tail of a longer name. Every value stops at a quote or colon.
        Matcher matcher = Pattern.compile("(?:^|[ ,;\\[])" + name + "=\"([^\":]*)").matcher(line);
        return matcher.find() ? matcher.group(1) : null;
    }

    @Override
    public void close() throws IOException, InterruptedException {
        serverSocket.close();
        // the port is free only once the thread blocked in accept has left it
        acceptor.join();
    }
}
