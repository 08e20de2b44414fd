/*
 * Hosts a single fragment named by class in the launch intent: startFragment starts this activity
 * with the name under the extra key fragment_name, and onCreate adds that fragment into the
 * R.id.fragment container.
 */
package com.norroro.memorybooster.common.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;

import com.norroro.memorybooster.base.BaseActivity;
import com.tools.clean.memorybooster.R;

public class DxCommonActivity extends BaseActivity
{
	public static void startFragment(Context c, String fragmentCls)
	{
		Intent intent = new Intent(c, DxCommonActivity.class);
		// NEW_TASK allows starting from a non-activity context, and together with CLEAR_TASK it
		// clears any existing task for this activity so it becomes the root.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		intent.putExtra("fragment_name", fragmentCls);
		c.startActivity(intent);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dx_common_activity);
		
		String fragmentName = getIntent().getStringExtra("fragment_name");
		
		// After recreation the fragment manager restores the fragment itself, so adding it again
		// would create a duplicate.
		if(savedInstanceState == null)
		{
			showFragment(fragmentName);
		}
	}
	
	public boolean showFragment(String fragmentName)
	{
		// An empty or null name returns false without touching the fragment manager.
		if(!TextUtils.isEmpty(fragmentName))
		{
			FragmentTransaction t = getSupportFragmentManager().beginTransaction();
			
			Fragment f = Fragment.instantiate(this, fragmentName);
			if(f != null)
			{
				t.add(R.id.fragment, f);
				t.commit();
				return true;

			}
			
		}
		
		return false;
	}
}
