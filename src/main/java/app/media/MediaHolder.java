/*
 * Holds one untyped payload whose meaning depends on which constructor ran, and each method casts
 * payload to the type it needs. init builds a 256-row table of eight-word values, and multiply
 * uses it to transform a 512-bit vector one byte at a time, so init must run before multiply.
 * Other methods send a request over a binder parcel, route log messages to a hub's severity
 * channels, forward a listener call, or read a media type from JSON.
 */
package app.media;

import android.content.Context;
import android.os.Parcel;
import android.os.RemoteException;
import android.view.ViewGroup;

import com.solretix.crypto.y0_2;
import com.google.android.gms.ads.internal.client.zze;
import com.google.android.gms.appset.zza;
import com.google.android.gms.internal.ads.bj1;
import com.google.android.gms.internal.ads.gn1;
import com.google.android.gms.internal.ads.ot2;
import com.google.android.gms.internal.ads.pl0;
import com.google.android.gms.internal.ads.pm1;
import com.google.android.gms.internal.ads.qn0;
import com.google.android.gms.internal.ads.yo_2;
import com.google.android.gms.internal.ads.yt1;

import java.lang.reflect.Array;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;

import app.compose.colors.Environment;
import fa.AppSetCallback;
import fa.AppSetServiceClient;
import fa.AppSetServiceProxy;
import fa.ParcelCompat;
import ro.ValueSource;
import t9.RemoteOperation;
import u8.FieldMultiplier;
import u9.Checks;
import va.EventLogger;
import va.HubComponent;
import va.HubServices;
import va.LogChannel;
import va.ServiceHub;
import va.TaskScheduler;
import w8.AdFailureListener;
import y9.TimeSource;
import za.TaskResultSource;

public class MediaHolder implements FieldMultiplier, qn0, bj1, pm1, yt1, RemoteOperation, HubServices, ValueSource {

    /**
     * Read only by the int constructor and by d_5; the other methods rely on the runtime type of
     * payload instead.
     */
    public final int variant;

    /**
     * Variant 13 leaves payload null, which lets init allocate a fresh table on its first call;
     * any other variant starts with an empty list.
     */
    public MediaHolder(int variant){
        this.variant = variant;
        switch (variant){
            case 13:
                break;
            default:
                this.payload = Collections.emptyList();
                break;
        }
    }

    public MediaHolder(ViewGroup view){
        variant = 0;
        payload = view.getOverlay();
    }

    /**
     * Uses variant 11 and passes hub to Checks.checkNotNull before storing it, so releaseResources
     * can later cast payload back to ServiceHub.
     */
    public MediaHolder(ServiceHub hub) {
        variant = 11;

        Checks.checkNotNull(hub);
        this.payload = hub;
    }

    public MediaHolder(int variant, Object object){
        this.variant = variant;
        this.payload = object;
    }

    public Object payload;

    @Override
    public final void execute(com.google.android.gms.common.api.a_2.e_2 client, TaskResultSource resultSource) throws RemoteException {
        AppSetServiceProxy service = (AppSetServiceProxy) ((AppSetServiceClient) client).getService();
        zza request = new zza((String) null, (String) null);
        // The callback wraps resultSource and travels as a binder, so the remote side can report
        // back to it.
        AppSetCallback callback = new AppSetCallback(resultSource);
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(service.descriptor);
        int token = ParcelCompat.token;
        // Writes 1 as the marker that a non-null parcelable follows, which is the layout the
        // remote side reads.
        data.writeInt(1);
        request.writeToParcel(data, 0);
        data.writeStrongBinder(callback);
        Parcel reply = Parcel.obtain();
        try {
            service.remote.transact(1, data, reply, 0);
            // readException rethrows any exception the remote side wrote into reply.
            reply.readException();
        } finally {
            data.recycle();
            reply.recycle();
        }
    }

    public void releaseResources(){
        // Requires payload to be a ServiceHub; the method only checks that the scheduler is
        // initialized and in a valid state.
        TaskScheduler scheduler = ((ServiceHub) payload).scheduler;
        ServiceHub.checkInitialized(scheduler);
        scheduler.checkState();
    }

