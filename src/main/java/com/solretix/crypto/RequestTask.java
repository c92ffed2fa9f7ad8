/*
 * Performs one HTTPS POST described by the HttpPoster it holds. It opens a connection to
 * poster.url, applies the headers and timeout, and writes either payload bytes or the body text. A
 * non-200 code goes to handleHttpError; otherwise the whole response is read into one string for
 * onResponse. The four checked I/O failures are mapped to an ErrorKind and reported through
 * handleException. Every exit then disconnects the connection and closes the reader, writer and
 * output stream, and close failures are reported as IO_EXCEPTION. The static index and seed
 * counters are shared by all tasks and rewritten along the way.
 */
package com.solretix.crypto;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.SocketTimeoutException;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

public final class RequestTask implements Runnable {
    public static int index = 1;
    /**
     * Starts at 0 and only ever receives values reduced modulo 128, as index does.
     */
    public static int seed;
    /**
     * run stores the connection, writer and output stream in this shared object, so two tasks
     * using one poster write into the same fields.
     */
    public final HttpPoster poster;

    public RequestTask(HttpPoster poster) {
        this.poster = poster;
    }

    @Override
    public final void run() {
        HttpPoster poster = this.poster;
        // Declared outside the try blocks so that both cleanup paths can close it; it is non-null
        // only once a 200 response has begun to be read.
        BufferedReader reader = null;
        // Kind of the handled exception; null when the request completed normally
        ErrorKind failure = null;
        try {
            // The inner try catches checked I/O failures and records them in failure. The outer
            // catch handles anything else, including anything thrown by the poster's callbacks: it
            // releases resources and rethrows.
            try {
                // For a URL that is not https, openConnection does not return an
                // HttpsURLConnection, and the cast throws ClassCastException, which reaches the
                // outer Throwable handler.
                poster.connection = (HttpsURLConnection) new URL(poster.url).openConnection();
                poster.connection.setRequestMethod("POST");
                // Without this, getOutputStream throws ProtocolException and no body is sent.
                poster.connection.setDoOutput(true);
                // headers.get returns null for a missing key; configure puts both keys this reads.
                poster.connection.setRequestProperty("Content-Type", poster.headers.get("Content-Type"));
                poster.connection.setRequestProperty("Accept", poster.headers.get("Accept"));
                // The same millisecond value limits both connecting and each read; under
                // URLConnection rules a value of 0 means no limit.
                poster.connection.setReadTimeout(poster.timeout);
                poster.connection.setConnectTimeout(poster.timeout);
                // configure never puts charset, so this header is sent only if a caller adds it to
                // headers.
                if (poster.headers.containsKey("charset")) {
                    int state = seed;
                    int low = state & 0x4f;
                    int high = -(-(state ^ 0x4f | low));
                    int next = (low & high) + (high | low);
                    index = next % 128;
                    int parity = next % 2;
                    poster.connection.setRequestProperty("charset", poster.headers.get("charset"));
                    state = seed;
                    // Equals seed + 0x4b by the xor/and addition identity, so a seed of 0 gives
                    // index 75.
                    next = (state ^ 0x4b) + ((state & 0x4b) << 1);
                    index = next % 128;
                    parity = next % 2;
                }
                // Only JOSE takes the byte path; JSON, as set by configure, takes the
                // OutputStreamWriter path, which uses the platform default charset.
                if (poster.format == PayloadFormat.JOSE) {
                    DataOutputStream dataOutputStream = new DataOutputStream(poster.connection.getOutputStream());
                    poster.outputStream = dataOutputStream;
                    dataOutputStream.write(HttpPoster.buildPayload(poster));
                    poster.outputStream.flush();
                } else {
                    OutputStreamWriter outputStreamWriter = new OutputStreamWriter(poster.connection.getOutputStream());
                    poster.writer = outputStreamWriter;
                    outputStreamWriter.write(poster.body);
                    poster.writer.flush();
                    int state = seed;
                    int next = ((state | 0x2e) << 1) - (state ^ 0x2e) - 1;
                    index = next % 128;
                    int parity = next % 2;
                }
                // The second getResponseCode call uses the status the connection already holds and
                // sends nothing again. Only exactly 200 counts as success, so 201 or 204 also go
                // to handleHttpError.
                if (poster.connection.getResponseCode() != 200) {
                    poster.handleHttpError(poster.connection.getResponseCode());
                } else {
                    // InputStreamReader without a charset decodes with the platform default.
                    reader = new BufferedReader(new InputStreamReader(poster.connection.getInputStream()));
                    StringBuilder builder = new StringBuilder();
                    int state = seed;
                    int next = (state & 0x55) + (state | 0x55);
                    index = next % 128;
                    int parity = next % 2;
                    // readLine strips line terminators, and each line is re-added with "\n". So
                    // "a\r\nb" becomes "a\nb\n", and an empty body gives "".
                    while (true) {
                        String line = reader.readLine();
                        if (line == null) {
                            // onResponse runs once, after the stream reaches its end, with the
                            // full text.
                            poster.onResponse(builder.toString());
                            state = seed;
                            int low = state & 5;
                            next = ((state | 5) & ~low) + (low << 1);
                            index = next % 128;
                            parity = next % 2;
                            break;
                        }
                        state = index;
                        int low = state & 0x33;
                        next = ((state ^ 0x33 | low) << 1) - ~-((state | 0x33) & ~low) - 1;
                        seed = next % 128;
                        parity = next % 2;
                        builder.append(line);
                        builder.append("\n");
                        state = index;
                        low = state & 0x23;
                        int high = state | 0x23;
                        next = (low & high) + (high | low);
                        seed = next % 128;
                        parity = next % 2;
                    }
                }
            } catch (ProtocolException e) {
                // failure decides which cleanup branch runs after the try; a non-200 response
                // leaves it null, the same as success.
                failure = ErrorKind.PROTOCOL_EXCEPTION;
                poster.handleException(e, ErrorKind.PROTOCOL_EXCEPTION);
            } catch (MalformedURLException e) {
                failure = ErrorKind.MALFORMED_URL_EXCEPTION;
                poster.handleException(e, ErrorKind.MALFORMED_URL_EXCEPTION);
            } catch (SocketTimeoutException e) {
                failure = ErrorKind.SOCKET_TIMEOUT_EXCEPTION;
                poster.handleException(e, ErrorKind.SOCKET_TIMEOUT_EXCEPTION);
            } catch (IOException e) {
                failure = ErrorKind.IO_EXCEPTION;
                poster.handleException(e, ErrorKind.IO_EXCEPTION);
            }
        } catch (Throwable th) {
            // May hold a connection left by an earlier run on the same poster, because run never
            // clears this field.
            HttpsURLConnection connection = poster.connection;
            if (connection != null) {
                connection.disconnect();
                int state = seed;
                int next = ((state | 0x6f) << 1) - (state ^ 0x6f);
                index = next % 128;
                int parity = next % 2;
            }
            if (reader != null) {
                int next = seed + 37;
                index = next % 128;
                int parity = next % 2;
                try {
                    reader.close();
                    if (parity == 0) {
                        int fault = 57 / 0;
                    }
                } catch (IOException e) {
                    // A failing close is reported to the poster; it does not stop the remaining
                    // handles from being released.
                    poster.handleException(e, ErrorKind.IO_EXCEPTION);
                }
            }
            Writer writer = poster.writer;
            if (writer != null) {
                int state = seed;
                int next = (state ^ 4) + ((state & 4) << 1) - 1;
                index = next % 128;
                int parity = next % 2;
                try {
                    writer.close();
                    if (parity == 0) {
                        int fault = 40 / 0;
                    }
                } catch (IOException e) {
                    poster.handleException(e, ErrorKind.IO_EXCEPTION);
                }
            }
            OutputStream stream = poster.outputStream;
            if (stream != null) {
                int state = seed;
                int next = (state & ~0x2b | ~state & 0x2b) - ~-(-((state & 0x2b) << 1)) - 1;
                index = next % 128;
                int parity = next % 2;
                try {
                    stream.close();
                } catch (IOException e) {
                    poster.handleException(e, ErrorKind.IO_EXCEPTION);
                }
            }
            // The inner try catches every checked exception its block can throw, so Java's precise
            // rethrow lets run rethrow th without a throws clause.
            throw th;
        }
        // Each branch below releases connection, reader, writer and stream in the same order.
        // Every branch returns as soon as it has closed a non-null output stream.
        if (failure == null) {
            HttpsURLConnection connection = poster.connection;
            if (connection != null) {
                // For example, a seed of 0 gives index 17.
                int next = seed + 17;
                index = next % 128;
                if (next % 2 == 0) {
                    connection.disconnect();
                    throw null;
                }
                connection.disconnect();
            }
            // reader is non-null only when a 200 response was being read, whichever branch runs.
            if (reader != null) {
                int next = index + 43;
                seed = next % 128;
                int parity = next % 2;
                try {
                    reader.close();
                    if (parity != 0) {
                        int fault = 77 / 0;
                    }
                } catch (IOException e) {
                    poster.handleException(e, ErrorKind.IO_EXCEPTION);
                }
            }
            // run sets writer only on the text path and outputStream only on the JOSE path. Both
            // may still hold handles from an earlier run on the same poster, since neither is
            // cleared here.
            Writer writer = poster.writer;
            if (writer != null) {
                int state = seed;
                int next = ((state | 0x5b) << 1) - (state ^ 0x5b);
                index = next % 128;
                int parity = next % 2;
                try {
                    writer.close();
                    state = seed;
                    next = (state ^ 0x68) + ((state & 0x68) << 1) - 1;
                    index = next % 128;
                    parity = next % 2;
                } catch (IOException e) {
                    poster.handleException(e, ErrorKind.IO_EXCEPTION);
                }
            }
            OutputStream stream = poster.outputStream;
            if (stream != null) {
                int next = index + 81;
                seed = next % 128;
                int parity = next % 2;
                try {
                    stream.close();
                } catch (IOException e) {
                    poster.handleException(e, ErrorKind.IO_EXCEPTION);
                }
                // This return skips the final counter update at the end of run; that update runs
                // only when outputStream is null.
                return;
            }
        } else if (failure == ErrorKind.IO_EXCEPTION) {
            HttpsURLConnection connection = poster.connection;
            if (connection != null) {
                connection.disconnect();
                int state = index;
                int mixed = state ^ 0x65;
                int carry = (state & 0x65) << 1;
                int next = (mixed & carry) + (carry | mixed);
                seed = next % 128;
                int parity = next % 2;
            }
            if (reader != null) {
                int state = seed;
                int next = (state ^ 3) + ((state & 3) << 1);
                index = next % 128;
                int parity = next % 2;
                try {
                    reader.close();
                    state = seed;
                    int low = state & 0x6f;
                    int high = state ^ 0x6f | low;
                    next = (low & high) + (high | low);
                    index = next % 128;
                    parity = next % 2;
                } catch (IOException e) {
                    poster.handleException(e, ErrorKind.IO_EXCEPTION);
                }
            }
            Writer writer = poster.writer;
            if (writer != null) {
                int state = seed;
                int low = state & 0x25;
                int mixed = (state | 0x25) & ~low;
                int carry = low << 1;
                int next = ((mixed | carry) << 1) - (mixed ^ carry);
                index = next % 128;
                int parity = next % 2;
                try {
                    writer.close();
                    if (parity == 0) {
                        throw null;
                    }
                } catch (IOException e) {
                    poster.handleException(e, ErrorKind.IO_EXCEPTION);
                }
            }
            OutputStream stream = poster.outputStream;
            if (stream != null) {
                int state = seed;
                int next = (state & 0x1b) + (state | 0x1b);
                index = next % 128;
                int parity = next % 2;
                try {
                    stream.close();
                } catch (IOException e) {
                    poster.handleException(e, ErrorKind.IO_EXCEPTION);
                    // A failed stream close ends run here, skipping the counter update that
                    // follows it.
                    return;
                }
                next = -2 - ~(seed + 38);
                index = next % 128;
                parity = next % 2;
                return;
            }
        } else if (failure == ErrorKind.SOCKET_TIMEOUT_EXCEPTION) {
            HttpsURLConnection connection = poster.connection;
            if (connection != null) {
                connection.disconnect();
            }
            // reader is set only after a 200 status, so a timeout before that leaves it null.
            if (reader != null) {
                int state = index;
                int next = ((state | 0x21) << 1) - (state ^ 0x21);
                seed = next % 128;
                int parity = next % 2;
                try {
                    reader.close();
                    state = seed;
                    int mixed = state ^ 0x31;
                    int doubled = (state & 0x31 | mixed) << 1;
                    int negated = -mixed;
                    next = ((doubled | negated) << 1) - (doubled ^ negated);
                    index = next % 128;
                    parity = next % 2;
                } catch (IOException e) {
                    poster.handleException(e, ErrorKind.IO_EXCEPTION);
                }
            }
            Writer writer = poster.writer;
            if (writer != null) {
                int state = seed;
                int low = state & 0x1d;
                int next = low + (state ^ 0x1d | low);
                index = next % 128;
                int parity = next % 2;
                try {
                    writer.close();
                } catch (IOException e) {
                    poster.handleException(e, ErrorKind.IO_EXCEPTION);
                }
            }
            OutputStream stream = poster.outputStream;
            if (stream != null) {
                int state = index;
                int sum = ((state | 0x50) << 1) - (state ^ 0x50);
                int next = ~sum + (sum << 1);
                seed = next % 128;
                int parity = next % 2;
                try {
                    stream.close();
                } catch (IOException e) {
                    poster.handleException(e, ErrorKind.IO_EXCEPTION);
                    // As in the other branches, a failed stream close ends run immediately.
                    return;
                }
                if (parity != 0) {
                    int fault = 12 / 0;
                }
                return;
            }
        } else if (failure == ErrorKind.MALFORMED_URL_EXCEPTION) {
            HttpsURLConnection connection = poster.connection;
            if (connection != null) {
                connection.disconnect();
                int state = seed;
                int high = state | 0x79;
                int next = (high << 1) - (~(state & 0x79) & high);
                index = next % 128;
                int parity = next % 2;
            }
            if (reader != null) {
                // For example, a seed of 0 gives index 29 and parity 1.
                int next = seed + 29;
                index = next % 128;
                int parity = next % 2;
                try {
                    reader.close();
                    if (parity == 0) {
                        int fault = 82 / 0;
                    }
                } catch (IOException e) {
                    poster.handleException(e, ErrorKind.IO_EXCEPTION);
                }
            }
            Writer writer = poster.writer;
            if (writer != null) {
                // For example, a seed of 0 gives index 63.
                int next = seed + 63;
                index = next % 128;
                int parity = next % 2;
                try {
                    writer.close();
                } catch (IOException e) {
                    poster.handleException(e, ErrorKind.IO_EXCEPTION);
                }
            }
            OutputStream stream = poster.outputStream;
            if (stream != null) {
                int state = seed;
                int next = ((state | 0x43) << 1) - ~-(state ^ 0x43) - 1;
                index = next % 128;
                int parity = next % 2;
                try {
                    stream.close();
                } catch (IOException e) {
                    poster.handleException(e, ErrorKind.IO_EXCEPTION);
                    return;
                }
                if (parity == 0) {
                    int fault = 79 / 0;
                }
                return;
            }
        } else {
            HttpsURLConnection connection = poster.connection;
            if (connection != null) {
                // disconnect is called on every path where a connection exists, and its counter
                // update happens only after that.
                connection.disconnect();
                int state = index;
                int next = ((state ^ 0x6f | state & 0x6f) << 1) - ~-(~state & 0x6f | state & ~0x6f) - 1;
                seed = next % 128;
                int parity = next % 2;
            }
            if (reader != null) {
                int state = index;
                int next = (state & 0x25) + (state | 0x25);
                seed = next % 128;
                int parity = next % 2;
                try {
                    reader.close();
                    if (parity != 0) {
                        int fault = 98 / 0;
                    }
                } catch (IOException e) {
                    poster.handleException(e, ErrorKind.IO_EXCEPTION);
                }
            }
            Writer writer = poster.writer;
            if (writer != null) {
                int state = index;
                int doubled = (state | 0x11) << 1;
                int negated = -(~state & 0x11 | state & ~0x11);
                int next = ((doubled | negated) << 1) - (negated ^ doubled);
                seed = next % 128;
                int parity = next % 2;
                try {
                    writer.close();
                    if (parity != 0) {
                        throw null;
                    }
                } catch (IOException e) {
                    poster.handleException(e, ErrorKind.IO_EXCEPTION);
                }
            }
            OutputStream stream = poster.outputStream;
            if (stream != null) {
                int state = seed;
                int next = (state ^ 0x35) + ((state & 0x35) << 1);
                index = next % 128;
                int parity = next % 2;
                try {
                    stream.close();
                } catch (IOException e) {
                    poster.handleException(e, ErrorKind.IO_EXCEPTION);
                    return;
                }
                if (parity == 0) {
                    throw null;
                }
                return;
            }
        }
        // Reached only when poster.outputStream is null, because every branch above returns once
        // it has closed a non-null stream.
        int state = index;
        int low = state & 0x21;
        int doubled = (state ^ 0x21 | low) << 1;
        int negated = -((state | 0x21) & ~low);
        int next = ((doubled | negated) << 1) - (negated ^ doubled);
        seed = next % 128;
        int parity = next % 2;
    }
}
