/*
 * Shows an identity provider's login flow in a WebView and catches the SAML assertion that the
 * page passes back through a JavaScript bridge. It then logs the shared Session in with that
 * assertion, off the UI thread. onCreate wipes cookies, loads the URL from the launching intent
 * and installs a WebViewClient that hides the page while it loads. Once the saml endpoint has
 * started loading, the page stays hidden. The page's script calls setSAMLResponse, which starts
 * AsyncLoginToSAML. On success the activity notifies the session's listener and finishes; on
 * failure it clears the cache and reloads the start URL so the user can try again.
 */
package com.jalvalia.android.saml;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.google.common.base.Strings;
import com.jalvalia.android.api.impl.Session;

import java.util.Stack;

public class SamlAuthenticator extends Activity {
    private WebView webview;
    private String baseUrl;
    /**
     * Set when a URL ending in client-api/api/saml starts loading. While it is true,
     * onPageFinished leaves the WebView hidden, so the page that posts the assertion is never
     * shown. It is reset to false before a retry reload.
     */
    private boolean hasPageLoaded = false;
    private static final String TAG = SamlAuthenticator.class.getSimpleName();
    /**
     * Holds the last value passed to setSAMLResponse, including a null or empty one.
     */
    private String samlAssertion;
    /**
     * Every finished page URL is pushed here in load order, repeats included.
     */
    private final Stack<String> mUrlStack = new Stack<>();
    private ProgressBar mProgressBar;
    ProgressDialog mProgressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int res;
        getWindow().requestFeature(Window.FEATURE_PROGRESS);
        //remove all old cookies
        CookieSyncManager.createInstance(this);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeAllCookie();
        cookieManager.setAcceptCookie(true);
        // baseUrl stays null when the intent has no non-empty "url" extra, and that null is what
        // loadUrl receives below.
        if(getIntent()!=null && !Strings.isNullOrEmpty(getIntent().getStringExtra("url"))){
            this.baseUrl = getIntent().getStringExtra("url");
        }
        mProgressDialog = new ProgressDialog(this, ProgressDialog.STYLE_SPINNER);
        mProgressDialog.setMessage("Authenticating...");
        mProgressDialog.setCancelable(false);
        mProgressDialog.setCanceledOnTouchOutside(false);
        // The layout and view ids are looked up by name at run time. The hosting app must
        // therefore provide a layout named saml_webview with views whose ids are webview and
        // progressbar. getIdentifier returns 0 for a name it cannot find.
        res = getResources().getIdentifier("saml_webview", "layout", getPackageName());
        setContentView(res);
        webview = (WebView) findViewById(getResources().getIdentifier("webview", "id", getPackageName()));
		mProgressBar = (ProgressBar) findViewById(getResources().getIdentifier("progressbar", "id", getPackageName()));

		// JavaScript must be enabled for the page's script to reach jsInterface.setSAMLResponse.
		webview.getSettings().setJavaScriptEnabled(true);
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
				// Every page start hides the WebView and shows the progress bar. onPageFinished
				// undoes this unless hasPageLoaded is set.
				if ( view.getVisibility() != View.GONE ) {
					view.setVisibility(View.GONE);
				}
				if ( mProgressBar.getVisibility() == View.GONE ) {
					mProgressBar.setVisibility(View.VISIBLE);
				}
				// This is a suffix match. For example, ".../client-api/api/saml" sets the flag,
				// while ".../client-api/api/saml?x=1" does not.
				if(url.endsWith("client-api/api/saml")){
					hasPageLoaded = true;
				}
				Log.i(TAG, "St\narted loading page with URL " + url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
				mUrlStack.push(url);
                Log.i(TAG, "Finished loading page with URL " + url);
				if ( (view.getVisibility() == View.GONE) && !hasPageLoaded ) {
                    view.setVisibility(View.VISIBLE);
                }
                if ( mProgressBar.getVisibility() == View.VISIBLE ) {
                    mProgressBar.setVisibility(View.GONE);
                }
            }
        });
        webview.clearCache(true);
        webview.clearHistory();
        webview.getSettings().setUserAgentString("handroidsdk");
        //inject JS interface to read SAML assertion response
        webview.addJavascriptInterface(new JavaScriptInterface(this), "jsInterface");
        webview.loadUrl(baseUrl);
    }


    public class JavaScriptInterface {
        Context mContext;
        /** Instantiate the interface and set the context */
        JavaScriptInterface(Context c) {
            mContext = c;
        }

        /** Receives the SAML assertion from the web page and starts the login */
        @JavascriptInterface
        public void setSAMLResponse(String result) {
            SamlAuthenticator.this.samlAssertion = result;
            if(!Strings.isNullOrEmpty(result)) {
                new AsyncLoginToSAML().execute(samlAssertion);
            }
        }
    }

    /**
     * Performs the login with the assertion in doInBackground. onPreExecute and onPostExecute
     * already run on the main thread, where runOnUiThread runs its Runnable at once.
     */
    private class AsyncLoginToSAML extends AsyncTask<String, Void, Boolean> {
        /**
         * Holds the failure caught in doInBackground so that onPostExecute can show its message.
         */
        private Exception exception;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            runOnUiThread(new Runnable() {
                public void run() {
					if ( webview.getVisibility() == View.VISIBLE ) {
						webview.setVisibility(View.GONE);
					}
					if ( mProgressBar.getVisibility() == View.VISIBLE ) {
						mProgressBar.setVisibility(View.GONE);
					}
                    if (mProgressDialog != null && !mProgressDialog.isShowing()) {
                        mProgressDialog.show();
                    }
                }
            });

        }

        @Override
        protected Boolean doInBackground(String... params) {
            try {
                Session.getInstance().login(null,null,null,params[0]);
                return true;
            } catch (Exception e) {
                Log.e(TAG, e.getMessage(), e);
                exception = e;
            }
            return false;
        }

        @Override
        protected void onPostExecute(final Boolean res) {
            super.onPostExecute(res);
            runOnUiThread(new Runnable() {
                              @Override
                              public void run() {
                                  try {
									  if ( mProgressBar.getVisibility() == View.VISIBLE ) {
										mProgressBar.setVisibility(View.GONE);
									  }
									  if(mProgressDialog!=null && mProgressDialog.isShowing()){
                                          mProgressDialog.dismiss();
                                      }
                                      // On true, the activity shows a toast, calls the session's
                                      // listener if one is set, and closes. Otherwise it shows the
                                      // error and reloads the login flow.
                                      if(res){
                                          Toast.makeText(SamlAuthenticator.this,"Authentication Successful", Toast.LENGTH_SHORT).show();
                                          if(((Session) Session.getInstance()).getSAMLAuthenticatorListener()!=null){
                                              ((Session) Session.getInstance()).getSAMLAuthenticatorListener().onSuccess();
                                          }
                                          SamlAuthenticator.this.finish();
                                      } else {
                                          Toast.makeText(SamlAuthenticator.this,exception.getMessage(), Toast.LENGTH_SHORT).show();
                                          //force refresh page and retry
                                          if(SamlAuthenticator.this.webview != null) {
                                              // The flag is cleared so that the reloaded login
                                              // page becomes visible again when it finishes
                                              // loading.
                                              hasPageLoaded = false;
                                              SamlAuthenticator.this.webview.clearCache(true);
                                              SamlAuthenticator.this.webview.clearHistory();
                                              SamlAuthenticator.this.webview.loadUrl(baseUrl);
                                          }
                                      }
								  } catch (Exception e) {
						              Log.e(TAG, e.getMessage(), e);
					              }   
                              }
            });   
        }
    }

}
