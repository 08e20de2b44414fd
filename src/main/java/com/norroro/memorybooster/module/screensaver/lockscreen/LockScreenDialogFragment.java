/*
 * Fragment that asks the user to turn on the lock screen, reporting a shown event and exposure 4
 * when created. The enable button reports a click, sets the lock-screen flag in SettingsStore,
 * shows a toast, cancels the notification that LockScreenNotifier posts and finishes the host
 * activity. The cancel icon only finishes it.
 */
package com.norroro.memorybooster.module.screensaver.lockscreen;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lemon.sweetcandy.SettingsStore;
import com.norroro.memorybooster.MemoryBoosterApp;
import com.norroro.memorybooster.common.ToastHelper;
import com.norroro.memorybooster.util.StatsReporter;
import com.tools.clean.memorybooster.R;

public class LockScreenDialogFragment extends Fragment implements View.OnClickListener {

	private View rootView;
	private TextView descriptionView;
	private ImageView cancelView;
	private Button enableButton;
	private Context context;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The application context is kept for the reports, toast, settings and notification calls,
		// rather than the activity.
		context = MemoryBoosterApp.getInstance();

		StatsReporter.getInstance(context).reportEvent("main_charge", "cs_dialog_sh", 1);
		StatsReporter.getInstance(context).recordExposure(4);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.lock_screen_dialog, container, false);

		descriptionView = (TextView) rootView.findViewById(R.id.lockscreen_dialog_destription);
		cancelView = (ImageView) rootView.findViewById(R.id.lockscreen_dialog_cancel);
		enableButton = (Button) rootView.findViewById(R.id.lockscreen_enable_bn);

		// The string is rendered as HTML through Html.fromHtml.
		descriptionView.setText(Html.fromHtml(getString(R.string.charge_status_content)));
		cancelView.setOnClickListener(this);
		enableButton.setOnClickListener(this);

		return rootView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onClick(View view) {
		if (view == enableButton) {
			StatsReporter.getInstance(context).reportEvent("main_charge", "cs_dialog_cl", 1);

			SettingsStore.getInstance(context).setLockScreenEnabled(true);
			ToastHelper.makeToastFromResource(context, R.string.charge_guide_start_txt, Toast.LENGTH_SHORT).show();
			((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(
					"LockScreenNotification", 10001);

			// getActivity() is null once detached, so this expects the fragment to still be
			// attached.
			getActivity().finish();
		} else if (view == cancelView) {
			getActivity().finish();
		}
	}
}
