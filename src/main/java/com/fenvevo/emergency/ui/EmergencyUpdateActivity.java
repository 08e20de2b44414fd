/*
 * Screen that shows an emergency update's text and a download button, and drives the download, its
 * progress display and the install. Without valid data from EmergencyManager it closes at once.
 * Otherwise it registers as the DownloadManager listener for the update's id. onResult turns each
 * report into a percent and a status text, then posts small Runnable tasks to the main thread that
 * show or hide the progress views, reset state and push the values into the bar. The button click
 * is saved in EmergencyPrefs so that onResume can rebuild the button and progress state.
 */
package com.fenvevo.emergency.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.fenvevo.emergency.EmergencyManager;
import com.fenvevo.emergency.LayoutIds;
import com.fenvevo.emergency.StringIds;
import com.fenvevo.emergency.ViewIds;
import com.fenvevo.emergency.common.DownloadState;
import com.fenvevo.emergency.config.DebugConfig;
import com.fenvevo.emergency.download.DownloadInfo;
import com.fenvevo.emergency.download.DownloadManager;
import com.fenvevo.emergency.download.DownloadTask;
import com.fenvevo.emergency.download.FilePaths2;
import com.fenvevo.emergency.download.Listener;
import com.fenvevo.emergency.model.ParsedContent;
import com.fenvevo.emergency.prefs.EmergencyPrefs;
import com.fenvevo.emergency.store.NotifyItemStore;
import com.fenvevo.emergency.thread.ThreadPool;
import com.fenvevo.emergency.utils.EventReporter;
import com.fenvevo.emergency.utils.IntentUtils;
import com.fenvevo.emergency.utils.NetworkUtils;
import com.fenvevo.emergency.utils.StorageUtils;

import java.io.File;

public class EmergencyUpdateActivity extends Activity implements View.OnClickListener, Listener {
	private TextView infoText;
	TextView progressInfoView;
	DXCommonProgressbar progressBar;
	private Button downloadButton;
	private ParsedContent updateInfo = null;
	int downloadPercent = 0;
	/**
	 * Shared by all instances and by ResetProgressTask: the last known percent, or -1 at start,
	 * after a failure, and after a completed download is handed to install.
	 */
	static int progress = -1;
	String statusText;
	/**
	 * True once the update button was pressed, here or earlier via EmergencyPrefs; only then are
	 * progress views shown and a finished APK installed automatically.
	 */
	boolean mUpdating = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		updateInfo = EmergencyManager.getData();
		// Without valid update data the screen closes before any view or listener is set up.
		if (updateInfo == null || !updateInfo.isValid()) {
			finish();
			return;
		}

		// Extra from = 1 marks a launch from the notification; if a downloaded APK is ready, the
		// installer is started and this activity has already finished, so setup is skipped.
		if (getIntent().getIntExtra("from", 0) == 1) {
			EventReporter.getInstance(this).report("em", "em_notification_click", 1);
			if (installDownloadedIfReady()) {
				return;
			}
		}
		DownloadManager.getInstance().addListener(updateInfo.getId(), this);
		mUpdating = EmergencyPrefs.getUpdateBtnClick();

