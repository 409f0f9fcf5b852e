/*
 * Turns incoming push messages into a system notification that opens SelectActivity when tapped,
 * with an optional picture fetched from the message's "image-url" entry. onMessageReceived passes
 * the title, body and image address to showNotification. showNotification builds the notification,
 * gets the layout from createNotificationView on Jelly Bean or later, and ensures the
 * "notification_channel" channel exists on Android O or later. It then downloads the picture with
 * loadBitmap on the same thread before posting the notification.
 */
package com.garveza.sketchphoto.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.garveza.sketchphoto.R;
import com.garveza.sketchphoto.photo.SelectActivity;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Shows a notification for each incoming message whose getNotification() is non-null, optionally
 * with a downloaded image.
 */
public class MyFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage message) {
        // Messages for which getNotification() returns null produce no notification, and their
        // "image-url" entry is never read.
        if (message.getNotification() != null) {
            // The data map is untyped here, so the value is cast to String; a message without
            // "image-url" passes null, which loadBitmap turns into a null bitmap.
            showNotification(message.getNotification().getTitle(),
                    message.getNotification().getBody(),
                    (String) message.getData().get("image-url"));
        }
    }

    /**
     * Opens a blocking HTTP connection and decodes the response body with BitmapFactory. It
     * returns null when the address is null or malformed, when the connection or read throws, or
     * when the bytes are not a decodable image. The connection is disconnected in finally on every
     * path.
     */
    public Bitmap loadBitmap(String url) {
        Bitmap bitmap = null;
        HttpURLConnection connection = null;
        try {
            URL urlConnection = new URL(url);
            connection = (HttpURLConnection) urlConnection.openConnection();
            connection.setDoInput(true);
            connection.connect();
            // try-with-resources closes the stream before the outer finally disconnects the
            // connection.
            try (InputStream input = connection.getInputStream()) {
                bitmap = BitmapFactory.decodeStream(input);
            }
        } catch (Exception e) {
            String error = "Error in getting notification image: " + e.getLocalizedMessage();

        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        return bitmap;
    }


    /**
     * Inflates R.layout.notification as RemoteViews, so the notification can use a custom layout
     * holding the title, the message and the launcher icon.
     */
    public final RemoteViews createNotificationView(String notificationTitle, String notificationMessage) {

        // Using RemoteViews to bind custom layouts into Notification
        RemoteViews notificationView = new RemoteViews(
                getApplicationContext().getPackageName(),
                R.layout.notification
        );

        // Set texts
        notificationView.setTextViewText(R.id.title, notificationTitle);
        notificationView.setTextViewText(R.id.message, notificationMessage);

        // Set icon
        notificationView.setImageViewResource(R.id.icon, R.mipmap.ic_launcher);

        return notificationView;
    }

    /**
     * Each call posts the notification under id 0, so a new message replaces the notification left
     * by the previous one.
     */
    public void showNotification(String title, String message, String imageForPush) {
        // Pending Intent
        Intent intent = new Intent(this, SelectActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Request code 0 with FLAG_ONE_SHOT gives a PendingIntent that can be sent only once.
        PendingIntent pIntent = PendingIntent.getActivity(this, 0, intent,
                PendingIntent.FLAG_ONE_SHOT);

        // Vibration pattern on arrival
        long[] pattern = {1000L, 1000L, 1000L, 1000L, 1000L};

        // The channel id here must match the one created below, or the notification has no channel
        // on Android O and later.
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(
                getApplicationContext(), "notification_channel")
                .setSmallIcon(R.mipmap.ic_launcher)
                .setAutoCancel(true)
                .setVibrate(pattern)
                .setOnlyAlertOnce(true)
                .setContentIntent(pIntent);

        // Newer versions get the custom RemoteViews; older ones fall back to the standard title
        // and text fields.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            // If Android Version is Jelly Bean or higher
            mBuilder.setContent(createNotificationView(title, message));

        } else {
            // If Android Version is lower than jelly bean.
            mBuilder.setContentTitle(title)
                    .setContentText(message)
                    .setSmallIcon(R.mipmap.ic_launcher);
        }

        NotificationManager mNotificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from Android O; creating one whose id already exists keeps the
        // existing channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("notification_channel",
                    "web_app",
                    NotificationManager.IMPORTANCE_HIGH);
            mNotificationManager.createNotificationChannel(channel);
        }

        // The download runs synchronously here, so the notification is posted only after the
        // picture has loaded or failed.
        Bitmap remote_picture = loadBitmap(imageForPush);

        mBuilder.setStyle(new NotificationCompat.BigPictureStyle().bigPicture(remote_picture).bigLargeIcon(null)).setLargeIcon(remote_picture);

        mNotificationManager.notify(0, mBuilder.build());

    }
}
