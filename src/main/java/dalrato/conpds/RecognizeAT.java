/*
 * Runs one recognition off the UI thread. doInBackground turns the bitmap into a gray byte array,
 * passes it to the engine, strips NUL characters and keeps at most 11 characters, spacing them
 * when exactly 11 remain. onPostExecute then runs on the UI thread and reports to the callback:
 * the error if one was recorded, otherwise the path, text and length.
 */
package dalrato.conpds;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.util.Log;

import com.velritia.android.license_library.Utils;

public class RecognizeAT extends AsyncTask<Void, Void, Void>{
	
	private CRecogEngine recogEngine;
	private Bitmap bitmap;
	private String recogResCode;
	private int recogResLength;
	private RecognizeCallBack callBack;
	private String pathToFile;
	private String errorMessage;
	
	RecognizeAT(CRecogEngine _engine, RecognizeCallBack _callBack, Bitmap _Bitmap, String pathToFile) {
		this.recogEngine = _engine;
		this.bitmap = _Bitmap;
		this.callBack = _callBack;
		this.pathToFile = pathToFile;
	}
	
	@Override
	protected Void doInBackground(Void... arg0) {
		  try {
			 
	                int SrcWidth = bitmap.getWidth();
	                int SrcHeight = bitmap.getHeight();
	                // RGBA转化为灰度
	           byte arrDIB[] = Utils.bitmapToGrayArray(bitmap);

	           byte[] arrResult = recogEngine.doRecog(arrDIB, SrcWidth, SrcHeight, 0.0f);

	           // The bitmap is recycled only after the engine returns, so after a successful run
	           // the caller's bitmap can no longer be drawn.
	           bitmap.recycle();
	           recogResCode = new String(arrResult);

	           StringBuilder realResultString = new StringBuilder();
	           char currentChar;
	           // Every NUL character is dropped wherever it occurs, not only trailing ones, so
	           // "AB\0C\0" becomes "ABC".
	           for (int i = 0; i < recogResCode.length(); i++) {
	        	   currentChar = recogResCode.charAt(i);
	               if (currentChar != '\0')
	            	   realResultString.append(currentChar);
	           }

	           String recogResultAfterParsing = realResultString.toString();
	           if (recogResultAfterParsing.length() > 11)
	        	   recogResultAfterParsing = recogResultAfterParsing.substring(0, 11);
	           // Text shorter than 11 characters is still passed on, but with length 0, so "ABC"
	           // is reported as ("ABC", 0).
	           recogResLength = recogResultAfterParsing.length() == 11 ? 11 : 0;

	           if (recogResLength == 11) {
	        	   StringBuilder builder = new StringBuilder(recogResultAfterParsing);
	        	   // Inserting the second space at 11 counts the first space, so "AAAA1111111"
	        	   // becomes "AAAA 1111111" and then "AAAA 111111 1".
	        	   builder.insert(4, " ");
	        	   builder.insert(11, " ");
	        	   recogResultAfterParsing = builder.toString();
	           }

	           recogResCode = recogResultAfterParsing;
	        } catch (Exception ex) {
	        	ex.printStackTrace();
	        	Log.d("", "Exception when recognize work : " + ex.getMessage() + ex.toString());
	        	errorMessage = ex.toString();
	        } catch (Error error) {
	        	error.printStackTrace();
	        	errorMessage = error.toString();
	        }

		return null;
	}
	  
	@Override
	protected void onPostExecute(Void result) {
		super.onPostExecute(result);
		
		// An error takes precedence, and afterRecognize is skipped whenever a message was
		// recorded.
		if (errorMessage != null) {
			callBack.exception(errorMessage);
			return;
		}
		callBack.afterRecognize(pathToFile, recogResCode, recogResLength);
	}
	
	/**
	 * onPostExecute calls exactly one of these per finished task.
	 */
	interface RecognizeCallBack {
		void afterRecognize(String pathToFile, String recogRes, Integer recogLength);
		void exception(String message);
	}
}
