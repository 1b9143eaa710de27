/*
 * API operation that asks the connected fused location service to flush locations. The reply goes
 * to a TaskStatusCallback built on this operation's task source.
 */
package fusedlocation;

import android.os.RemoteException;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Api;

import apimethods.ApiOperation;
import tasks.TaskSource;

public final class FlushLocationsOperation extends ApiOperation {
    public FlushLocationsOperation(GoogleApiClient googleApiClient) {
        super(googleApiClient, 1);
    }

    @Override
    public final void doExecute(Api.Client apiClient) throws RemoteException {
        // The cast requires the connected client to be a FusedLocationClientImpl, and getService
        // yields the bound FusedLocationService.
        FusedLocationClientImpl client = (FusedLocationClientImpl) apiClient;
        TaskSource taskSource = OperationTasks.sourceFor(FlushLocationsOperation.this);
        FusedLocationService service = (FusedLocationService) client.getService();
        TaskStatusCallback callback = new TaskStatusCallback(null, taskSource);
        service.flushLocations(callback);
    }
}
