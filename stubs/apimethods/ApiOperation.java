// Stand-in for the Play services base class of an API call run on a connected client.
package apimethods;

import android.os.RemoteException;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.Api;

/**
 * One call on an API's client; it ends with a status.
 */
public abstract class ApiOperation {

    /**
     * Status of a call that could not reach its service.
     */
    public static final int REMOTE_FAILURE = 8;

    public final GoogleApiClient apiClient;
    /**
     * Kind of call, kept as given.
     */
    public final int kind;
    private Status status;

    public ApiOperation(GoogleApiClient apiClient, int kind) {
        this.apiClient = apiClient;
        this.kind = kind;
    }

    /**
     * Does the call; a RemoteException ends the operation with status REMOTE_FAILURE.
     */
    public abstract void doExecute(Api.Client client) throws RemoteException;

    public final void run(Api.Client client) {
        try {
            doExecute(client);
        } catch (RemoteException e) {
            setResult(new Status(REMOTE_FAILURE, String.valueOf(e.getMessage())));
        }
    }

    /**
     * Sets the status once; later ones are ignored.
     */
    public final synchronized void setResult(Status status) {
        if (this.status == null) {
            this.status = status;
        }
    }

    /**
     * The status, or null while the call runs.
     */
    public final synchronized Status getStatus() {
        return this.status;
    }
}
