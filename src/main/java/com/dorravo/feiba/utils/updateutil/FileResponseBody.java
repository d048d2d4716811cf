package com.dorravo.feiba.utils.updateutil;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import rx.subjects.PublishSubject;
import rx.subjects.Subject;

/**
 * Passes a download's body through and publishes {bytes read so far, content length} on PROGRESS
 * as it is read.
 */
public class FileResponseBody extends ResponseBody {
    static final Subject<long[], long[]> PROGRESS = PublishSubject.<long[]>create().toSerialized();

    private Response originalResponse;
    private BufferedSource source;

    public FileResponseBody(Response originalResponse) {
        this.originalResponse = originalResponse;
    }

    @Override
    public MediaType contentType() {
        return originalResponse.body().contentType();
    }

    @Override
    public long contentLength() {
        return originalResponse.body().contentLength();
    }

    @Override
    public BufferedSource source() {
        if (source == null) {
            source = Okio.buffer(new ForwardingSource(originalResponse.body().source()) {
                long bytesRead = 0;

                @Override
                public long read(Buffer sink, long byteCount) throws IOException {
                    long read = super.read(sink, byteCount);
                    if (read != -1) {
                        bytesRead += read;
                        PROGRESS.onNext(new long[]{bytesRead, contentLength()});
                    }
                    return read;
                }
            });
        }
        return source;
    }
}
