package logging;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Answer to one batch sent by a {@link LogUploader} (kind 0). Logs are best effort: a batch that
 * could not be sent is dropped.
 */
public final class UploadCallback implements Callback {
    public final int kind;
    public final LogUploader uploader;
    public final ArrayList payload;

    public UploadCallback(int kind, LogUploader uploader, ArrayList payload) {
        this.kind = kind;
        this.uploader = uploader;
        this.payload = payload;
    }

    @Override
    public void onFailure(Call call, IOException exception) {
    }

    @Override
    public void onResponse(Call call, Response response) {
        response.close();
    }
}
