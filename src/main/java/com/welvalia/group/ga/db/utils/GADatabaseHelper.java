package com.welvalia.group.ga.db.utils;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.welvalia.group.ga.mobile.R;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;

/**
 * The app's SQLite database (name from R.string.fap_db_name) with the ORMLite table config that
 * FAPDatabaseConfigUtil writes to res/raw. Subclasses create their tables in onCreate.
 */
public abstract class GADatabaseHelper extends OrmLiteSqliteOpenHelper {

	/**
	 * Raising this makes Android call onUpgrade on a database created at a lower version.
	 */
	private static final int DATABASE_VERSION = 1;

	public GADatabaseHelper(Context context) {
		// The last argument points ORMLite at the generated table config in res/raw, so DAOs are
		// built from it rather than by reading annotations at run time.
		super(context, context.getString(R.string.fap_db_name), null, DATABASE_VERSION, R.raw.ormlite_config);
	}

	/** Creates what the newer version adds; onCreate creates only the tables that are missing. */
	@Override
	public void onUpgrade(SQLiteDatabase db, ConnectionSource connectionSource, int oldVersion, int newVersion) {
		onCreate(db, connectionSource);
	}
}
