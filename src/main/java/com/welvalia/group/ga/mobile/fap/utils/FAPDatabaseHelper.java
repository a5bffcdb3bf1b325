package com.welvalia.group.ga.mobile.fap.utils;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.welvalia.group.ga.db.utils.GADatabaseHelper;
import com.welvalia.group.ga.mobile.fap.domain.dts.DentalProvider;
import com.welvalia.group.ga.mobile.fap.domain.dts.VisionProvider;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.DaoManager;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

public class FAPDatabaseHelper extends GADatabaseHelper {
	
	private Dao<DentalProvider, Integer> dentalProviderDao = null;
	private Dao<VisionProvider, Integer> visionProviderDao = null;
	private RuntimeExceptionDao<DentalProvider, Integer> dentalProviderRuntimeDao = null;
	private RuntimeExceptionDao<VisionProvider, Integer> visionProviderRuntimeDao = null;
	
	public FAPDatabaseHelper(Context context){
		super(context);
	}
	
	@Override
	public void onCreate(SQLiteDatabase db, ConnectionSource connectionSource) {
		try {
			Log.i(GADatabaseHelper.class.getName(), "onCreate");
			TableUtils.createTableIfNotExists(connectionSource, DentalProvider.class);
			TableUtils.createTableIfNotExists(connectionSource, VisionProvider.class);
		} catch (SQLException e) {
			Log.e(GADatabaseHelper.class.getName(),	"Can't create database", e);
			throw new RuntimeException(e);
		}
	}
	
	/**
	 * Returns the Database Access Object (DAO) for the DentalProvider class. It will
	 * create it or just give the cached value.
	 */
	public Dao<DentalProvider, Integer> getDentalProviderDao() throws SQLException {
		if (dentalProviderDao == null) {
			dentalProviderDao = getDao(DentalProvider.class);
		}
		// Auto commit is reset on every call, not just when the DAO is first created, so each
		// write is committed at once.
		dentalProviderDao.setAutoCommit(getConnectionSource().getReadWriteConnection(),true);
		return dentalProviderDao;
	}

	/**
	 * Returns the Database Access Object (DAO) for the VisionProvider class. It will
	 * create it or just give the cached value.
	 */
	public Dao<VisionProvider, Integer> getVisionProviderDao() throws SQLException {
		if (visionProviderDao == null) {
			ConnectionSource connectionSource = getConnectionSource();
			// Unlike the dental DAO, this one is built directly through DaoManager from the
			// current connection source rather than through getDao.
			visionProviderDao = DaoManager.createDao(connectionSource,VisionProvider.class);
		}
		visionProviderDao.setAutoCommit(getConnectionSource().getReadWriteConnection(),true);
		return visionProviderDao;
	}

	

	/**
	 * Returns the RuntimeExceptionDao (Database Access Object) version of a Dao
	 * for the DentalProvider class. It will create it or just give the cached
	 * value. RuntimeExceptionDao only throws RuntimeExceptions.
	 */
	public RuntimeExceptionDao<DentalProvider, Integer> getDentalProviderRuntimeDao() {
		if (dentalProviderRuntimeDao == null) {
			dentalProviderRuntimeDao = getRuntimeExceptionDao(DentalProvider.class);
		}
		return dentalProviderRuntimeDao;
	}
	
	/**
	 * Returns the RuntimeExceptionDao (Database Access Object) version of a Dao
	 * for the VisionProvider class. It will create it or just give the cached
	 * value. RuntimeExceptionDao only throws RuntimeExceptions.
	 */
	public RuntimeExceptionDao<VisionProvider, Integer> getVisionProviderRuntimeDao() {
		if (visionProviderRuntimeDao == null) {
			visionProviderRuntimeDao = getRuntimeExceptionDao(VisionProvider.class);
		}
		return visionProviderRuntimeDao;
	}

	
	/**
	 * Close the database connections and clear the cached runtime DAOs.
	 */
	@Override
	public void close() {
		super.close();
		// The runtime DAOs are dropped so the next call builds them again against a reopened
		// helper. The checked DAOs are still cached.
		dentalProviderRuntimeDao = null;
		visionProviderRuntimeDao = null;
	}
}
