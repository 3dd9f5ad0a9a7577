/*
 * Builds and posts one notification from a subject, body text and a timestamp string, using the
 * bank logo and accent colour. parseDateToMillis turns the timestamp into the notification's time.
 * showNotification fills the builder, registers chan1 on Android O and later, and posts. The
 * public context and chan1 fields must be set before showNotification is called.
 */
package utility;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.lanvator.mobipro.R;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class NotificationUtils
{
    /**
     * Supplies resources, the colour and the system notification service.
     */
    public Context context;
    /**
     * Registered on each showNotification call on API 26 and later, so it must be set before then.
     */
    public NotificationChannel chan1;

    public static Long parseDateToMillis(String notificationDate)
    {
        // Parses "yyyy-MM-dd HH:mm:ss" text in the default locale and time zone into epoch
        // milliseconds; text that does not parse prints a stack trace and gives 0.
        DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        try
        {
            Date date1 = formatter.parse(notificationDate);
            long millis = date1.getTime();
            return millis;
        }
        catch (ParseException e) {
            e.printStackTrace();
        }

        return 0l;

    }

    public final void showNotification(NotificationCompat.Builder notiManager, String subject, String report, String notificationDate, PendingIntent pendingIntent, Uri alarmSound) {

        NotificationCompat.InboxStyle inboxStyle = new NotificationCompat.InboxStyle();
        notiManager.setTicker(subject);

        // This 0 is overwritten by the parsed time further down, so the later setWhen decides the
        // time shown.
        notiManager.setWhen(0);
        notiManager.setAutoCancel(true);
        notiManager.setContentTitle(subject);
        notiManager.setContentIntent(pendingIntent);
        notiManager.setSound(alarmSound);
        notiManager.setStyle(inboxStyle);
        notiManager.setWhen(parseDateToMillis(notificationDate));
        notiManager.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.bank_logo));
        notiManager.setContentText(report);

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel whose id already exists does not add a duplicate, so repeating
            // this on every call is allowed.
            notificationManager.createNotificationChannel(chan1);
        }
        notiManager.setColor(ContextCompat.getColor(context, R.color.colorAccent));
        notiManager.setSmallIcon(R.drawable.bank_logo);
        Notification notification = notiManager.build();


        // The fixed id 100 makes each new notification replace the one still shown instead of
        // stacking.
        notificationManager.notify(100, notification);
    }



}
