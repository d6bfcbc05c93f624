/*
 * Builds and posts a system notification for a push message, choosing its icon, color, title, tap
 * target, priority, style, sound and optional downloaded images. showNotification fills a
 * NotificationCompat.Builder. On API 16 and above, a payload naming an icon, picture or
 * wearBackground hands the builder to NotificationImageTask, which downloads off the main thread
 * and calls postNotification from onPostExecute; otherwise showNotification calls postNotification
 * directly. postNotification builds the Notification, sets sound and auto-cancel, posts it under
 * pushActionId, then completes the incoming Intent through GCMIntentService.completeIntent, as the
 * early return for an empty message also does. The other public methods open URLs or activities.
 */
package ie.nordavex.extremepush.core;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;
import android.text.TextUtils;

import ie.nordavex.extremepush.GCMIntentService;
import ie.nordavex.extremepush.api.model.PushMessage;
import ie.nordavex.extremepush.ui.UrlViewActivity;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;

public class NotificationHelper {
    private static final String TAG = NotificationHelper.class.getSimpleName();

    /**
     * intent may be null; it is carried along only so it can be completed once the notification is
     * posted or skipped.
     */
    public static void showNotification(Context c, PushMessage message, Intent intent) {
        // A message with neither alert nor title produces no notification, but the intent is still
        // completed.
        if( TextUtils.isEmpty( message.alert ) && TextUtils.isEmpty( message.title ) ) {
            if( intent != null )
                GCMIntentService.completeIntent( intent );
            return;
        }

        // The default small icon is the application's own icon, and -1 marks that no custom color
        // was found.
        int iconResourceId = c.getApplicationContext().getApplicationInfo().icon;
        int notificationColor = -1;

        Resources r = c.getResources();
        // One preference name is looked up twice: as a drawable for the small icon and as a color
        // resource of the same name for the accent color. getIdentifier returns 0 for a missing
        // resource, which keeps the default. For example, the name "ic_push" with drawable ic_push
        // but no color ic_push gives the custom icon and no color.
        if( PushPreferences.getIcon( c ) != null ) {
            int customIconResourceId = r.getIdentifier( PushPreferences.getIcon( c ), "drawable", c.getPackageName() );
            if( customIconResourceId != 0 )
                iconResourceId = customIconResourceId;

            int colorId = r.getIdentifier( PushPreferences.getIcon( c ), "color", c.getPackageName() );
            if( colorId != 0 )
                notificationColor = r.getColor( colorId );
        }

        // Without a message title, the title falls back to the app_name string. If that resource
        // is missing, getText on id 0 throws Resources.NotFoundException, which is caught here and
        // leaves the title empty.
        CharSequence title = "";
        if( !TextUtils.isEmpty(message.title))
            title = message.title;
        else
            try {
                title = r.getText( r.getIdentifier( "app_name", "string", c.getPackageName() ) );
            } catch( RuntimeException e ) {
                Logger.logException( TAG, e );
            }

        NotificationCompat.Builder nb = new NotificationCompat.Builder( c )
                .setSmallIcon( iconResourceId )
                .setContentTitle( title )
                .setContentText( message.alert );

        if( notificationColor != -1 )
            nb.setColor( notificationColor );

        //add intents
        String thisPackageName = c.getApplicationContext().getPackageName();
        String launchActivityClass = PushPreferences.getLaunchActivity( c );

        String notificationIntentClass = PushPreferences.getNotificationIntentClass( c );


        // The tap target is picked in this order: the payload's non-empty notifyintent class, then
        // the configured notification intent class. If the chosen name is empty or Class.forName
        // cannot load it, the launch activity is used.
        String openActivityClass = notificationIntentClass;
        if( message.payLoadMap.containsKey( "notifyintent" ) ) {
            String messageDefinedIntentClass = message.payLoadMap.get( "notifyintent" );
            if( !TextUtils.isEmpty( messageDefinedIntentClass ) )
                openActivityClass = messageDefinedIntentClass;
        }

        if( !TextUtils.isEmpty( openActivityClass ) ) {
            try {
                // This only checks that the class can be loaded; it does not check that the class
                // is an Activity.
                Class.forName( openActivityClass );
            }  catch( ClassNotFoundException e ) {
                Logger.log( TAG, "Activity class not found: " + openActivityClass );
                openActivityClass = launchActivityClass;
            }
        } else
            openActivityClass = launchActivityClass;

        Intent openActivity = new Intent();


        openActivity.putExtra( "ie.nordavex.extremepush.GCMIntenService.extras_push_message", message );
        openActivity.putExtra( "extras_from_notification", true );
        openActivity.setClassName( thisPackageName, openActivityClass );
        // SINGLE_TOP lets an instance already on top receive these extras through onNewIntent
        // instead of starting a new one.
        openActivity.setFlags( Intent.FLAG_ACTIVITY_SINGLE_TOP );

        // Putting pushActionId in the action keeps intents for different messages from comparing
        // equal. Otherwise getActivity with request code 0 would hand back the same PendingIntent
        // for every message, and FLAG_ONE_SHOT lets each PendingIntent be used only once.
        openActivity.setAction( "open activity" + message.pushActionId );
        PendingIntent openActivityIntent = PendingIntent.getActivity( c, 0, openActivity, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE );

        nb.setContentIntent( openActivityIntent );

        // Priority, expanded styles and wear extras are set only on API 16 and above. Older
        // devices get the plain notification.
        if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN ) {
            //extra options
            if( message.payLoadMap.containsKey( "priority" ) ) {
                try {
                    // The priority is parsed from payload text; a value that does not parse is
                    // logged, and the builder keeps its default priority.
                    int priorityValue = Integer.parseInt( message.payLoadMap.get( "priority" ) );
                    nb.setPriority( priorityValue );
                }  catch( NumberFormatException e ) {
                    Logger.log( TAG, "Error parsing notification priority level" );
                }
            }

            // Any one of the three image keys sends the posting to the background task. The
            // notification then appears only after every download has finished or failed.
            if( message.payLoadMap.containsKey( "icon" ) || message.payLoadMap.containsKey( "picture" ) || message.payLoadMap.containsKey( "wearBackground" ) )
                //download images
                new NotificationImageTask( nb, message, c, intent ).execute();
            else {
                // Without images, the expanded view shows the full alert text.
                nb.setStyle( new NotificationCompat.BigTextStyle().bigText( message.alert ) );

                // The configured wear background is read from a drawable resource. If the name
                // does not resolve or decoding returns null, no extender is added.
                if( PushPreferences.getWearNotificationBackground( c ) != null ) {
                    int resId = r.getIdentifier( PushPreferences.getWearNotificationBackground( c ), "drawable", c.getPackageName() );
                    if( resId != 0 ) {
                        Bitmap bg = BitmapFactory.decodeResource( r, resId );
                        if( bg != null )  {
                            NotificationCompat.WearableExtender extender = new NotificationCompat.WearableExtender().setBackground( bg );
                            nb.extend( extender );
                        }
                    }
                }


                postNotification(nb, message, c, intent );

            }
        }  else {
            postNotification(nb, message, c, intent );
        }
    }

    /**
     * Hands the URL to whichever app handles ACTION_VIEW for its scheme.
     */
    public static void openUrl(Context c, String url) {
        Intent browse = new Intent( Intent.ACTION_VIEW, Uri.parse( url ) );
        c.startActivity( browse );
    }

    public static void logUnsupportedDeeplink(Context c, String deeplink) {
        String message = "Automatic in-library deeplinking support not yet added.";
        Logger.log( TAG, message );
    }

    /**
     * Reached both from showNotification and from NotificationImageTask. The builder must be fully
     * set up before this call, because build() runs once here.
     */
    public static void postNotification(NotificationCompat.Builder nb, PushMessage message, Context c, Intent intent) {
        Notification n = nb.build();
        // AUTO_CANCEL makes the notification go away when the user taps it.
        n.flags |= Notification.FLAG_AUTO_CANCEL;

        String sound = message.sound;
        if( sound == null || sound.equals( "" ) || sound.equals( "default" ) )
            n.defaults |= Notification.DEFAULT_SOUND;
        else if( !sound.equals( "silent" ) ) {
            int extensionIndex = sound.lastIndexOf( '.' );
            if( extensionIndex >= 0 )
                sound = sound.substring( 0, extensionIndex ); //sound file name only, no extension

            Uri soundUri = Uri.parse( "android.resource://" + c.getPackageName() + "/raw/" + sound  );
            n.sound = soundUri;
        }

        NotificationManagerCompat ncm = NotificationManagerCompat.from( c );
        // pushActionId also serves as the notification id, so a later message with the same id
        // replaces this one. It must be a decimal integer string, because parseInt throws
        // NumberFormatException on anything else.
        ncm.notify( Integer.parseInt( message.pushActionId ), n);

        if( intent != null)
            GCMIntentService.completeIntent( intent );
    }

    /**
     * Opens the in-library UrlViewActivity and passes the deeplink under extras_url.
     */
    public static void openInAppActivity(Context c, String deeplink) {
        c.startActivity( new Intent( c, UrlViewActivity.class ).putExtra( "extras_url", deeplink ) );
    }

    /**
     * Keeps the builder between showNotification and posting. The context is held through a
     * WeakReference, so the task does not keep it alive while downloading.
     */
    public static class NotificationImageTask extends AsyncTask<Void, Void, Bitmap> {

        private NotificationCompat.Builder builder;
        private PushMessage message;
        private WeakReference<Context> contextRef;
        private Bitmap iconBitmap;
        private Bitmap pictureBitmap;
        private Bitmap backgroundBitmap;
        private Intent intent;

        public NotificationImageTask(NotificationCompat.Builder builder, PushMessage message, Context context, Intent intent) {
            this.builder = builder;
            this.message = message;
            this.contextRef = new WeakReference<Context>( context );
            this.intent = intent;
        }

        /**
         * Returns null for a null or empty URL, on any IOException (which is logged, and includes
         * a malformed URL), or when the data does not decode as an image. A null result only
         * leaves that image out.
         */
        private Bitmap downloadBitmap(String url) {
            Bitmap bitmap = null;
            if( !TextUtils.isEmpty( url ) ) {
                HttpURLConnection connection = null;
                try {
                    URL bitmapUrl = new URL( url );
                    connection = (HttpURLConnection) bitmapUrl.openConnection();
                    connection.setDoInput( true );
                    connection.connect();
                    InputStream input = connection.getInputStream();
                    try {
                        bitmap = BitmapFactory.decodeStream( input );
                    } finally {
                        // This inner finally closes the stream before the outer finally
                        // disconnects the connection.
                        input.close();
                    }
                }  catch( IOException e ) {
                    Logger.logException( TAG, e );
                } finally {
                    if( connection != null )
                        connection.disconnect();
                }
            }

            return bitmap;
        }

        /**
         * The three downloads run one after another on the background thread. Their results are
         * stored in fields rather than returned, and the return value is always null.
         */
        @Override
        protected Bitmap doInBackground(Void... params) {
            //fetch bitmaps

            iconBitmap = downloadBitmap( message.payLoadMap.get( "icon" ) );
            pictureBitmap = downloadBitmap( message.payLoadMap.get( "picture" ) );
            backgroundBitmap = downloadBitmap( message.payLoadMap.get( "wearBackground" ) );

            return null;
        }



        /**
         * Runs on the main thread once all downloads are done. A missing picture falls back to
         * BigTextStyle, which matches the path without images.
         */
        @Override
        @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
        protected void onPostExecute(Bitmap result) {
            super.onPostExecute( result );

            //add the fetched bitmaps
            if( iconBitmap != null ) {
                builder.setLargeIcon( iconBitmap );
            }

            if( pictureBitmap != null ) {
                builder.setStyle( new NotificationCompat.BigPictureStyle().bigPicture( pictureBitmap ).setSummaryText( message.alert ) );
            }  else
                builder.setStyle( new NotificationCompat.BigTextStyle().bigText( message.alert ) );

            if( backgroundBitmap != null ) {
                NotificationCompat.WearableExtender extender = new NotificationCompat.WearableExtender().setBackground( backgroundBitmap );
                builder.extend( extender );
            }

            // The weakly held context is resolved only here, at posting time.
            postNotification(builder, message, contextRef.get(), intent );

        }
    }
}
