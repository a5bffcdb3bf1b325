/*
 * Generates ORMLite table configuration for DentalProvider and VisionProvider when run as a
 * standalone program.
 */
package com.welvalia.group.ga.mobile.fap.utils;

import com.welvalia.group.ga.mobile.fap.domain.dts.DentalProvider;
import com.welvalia.group.ga.mobile.fap.domain.dts.VisionProvider;
import com.j256.ormlite.android.apptools.OrmLiteConfigUtil;

public class FAPDatabaseConfigUtil extends OrmLiteConfigUtil {

	/**
	 * Each class listed here gets an entry in the written file.
	 */
	private static final Class<?>[] classes = new Class[] { DentalProvider.class,VisionProvider.class };

	public static void main(String[] args) throws Exception {
		writeConfigFile("ormlite_config.txt", classes);
	}

}
