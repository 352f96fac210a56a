package com.welrerex.haan.sonma;

import android.os.AsyncTask;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * GETs the url off the main thread, then, on the main thread, hands the body to parseResponse and
 * calls onSuccess when it returned true, else onError. A failed connection or an answer other than
 * 200 ends in onError.
 */
public class RequestTask extends AsyncTask<Void, Void, String> {

    public interface Listener {
        void onSuccess();

        void onError();

        boolean parseResponse(String content);
    }

    String url;
    Listener listener;

    public RequestTask(String url, Listener listener) {
        this.url = url;
        this.listener = listener;
    }

    @Override
    protected String doInBackground(Void... params) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            try {
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    return null;
                }
                InputStream in = connection.getInputStream();
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    body.write(buffer, 0, n);
                }
                return body.toString("UTF-8");
            } finally {
                connection.disconnect();
            }
        } catch (Exception e) {
            Toaster.logError(e);
            return null;
        }
    }

    @Override
    protected void onPostExecute(String body) {
        if (body != null && listener.parseResponse(body)) {
            listener.onSuccess();
        } else {
            listener.onError();
        }
    }
}
