package com.ixrimex.mysilhouette.API;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Small HTTP helper for the food server and the weather service. Every call opens a plain
 * HttpURLConnection, so the JVM's proxy settings apply. On an IO error (including an HTTP error
 * status) the call logs it and returns null.
 */
public class ServiceHandler {

    private static final String TAG = "ServiceHandler";
    private static final String IMAGE_URL = "http://openweathermap.org/img/w/";
    private static final int TIMEOUT_MS = 15000;

    /**
     * GETs url and returns the response body, or null on an IO error. params is not sent: callers
     * put their query in url.
     */
    public String makeServiceCall(String url, String params) {
        HttpURLConnection conn = null;
        try {
            conn = open(url);
            conn.setRequestMethod("GET");
            return new String(readAll(conn.getInputStream()), "UTF-8");
        } catch (IOException e) {
            Log.e(TAG, "GET " + url + " failed", e);
            return null;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /**
     * POSTs id and lang as the form fields "id" and "lang" and returns the response body, or null
     * on an IO error.
     */
    public String makePostServiceCall(String url, int id, String lang) {
        HttpURLConnection conn = null;
        try {
            byte[] body = ("id=" + id + "&lang=" + URLEncoder.encode(lang == null ? "" : lang, "UTF-8"))
                    .getBytes("UTF-8");
            conn = open(url);
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            conn.setFixedLengthStreamingMode(body.length);
            OutputStream out = conn.getOutputStream();
            try {
                out.write(body);
            } finally {
                out.close();
            }
            return new String(readAll(conn.getInputStream()), "UTF-8");
        } catch (IOException e) {
            Log.e(TAG, "POST " + url + " failed", e);
            return null;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /**
     * Returns the PNG bytes of the weather service's image for the icon code (e.g. "01d"), or
     * null on an IO error.
     */
    public byte[] getImage(String icon) {
        HttpURLConnection conn = null;
        try {
            conn = open(IMAGE_URL + icon + ".png");
            return readAll(conn.getInputStream());
        } catch (IOException e) {
            Log.e(TAG, "image " + icon + " failed", e);
            return null;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    private static HttpURLConnection open(String url) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setConnectTimeout(TIMEOUT_MS);
        conn.setReadTimeout(TIMEOUT_MS);
        return conn;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } finally {
            in.close();
        }
    }
}
