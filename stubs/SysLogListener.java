/**
 * Stand-in for the log listener that the generator writes to. The real listener belongs to a
 * management server that can't be had here; this one only listens on TCP port 9997, takes any
 * number of connections, one after another or several at once, and prints each line it receives
 * to standard output until it is stopped. Start it with: java stubs/SysLogListener.java
 */
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.net.Socket;

public class SysLogListener {

    public static void main(String[] args) throws IOException {
        ServerSocket serverSocket = new ServerSocket(9997);
        while (true) {
            Socket socket = serverSocket.accept();
            new Thread(() -> printLines(socket)).start();
        }
    }

    private static void printLines(Socket socket) {
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(socket.getInputStream()))) {
            String line;
            while ((line = reader.readLine()) != null) {
                synchronized (System.out) {
                    System.out.println(line);
                    System.out.flush();
                }
            }
        } catch (IOException e) {
            System.err.println(e);
        }
    }
}
