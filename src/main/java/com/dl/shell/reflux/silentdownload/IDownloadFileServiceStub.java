package com.dl.shell.reflux.silentdownload;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Receiving side of the download service. It unpacks each transaction and calls the subclass's
 * startDownload, stopDownload or isDownloading.
 */
public abstract class IDownloadFileServiceStub extends Binder implements IDownloadFileService {

	public IDownloadFileServiceStub() {
		this.attachInterface(this, "com.dl.shell.reflux.silentdownload.IDownloadFileService");
	}

	public static IDownloadFileService asInterface(IBinder obj) {
		if (obj == null) {
			return null;
		}
		IInterface iin = obj.queryLocalInterface("com.dl.shell.reflux.silentdownload.IDownloadFileService");
		if (iin != null && iin instanceof IDownloadFileService) {
			return ((IDownloadFileService) iin);
		}
		return new IDownloadFileServiceProxy(obj);
	}

	@Override
	public IBinder asBinder() {
		return this;
	}

	@Override
	public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
		switch (code) {
		case INTERFACE_TRANSACTION: {
			reply.writeString("com.dl.shell.reflux.silentdownload.IDownloadFileService");
			return true;
		}
		case 1: {
			// Argument order here must match IDownloadFileServiceProxy.startDownload: three
			// strings, two longs, then a binder.
			data.enforceInterface("com.dl.shell.reflux.silentdownload.IDownloadFileService");
			String _arg0;
			_arg0 = data.readString();
			String _arg1;
			_arg1 = data.readString();
			String _arg2;
			_arg2 = data.readString();
			long _arg3;
			_arg3 = data.readLong();
			long _arg4;
			_arg4 = data.readLong();
			IDownloadFileCallbacks _arg5;
			// A null binder in the parcel yields null callbacks. A binder from another process
			// becomes a proxy.
			_arg5 = IDownloadFileCallbacksStub.asInterface(data.readStrongBinder());
			this.startDownload(_arg0, _arg1, _arg2, _arg3, _arg4, _arg5);
			reply.writeNoException();
			return true;
		}
		case 2: {
			data.enforceInterface("com.dl.shell.reflux.silentdownload.IDownloadFileService");
			String _arg0;
			_arg0 = data.readString();
			this.stopDownload(_arg0);
			reply.writeNoException();
			return true;
		}
		case 3: {
			data.enforceInterface("com.dl.shell.reflux.silentdownload.IDownloadFileService");
			String _arg0;
			_arg0 = data.readString();
			boolean _result = this.isDownloading(_arg0);
			reply.writeNoException();
			// The boolean travels as an int, 1 or 0, after the exception header. The proxy reads
			// the reply in that same order.
			reply.writeInt(_result ? 1 : 0);
			return true;
		}
		}
		return super.onTransact(code, data, reply, flags);
	}

}
