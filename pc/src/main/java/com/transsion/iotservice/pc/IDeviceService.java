/*
 * Defines a one-method Binder interface, obtainStep(step, attach), which carries two strings
 * between processes. Stub runs on the service side: it turns incoming transactions back into
 * obtainStep calls. Proxy runs on the caller side: it writes the interface token and both strings
 * into a Parcel and sends them through the remote binder. asInterface returns the local object
 * when the binder lives in the same process, and otherwise wraps it in a Proxy. A process-wide
 * default implementation can be registered once, and proxies fall back to it when transact returns
 * false.
 */
package com.transsion.iotservice.pc;

public interface IDeviceService extends android.os.IInterface {
    /**
     * Local-side IPC implementation stub class.
     */
    public static abstract class Stub extends android.os.Binder implements com.transsion.iotservice.pc.IDeviceService {
        /**
         * The token the proxy writes first and enforceInterface checks, so both sides must use the
         * same string.
         */
        private static final java.lang.String DESCRIPTOR = "com.transsion.iotservice.pc.IDeviceService";

        /**
         * Construct the stub at attach it to the interface.
         */
        public Stub() {
            // Registering the descriptor makes queryLocalInterface on this binder return this
            // object, which is how asInterface avoids a proxy within one process.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an com.transsion.iotservice.pc.IDeviceService interface,
         * generating a proxy if needed.
         */
        public static com.transsion.iotservice.pc.IDeviceService asInterface(android.os.IBinder obj) {
            // A null binder yields null rather than a proxy, so callers must check the result.
            if ((obj == null)) {
                return null;
            }
            // This is non-null only for a local object attached under this descriptor; calls on it
            // then skip parceling entirely.
            android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof com.transsion.iotservice.pc.IDeviceService))) {
                return ((com.transsion.iotservice.pc.IDeviceService) iin);
            }
            return new com.transsion.iotservice.pc.IDeviceService.Stub.Proxy(obj);
        }

        @Override
        public android.os.IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException {
            java.lang.String descriptor = DESCRIPTOR;
            switch (code) {
                // Interface queries are answered with the descriptor and need no token check.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(descriptor);
                    return true;
                }
                case TRANSACTION_obtainStep: {
                    // A parcel whose token does not match DESCRIPTOR is rejected here. The reads
                    // below must follow the proxy's write order: step, then attach.
                    data.enforceInterface(descriptor);
                    java.lang.String _arg0;
                    _arg0 = data.readString();
                    java.lang.String _arg1;
                    _arg1 = data.readString();
                    this.obtainStep(_arg0, _arg1);
                    // Marks a normal return in the reply; the proxy's readException consumes it.
                    reply.writeNoException();
                    return true;
                }
                default: {
                    // Codes this interface does not define go to Binder's own handling.
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        private static class Proxy implements com.transsion.iotservice.pc.IDeviceService {
            private android.os.IBinder mRemote;

            Proxy(android.os.IBinder remote) {
                mRemote = remote;
            }

            @Override
            public android.os.IBinder asBinder() {
                return mRemote;
            }

            public java.lang.String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public void obtainStep(java.lang.String step, java.lang.String attach) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(step);
                    _data.writeString(attach);
                    // Flags 0 makes a blocking call that waits for the reply. The status is false
                    // when the remote side did not handle the code.
                    boolean _status = mRemote.transact(Stub.TRANSACTION_obtainStep, _data, _reply, 0);
                    // The default implementation is used only when transact returns false and one
                    // has been registered. Otherwise readException rethrows any exception the
                    // remote side wrote into the reply.
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().obtainStep(step, attach);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Shared by every proxy in the process and assigned only through setDefaultImpl.
             */
            public static com.transsion.iotservice.pc.IDeviceService sDefaultImpl;
        }

        /**
         * Stub and Proxy must agree on this code; FIRST_CALL_TRANSACTION is the first code
         * available for user methods.
         */
        static final int TRANSACTION_obtainStep = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);

        /**
         * Only one implementation can be registered: a call after a successful registration
         * throws. Passing null returns false and leaves the slot empty, so registration can still
         * be done later.
         */
        public static boolean setDefaultImpl(com.transsion.iotservice.pc.IDeviceService impl) {
            if ((Stub.Proxy.sDefaultImpl != null)) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            }
            if ((impl != null)) {
                Stub.Proxy.sDefaultImpl = impl;
                return true;
            }
            return false;
        }

        public static com.transsion.iotservice.pc.IDeviceService getDefaultImpl() {
            return Stub.Proxy.sDefaultImpl;
        }
    }

    /**
     * A no-op implementation: obtainStep ignores its arguments and asBinder returns null.
     */
    public static class Default implements com.transsion.iotservice.pc.IDeviceService {
        @Override
        public void obtainStep(java.lang.String step, java.lang.String attach) throws android.os.RemoteException {
        }

        @Override
        public android.os.IBinder asBinder() {
            return null;
        }
    }

    public void obtainStep(java.lang.String step, java.lang.String attach) throws android.os.RemoteException;
}
