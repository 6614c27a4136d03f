/*
 * Streams a file as an OkHttp request body and reports upload progress as a whole percentage on
 * the Android main thread through UploadCallbacks. OkHttp calls writeTo, which copies the file in
 * 2048-byte chunks and posts a progress update before writing each chunk.
 */
package com.melretor.app.clickapps.utils;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.BufferedSink;

public class ProgressRequestBody extends RequestBody {
    private File file;
    private UploadCallbacks listener;
    private static final int DEFAULT_BUFFER_SIZE = 2048;
    private MediaType mediaType;
    private long fileLength;
    private long uploaded;

    public ProgressRequestBody(MediaType mediaType, final File file, final UploadCallbacks listener) {
        this.mediaType = mediaType;
        this.file = file;
        this.listener = listener;
    }

    @Override
    public MediaType contentType() {
        return mediaType;
    }

    @Override
    public long contentLength() {
        return file.length();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        int read;
        final byte[] buffer = new byte[DEFAULT_BUFFER_SIZE];
        FileInputStream fileInputStream = new FileInputStream(file);
        // Reset on each call so a repeated writeTo counts from zero again.
        fileLength = file.length();
        uploaded = 0;
        try {
            // Posting to the main looper lets the listener update views even though writeTo may
            // run off the main thread.
            Handler handler = new Handler(Looper.getMainLooper());
            while ((read = fileInputStream.read(buffer)) != -1) {
                // Uses bytes sent before this chunk, so the first update is 0; a 5000-byte file
                // posts 0, 40 and 81.
                final int percentage = (int) (100 * uploaded / fileLength);
                handler.post(() -> listener.onProgressUpdate(percentage));
                uploaded += read;
                sink.write(buffer, 0, read);
            }
        } finally {
            fileInputStream.close();
        }
    }

    public interface UploadCallbacks {
        void onProgressUpdate(int percentage);
    }
}
