/*
 * Application subclass that keeps a static reference to itself and starts Firebase. It listens to
 * the process lifecycle to flag when the app goes to the background. It also lazily builds one
 * shared Volley request queue.
 */
package com.lanvator.mobipro;

import android.app.Activity;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.multidex.MultiDexApplication;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.Volley;
import com.google.firebase.FirebaseApp;

import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;

import utility.Consts;
import utility.TLSSocketFactory;

public class App extends MultiDexApplication implements LifecycleObserver {

    public static App instance;

    public static String placeholder = "";

    public static Activity currentActivity = null;

    // the SIM operator's name, sent with a scheduled-transfer cancel; nothing sets it yet
    public static String mobileOperator = "";

    @Override
    public final void onCreate() {
        super.onCreate();

        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);

        // getRequestQueue reads this field, so it must be set before any queue is built.
        instance = this;

        FirebaseApp.getApps(this);
        FirebaseApp.initializeApp(this);
    }


    public static RequestQueue requestQueue;

    /**
     * The first call builds the queue from the static instance, and later calls return the same
     * object. It uses a HurlStack over a TLSSocketFactory made from the given string array. If
     * creating the factory throws, the error is printed and the stack receives null.
     */
    public static RequestQueue getRequestQueue() {
        if (requestQueue == null){
            App app = instance;
            TLSSocketFactory tlsFactory = null;
            try {
                tlsFactory = new TLSSocketFactory(new String[]{"30820122300d06092a864886f70d01010105000382010f003082010a02820101009b2f117af507d03fa2305f776317adcc5320a21946d6b9bf5e027c62ab5c27542f11b95c7b7e1e94be9b14cc725948af79a0e8f38fdecbd4413cbb7512f61b3a223685184e4d29e6bf4df96ac723871b352e759aeb19256904079dd57ed7b83ec205e39df520f4e07beabb52dbeb0441c5c0aaf96557ad58f700a158a25e10cc864e4552e431be9b4c37d6e29dc188db7005e6f9d0dcd22a016de642f3fcfe1357f5191c6d111808615651f069012a8e48f777f27ed80f54a9691957a14cc13ffbf8d0a158907090a93ee627638f14419780e4b6daaee2470b4fa039b751bad840aa3b8a0b2ebd46ec28250c276f3b876e81b144192a8497ac9330cfa55e00170203010001",
                        ""});
            } catch (KeyManagementException e) {
                e.printStackTrace();
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            }
            requestQueue = Volley.newRequestQueue(app, new HurlStack(null, tlsFactory));
        }
        return requestQueue;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onAppBackgrounded() {
        // ProcessLifecycleOwner sends ON_STOP once the last activity has stopped, shortly after,
        // rather than on every screen change.
        Consts.appInBackground = true;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onAppForegrounded() {
        // App in foreground
    }



}
