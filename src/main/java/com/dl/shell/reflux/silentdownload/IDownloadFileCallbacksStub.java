package com.dl.shell.reflux.silentdownload;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Receiving side of the callbacks interface. A subclass implements the five callbacks, and this
 * class unpacks each incoming transaction and calls the matching one.
 */
public abstract class IDownloadFileCallbacksStub extends Binder implements IDownloadFileCallbacks {
	public IDownloadFileCallbacksStub() {
		// Registering under the descriptor lets asInterface in the same process return this object
		// itself instead of a proxy.
		this.attachInterface(this, "com.dl.shell.reflux.silentdownload.IDownloadFileCallbacks");
	}

	/**
	 * Returns null for a null binder and the local object when it lives in this process. Otherwise
	 * it returns a proxy that forwards calls through transact.
	 */
	public static IDownloadFileCallbacks asInterface(IBinder obj) {
		if (obj == null) {
			return null;
		}
		IInterface iin = obj.queryLocalInterface("com.dl.shell.reflux.silentdownload.IDownloadFileCallbacks");
		if (iin != null && iin instanceof IDownloadFileCallbacks) {
			return ((IDownloadFileCallbacks) iin);
		}
		return new IDownloadFileCallbacksProxy(obj);
	}

	@Override
	public IBinder asBinder() {
		return this;
	}

	@Override
	public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
		// Codes 1 to 5 must match what IDownloadFileCallbacksProxy sends. Each case must read its
		// arguments in the order the proxy writes them.
		switch (code) {
		case INTERFACE_TRANSACTION: {
			reply.writeString("com.dl.shell.reflux.silentdownload.IDownloadFileCallbacks");
			return true;
		}
		case 1: {
			// A parcel whose interface token differs from this descriptor is rejected before any
			// argument is read.
			data.enforceInterface("com.dl.shell.reflux.silentdownload.IDownloadFileCallbacks");
			String _arg0;
			_arg0 = data.readString();
			int _arg1;
			_arg1 = data.readInt();
			long _arg2;
			_arg2 = data.readLong();
			long _arg3;
			_arg3 = data.readLong();
			this.onProgress(_arg0, _arg1, _arg2, _arg3);
			reply.writeNoException();
			return true;
		}
		case 2: {
			data.enforceInterface("com.dl.shell.reflux.silentdownload.IDownloadFileCallbacks");
			String _arg0;
			_arg0 = data.readString();
			this.onComplete(_arg0);
			reply.writeNoException();
			return true;
		}
		case 3: {
			data.enforceInterface("com.dl.shell.reflux.silentdownload.IDownloadFileCallbacks");
			String _arg0;
			_arg0 = data.readString();
			String _arg1;
			_arg1 = data.readString();
			long _arg2;
			_arg2 = data.readLong();
			this.onFileSaved(_arg0, _arg1, _arg2);
			reply.writeNoException();
			return true;
		}
		case 4: {
			data.enforceInterface("com.dl.shell.reflux.silentdownload.IDownloadFileCallbacks");
			String _arg0;
			_arg0 = data.readString();
			int _arg1;
			_arg1 = data.readInt();
			long _arg2;
			_arg2 = data.readLong();
			this.onStatusChanged(_arg0, _arg1, _arg2);
			reply.writeNoException();
			return true;
		}
		case 5: {
			data.enforceInterface("com.dl.shell.reflux.silentdownload.IDownloadFileCallbacks");
			String _arg0;
			_arg0 = data.readString();
			long _arg1;
			_arg1 = data.readLong();
			this.onSizeKnown(_arg0, _arg1);
			reply.writeNoException();
			return true;
		}
		}
		// Unknown codes go to Binder, which handles the standard system transactions.
		return super.onTransact(code, data, reply, flags);
	}
}
