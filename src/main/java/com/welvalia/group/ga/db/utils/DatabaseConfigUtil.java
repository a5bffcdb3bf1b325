/*
 * Standalone program that writes an OrmLite table config file for the entity classes listed below.
 */
package com.welvalia.group.ga.db.utils;

import com.j256.ormlite.android.apptools.OrmLiteConfigUtil;

public class DatabaseConfigUtil extends OrmLiteConfigUtil {

	/**
	 * Entity classes passed to writeConfigFile; this array is empty.
	 */
	private static final Class<?>[] classes = new Class[] {};

	public static void main(String[] args) throws Exception {
		// java writes the output file called "ormlite_config.txt"
		writeConfigFile("ormlite_config.txt", classes);
	}
}
