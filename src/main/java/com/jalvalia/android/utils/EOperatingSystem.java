/*
 * Lists the supported platforms, each with the lowercase name that getName returns.
 */
package com.jalvalia.android.utils;

public enum EOperatingSystem
{
	ANDROID("android"), MOBILE_WEB("mobileweb");
	private String name;

	private EOperatingSystem(String type)
	{
		this.name = type;
	}

	public String getName()
	{
		return name;
	}
}
