/*
 * Stand-in for the watch's adbd (a device): a small ADB server on loopback that speaks enough of
 * the ADB protocol for dadb. It answers the connection without authentication, runs "shell:" and
 * "shell,v2,raw:" commands (getprop answers from the properties it was started with, any other
 * command runs in sh), and takes "exec:cmd package install -S <size>": it stores the pushed APK in
 * its folder and answers Success.
 * Start: java -cp target/classes adbd.AdbDaemon <port> <ro.product.cpu.abi> <folder>
 */
package adbd;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

public final class AdbDaemon {
    static final int CNXN = 0x4e584e43, OPEN = 0x4e45504f, OKAY = 0x59414b4f, WRTE = 0x45545257, CLSE = 0x45534c43;

    private final ServerSocket server;
    private final Map<String, String> properties = new HashMap<>();
    private final File folder;

    public AdbDaemon(int port, String abi, File folder) throws IOException {
        this.server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        this.properties.put("ro.product.cpu.abi", abi);
        this.folder = folder;
    }

    public static void main(String[] args) throws Exception {
        AdbDaemon daemon = new AdbDaemon(Integer.parseInt(args[0]), args[1], new File(args[2]));
        System.out.println("adbd on port " + daemon.start());
        Thread.currentThread().join();
    }

    /** Starts accepting connections and gives the port. */
    public int start() {
        Thread acceptor = new Thread(() -> {
            while (!server.isClosed()) {
                try {
                    Socket socket = server.accept();
                    new Thread(() -> serve(socket)).start();
                } catch (IOException e) {
                    return;
                }
            }
        });
        acceptor.setDaemon(true);
        acceptor.start();
        return server.getLocalPort();
    }

    public void stop() throws IOException {
        server.close();
    }

    // One pending install: the host's stream id, the size announced and the bytes taken so far.
    private static final class Install {
        final int hostId;
        final long size;
        final ByteArrayOutputStream data = new ByteArrayOutputStream();

        Install(int hostId, long size) {
            this.hostId = hostId;
            this.size = size;
        }
    }

    private void serve(Socket socket) {
        Map<Integer, Install> installs = new HashMap<>();
        int nextId = 1;
        try (socket; DataInputStream in = new DataInputStream(socket.getInputStream())) {
            OutputStream out = socket.getOutputStream();
            byte[] header = new byte[24];
            while (true) {
                in.readFully(header);
                ByteBuffer h = ByteBuffer.wrap(header).order(ByteOrder.LITTLE_ENDIAN);
                int command = h.getInt(), arg0 = h.getInt(), arg1 = h.getInt(), length = h.getInt();
                byte[] payload = new byte[length];
                in.readFully(payload);
                if (command == CNXN) {
                    send(out, CNXN, 0x01000000, 256 * 1024, "device::features=shell_v2,cmd".getBytes(StandardCharsets.UTF_8));
                } else if (command == OPEN) {
                    int id = nextId++;
                    String destination = new String(payload, StandardCharsets.UTF_8).replace("\0", "");
                    send(out, OKAY, id, arg0, new byte[0]);
                    if (destination.startsWith("exec:cmd package install -S ")) {
                        long size = Long.parseLong(destination.substring(28).trim().split(" ")[0]);
                        installs.put(id, new Install(arg0, size));
                    } else if (destination.startsWith("shell")) {
                        String shellCommand = destination.substring(destination.indexOf(':') + 1);
                        byte[] output = run(shellCommand);
                        if (destination.startsWith("shell,v2")) {
                            send(out, WRTE, id, arg0, ByteBuffer.allocate(5 + output.length).order(ByteOrder.LITTLE_ENDIAN)
                                    .put((byte) 1).putInt(output.length).put(output).array());
                            // The exit packet always reports status 0 whatever the command
                            // returned, whereas the real adbd reports the command's own exit
                            // status.
                            send(out, WRTE, id, arg0, new byte[]{3, 1, 0, 0, 0, 0});
                        } else {
                            send(out, WRTE, id, arg0, output);
                        }
                        send(out, CLSE, id, arg0, new byte[0]);
                    } else {
                        send(out, CLSE, 0, arg0, new byte[0]);
                    }
                } else if (command == WRTE) {
                    send(out, OKAY, arg1, arg0, new byte[0]);
                    Install install = installs.get(arg1);
                    if (install != null) {
                        install.data.write(payload);
                        if (install.data.size() >= install.size) {
                            installs.remove(arg1);
                            Files.write(new File(folder, "installed.apk").toPath(), install.data.toByteArray());
                            send(out, WRTE, arg1, install.hostId, "Success\n".getBytes(StandardCharsets.UTF_8));
                            send(out, CLSE, arg1, install.hostId, new byte[0]);
                        }
                    }
                }
            }
        } catch (IOException e) {
            // The host closed the connection.
        }
    }

    private byte[] run(String command) throws IOException {
        if (command.startsWith("getprop ")) {
            String value = properties.getOrDefault(command.substring(8).trim(), "");
            return (value + "\n").getBytes(StandardCharsets.UTF_8);
        }
        // Standard error is merged into standard output, so over shell v2 everything arrives in
        // stdout packets, whereas the real adbd sends stderr in packets of its own.
        Process process = new ProcessBuilder("sh", "-c", command).redirectErrorStream(true).start();
        return process.getInputStream().readAllBytes();
    }

    private static synchronized void send(OutputStream out, int command, int arg0, int arg1, byte[] payload) throws IOException {
        int checksum = 0;
        for (byte b : payload) {
            checksum += b & 0xff;
        }
        ByteBuffer message = ByteBuffer.allocate(24 + payload.length).order(ByteOrder.LITTLE_ENDIAN);
        message.putInt(command).putInt(arg0).putInt(arg1).putInt(payload.length).putInt(checksum).putInt(~command).put(payload);
        out.write(message.array());
        out.flush();
    }
}
