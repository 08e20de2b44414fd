/*
 * Builds a fixed list of nine toggle keys when constructed and resolves them to items through its
 * own ItemFactory, skipping keys the factory cannot build.
 */
package com.daldato.lazyswipe.provider;

import android.content.Context;
import android.text.TextUtils;

import com.daldato.lazyswipe.SwipeManager;
import com.daldato.lazyswipe.provider.item.Item;
import com.daldato.lazyswipe.util.SwipeSharedPref;

import java.util.ArrayList;
import java.util.List;

public class ToggleListProvider implements ItemProvider {
	
	private List<String> toggleKeys;
	private ItemFactory factory; 
	private Context context;
	public ToggleListProvider() {
		this.toggleKeys = new ArrayList<String>();
		this.factory = new ItemFactory(SwipeManager.getInstance().getContext());
		this.context = SwipeManager.getInstance().getContext();
		populateDefaults();
	}

	private void populateDefaults() {
		 toggleKeys.add("screen_rotation");
		 toggleKeys.add("wifi");
		 toggleKeys.add("mobile_data");
		 // With camera hardware, slot four is camera when a system camera app exists, else
		 // bluetooth, and slot five is flashlight when the permission is held, else gps; without
		 // it, bluetooth and gps take both slots.
		 if(factory.hasCamera()){
			 if(!TextUtils.isEmpty(ItemFactory.findCameraPackage(context))){
				 toggleKeys.add("camera");
			 }else{
				 toggleKeys.add("bluetooth");
			 }
			 if(factory.hasCameraPermission()){
				 toggleKeys.add("flashlight");
			 }else{
				 toggleKeys.add("gps");

			 }
		 }else{
			 toggleKeys.add("bluetooth");
			 toggleKeys.add("gps");
		 }
		 // The search switch is read only here, so a later change does not alter this instance's
		 // keys.
		 if(SwipeSharedPref.getInstance().isToolSearchSwitchOn()){
			 toggleKeys.add("search");
		 }else{
			 toggleKeys.add("sound");
		 }
		 toggleKeys.add("brightness");
		 toggleKeys.add("air_plane");
		 toggleKeys.add("swipe_setting");
	}

	public List<String> getKeys() {
		return toggleKeys;
	}

	@Override
	public List<Item> getItems() {
		List<Item> list = new ArrayList<Item>();
		for(int i = 0;i < toggleKeys.size();i++){
			Item item = factory.getItem(toggleKeys.get(i));
			if(item!=null){
				list.add(item);
			}
		}
		return list;
	}

}