		initViews();
		EventReporter.getInstance(this).report("em", "em_page_show", 1);
	}

	private void initViews() {
		setContentView(LayoutIds.emergency_activity);
        TitleBar.attach(this, ViewIds.titlebar).setTitle(
                getApplicationInfo().loadLabel(getPackageManager())
                        .toString()).setBackListener(
                new ActivityFinisher(this));
		progressBar = (DXCommonProgressbar) findViewById(ViewIds.progress_bar);
		progressBar.setMax(100);
		downloadButton = (Button) findViewById(ViewIds.download_button);
		downloadButton.setText(getResources().getString(StringIds.update_update_now).toUpperCase());
		downloadButton.setOnClickListener(this);
		infoText = (TextView) findViewById(ViewIds.update_information);
		infoText.setText(updateInfo.getContent());
		progressInfoView = (TextView) findViewById(ViewIds.progress_info);
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (DebugConfig.debug) {
			Log.e("", "getDownloadState   ---" + DownloadState.getState());
			Log.e("", "mProgress " + progress);
		}
		// While the download runs or has finished, a progress of 0..99, such as 45, leaves the
		// button as it is, while 100 or -1 enables it; any other download state disables it.
		if (mUpdating) {
			setProgressVisible(true);
			if (DownloadState.isDownloading(false) || DownloadState.isDownloadFinished()) {
				if (progress >= 0 && progress < 100) {
					// 下载进行中
				} else {
					if (progress == 100) {
						setButtonEnabled(true);
					} else if (progress == -1) {
						setButtonEnabled(true);
					}
				}
			} else {
				setButtonEnabled(false);
			}
			// State 200, the same code onResult treats as success, overrides the above: button
			// enabled, progress hidden.
			if (DownloadState.getState() == 200) {
				setButtonEnabled(true);
				setProgressVisible(false);
			}
		} else {
			setProgressVisible(false);
			setButtonEnabled(true);
		}
		// Offline always leaves the button enabled, so a click can reach the network dialog in
		// onClick.
		if (!NetworkUtils.isNetworkConnected(this)) {
			setButtonEnabled(true);
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent makes getIntent return the new intent; the install result is ignored, so the
		// screen stays open when nothing is ready.
		setIntent(intent);
		if (getIntent().getIntExtra("from", 0) == 1) {
			EventReporter.getInstance(this).report("em", "em_notification_click", 1);
			installDownloadedIfReady();
		}
	}

	@Override
	protected void onDestroy() {
		if (updateInfo != null) {
			DownloadManager.getInstance().removeListener(updateInfo.getId(), this);
		}
		super.onDestroy();
	}

	@Override
	public void onResult(final DownloadInfo info) {
		if (DebugConfig.debug) {
			Log.e("emergency_new", "onProgress ->>>>mProgress " + progress);
		}
		int percent = 0;
		try {
			// With no known total, percent stays 0 and the shared progress is untouched. Example:
			// 512 of 2048 bytes gives 512*100/2048 = 25.
			if (info.totalBytes > 0) {
				percent = (int) (info.currentBytes * 100 / info.totalBytes);
				progress = percent;
			}
		} catch (Exception e) {
			if (DebugConfig.debug) {
				e.printStackTrace();
			}
		}

		statusText = "";
		// Statuses 190 and 192 count as running and show text such as 25%; 200 or a computed 100
		// counts as complete; any other status counts as failed and resets progress to -1 with the
		// button enabled.
		if (info.status != 192 && info.status != 190) {
			if (info.status == 200 || percent == 100) {
				// 下载完成
				ThreadPool.postToMain(new HideControlsTask(this));
				statusText = getString(StringIds.download_complete);
				if (info.status == 200) {
					// Only a download started through the button is passed to
					// IntentUtils.installApk, and only when the resolved file exists.
					if (mUpdating) {
						progress = -1;
						String path = FilePaths2.resolvePath(info.filePath, null);
						if (new File(path).exists()) {
							IntentUtils.installApk(this, path);
						}
					}
				}
			} else {
				// 下载失败
				statusText = getString(StringIds.download_failed);
				ThreadPool.postToMain(new ResetProgressTask(this));
			}
		} else {
			// 下载进度
			ThreadPool.postToMain(new ShowControlsTask(this));
			statusText = percent + "%";
		}
		try {
			if (info.totalBytes > 0) {
				downloadPercent = (int) (info.currentBytes * 100 / info.totalBytes);
			}
		} catch (Exception e) {
			if (DebugConfig.debug) {
				e.printStackTrace();
			}
		}
		// statusText and downloadPercent are set above, before this task is posted; the task reads
		// them on the main thread.
		ThreadPool.postToMain(new ProgressUpdateTask(this, info));
	}

	@Override
	public void onClick(View v) {
		if (v == downloadButton) {
			EventReporter.getInstance(this).report("em", "em_page_button_click", 1);
			boolean mInstalled = updateInfo != null && IntentUtils.isPackageInstalled(this, updateInfo.getPackageName());
			if (mInstalled) {
				IntentUtils.startMainActivity(this, updateInfo.getPackageName());
				return;
			} else if (!NetworkUtils.isNetworkConnected(this) && !DownloadState.isDownloading(true)) {
				NetworkSwitchDialog netDialog = new NetworkSwitchDialog(this);
				netDialog.show();
				return;
			}

			// The download needs mounted external storage; otherwise only a toast is shown and
			// nothing is recorded.
			if (StorageUtils.isExternalStorageMounted()) {
				// 下载
				EmergencyManager.getInstance().checkAndDownload(true);
				mUpdating = true;
				setProgressVisible(true);
				setButtonEnabled(false);
				EmergencyPrefs.setUpdateBtnClick();
			} else {
				Toast.makeText(this, StringIds.install_sdcard_not_mounted, Toast.LENGTH_SHORT).show();
			}
		}
	}

	/** 安装下载的. */
	private boolean installDownloadedIfReady() {
		// 检查下载完成的记录
		DownloadTask item = NotifyItemStore.loadItem(updateInfo.getId());
		// Installs only from a stored record with status 200 whose file still exists. Returns true
		// after starting the installer and finishing this screen, and false otherwise.
		if (item != null && item.status == 200) {
			// 下载成功
			String filePath = FilePaths2.resolvePath(item.filePath, null);
			// 检查文件是否存在
			if (DebugConfig.debug) {
				Log.e("emergency_new", "info.mStatus=" + item.status + ", filePath:" + filePath);
			}
			if (new File(filePath).exists()) {
				// 文件确定存在
				// 检查是否可以安装
				// 大于等于14才有此事件
				if (android.os.Build.VERSION.SDK_INT < 14) {
					Intent intent = new Intent(Intent.ACTION_VIEW);
					intent.setDataAndType(Uri.fromFile(new File(filePath)), "application/vnd.android.package-archive");
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(intent);
					EmergencyUpdateActivity.this.finish();
					return true;
				}
				// On 14 and later the install intent must resolve first; the launch itself still
				// uses ACTION_VIEW with the APK MIME type.
				if (IntentUtils.canResolveIntent(this, new Intent(Intent.ACTION_INSTALL_PACKAGE, Uri.fromFile(new File(
						filePath))))) {
					// 可以安装
					Intent intent = new Intent(Intent.ACTION_VIEW);
					intent.setDataAndType(Uri.fromFile(new File(filePath)), "application/vnd.android.package-archive");
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(intent);
					EmergencyUpdateActivity.this.finish();
					return true;
				}
			}
		}
		return false;
	}

	void setProgressVisible(boolean visible) {
		// Views are null until initViews runs, so calls before it do nothing; INVISIBLE keeps
		// their layout space.
		if (progressInfoView != null && progressBar != null) {
			if (visible) {
				progressInfoView.setVisibility(View.VISIBLE);
				progressBar.setVisibility(View.VISIBLE);
			} else {
				progressInfoView.setVisibility(View.INVISIBLE);
				progressBar.setVisibility(View.INVISIBLE);
			}
		}
	}

	final void setButtonEnabled(boolean enabled) {
		if (downloadButton != null) {
			if (enabled) {
				downloadButton.setEnabled(true);
				downloadButton.setClickable(true);
			} else {
				downloadButton.setEnabled(false);
				downloadButton.setClickable(false);
			}
		}
	}
}