    /**
     * Multiplies {@code vec} in place by the key held in the table, one byte at a time.
     */
    @Override
    public final void multiply(long[] vec)
    {
        long[] tmp = new long[8];
        // Seeds tmp through y0_2.f from the table row indexed by the top byte of vec, which is
        // byte 63, the high byte of vec[7]; the loop then walks bytes 62 down to 0.
        y0_2.f(((long[][])this.payload)[(int)(vec[7] >>> 56) & 0xFF], tmp);
        for (int i = 62; i >= 0; --i)
        {
            long t0 = tmp[0];
            long t1 = tmp[1];
            long t2 = tmp[2];
            long t3 = tmp[3];
            long t4 = tmp[4];
            long t5 = tmp[5];
            long t6 = tmp[6];
            long t7 = tmp[7];
            // Shifts the 512-bit accumulator left by one byte across the eight words and keeps the
            // byte pushed out of t7 as carry.
            long carry = t7 >>> 56;
            t7 = (t7 << 8) | (t6 >>> 56);
            t6 = (t6 << 8) | (t5 >>> 56);
            t5 = (t5 << 8) | (t4 >>> 56);
            t4 = (t4 << 8) | (t3 >>> 56);
            t3 = (t3 << 8) | (t2 >>> 56);
            t2 = (t2 << 8) | (t1 >>> 56);
            t1 = (t1 << 8) | (t0 >>> 56);
            // Folds carry back into the low word at bit offsets 0, 2, 5 and 8, the same mask 0x125
            // that init applies for a one-bit overflow.
            t0 = (t0 << 8) ^ carry ^ (carry << 2) ^ (carry << 5) ^ (carry << 8);
            tmp[0] = t0; tmp[1] = t1; tmp[2] = t2; tmp[3] = t3; tmp[4] = t4; tmp[5] = t5; tmp[6] = t6; tmp[7] = t7;
            // Byte i comes from word i>>>3 at bit offset (i&7)*8: for i=62 that is bits 48-55 of
            // vec[7], and for i=9 it is bits 8-15 of vec[1]; its table row is then merged into tmp
            // by y0_2.b.
            y0_2.b(((long[][])this.payload)[(int)(vec[i >>> 3] >>> ((i & 7) << 3)) & 0xFF], tmp, tmp);
        }
        // Passes tmp and vec to y0_2.f, the same call that seeded tmp, so the result goes back
        // into the caller's array.
        y0_2.f(tmp, vec);
    }

    /*
     * Builds the 256-entry multiplication table for the key {@code v};
     * does nothing when the key is unchanged.
     */
    @Override
    public final void init(long[] v)
    {
        // A null payload, as variant 13 leaves it, gets a zero-filled 256x8 table, so row 0 stays
        // all zero.
        if (this.payload == null)
        {
            int[] dims = {256, 8};
            this.payload = (long[][]) Array.newInstance(long.class, dims);
        }
        else
        {
            // ORs together the differences of all eight words against row 1, which holds the
            // current key, so the early return happens only when every word matches and the table
            // is left as it is.
            long xor = 0;
            long[] stored = ((long[][])this.payload)[1];
            xor |= v[0] ^ stored[0];
            xor |= v[1] ^ stored[1];
            xor |= v[2] ^ stored[2];
            xor |= v[3] ^ stored[3];
            xor |= v[4] ^ stored[4];
            xor |= v[5] ^ stored[5];
            xor |= v[6] ^ stored[6];
            xor |= v[7] ^ stored[7];
            if (xor == 0)
            {
                return;
            }
        }
        y0_2.f(v, ((long[][])this.payload)[1]);
        // Rows fill in increasing order, so row i/2 is always ready: at i=2, row 2 comes from row
        // 1 and row 3 from rows 2 and 1; at i=6 the half is row 3, which was built at i=2.
        for (int i = 2; i < 256; i += 2)
        {
            long[][] p = (long[][])this.payload;
            long[] half = p[(i >> 1)];
            long[] doubled = p[i];
            // Shifts row i/2 left by one bit; the arithmetic shift of half[7] gives an all-ones
            // mask only when its top bit was set, so 0x125 is XORed in only on that overflow.
            doubled[0] = (half[0] << 1) ^ ((half[7] >> 63) & 0x125L);
            doubled[1] = (half[1] << 1) | (half[0] >>> 63);
            doubled[2] = (half[2] << 1) | (half[1] >>> 63);
            doubled[3] = (half[3] << 1) | (half[2] >>> 63);
            doubled[4] = (half[4] << 1) | (half[3] >>> 63);
            doubled[5] = (half[5] << 1) | (half[4] >>> 63);
            doubled[6] = (half[6] << 1) | (half[5] >>> 63);
            doubled[7] = (half[7] << 1) | (half[6] >>> 63);
            y0_2.b(doubled, ((long[][])this.payload)[1], ((long[][])this.payload)[i + 1]);
        }
    }

