// Stand-in for LightCompressor's CompressionListener (LightCompressor is not served): what a video
// compression reports while it runs.
package com.abedelazizshe.lightcompressorlibrary;

public interface CompressionListener {
    void onStart();

    void onSuccess();

    void onFailure(String failureMessage);

    void onProgress(float percent);

    void onCancelled();
}
