package com.dl.shell.reflux.silentdownload;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Caller side of the callbacks interface. Each method writes the token and its arguments, then
 * sends them under a fixed code.
 */
class IDownloadFileCallbacksProxy implements IDownloadFileCallbacks {
	private IBinder remote;

	IDownloadFileCallbacksProxy(IBinder remote) {
		this.remote = remote;
	}

	@Override
	public IBinder asBinder() {
		return remote;
	}

	/**
	 * Code 1. The write order (string, int, long, long) must match the stub's reads for case 1.
	 */
	public void onProgress(String fileUrl, int threadId, long connectionIndex, long offset) throws RemoteException {
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		try {
			_data.writeInterfaceToken("com.dl.shell.reflux.silentdownload.IDownloadFileCallbacks");
			_data.writeString(fileUrl);
			_data.writeInt(threadId);
			_data.writeLong(connectionIndex);
			_data.writeLong(offset);
			// Flags 0 makes the call synchronous, so this blocks until the remote callback
			// returns.
			remote.transact(1, _data, _reply, 0);
			// Rethrows an exception reported by the remote side. None of these callbacks carry a
			// result after it.
			_reply.readException();
		} finally {
			// Both parcels come from a shared pool and go back even when transact throws.
			_reply.recycle();
			_data.recycle();
		}
	}

	public void onComplete(String fileUrl) throws RemoteException {
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		try {
			_data.writeInterfaceToken("com.dl.shell.reflux.silentdownload.IDownloadFileCallbacks");
			_data.writeString(fileUrl);
			remote.transact(2, _data, _reply, 0);
			_reply.readException();
		} finally {
			_reply.recycle();
			_data.recycle();
		}
	}

	/**
	 * Code 3: two strings, then one long.
	 */
	public void onFileSaved(String url, String path, long fileSize) throws RemoteException {
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		try {
			_data.writeInterfaceToken("com.dl.shell.reflux.silentdownload.IDownloadFileCallbacks");
			_data.writeString(url);
			_data.writeString(path);
			_data.writeLong(fileSize);
			remote.transact(3, _data, _reply, 0);
			_reply.readException();
		} finally {
			_reply.recycle();
			_data.recycle();
		}
	}

	/**
	 * Code 4: string, int, long.
	 */
	public void onStatusChanged(String url, int code, long total) throws RemoteException {
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		try {
			_data.writeInterfaceToken("com.dl.shell.reflux.silentdownload.IDownloadFileCallbacks");
			_data.writeString(url);
			_data.writeInt(code);
			_data.writeLong(total);
			remote.transact(4, _data, _reply, 0);
			_reply.readException();
		} finally {
			_reply.recycle();
			_data.recycle();
		}
	}

	@Override
	public void onSizeKnown(String url, long fileSize) throws RemoteException {
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		try {
			_data.writeInterfaceToken("com.dl.shell.reflux.silentdownload.IDownloadFileCallbacks");
			_data.writeString(url);
			_data.writeLong(fileSize);
			remote.transact(5, _data, _reply, 0);
			_reply.readException();
		} finally {
			_reply.recycle();
			_data.recycle();
		}
	}
}
