/*
 * Serves pages by index straight from the fragment list it was given, and the list size is the
 * page count. The list is read on every call, so an entry set in it later is what getItem returns.
 */
package com.application.filemanager.folders;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

/*
 * Pager adapter over a fixed list of fragments.
 */
class DocumentsPagerAdapter extends FragmentStatePagerAdapter {

	final DocumentsActivity activity;
	List<Fragment> fragments;
	
	public DocumentsPagerAdapter(DocumentsActivity activity, FragmentManager fm, List fragments) {
		super(fm);
		this.activity = activity;
		this.fragments = fragments;
	}

	@Override
	public Fragment getItem(int i) {
		return fragments.get(i);
	}

	@Override
	public int getCount() {
		return fragments.size();
	}
	
}
