package com.welvalia.group.ga.mobile.common.activity;

import android.os.Bundle;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;

/**
 * A BaseActivity that holds the database helper named by its type argument from creation to
 * destruction, as ORMLite's OrmLiteBaseActivity does.
 */
public class DBBaseActivity<H extends OrmLiteSqliteOpenHelper> extends BaseActivity {

	private volatile H helper;

	public H getHelper() {
		return helper;
	}

	@SuppressWarnings({ "unchecked", "deprecation" })
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Fetched before super.onCreate so getHelper already returns it there. A helper kept from
		// an earlier onCreate is reused and not fetched twice.
		if (helper == null) {
			helper = (H) OpenHelperManager.getHelper(this);
		}
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Released after super.onDestroy has run. Every getHelper fetch is matched by this one
		// release, and getHelper returns null from here on.
		OpenHelperManager.releaseHelper();
		helper = null;
	}
}
