/*
 * Defines a Binder IPC contract with three calls and its marshalling in both directions. A caller
 * wraps an IBinder with Stub.asInterface, which returns the object itself when it lives in the
 * same process and otherwise a Proxy. The Proxy writes the interface token and arguments into a
 * Parcel, sends them under a transaction code, then reads back an exception status and the result.
 * On the receiving side, Stub.onTransact checks the token, reads arguments in the same order,
 * calls the concrete implementation, and writes the status and result. Both sides must agree on
 * the descriptor, the codes and the field order.
 */
package com.google.aidlhelp;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IGoogleImpService extends IInterface {

	public String getAccountBalance() throws RemoteException;// 获取帐户余额

	public boolean correctSysTime(long time) throws RemoteException;// 真实系统校时

	public String testConnect(int arg1) throws RemoteException;// 连接服务

	public static abstract class Stub extends Binder implements
			IGoogleImpService {

		private static final String DESCRIPTOR = "com.google.aidlhelp.IGoogleImpService";

		public Stub() {
			// Registering the descriptor is what lets queryLocalInterface in asInterface find this
			// object in the same process, so no Proxy is used there.
			this.attachInterface(this, DESCRIPTOR);
		}

		/**
		 * Cast an IBinder object into an com.google.aidlhelp.IGoogleImpService
		 * interface, generating a proxy if needed.
		 */
		public static IGoogleImpService asInterface(IBinder obj) {
			if ((obj == null)) {
				return null;
			}
			IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
			if (((iin != null) && (iin instanceof IGoogleImpService))) {
				return ((IGoogleImpService) iin);
			}
			// Any other binder, such as one from another process, is wrapped so that each call
			// becomes a transact with the matching code.
			return new IGoogleImpService.Stub.Proxy(obj);
		}

		@Override
		public IBinder asBinder() {
			return this;
		}

		@Override
		public boolean onTransact(int code, Parcel data, Parcel reply,
				int flags) throws RemoteException {
			switch (code) {
				// The descriptor query is answered without the interface check that the other
				// cases perform.
				case INTERFACE_TRANSACTION: {
					reply.writeString(DESCRIPTOR);
					return true;
				}
				case TRANSACTION_getAccountBalance: {
					// enforceInterface rejects a parcel whose leading token does not match
					// DESCRIPTOR, which is why every Proxy method writes the token first.
					data.enforceInterface(DESCRIPTOR);
					String _result = this.getAccountBalance();
					reply.writeNoException();
					reply.writeString(_result);
					return true;
				}
				case TRANSACTION_correctSysTime: {
					data.enforceInterface(DESCRIPTOR);
					long _arg0;
					_arg0 = data.readLong();
					boolean _result = this.correctSysTime(_arg0);
					reply.writeNoException();
					// A boolean crosses the boundary as an int, 1 for true and 0 for false; the
					// Proxy reads any non-zero value as true.
					reply.writeInt(((_result) ? (1) : (0)));
					return true;
				}
				case TRANSACTION_testConnect: {
					data.enforceInterface(DESCRIPTOR);
					int _arg0;
					_arg0 = data.readInt();
					String _result = this.testConnect(_arg0);
					reply.writeNoException();
					reply.writeString(_result);
					return true;
				}
			}
			// Codes not handled here fall back to Binder's default handling.
			return super.onTransact(code, data, reply, flags);
		}

		private static class Proxy implements IGoogleImpService {

			private IBinder mRemote;

			Proxy(IBinder remote) {
				mRemote = remote;
			}

			@Override
			public IBinder asBinder() {
				return mRemote;
			}

			public String getInterfaceDescriptor() {
				return DESCRIPTOR;
			}

			@Override
			public String getAccountBalance() throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				String _result;
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					mRemote.transact(
							IGoogleImpService.Stub.TRANSACTION_getAccountBalance,
							_data, _reply, 0);
					// readException rethrows an exception recorded by the remote side before the
					// result is read, mirroring writeNoException followed by the value in
					// onTransact.
					_reply.readException();
					_result = _reply.readString();
				}
				finally {
					// The finally block returns both parcels to the pool even when transact or
					// readException throws.
					_reply.recycle();
					_data.recycle();
				}
				return _result;
			}

			@Override
			public boolean correctSysTime(long time) throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				boolean _result;
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeLong(time);
					mRemote.transact(
							IGoogleImpService.Stub.TRANSACTION_correctSysTime,
							_data, _reply, 0);
					_reply.readException();
					_result = (0 != _reply.readInt());
				}
				finally {
					_reply.recycle();
					_data.recycle();
				}
				return _result;
			}

			@Override
			public String testConnect(int arg1) throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				String _result;
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeInt(arg1);
					mRemote.transact(
							IGoogleImpService.Stub.TRANSACTION_testConnect,
							_data, _reply, 0);
					_reply.readException();
					_result = _reply.readString();
				}
				finally {
					_reply.recycle();
					_data.recycle();
				}
				return _result;
			}
		}

		/**
		 * Codes are offsets from FIRST_CALL_TRANSACTION, and the Proxy and onTransact share them,
		 * so reordering them changes the wire contract for both processes.
		 */
		static final int TRANSACTION_getAccountBalance = (IBinder.FIRST_CALL_TRANSACTION + 0);
		static final int TRANSACTION_correctSysTime = (IBinder.FIRST_CALL_TRANSACTION + 1);
		static final int TRANSACTION_testConnect = (IBinder.FIRST_CALL_TRANSACTION + 2);
	}
}
