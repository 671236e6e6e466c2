/*
 * Exercises the member requests through the models, the way the screens make them, with the test
 * server or a closed port answering. Reply records which callback fired. As a Callable, it also
 * tells TestServer.idleUntil when to stop running the main looper. The tests cover a successful
 * login, an avatar upload read back through member_info, a refused login and a connection that
 * cannot be made.
 */
package com.torrato.aomeijia.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.torrato.aomeijia.TestServer;
import com.torrato.aomeijia.system.DatasStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.ServerSocket;
import java.net.URL;
import java.util.Arrays;
import java.util.concurrent.Callable;

/** Requests made through the models as the screens make them, answered by the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ModelRequestTest {

    /** Records what a request told its caller. */
    static class Reply implements BaseModel.BaseModelIB, Callable<Boolean> {
        /**
         * Set by StartOp. The closed-port test checks it right after Login returns, before any
         * looper run.
         */
        boolean started;
        Object data;
        ResultsModel failure;

        @Override
        public void StartOp() {
            started = true;
        }

        @Override
        public void successful(Object data) {
            this.data = data;
        }

        @Override
        public void failed(ResultsModel rm) {
            failure = rm;
        }

        @Override
        public Boolean call() {
            // True once either outcome has arrived. A request that never calls back makes
            // idleUntil fail after 10 s.
            return data != null || failure != null;
        }
    }

    @Test
    public void loginParsesTheMemberAndStoresIt() throws Exception {
        TestServer.url();
        Reply reply = new Reply();
        new MemberModel().Login("13800138000", "test123", reply);
        TestServer.idleUntil(reply);

        assertNull(reply.failure);
        MemberModel member = (MemberModel) reply.data;
        assertTrue(member.key.length() > 0);
        assertEquals(1, member.member_id);
        assertEquals("测试用户", member.member_nick);
        // Login also keeps the member in DatasStore, where later requests read the key.
        assertEquals(member.key, DatasStore.getCurMember().key);
    }

    @Test
    public void newAvatarIsUploadedAndItsAddressStored() throws Exception {
        String server = TestServer.url();
        Reply login = new Reply();
        new MemberModel().Login("13900139000", "abc12345", login);
        TestServer.idleUntil(login);
        // The login key authorises both the edit and the info request below.
        String key = ((MemberModel) login.data).key;
        // Arbitrary bytes, compared byte for byte with what the server serves back.
        byte[] picture = {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3};
        File file = File.createTempFile("avatar", ".png");
        FileOutputStream out = new FileOutputStream(file);
        out.write(picture);
        out.close();

        Reply edit = new Reply();
        // The file's path is passed in, and the model uploads the file's content.
        new MemberModel().edit_member_info(key, 1, "小美", file.getPath(), 2, 0, edit);
        TestServer.idleUntil(edit);
        assertNull(edit.failure);
        Reply info = new Reply();
        new MemberModel().member_info(key, info);
        TestServer.idleUntil(info);

        String avatar = ((MemberModel) info.data).member_avatar;
        // The stored address must point into the test server's upload path. The address is also
        // the failure message.
        assertTrue(avatar, avatar.startsWith(server + "/oss/Upload/shop/avatar/"));
        ByteArrayOutputStream served = new ByteArrayOutputStream();
        // Fetches the uploaded file over plain HTTP from the address the server returned.
        InputStream in = new URL(avatar).openStream();
        for (int b; (b = in.read()) >= 0; ) {
            served.write(b);
        }
        in.close();
        assertTrue(Arrays.equals(picture, served.toByteArray()));
    }

    @Test
    public void refusedLoginReachesFailedWithTheServersMessage() throws Exception {
        TestServer.url();
        Reply reply = new Reply();
        new MemberModel().Login("13800138000", "wrong1", reply);
        TestServer.idleUntil(reply);

        assertNull(reply.data);
        // A refusal reaches failed() with state 0 and the server's own error text, and
        // successful() is never called.
        assertEquals(0, reply.failure.getState().intValue());
        assertEquals("密码错误", reply.failure.getErrorMsg());
    }

    @Test
    public void closedPortGivesTransportFailure() throws Exception {
        // Binding to port 0 picks a free port. Closing the socket leaves a port where nothing
        // listens, so the connection is refused.
        ServerSocket socket = new ServerSocket(0);
        int port = socket.getLocalPort();
        socket.close();
        // Saved, so the finally block can restore or clear it and later tests in this JVM are
        // unaffected.
        String before = System.getProperty("aomeijia.server");
        System.setProperty("aomeijia.server", "http://127.0.0.1:" + port);
        try {
            Reply reply = new Reply();
            new MemberModel().Login("13800138000", "test123", reply);
            assertTrue(reply.started);
            TestServer.idleUntil(reply);

            assertNull(reply.data);
            // With no HTTP reply at all, failed() gets state -999 and the fixed message asserted
            // below.
            assertEquals(-999, reply.failure.getState().intValue());
            assertEquals("网络超时", reply.failure.getErrorMsg());
        } finally {
            if (before == null) {
                System.clearProperty("aomeijia.server");
            } else {
                System.setProperty("aomeijia.server", before);
            }
        }
    }
}
