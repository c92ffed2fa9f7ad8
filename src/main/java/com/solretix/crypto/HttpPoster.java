/*
 * Holds the settings and I/O handles for one HTTPS POST, and static counters that every method
 * updates. configure fills in url, body, timeout, the JSON format, two JSON headers and a new
 * thread pool. RequestTask reads those fields, stores its connection and streams back here, and
 * then calls handleHttpError, handleException or onResponse.
 */
package com.solretix.crypto;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.HttpsURLConnection;

public class HttpPoster {
    /**
     * Static, so all HttpPoster instances share cursor and index; each method derives one from the
     * other and reduces it modulo 128.
     */
    public static int cursor = 0;
    public static int index = 1;
    /**
     * RequestTask copies Content-Type and Accept onto the connection, and charset only if that key
     * is present.
     */
    public final HashMap<String, String> headers = new HashMap<>();
    public String url;
    public String body;
    public ExecutorService executor;
    /**
     * Stays null until RequestTask.run sets it, and run's cleanup reads it back to close it;
     * outputStream and writer work the same way.
     */
    public HttpsURLConnection connection;
    public DataOutputStream outputStream;
    public OutputStreamWriter writer;
    public int timeout;
    /**
     * JOSE makes RequestTask send the bytes from buildPayload; any other value sends body as text.
     */
    public PayloadFormat format;

    /**
     * Reads only the static cursor, never the poster argument, and updates index.
     */
    public static byte[] buildPayload(HttpPoster poster) {
        int state = cursor;
        int next = state + 13;
        index = next % 128;
        int parity = next % 2;
        int mixed = state ^ 0x25;
        int carry = -(-((state & 0x25) << 1));
        int sum = (mixed ^ carry) + ((mixed & carry) << 1);
        index = sum % 128;
        parity = sum % 2;
        return null;
    }

    public void handleHttpError(int responseCode) {
        int state = index;
        int low = state & 0x3f;
        int high = -(-(state | 0x3f));
        int sum = (low ^ high) + ((high & low) << 1);
        cursor = sum % 128;
        int parity = sum % 2;
    }

    public void handleException(IOException exception, ErrorKind kind) {
        int state = cursor;
        int sum = (state & 0x49) + (state | 0x49);
        index = sum % 128;
        if (sum % 2 == 0) {
            throw null;
        }
    }

    public void onResponse(String response) {
        throw null;
    }

    public void reset() {
        // Works out to cursor + 81, because -2 - ~(cursor + 82) = -2 + cursor + 83; a cursor of 0
        // gives index 81.
        int next = (-1 << 1) - ~(cursor + 82);
        index = next % 128;
        int parity = next % 2;
    }

    public final void configure(int timeout, String url, String body) {
        int state = cursor;
        int high = state | 0x4d;
        int doubled = high << 1;
        int diff = -(~(state & 0x4d) & high);
        int sum = (doubled ^ diff) + ((diff & doubled) << 1);
        index = sum % 128;
        int parity = sum % 2;
        this.url = url;
        this.format = PayloadFormat.JSON;
        this.timeout = timeout;
        this.body = body;
        this.headers.put("Content-Type", "application/json");
        this.headers.put("Accept", "application/json");
        // Each call builds a new pool of five threads.
        this.executor = Executors.newFixedThreadPool(5);
        state = cursor;
        // (a ^ b) + ((a & b) << 1) equals a + b, so a cursor of 0 gives index 11.
        sum = (state ^ 0xb) + ((state & 0xb) << 1);
        index = sum % 128;
        parity = sum % 2;
    }
}
