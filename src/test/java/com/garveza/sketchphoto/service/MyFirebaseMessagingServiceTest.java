/*
 * Feeds RemoteMessage bundles to MyFirebaseMessagingService and reads back what the shadow
 * notification manager holds. receive adds a notification part only when asked and always adds an
 * "image-url", then returns the first posted notification or null. One test serves the image from
 * a local HTTP server; the other points the url at a port with nothing listening.
 */
package com.garveza.sketchphoto.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.garveza.sketchphoto.R;
import com.garveza.sketchphoto.photo.SelectActivity;
import com.google.firebase.messaging.RemoteMessage;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNotificationManager;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessagingServiceTest {
    private MyFirebaseMessagingService svc;
    private ShadowNotificationManager nm;

    @Before
    public void setUp() {
        svc = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        nm = shadowOf((NotificationManager) svc.getSystemService(Context.NOTIFICATION_SERVICE));
    }

    private Notification receive(boolean withNotification, String url) {
        Bundle b = new Bundle();
        if (withNotification) {
            // The gcm.n.* keys are where RemoteMessage.getNotification() reads its part; without
            // them the message carries data only.
            b.putString("gcm.n.e", "1");
            b.putString("gcm.n.title", "Hello");
            b.putString("gcm.n.body", "New filters");
        }
        b.putString("image-url", url);
        svc.onMessageReceived(new RemoteMessage(b));
        return nm.size() == 0 ? null : nm.getAllNotifications().get(0);
    }

    @Test
    public void messageWithImagePostsNotificationOpeningSelect() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(6, 4, BufferedImage.TYPE_INT_RGB), "png", png);
        // Port 0 lets the system pick a free loopback port, read back through getAddress().
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/p.png", ex -> {
            ex.sendResponseHeaders(200, png.size());
            ex.getResponseBody().write(png.toByteArray());
            ex.close();
        });
        server.start();
        Notification n = receive(true, "http://127.0.0.1:" + server.getAddress().getPort() + "/p.png");
        // The server stops right after onMessageReceived returns, so the image must have been
        // fetched within that call.
        server.stop(0);
        assertEquals(1, nm.size());
        assertEquals("notification_channel", n.getChannelId());
        // The custom content view is inflated with apply so its title and message texts can be
        // read.
        View v = n.contentView.apply(svc, null);
        assertEquals("Hello", ((TextView) v.findViewById(R.id.title)).getText().toString());
        assertEquals("New filters", ((TextView) v.findViewById(R.id.message)).getText().toString());
        // The 6×4 PNG arrives as the big picture; a width of 6 shows the served bytes were
        // decoded.
        Bitmap pic = n.extras.getParcelable(Notification.EXTRA_PICTURE);
        assertEquals(6, pic.getWidth());
        assertEquals(SelectActivity.class.getName(),
                shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void noNotificationPartPostsNothingAndUnreachableImageStillPosts() throws Exception {
        // Binding to a free port and then closing the socket leaves a port with nothing listening,
        // so the download fails with a refused connection.
        ServerSocket ss = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        String url = "http://127.0.0.1:" + ss.getLocalPort() + "/p.png";
        ss.close();
        assertNull(receive(false, url));
        // A failed download must still post the notification, just with no picture and no large
        // icon.
        Notification n = receive(true, url);
        assertNull(n.extras.getParcelable(Notification.EXTRA_PICTURE));
        assertNull(n.getLargeIcon());
    }
}
