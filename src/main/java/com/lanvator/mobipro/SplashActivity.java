/*
 * Picks a reachable server at launch. It builds a list of three URLs from ActUtil and requests
 * them one at a time with Volley, moving to the next only when a request fails or cannot be
 * queued. The first success stores the response body in App.placeholder, opens either the MPIN
 * login screen or the regular login screen depending on a stored flag, sets Consts.isReady and
 * closes the splash. When the last URL fails, or setup in onCreate throws, a non-cancelable alert
 * is shown whose OK button closes this activity. Failed URLs are removed from the front of the
 * shared list, so the URL being tried is always at its head.
 */
package com.lanvator.mobipro;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;

import utility.ActUtil;
import utility.Consts;
import utility.MySharedPreferences;

public class SplashActivity extends BaseActivity {


    /**
     * Index of the URL being tried. It stays 0 because failed URLs are removed from the front, so
     * the next candidate moves into slot 0.
     */
    public static final int defaultIndex = 0;
    /**
     * Created in onCreate before tryUrlsInOrder runs, and tryUrlsInOrder adds requests to it, so
     * the queue must exist before any URL is tried.
     */
    public RequestQueue requestQueue;


    @Override
    public void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);


        try {

            // Volley initialization
            requestQueue = Volley.newRequestQueue(this);

            // The order of insertion is the order of attempts: URL1 is tried first, and URL3 only
            // if both earlier ones fail.
            ArrayList<String> urlList = new ArrayList<>();

            urlList.add(ActUtil.getIpURL1());
            urlList.add(ActUtil.getIpURL2());
            urlList.add(ActUtil.getIpURL3());


            // Try URLs in order
            tryUrlsInOrder(urlList);

        }catch (Exception e) {
            e.printStackTrace();

            // Falls back to this activity when App.currentActivity is null, so the dialog has a
            // context to attach to.
            Activity activity = App.currentActivity != null ? App.currentActivity : SplashActivity.this;
            AlertDialog.Builder a = new AlertDialog.Builder(activity);

            a.setTitle("Alert");
            a.setMessage("Failed to Connect Internet, Please check your Internet connection or re-open App.");

            // Not cancelable, so back or an outside tap cannot dismiss it; OK is the only way out,
            // and it closes the splash.
            a.setCancelable(false);

            a.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    finish();
                }
            });

            AlertDialog al = a.create();
            al.show();
        }

        }


    public void tryUrlsInOrder(final ArrayList<String> urlList) {

        // An empty list does nothing: no request is made, no alert is shown, and the splash stays
        // open.
        if (urlList.size() == 0) return;
        try {
            // Requests the head of the list. The failure paths below remove entries from this same
            // list, so after a failure it no longer holds all three URLs.
            StringRequest stringRequest = new StringRequest(Request.Method.GET, urlList.get(defaultIndex),
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {


                            Intent intent;
                            // A true stored flag sends the user to MPIN login; otherwise they go
                            // to the full login screen.
                            if (MySharedPreferences.getStoredFlag(SplashActivity.this)){
                                intent = new Intent(SplashActivity.this, MPINLoginActivity.class);

                            }else{
                                intent = new Intent(SplashActivity.this, LogInActivity.class);
                            }
                            // The body of the first successful response is kept in
                            // App.placeholder, and it is set before the next activity starts.
                            App.placeholder = response;

                            startActivity(intent);


                            // Set after startActivity. finish removes the splash, so back from the
                            // login screen does not return here.
                            Consts.isReady = true;
                            finish();
                        }

                    }, new Response.ErrorListener() {
                public void onErrorResponse(VolleyError error) {


                    // Example: with URLs [A, B, C] and A failing, A is removed and the call
                    // recurses with [B, C]. When only C is left and it fails, the alert below is
                    // shown.
                    if (urlList.size() > 1) {
                        urlList.remove(defaultIndex);
                        tryUrlsInOrder(urlList);
                    } else {

                        // all URLs failed
                        Context context;
                        // Context choice mirrors onCreate: the tracked current activity if there
                        // is one, otherwise this splash.
                        context = (App.currentActivity != null) ? App.currentActivity : SplashActivity.this;

                        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
                        alertDialogBuilder.setTitle("Alert");
                        alertDialogBuilder.setMessage("Failed to Connect Internet, Please check your Internet connection or re-open App.");
                        alertDialogBuilder.setCancelable(false);
                        alertDialogBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                finish();
                            }
                        });
                        AlertDialog dialog = alertDialogBuilder.create();
                        dialog.show();
                    }

                }
            });
            int socketTimeout = 8000;// 8 seconds
            // Each URL gets one attempt plus up to 2 retries. Volley's DefaultRetryPolicy adds the
            // timeout times the 1.0 multiplier on each retry, so the waits run about 8, 16 and 32
            // seconds before the error listener runs and the next URL is tried.
            RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 2, 1.0f);
            stringRequest.setRetryPolicy(policy);
            requestQueue.add(stringRequest);
        } catch (Exception e) {

            e.printStackTrace();
            // Same fallback as the error listener, but for exceptions thrown while building or
            // queuing the request rather than for network errors.
            if (urlList.size() > 1) {
                urlList.remove(defaultIndex);
                tryUrlsInOrder(urlList);
            } else {

                // all URLs failed
                Activity activity = App.currentActivity != null ? App.currentActivity : SplashActivity.this;
                AlertDialog.Builder a = new AlertDialog.Builder(activity);

                a.setTitle("Alert");
                a.setMessage("Failed to Connect Internet, Please check your Internet connection or re-open App.");

                a.setCancelable(false);

                a.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        finish();
                    }
                });

                AlertDialog al = a.create();
                al.show();
            }
        }

        }
    }
