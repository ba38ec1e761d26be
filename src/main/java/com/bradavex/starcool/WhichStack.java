/*
 * Pairs each stack constant with a fixed integer: IGNORE holds -1 and the others hold 0 to 4.
 */
package com.bradavex.starcool;

public enum WhichStack
{
	IGNORE(-1),
	ALARM(0),
	WARRANTY(1),
	GUIDES(2),
	DASHBOARD(3),
	TOOLKIT(4);

	private int whichStack;

	WhichStack(int whichStack)
	{
		this.whichStack = whichStack;
	}

	public int getStack()
	{
		return whichStack;
	}
}
