/*
 * Parcelable holder that carries an IResultReceiver binder between processes. The Parcel
 * constructor, reached through CREATOR, leaves the receiver null when no binder was written and
 * otherwise wraps the binder as a local or proxy receiver. writeToParcel fills a missing receiver
 * with a new ResultReceiverProxy stub before writing its binder.
 */
package resultreceiver;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

public class ResultReceiverHolder implements Parcelable {
    public IResultReceiver resultReceiver;

    public int describeContents() {
        return 0;
    }

    public ResultReceiverHolder(Parcel in) {
        IBinder binder = in.readStrongBinder();
        int transactionCode = IResultReceiver.Stub.transactionCode;
        IResultReceiver receiver;
        if (binder == null) {
            receiver = null;
        } else {
            // Prefer the in-process implementation, otherwise talk to the remote binder
            IInterface local = binder.queryLocalInterface("android.support.v4.os.IResultReceiver");
            receiver = local != null && local instanceof IResultReceiver ? (IResultReceiver) local : new IResultReceiver.Stub.Proxy(binder);
        }
        this.resultReceiver = receiver;
    }

    public void writeToParcel(Parcel out, int flags) {
        // Locking on this stops two concurrent writes from each creating their own stub.
        synchronized (this) {
            if (this.resultReceiver == null) {
                // A holder read from a parcel without a binder gets a fresh stub here, and later
                // writes send that same one.
                this.resultReceiver = new ResultReceiverProxy();
            }
            out.writeStrongBinder(this.resultReceiver.asBinder());
        }
    }

    public void onReceiveResult(int resultCode, Bundle resultData) {
    }

    public static final Parcelable.Creator<ResultReceiverHolder> CREATOR = new Parcelable.Creator<ResultReceiverHolder>() {
        @Override
        public ResultReceiverHolder createFromParcel(Parcel source) {
            return new ResultReceiverHolder(source);
        }

        @Override
        public ResultReceiverHolder[] newArray(int size) {
            return new ResultReceiverHolder[size];
        }
    };

    public class ResultReceiverProxy extends IResultReceiver.Stub {
    }
}
