package com.eldevex.provider.p2p_v2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.net.JsonSocketClient;
import app.p2p.executor.DispatchingExecutor;
import app.p2p.request.PrinterRequest;

import com.eldevex.kds.data.service.TaskService;
import com.eldevex.provider.p2p_v2.data.basic.HttpMethod;
import com.eldevex.provider.p2p_v2.data.basic.P2PRequest;
import com.eldevex.provider.p2p_v2.data.basic.P2PResponse;
import com.eldevex.provider.p2p_v2.data.basic.RequestName;
import com.eldevex.provider.p2p_v2.data.basic.ResponseStatus;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The slave side of P2P sync: a P2P request goes over loopback TCP 11006 to a peer that answers
 * the way the master's server does (reads up to "<EOF>", writes the JSON response, closes), and
 * the task service runs the periodic sync task until it is cancelled.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class P2pSyncJobsTest {

    @Test
    public void discoverRequestIsAnsweredOverLoopback() throws Exception {
        Gson gson = new Gson();
        AtomicReference<String> received = new AtomicReference<>();
        try (ServerSocket server = new ServerSocket()) {
            server.setReuseAddress(true);
            server.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), JsonSocketClient.PORT));
            Thread peer = new Thread(() -> {
                try (Socket socket = server.accept()) {
                    InputStream in = socket.getInputStream();
                    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                    byte[] buffer = new byte[256];
                    while (!bytes.toString("UTF-8").contains("<EOF>")) {
                        int read = in.read(buffer);
                        if (read == -1) break;
                        bytes.write(buffer, 0, read);
                    }
                    received.set(bytes.toString("UTF-8").replace("<EOF>", ""));
                    P2PResponse response = new P2PResponse();
                    response.status = ResponseStatus.OK;
                    response.content = "master";
                    OutputStream out = socket.getOutputStream();
                    out.write(gson.toJson(response).getBytes(StandardCharsets.UTF_8));
                    out.flush();
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            });
            peer.start();

            PrinterRequest query = new PrinterRequest("master-uid", "venue-uid", "slave-uid", "Slave", "127.0.0.1");
            P2PRequest request = new P2PRequest(query, HttpMethod.POST, RequestName.DISCOVER, new HashMap());
            JsonSocketClient<P2PResponse, P2PRequest> client = new JsonSocketClient<>(query.serviceName, gson, P2PResponse.class);
            P2PResponse response = client.send(request, 5000);
            peer.join(5000);

            assertEquals(ResponseStatus.OK, response.status);
            assertEquals("master", response.content);
            JsonObject sent = gson.fromJson(received.get(), JsonObject.class);
            assertEquals("DISCOVER", sent.get("name").getAsString());
            assertEquals("POST", sent.get("type").getAsString());
            assertEquals("venue-uid", sent.get("venueUid").getAsString());
            assertEquals("master-uid", sent.get("receiverTerminalUid").getAsString());
        }
    }

    @Test
    public void syncWithMasterRunsPeriodicallyUntilCancelled() throws Exception {
        ExecutorService pool = Executors.newSingleThreadExecutor();
        DispatchingExecutor queue = new DispatchingExecutor() {
            @Override
            public void execute(Runnable command) {
                pool.execute(command);
            }

            @Override
            public Scheduler getDispatcher() {
                return Schedulers.from(pool);
            }
        };
        TaskService tasks = new TaskService(error -> { }, queue, queue, null);
        AtomicInteger runs = new AtomicInteger();
        CountDownLatch threeRuns = new CountDownLatch(3);
        tasks.schedule(() -> {
            runs.incrementAndGet();
            threeRuns.countDown();
        }, TaskService.TaskKind.SYNC_DATA_WITH_MASTER, "", 50L);

        assertTrue(threeRuns.await(5, TimeUnit.SECONDS));
        tasks.cancel(TaskService.TaskKind.SYNC_DATA_WITH_MASTER);
        Thread.sleep(200);
        int afterCancel = runs.get();
        Thread.sleep(300);
        assertEquals(afterCancel, runs.get());
        pool.shutdownNow();
    }
}
