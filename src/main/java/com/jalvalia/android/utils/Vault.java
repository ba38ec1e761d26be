/*
 * Stores a username and password as two lines in an app-private file named after the package name,
 * and reads them back as an array. deposit overwrites that file and read returns its lines. The
 * check and delete helpers take any file name, so they act on the same file only when given the
 * package name.
 */
package com.jalvalia.android.utils;

import android.content.Context;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;

public class Vault
{

	private static final String CIPHER_ALGORITHM = "AES/CBC/PKCS7Padding";
	private static final String KEY_ALGORITHM = "AES";
	private static final int AES_256_KEY_SIZE = 256;
	private static final String BOUNCY_CASTLE_PROVIDER_NAME = "BC";
	private static final int ITERATION_COUNT = 2048;

	/**
	 * MODE_PRIVATE replaces any earlier content, and I/O errors are only logged. A username that
	 * contains a line break would push the password into a later array slot on read.
	 */
	public void deposit(String username, String password, Context context)
	{
		String eol = System.getProperty("line.separator");
		StringBuilder builder = new StringBuilder();
		builder.append(username).append(eol).append(password);

		try
		{
			FileOutputStream outputStream;
			outputStream = context.openFileOutput(context.getPackageName(), Context.MODE_PRIVATE);
			outputStream.write(builder.toString().getBytes());
			outputStream.close();
		} catch (FileNotFoundException e)
		{
			Log.e(this.getClass().getSimpleName(), e.getLocalizedMessage(), e);
		} catch (IOException e)
		{
			Log.e(this.getClass().getSimpleName(), e.getLocalizedMessage(), e);
		}
	}

	public boolean isCredentialFileExist(String fname, Context context)
	{
		File file = context.getFileStreamPath(fname);
		// Looks up the name inside the app's private files directory, not as an arbitrary path.
		if (file.exists())
			return true;
		return false;
	}
	
	public String[] read(Context context)
	{
		try
		{
			String eol = System.getProperty("line.separator");
			FileInputStream fis;
			fis = context.openFileInput(context.getPackageName());
			InputStreamReader isr = new InputStreamReader(fis);
			BufferedReader bufferedReader = new BufferedReader(isr);
			try
			{
				String line;
				StringBuilder sb = new StringBuilder();
				while ((line = bufferedReader.readLine()) != null)
				{
					sb.append(line + eol);
				}
				String output = sb.toString();
				// The lines are rejoined with the platform separator and split on it again; split
				// drops the trailing empty string, so "user\npass" becomes ["user", "pass"].
				return output.split(eol);
			} finally
			{
				bufferedReader.close();
			}
		} catch (FileNotFoundException e)
		{
			Log.e(this.getClass().getSimpleName(), e.getLocalizedMessage(), e);
		} catch (IOException e)
		{
			Log.e(this.getClass().getSimpleName(), e.getLocalizedMessage(), e);
		}

		// A missing file or a read failure gives an empty array rather than null.
		return new String[] {};

	}


	public void delete(String fname, Context context)
	{
		File file = context.getFileStreamPath(fname);
		// Does nothing when the file is absent, and the result of delete is ignored.
		if (file != null && file.exists())
			file.delete();
	}


}
