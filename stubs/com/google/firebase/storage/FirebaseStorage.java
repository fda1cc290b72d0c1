// Stand-in for Cloud Storage for Firebase (not served): a file-backed blob store in a temporary folder of this process, one folder per bucket.
package com.google.firebase.storage;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

public class FirebaseStorage {
    private static FirebaseStorage instance;
    private final File root;

    private FirebaseStorage(File root) {
        this.root = root;
    }

    public static synchronized FirebaseStorage getInstance() {
        if (instance == null) {
            try {
                instance = new FirebaseStorage(Files.createTempDirectory("storage").toFile());
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return instance;
    }

    /** A gs://bucket address gives the root of that bucket. */
    public StorageReference getReferenceFromUrl(String url) {
        String bucket = url.replaceFirst("^gs://", "").replaceAll("/.*$", "");
        return new StorageReference(new File(root, bucket), "");
    }
}
