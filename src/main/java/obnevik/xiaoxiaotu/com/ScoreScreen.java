/*
 * Fetches a list of scores as XML in the background and shows them in a ListView, with a progress
 * dialog on screen while it works. onCreate reads the score handed in through the launching intent
 * and the user details from preferences, then starts one of two AsyncTasks. Each task builds a
 * request with AppAtLibrary and parses the returned string in getXmlFromAppAt, which fills the
 * shared field listScoreXml. Back on the UI thread, the task either binds that list or shows a
 * toast, then dismisses the dialog. getUserInfo must run before either task starts, because the
 * tasks read the string fields it sets.
 */
package obnevik.xiaoxiaotu.com;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.widget.ListView;
import android.widget.Toast;

import java.io.StringReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Random;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

import obnevik.xiaoxiaotu.com.node.AppAtLibrary;
import obnevik.xiaoxiaotu.com.node.GSL_Adapter;
import obnevik.xiaoxiaotu.com.node.GSL_NodeHandler;
import obnevik.xiaoxiaotu.com.node.GSL_NodeItem;

public class ScoreScreen extends Activity {
	private static final int DIALOG_READING = 0;
	private static final String STRNAME_STRING = "My_Name";
	/**
	 * Written on a background thread by getXmlFromAppAt and read on the UI thread in
	 * onPostExecute.
	 */
	private List<GSL_NodeItem> listScoreXml;
	/**
	 * These four strings are filled by getUserInfo and sent with each request.
	 */
	private String strName = "";
	private String strIMEI = "";
	private String strTime = "";
	private String strCountry = "";	
	/**
	 * Comes from the intent extra MY_SCORE; the default of 0 selects the read-only path.
	 */
	private int intMyScore = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.score);
		Bundle bunde = getIntent().getExtras();
		// Expects the launching intent to carry extras; getInt falls back to 0 when the key is
		// absent.
		intMyScore = bunde.getInt("MY_SCORE",0);
		getUserInfo();
		// A positive score is posted and the reply lists the scores; a score of zero or less, or a
		// screen created again (turned, say) after it posted, only reads the list.
		if (intMyScore>0 && savedInstanceState == null){
			showDialog(DIALOG_READING);
			new AsyncTaskPostScore().execute(true);
		}else{
			showDialog(DIALOG_READING);
			new AsyncTaskReadingXML().execute(true);
		}		
		
	}
	class AsyncTaskReadingXML extends AsyncTask<Boolean, Void, Boolean>{
		@Override
		protected Boolean doInBackground(Boolean... params) {
			// The read request is built from the locale country alone.
			String strSendString = AppAtLibrary.getGSLString(strCountry);
			String strXml = AppAtLibrary.getXmlStringSuffix(strSendString);
			return getXmlFromAppAt(strXml);
		}
		@Override
		protected void onPostExecute(Boolean result){
			// result is the failure flag from getXmlFromAppAt, so false means the reply parsed; a
			// parsed but empty list ends in the same toast as a failure.
			if (!result){
				if (!listScoreXml.isEmpty() && listScoreXml.size() > 0) {
					bindListData();
				}else{
					ShowToast(getString(R.string.s8));
				}
				dismissDialog(DIALOG_READING);
			}else{
				ShowToast(getString(R.string.s8));
				dismissDialog(DIALOG_READING);
			}
		}
	}	
	private class AsyncTaskPostScore extends AsyncTask<Boolean, Void, Boolean> {
		@Override
		protected Boolean doInBackground(Boolean... params) {
			// The score goes as text, along with the stored id, the nickname and the month-day
			// string.
			String sendString = AppAtLibrary.postGSLString(strCountry, strIMEI, strName, String.valueOf(intMyScore), strTime);
			String strXmlList = AppAtLibrary.getXmlStringSuffix(sendString);
			return getXmlFromAppAt(strXmlList);
		}

		@Override
		protected void onPostExecute(Boolean result) {
			if (!result){
				if (!listScoreXml.isEmpty() && listScoreXml.size() > 0) {
					bindListData();
				}else{
					ShowToast(getString(R.string.s8));
				}
				dismissDialog(DIALOG_READING);
			}else{
				ShowToast(getString(R.string.s8));
				dismissDialog(DIALOG_READING);
			}
		}
	}	
	// 提取xml; returns true on failure
	private boolean getXmlFromAppAt(String strXmlParm) {
		boolean failed;
		try {
			SAXParserFactory spf = SAXParserFactory.newInstance();
			SAXParser sp = spf.newSAXParser();
			XMLReader xr = sp.getXMLReader();
			// With both features off, the parser does not resolve external entity references found
			// in the reply.
			xr.setFeature("http://xml.org/sax/features/external-general-entities", false);
			xr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			StringReader reader = new StringReader(strXmlParm);
			InputSource inputSource = new InputSource(reader);
			// Reset before parsing, so if the parse throws, the field holds an empty list rather
			// than an earlier result.
			listScoreXml = new ArrayList<GSL_NodeItem>();
			GSL_NodeHandler myHandler = new GSL_NodeHandler();
			xr.setContentHandler(myHandler);
			xr.parse(inputSource);
			listScoreXml = myHandler.getNodeList();
			reader.close();
			failed = false;
		} catch (Exception e) {
			// Any exception, whether from parser setup, an unsupported feature or malformed XML,
			// is reported only as a failure.
			failed = true;
		}
		return failed;
	}
	// 绑定数据
	private void bindListData() {
		GSL_Adapter adp = new GSL_Adapter(this, listScoreXml);
		ListView scoreList = (ListView) findViewById(R.id.appat_score_list);
		scoreList.setAdapter(adp);
	}
	@Override
	protected Dialog onCreateDialog(int id) {
		// showDialog calls this for an id; because the dialog is cancelable, the user can close it
		// before the task ends.
		ProgressDialog mDialog = null;
		switch (id) {
		case DIALOG_READING: 
			mDialog = new ProgressDialog(this);
			mDialog.setMessage(getString(R.string.s6));
			mDialog.setIndeterminate(true);
			mDialog.setCancelable(true);
			break;
		default:
			mDialog = null;
		}
		return mDialog;
	}	
	private void getUserInfo() {
		SharedPreferences share = getSharedPreferences("APPAT_PARMS", MODE_PRIVATE);
		strIMEI = share.getString("USER_IMEI", "");
		if (strIMEI.equals("") || strIMEI.equals(null)) {
			// A first run builds the id from the current millisecond count followed by five random
			// characters and saves it, so later runs send the same id.
			strIMEI = String.valueOf(Calendar.getInstance().getTimeInMillis())+ getRandomString(5);
			SharedPreferences myFlag = getSharedPreferences("APPAT_PARMS", MODE_PRIVATE);
			SharedPreferences.Editor editor = myFlag.edit();
			editor.putString("USER_IMEI", strIMEI);
			editor.commit();
		};
		// The nickname falls back to My_Name when none is saved.
		strName = share.getString("NICK_NAME", STRNAME_STRING);
		this.strCountry = getResources().getConfiguration().locale.getCountry();
		// Sends only a two-digit month, a dash and a two-digit day.
		SimpleDateFormat date = new SimpleDateFormat("MM-dd");
		this.strTime = date.format(new Date());
	}	
	// 随机数
	public static String getRandomString(int length) { // length表示生成字符串的长度
		// There are 36 symbols and each position is drawn uniformly, so a length of 5 gives 36^5 =
		// 60,466,176 possible strings.
		String base = "ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
		Random random = new Random();
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < length; i++) {
			int number = random.nextInt(base.length());
			sb.append(base.charAt(number));
		}
		return sb.toString();
	}
	protected void ShowToast(String message) {
		Toast.makeText(this, message, Toast.LENGTH_LONG).show();
	}
	protected void ShowLog(String message){
		Log.d("***************",message);
	}
}
