/*
 * Reads one value from an INI file by scanning its lines in order. It tracks the latest [section]
 * header and returns the first matching key inside the wanted section. A missing file, a read
 * error or an absent key gives defaultValue.
 */
package com.brinetor.util;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

public class IniFileUtil {
	/**
	 * The value of key in [section] of the INI file at path, else defaultValue.
	 */
	public static String readValue(String path, String section, String key, String defaultValue) {
		String current = "";
		try (BufferedReader reader = new BufferedReader(new FileReader(path))) {
			String line;
			while ((line = reader.readLine()) != null) {
				line = line.trim();
				if (line.startsWith("[") && line.endsWith("]")) {
					current = line.substring(1, line.length() - 1).trim();
				} else if (current.equals(section) && line.indexOf('=') > 0
						&& line.substring(0, line.indexOf('=')).trim().equals(key)) {
					return line.substring(line.indexOf('=') + 1).trim();
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return defaultValue;
	}
}