    @Override
    public final void d_5(Object listener) throws RemoteException {
        // Variant 3 treats payload as a Context for a pl0 listener; any other variant treats it as
        // a zze error passed to onFailure.
        switch (variant){
            case 3:
                ((pl0) listener).f((Context) payload);
                break;
            default:
                ((AdFailureListener) listener).onFailure((zze) payload);
        }

    }
    /**
     * adState counts from one: 1 selects debug, 2 error, 4 verbose and 5 warning, while 3 or any
     * other value selects info; every channel comes from the logger of payload's hub, and payload
     * must be a HubComponent.
     */
    public final void dispatchEvent(int adState, String adEvent, List args, boolean isPlayServicesPackage, boolean isNonAgsl) {
        LogChannel channel;
        switch (adState - 1) {
            case 0:
                EventLogger debugLogger = ((ServiceHub) ((HubComponent) payload).hub).logger;
                ServiceHub.checkInitialized(debugLogger);
                channel = debugLogger.debug;
                break;
            case 1:
                // For error and warning, isPlayServicesPackage wins and picks the monitored
                // channel; otherwise isNonAgsl false picks the unmonitored channel and true picks
                // the plain one. For example, adState 5 with false and true reaches warning.
                if (isPlayServicesPackage) {
                    EventLogger errorLogger = ((ServiceHub) ((HubComponent) payload).hub).logger;
                    ServiceHub.checkInitialized(errorLogger);
                    channel = errorLogger.monitoredError;
                    break;
                } else if (!isNonAgsl) {
                    EventLogger errorLogger = ((ServiceHub) ((HubComponent) payload).hub).logger;
                    ServiceHub.checkInitialized(errorLogger);
                    channel = errorLogger.unmonitoredError;
                    break;
                } else {
                    EventLogger errorLogger = ((ServiceHub) ((HubComponent) payload).hub).logger;
                    ServiceHub.checkInitialized(errorLogger);
                    channel = errorLogger.error;
                    break;
                }
            case 3:
                EventLogger verboseLogger = ((ServiceHub) ((HubComponent) payload).hub).logger;
                ServiceHub.checkInitialized(verboseLogger);
                channel = verboseLogger.verbose;
                break;
            case 4:
                if (isPlayServicesPackage) {
                    EventLogger warningLogger = ((ServiceHub) ((HubComponent) payload).hub).logger;
                    ServiceHub.checkInitialized(warningLogger);
                    channel = warningLogger.monitoredWarning;
                    break;
                } else if (!isNonAgsl) {
                    EventLogger warningLogger = ((ServiceHub) ((HubComponent) payload).hub).logger;
                    ServiceHub.checkInitialized(warningLogger);
                    channel = warningLogger.unmonitoredWarning;
                    break;
                } else {
                    EventLogger warningLogger = ((ServiceHub) ((HubComponent) payload).hub).logger;
                    ServiceHub.checkInitialized(warningLogger);
                    channel = warningLogger.warning;
                    break;
                }
            default:
                EventLogger infoLogger = ((ServiceHub) ((HubComponent) payload).hub).logger;
                ServiceHub.checkInitialized(infoLogger);
                channel = infoLogger.info;
                break;
        }
        // Only lists of one to three args are forwarded, each in the argument order its method
        // expects; an empty list or more than three args logs adEvent alone and drops the args.
        int size = args.size();
        if (size == 1) {
            channel.logOneArg(args.get(0), adEvent);
        } else if (size != 2) {
            if (size != 3) {
                channel.log(adEvent);
            } else {
                channel.logThreeArgs(adEvent, args.get(0), args.get(1), args.get(2));
            }
        } else {
            channel.logTwoArgs(args.get(0), args.get(1), adEvent);
        }
    }

    @Override
    public final Object zza_3() {
        // Payload must be an ot2; any other non-null type throws ClassCastException here.
        return (ot2) this.payload;
    }

    @Override
    public final Object d(Object obj) {
        // Calls a() on payload as gn1 only when the yo_2.c flag reads true; obj is returned
        // unchanged either way.
        if (((Boolean) yo_2.c.d()).booleanValue()) {
            ((gn1) this.payload).a();
        }
        return obj;
    }

    @Override
    public final EventLogger getLogger() {
        // Each HubServices getter here throws NullPointerException, so none of these services can
        // be obtained from this class.
        throw null;
    }

    @Override
    public final Environment getEnvironment() {
        throw null;
    }

    @Override
    public final TaskScheduler getScheduler() {
        throw null;
    }

    @Override
    public final TimeSource getTimeSource() {
        throw null;
    }

    @Override
    public final Context getContext() {
        throw null;
    }

    public final int getMediaType() {
        int i = ((JSONObject) payload).optInt("media_type", -1);
        // Maps media_type 0 to 2 and 1 to 1; any other value, including -1 for a missing key,
        // gives 3.
        return i != 0 ? i != 1 ? 3 : 1 : 2;
    }
}
