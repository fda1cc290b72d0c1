// Stand-in for a Cloud Storage upload (not served): the bytes are already written when the task is made.
package com.google.firebase.storage;

import com.google.firebase.standin.DoneTask;

public class UploadTask extends DoneTask<UploadTask.TaskSnapshot> {
    UploadTask(TaskSnapshot snapshot, Exception exception) {
        super(snapshot, exception);
    }

    public static class TaskSnapshot {
        private final long bytesTransferred;

        TaskSnapshot(long bytesTransferred) {
            this.bytesTransferred = bytesTransferred;
        }

        public long getBytesTransferred() {
            return bytesTransferred;
        }
    }
}
