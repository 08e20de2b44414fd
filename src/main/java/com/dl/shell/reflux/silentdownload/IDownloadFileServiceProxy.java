package com.dl.shell.reflux.silentdownload;

import android.os.RemoteException;

/**
 * Caller side of the download service. Parameter names differ from the interface, but the write
 * order alone fixes their meaning.
 */
class IDownloadFileServiceProxy implements IDownloadFileService {
	private android.os.IBinder remote;

	IDownloadFileServiceProxy(android.os.IBinder remote) {
		this.remote = remote;
	}

	public android.os.IBinder asBinder() {
		return remote;
	}

	@Override
	public void startDownload(String fileUrl, String fileName, String md5, long fileSize, long needDownloadBytes, IDownloadFileCallbacks callback) throws RemoteException {
		android.os.Parcel _data = android.os.Parcel.obtain();
		android.os.Parcel _reply = android.os.Parcel.obtain();
		try {
			_data.writeInterfaceToken("com.dl.shell.reflux.silentdownload.IDownloadFileService");
			_data.writeString(fileUrl);
			_data.writeString(fileName);
			_data.writeString(md5);
			_data.writeLong(fileSize);
			_data.writeLong(needDownloadBytes);
			// A null callback goes out as a null binder, which the stub turns back into null.
			_data.writeStrongBinder((((callback != null)) ? (callback.asBinder()) : (null)));
			remote.transact(1, _data, _reply, 0);
			_reply.readException();
		} finally {
			_reply.recycle();
			_data.recycle();
		}
	}

	@Override
	public void stopDownload(String fileUrl) throws RemoteException {
		android.os.Parcel _data = android.os.Parcel.obtain();
		android.os.Parcel _reply = android.os.Parcel.obtain();
		try {
			_data.writeInterfaceToken("com.dl.shell.reflux.silentdownload.IDownloadFileService");
			_data.writeString(fileUrl);
			remote.transact(2, _data, _reply, 0);
			_reply.readException();
		} finally {
			_reply.recycle();
			_data.recycle();
		}
	}

	@Override
	public boolean isDownloading(String fileUrl) throws RemoteException {
		android.os.Parcel _data = android.os.Parcel.obtain();
		android.os.Parcel _reply = android.os.Parcel.obtain();
		boolean _result;
		try {
			_data.writeInterfaceToken("com.dl.shell.reflux.silentdownload.IDownloadFileService");
			_data.writeString(fileUrl);
			remote.transact(3, _data, _reply, 0);
			_reply.readException();
			// Any nonzero int counts as true.
			_result = 0 != _reply.readInt();
		} finally {
			_reply.recycle();
			_data.recycle();
		}
		return _result;
	}
}
