/*
 * Tests SuperHttpUtil.OkHttpRequest against a local JDK HttpServer that is started on a free port
 * before each test and stopped after it. One shared callback records whatever single value a
 * request reports into results: a body string, a status code or an exception. awaitResult polls
 * that list while draining the Robolectric main looper, so callbacks posted to the main thread get
 * to run. The three tests cover a 200 response, a 404 and a refused connection, and each checks
 * which callback variant fired.
 */
package com.quavenia.ui.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SuperHttpUtilTest {
    private HttpServer server;
    private final List<Object> results = new ArrayList<>();
    /**
     * Only onSuccess sets this, so it stays false when an error callback fires instead.
     */
    private boolean successOnMainThread;

    private final SuperHttpUtil.OKHttpCallBack callBack = new SuperHttpUtil.OKHttpCallBack() {
        @Override
        public void onSuccess(String result) {
            // Read before record, so the flag tells which thread ran the success callback.
            successOnMainThread = Looper.myLooper() == Looper.getMainLooper();
            record(result);
        }

        @Override
        public void onError(Exception e) {
            record(e);
        }

        @Override
        public void onError(int e) {
            record(e);
        }
    };

    /**
     * Synchronized on the test instance, as awaitResult is, so adding and checking the list never
     * overlap.
     */
    private synchronized void record(Object result) {
        results.add(result);
    }

    private synchronized Object awaitResult() throws InterruptedException {
        // At most 200 rounds of 25 ms, about 5 seconds, before the size assertion fails with 0
        // results.
        for (int i = 0; i < 200 && results.isEmpty(); i++) {
            // record never calls notify, so each wait returns after its 25 ms timeout. While
            // waiting it releases the lock, so a callback on another thread can add its result.
            wait(25);
            // Runs whatever has been posted to the main looper; a result handed to the main thread
            // only reaches the callback here.
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Exactly one value must have arrived, so a second callback that lands before this check
        // also fails the test.
        assertEquals(1, results.size());
        return results.get(0);
    }

    @Before
    public void startServer() throws IOException {
        // Port 0 lets the OS pick a free port, and backlog 0 means the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // Only /hello answers 200 with "hi there"; any other path, such as /missing, answers
            // 404 with "no".
            boolean found = exchange.getRequestURI().getPath().equals("/hello");
            byte[] body = (found ? "hi there" : "no").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(found ? 200 : 404, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    @After
    public void stopServer() {
        // A delay of 0 stops at once, without waiting for open exchanges.
        server.stop(0);
    }

    private String url(String path) {
        // The port is only known after binding, so it is read back from the server's address.
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    @Test
    public void okDeliversTheBodyOnTheMainThread() throws Exception {
        SuperHttpUtil.OkHttpRequest(url("/hello"), callBack);
        assertEquals("hi there", awaitResult());
        assertTrue(successOnMainThread);
    }

    @Test
    public void otherStatusReachesOnErrorWithTheCode() throws Exception {
        SuperHttpUtil.OkHttpRequest(url("/missing"), callBack);
        // onError(int) boxes 404 to an Integer, which equals the boxed expected value.
        assertEquals(404, awaitResult());
    }

    @Test
    public void refusedConnectionReachesOnErrorWithTheException() throws Exception {
        int port;
        // Binding and then closing a socket yields a port nothing listens on, so the request is
        // refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        SuperHttpUtil.OkHttpRequest("http://127.0.0.1:" + port + "/", callBack);
        assertTrue(awaitResult() instanceof IOException);
    }
}
