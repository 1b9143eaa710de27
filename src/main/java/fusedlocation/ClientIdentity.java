/*
 * Immutable, parcelable value describing a calling client, optionally chained to a parent identity
 * of the same type. The constructor stores the scalars and strings as given and turns the module
 * list into an immutable FrozenList. equals, hashCode and toString read only the stored fields,
 * and writeToParcel emits them as numbered safe-parcel fields.
 */
package fusedlocation;

import android.os.Parcel;
import android.os.Parcelable;
import android.os.Process;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import java.util.Arrays;
import java.util.List;

import safeparcel.ParcelableBase;
import textutil.Strings;

public final class ClientIdentity extends ParcelableBase {

    public static final Parcelable.Creator<ClientIdentity> CREATOR = new ClientIdentityCreator();

    public final int versionCode;
    public final int uid;
    public final String packageName;
    public final String attributionTag;
    public final String tag;
    public final int priority;
    public final FrozenList modules;
    public final ClientIdentity parent;

    static {
        Process.myUid();
        Process.myPid();
    }

    /**
     * modules must be non-null, since both branches call a method on it; identity may be null and
     * is stored as the parent.
     */
    public ClientIdentity(int versionCode, int uid, String packageName, String attributionTag, String tag, int priority, List modules, ClientIdentity identity) {
        this.versionCode = versionCode;
        this.uid = uid;
        this.packageName = packageName;
        this.attributionTag = attributionTag;
        this.tag = tag;
        this.priority = priority;
        FrozenList list;
        // Copies the given modules into an immutable list, rejecting null entries.
        if (modules instanceof FrozenCollection) {
            list = ((FrozenCollection) modules).asFrozenList();
            if (list.isView()) {
                // A FrozenCollection's own list is kept unless it reports being a view, in which
                // case it is copied into a new array-backed list, and an empty copy becomes the
                // shared EMPTY instance.
                Object[] array = list.toArray();
                int length = array.length;
                list = (length == 0) ? ArrayFrozenList.EMPTY : new ArrayFrozenList(length, array);
            }
        }
        else {
            // Other lists are copied to an array and scanned first; e.g. [a, null, b] throws
            // NullPointerException with a message built from "at index " and 1, and an empty list
            // yields EMPTY.
            Object[] array = modules.toArray();
            int i = array.length;
            for (int j = 0; j < i; ++j) {
                if (array[j] == null) {
                    throw new NullPointerException(Strings.concat("at index ", j));
                }
            }
            list = (i == 0) ? ArrayFrozenList.EMPTY : new ArrayFrozenList(i, array);
        }
        this.modules = list;
        this.parent = identity;
    }


    /**
     * packageName is compared with equals directly, so it must be non-null on this side;
     * attributionTag, tag and parent go through Equality.areEqual, and modules use the list's own
     * equals.
     */
    public final boolean equals(Object o) {
        if (!(o instanceof ClientIdentity)) {
            return false;
        }
        ClientIdentity identity = (ClientIdentity) o;
        return this.versionCode == identity.versionCode
                && this.uid == identity.uid && this.priority == identity.priority
                && this.packageName.equals(identity.packageName)
                && Equality.areEqual(this.attributionTag, identity.attributionTag)
                && Equality.areEqual(this.tag, identity.tag) && Equality.areEqual(this.parent, identity.parent)
                && this.modules.equals(identity.modules);
    }

    /**
     * Covers versionCode, packageName, attributionTag and tag, all of which equals also compares,
     * so equal identities hash alike.
     */
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{this.versionCode, this.packageName, this.attributionTag, this.tag});
    }

    /**
     * The attribution tag is shown with a leading copy of the package removed, and the tag only as
     * a hex hash; e.g. version 3, package "com.ex", attribution "com.ex.sync" and tag "t" give
     * "3/com.ex[.sync]/74", since "t".hashCode() is 116.
     */
    public final String toString() {
        String str = this.packageName;
        String str2 = this.attributionTag;
        StringBuilder sb = new StringBuilder(str2 != null ? str.length() + 18 + str2.length() : str.length() + 18);
        sb.append(this.versionCode);
        sb.append("/");
        sb.append(str);
        if (str2 != null) {
            sb.append("[");
            if (str2.startsWith(str)) {
                sb.append(str2, str.length(), str2.length());
            }
            else {
                sb.append(str2);
            }
            sb.append("]");
        }
        String str3 = this.tag;
        if (str3 != null) {
            sb.append("/");
            sb.append(Integer.toHexString(str3.hashCode()));
        }
        return sb.toString();
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // Field ids are what a reader matches on and do not follow declaration order: priority is
        // 5 and tag is 6. Changing an id breaks parcels read on the other side.
        int start = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeInt(dest, 1, this.versionCode);
        SafeParcelWriter.writeInt(dest, 2, this.uid);
        SafeParcelWriter.writeString(dest, 3, this.packageName);
        SafeParcelWriter.writeString(dest, 4, this.attributionTag);
        SafeParcelWriter.writeInt(dest, 5, this.priority);
        SafeParcelWriter.writeString(dest, 6, this.tag);
        SafeParcelWriter.writeParcelable(dest, 7, this.parent, flags);
        SafeParcelWriter.writeList(dest, 8, this.modules);
        SafeParcelWriter.finishObjectHeader(dest, start);
    }

}
