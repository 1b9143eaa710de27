/*
 * Checks the binder and parcel code of the fused-location package on real Parcels under
 * Robolectric. Callback stubs are driven through FusedLocationCallbackProxy, or through
 * InterfaceProxy built from a stub and its descriptor, which makes the request parcels and
 * transacts them. Results land in a TaskSource's task. Other tests read StatusResponse and
 * ClientIdentity back through their CREATORs. They check skipped fields, equality, the toString
 * form and the handling of module lists.
 */
package fusedlocation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.location.Location;
import android.os.BadParcelableException;
import android.os.Parcel;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import tasks.TaskSource;

/**
 * Binder stubs and proxy, StatusResponseCreator and ClientIdentity, on real parcels.
 */
@RunWith(RobolectricTestRunner.class)
public class LocationParcelTest {

    /**
     * The interface token TaskStatusCallback answers to. It is written by hand where no proxy
     * writes it.
     */
    private static final String CALLBACK = "com.google.android.gms.location.internal.IFusedLocationProviderCallback";

    @Test
    public void proxySendsStatusAndFlushThatStubDecodes() {
        TaskSource source = new TaskSource();
        boolean[] flushed = {false};
        // onFlushComplete writes into a one-element array because the anonymous class can only
        // capture effectively final locals.
        TaskStatusCallback stub = new TaskStatusCallback(null, source) {
            @Override
            public void onFlushComplete() {
                flushed[0] = true;
            }
        };
        FusedLocationCallbackProxy proxy = new FusedLocationCallbackProxy(stub.asBinder());
        // A response holding only status 13 fails the task with an ApiException that carries the
        // status message.
        proxy.onLocationResult(new StatusResponse(new Status(13, "refused")));
        assertEquals("refused", ((ApiException) source.getTask().getException()).status.message);
        proxy.onFlushComplete();
        assertTrue(flushed[0]);
    }

    @Test
    public void locationStatusStubCompletesTaskWithLocation() throws Exception {
        TaskSource source = new TaskSource();
        LocationStatusCallback stub = new LocationStatusCallback(source);
        InterfaceProxy proxy = new InterfaceProxy(stub, stub.getInterfaceDescriptor());
        Parcel data = proxy.createRequestParcel();
        // Transaction 1 carries a typed Status followed by a typed Location. A success status
        // completes the task with that location.
        ParcelHelper.writeTyped(data, Status.SUCCESS);
        ParcelHelper.writeTyped(data, new Location("gps"));
        proxy.transactAndRead(1, data);
        assertEquals("gps", ((Location) source.getTask().getResult()).getProvider());
    }

    @Test
    public void stubsRefuseUnknownCodesAndLeftoverData() throws Exception {
        TaskSource source = new TaskSource();
        TaskStatusCallback stub = new TaskStatusCallback(null, source);
        LocationStatusCallback statusStub = new LocationStatusCallback(source);
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(CALLBACK);
        // Stubs return false for codes they don't know: 3 on the callback stub and 2 on the status
        // stub. The parcel is rewound to 0, so the second token overwrites the first.
        assertFalse(stub.transact(3, data, null, 0));
        data.setDataPosition(0);
        data.writeInterfaceToken(statusStub.getInterfaceDescriptor());
        assertFalse(statusStub.transact(2, data, null, 0));
        data.recycle();
        InterfaceProxy proxy = new InterfaceProxy(stub, CALLBACK);
        Parcel leftover = proxy.createRequestParcel();
        ParcelHelper.writeTyped(leftover, new StatusResponse(Status.SUCCESS));
        // An int left after the response makes the stub reject the parcel with
        // BadParcelableException, and the task stays incomplete.
        leftover.writeInt(7);
        assertThrows(BadParcelableException.class, () -> proxy.transactAndRead(1, leftover));
        assertFalse(source.getTask().isComplete());
    }

    @Test
    public void statusResponseCreatorReadsStatusAndSkipsUnknownFields() {
        Parcel parcel = Parcel.obtain();
        // The first object puts unknown field 9 ahead of the status in field 1, then adds field 2.
        // The creator still finds field 1 and passes over the others.
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeString(parcel, 9, "newer field");
        SafeParcelWriter.writeParcelable(parcel, 1, new Status(7, "busy"), 0);
        SafeParcelWriter.writeInt(parcel, 2, 42);
        SafeParcelWriter.finishObjectHeader(parcel, start);
        // The second object has no field 1, so its status reads as null.
        int end = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 2, 42);
        SafeParcelWriter.finishObjectHeader(parcel, end);
        parcel.setDataPosition(0);
        assertEquals(7, ((StatusResponse) StatusResponse.CREATOR.createFromParcel(parcel)).status.statusCode);
        assertNull(((StatusResponse) StatusResponse.CREATOR.createFromParcel(parcel)).status);
        // Reading ends exactly at the data size, so each object's header length was honoured when
        // skipping.
        assertEquals(parcel.dataSize(), parcel.dataPosition());
        parcel.recycle();
    }

    @Test
    public void clientIdentityReadsBackEqualAndPrintsAsDocumented() {
        // The parent has a null tag, an empty module list and no parent of its own.
        ClientIdentity parent = new ClientIdentity(1, 5, "host", "other", null, 0, List.of(), null);
        ClientIdentity identity = new ClientIdentity(1, 10001, "app", "app.maps", "tag", 2, List.of("a", "b"), parent);
        Parcel parcel = Parcel.obtain();
        identity.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        ClientIdentity back = ClientIdentity.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        assertEquals(identity, back);
        assertEquals(identity.hashCode(), back.hashCode());
        // The second name "app.maps" starts with the package "app", so only ".maps" is printed,
        // followed by the tag's hash in hex. The parent's "other" doesn't start with "host", so it
        // is printed whole. Its null tag adds no third part.
        assertEquals("1/app[.maps]/" + Integer.toHexString("tag".hashCode()), identity.toString());
        assertEquals("1/host[other]", parent.toString());
        assertNotEquals(identity, new ClientIdentity(1, 10001, "app", "app.maps", "tag", 2, List.of("a"), parent));
        // A list that is already the frozen module list is kept as the same object, and an empty
        // list becomes ArrayFrozenList.EMPTY.
        assertSame(identity.modules, new ClientIdentity(1, 1, "app", null, null, 0, identity.modules, null).modules);
        assertSame(ArrayFrozenList.EMPTY, parent.modules);
    }

    @Test
    public void nullModuleIsRefusedWithItsIndex() {
        // The null module is refused at construction, and the message names its index, 1.
        NullPointerException e = assertThrows(NullPointerException.class,
                () -> new ClientIdentity(1, 1, "app", null, null, 0, Arrays.asList("a", null), null));
        assertEquals("at index 1", e.getMessage());
    }
}
