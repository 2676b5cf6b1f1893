/*
 * Pairs a name with data, a path and a File, all fixed by the constructor and read-only
 * afterwards, and orders instances by name while ignoring case.
 */
package com.pelvonix.ExpressTruckTax.core;

import java.io.File;

public class Option implements Comparable<Option> {

	private String name;
	private String data;
	private String path;
	private File fileobj;

	public Option(String n, String d, String p, File f) {
		name = n;
		data = d;
		path = p;
		fileobj = f;
	}

	public File getFileobj() {
		return fileobj;
	}

	public String getName() {
		return name;
	}

	public String getData() {
		return data;
	}

	public String getPath() {
		return path;
	}

	/**
	 * Lowercases both names and compares them, so "apple" against "Banana" compares "apple" with
	 * "banana" and gives -1. A null name on this object throws IllegalArgumentException, and a
	 * null name on o throws NullPointerException from toLowerCase.
	 */
	@Override
	public int compareTo(Option o) {
		if (this.name != null)
			return this.name.toLowerCase().compareTo(o.getName().toLowerCase());
		else
			throw new IllegalArgumentException();
	}

}
