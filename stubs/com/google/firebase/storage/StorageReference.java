// Stand-in for a Cloud Storage reference (not served): a path under the bucket folder; its object is the file at that path.
package com.google.firebase.storage;

import com.google.android.gms.tasks.Task;
import com.google.firebase.standin.DoneTask;

import java.io.File;
import java.nio.file.Files;

public class StorageReference {
    private final File bucket;
    private final String path;

    StorageReference(File bucket, String path) {
        this.bucket = bucket;
        this.path = path;
    }

    public StorageReference child(String name) {
        String joined = path.isEmpty() ? name : path + "/" + name;
        return new StorageReference(bucket, joined.replaceAll("/+", "/").replaceAll("^/|/$", ""));
    }

    public String getPath() {
        return "/" + path;
    }

    public String getName() {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    private File file() {
        return new File(bucket, path);
    }

    public UploadTask putBytes(byte[] bytes) {
        try {
            File file = file();
            file.getParentFile().mkdirs();
            Files.write(file.toPath(), bytes);
            return new UploadTask(new UploadTask.TaskSnapshot(bytes.length), null);
        } catch (Exception e) {
            return new UploadTask(null, e);
        }
    }

    /** Fails with an object-not-found error when nothing is stored here, and when the object is larger than maxDownloadSizeBytes. */
    public Task<byte[]> getBytes(long maxDownloadSizeBytes) {
        File file = file();
        if (!file.isFile()) {
            return DoneTask.failure(new StorageException("Object does not exist at location.", StorageException.ERROR_OBJECT_NOT_FOUND));
        }
        if (file.length() > maxDownloadSizeBytes) {
            return DoneTask.failure(new StorageException("the maximum allowed size was exceeded", StorageException.ERROR_UNKNOWN));
        }
        return DoneTask.run(() -> Files.readAllBytes(file.toPath()));
    }

    public Task<Void> delete() {
        if (!file().delete()) {
            return DoneTask.failure(new StorageException("Object does not exist at location.", StorageException.ERROR_OBJECT_NOT_FOUND));
        }
        return DoneTask.success(null);
    }
}
