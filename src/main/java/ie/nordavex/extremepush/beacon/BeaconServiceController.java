/*
 * Queues beacon commands in a single shared controller and sends them as broadcasts to
 * BeaconLocationService's receiver once onServiceReady has been called and the attached context is
 * still alive. Until then, add, remove and mode calls only add to the queue. attach must run
 * before the first dispatch, because it creates the Handler whose thread drains the queue, in
 * order, through a posted task.
 */
package ie.nordavex.extremepush.beacon;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.Pair;

import ie.nordavex.extremepush.core.Logger;

import java.lang.ref.WeakReference;
import java.util.LinkedList;

public class BeaconServiceController {
    private static BeaconServiceController instance;
    /**
     * Each pair holds a local queue code and a beacon: 0 add, 1 remove, 2 background, 3
     * foreground. These codes differ from BeaconCommand's, where 2 is FOREGROUND.
     */
    private LinkedList<Pair<Integer, BeaconId>> pendingCommands;
    /**
     * Held weakly so the controller does not keep the context alive; if the context has been
     * collected, commands stay in the queue.
     */
    private WeakReference<Context> contextRef;
    private Handler handler;
    private boolean ready;

    private BeaconServiceController() {
        pendingCommands = new LinkedList<>();
        contextRef = new WeakReference<>(null);
        ready = false;
    }

    public static BeaconServiceController getInstance() {
        if (instance == null) {
            instance = new BeaconServiceController();
        }
        return instance;
    }

    /**
     * Runs after every enqueue. Extra posted tasks do no harm, since each one drains whatever is
     * left and later ones find the queue empty.
     */
    private void dispatchPending() {
        if(!ready) return;
        final Context context = contextRef.get();
        if(context == null) return;
        handler.post(new Runnable() {
            @Override
            public void run() {
                BeaconServiceController controller = getInstance();
                while(!controller.pendingCommands.isEmpty()) {
                    Pair<Integer, BeaconId> p = controller.pendingCommands.poll();
                    if(p == null) continue;
                    // Queue codes are turned into BeaconCommand codes here, and setPackage keeps
                    // each broadcast inside this app. An unknown code is dropped without a
                    // broadcast.
                    switch(p.first) {

                        case 0: {
                            // ADD_BEACON
                            Intent intent = BeaconLocationService.createCommandIntent(p.second);
                            intent.putExtra("RadiusNetworksService_ACTION", BeaconCommand.ADD_BEACON.getCode());
                            intent.setPackage(context.getPackageName());
                            context.sendBroadcast(intent);
                            break;
                        }
                        case 1: {
                            // REMOVE_BEACON
                            Intent intent = BeaconLocationService.createCommandIntent(p.second);
                            intent.putExtra("RadiusNetworksService_ACTION", BeaconCommand.REMOVE_BEACON.getCode());
                            intent.setPackage(context.getPackageName());
                            context.sendBroadcast(intent);
                            break;
                        }
                        // Mode commands carry no beacon extras, so the BeaconId queued with them
                        // is never read.
                        case 2: {
                            // BACKGROUND
                            Intent intent = new Intent("Beacon_service_action");
                            intent.putExtra("RadiusNetworksService_ACTION", BeaconCommand.BACKGROUND.getCode());
                            intent.setPackage(context.getPackageName());
                            context.sendBroadcast(intent);
                            break;
                        }
                        case 3: {
                            // FOREGROUND
                            Intent intent = new Intent("Beacon_service_action");
                            intent.putExtra("RadiusNetworksService_ACTION", BeaconCommand.FOREGROUND.getCode());
                            intent.setPackage(context.getPackageName());
                            context.sendBroadcast(intent);
                            break;
                        }

                    }
                }
            }
        });
    }

    /**
     * Nothing shown resets ready, so from here on every enqueue is sent at once; anything queued
     * earlier is flushed now.
     */
    public void onServiceReady() {
        ready = true;
        dispatchPending();
    }

    /*
    This method has to be called on the main (ui) thread and makes sure all further calls are made from there
     */
    public void attach(Context context) {
        // new Handler() binds to the calling thread's Looper, which is why this must run on the
        // main thread.
        contextRef = new WeakReference<>(context);
        handler = new Handler();
    }

    public void addBeacon(BeaconId id) {
            pendingCommands.add(Pair.create(0, id));
        dispatchPending();
    }

    public void removeBeacon(BeaconId id) {
            pendingCommands.add(Pair.create(1, id));

        dispatchPending();
    }

    public void removeAllBeacons() {
        // The service treats an empty uuid as the signal to stop every region and clear both
        // registries.
        pendingCommands.add(Pair.create(1, new BeaconId("", null, null)));
        dispatchPending();
    }

    public void startService(Context context) {
        Intent intent = new Intent(context, BeaconLocationService.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            // A SecurityException is logged and not rethrown, so the service simply does not
            // start.
            context.startService(intent);
        }
        catch (SecurityException e) {
            Logger.log("BeaconServiceController", "Problem starting service");
        }
    }

    public void enterForeground() {
        pendingCommands.add(Pair.create(3, new BeaconId("", null, null)));
        dispatchPending();
    }

    public void enterBackground() {
        pendingCommands.add(Pair.create(2, new BeaconId("", null, null)));
        dispatchPending();
    }
}
