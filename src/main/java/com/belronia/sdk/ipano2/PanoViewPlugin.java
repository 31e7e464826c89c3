/*
 * Cordova plugin that answers the "test" action by sending the static path back to JavaScript; any
 * other action gets an error callback. Both replies are sent from a Cordova thread-pool thread,
 * not from the calling thread.
 */
package com.belronia.sdk.ipano2;

import android.util.Log;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;

public class PanoViewPlugin extends CordovaPlugin {
    
    public static final String ACTION = "test";
    /**
     * Static, so every plugin instance sends the same value; success passes whatever it holds at
     * that moment, which may still be null.
     */
    public static String path;
    

    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
        // execute returns before the pooled runnable runs, so the callback arrives after the
        // result of execute is known.
        if (action.equals(ACTION)) {
        	cordova.getThreadPool().execute(new Runnable() {
				
				@Override
				public void run() {
					Log.e("plugintest", "ok");
					callbackContext.success(path);
				}
			});

            return true;
        }else{
        	cordova.getThreadPool().execute(new Runnable() {
				
				@Override
				public void run() {
					Log.e("plugintest", "error");
		            
		            callbackContext.error(0);
					
				}
			});
        }

        // Reached only for unknown actions; returning false tells Cordova the action was not
        // handled, even though an error callback is also queued.
        return false;
    }




   
}
