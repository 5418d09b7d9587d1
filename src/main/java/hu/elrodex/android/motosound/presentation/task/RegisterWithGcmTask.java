/*
 * Registers the device with Google Cloud Messaging off the UI thread and reports back through a
 * Callback. onStart runs first, then the background step asks GoogleCloudMessaging for a
 * registration id, and onPostExecute reports either an error or the id.
 */
package hu.elrodex.android.motosound.presentation.task;

import android.os.AsyncTask;

import com.google.android.gms.gcm.GoogleCloudMessaging;

import hu.elrodex.android.motosound.presentation.MotosoundApp;

import java.io.IOException;

/**
 * Task to register this device with Google Cloud Messaging.
 */
public class RegisterWithGcmTask extends AsyncTask<Void, Void, String> {

    private final Callback callback;

    /**
     * Set only in doInBackground and read later in onPostExecute, so a failure can be reported on
     * the UI thread.
     */
    private IOException ioException;

    public RegisterWithGcmTask(Callback callback) {
        this.callback = callback;
    }

    @Override
    protected void onPreExecute() {
        callback.onStart();
    }

    @Override
    protected String doInBackground(Void... params) {
        String regId = null;

        try {
            String projectNumber = MotosoundApp.getGcmProjectNumber();
            GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(MotosoundApp.getAppContext());
            regId = gcm.register(projectNumber);
        } catch (IOException ioe) {
            ioException = ioe;
        }

        return regId;
    }

    @Override
    protected void onPostExecute(String regId) {
        // Only a caught IOException counts as failure; a null id with no exception still goes to
        // onRegisterSuccessful.
        if (ioException != null) {
            callback.onError();
        } else {
            callback.onRegisterSuccessful(regId);
        }
    }

    public interface Callback {
        void onStart();

        void onError();

        void onRegisterSuccessful(String regId);
    }
}
