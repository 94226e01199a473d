/*
 * Main menu activity. The static initializer configures AdManager once, when the class is loaded
 * and before any instance exists. onCreate inflates the menu layout and gives all five image
 * buttons one shared listener, which dispatches on the view id to start the play, score, about or
 * more screens or to quit. The back key and the exit button both end the whole process rather than
 * only this activity.
 */
package obnevik.xiaoxiaotu.com;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import net.youmi.android.AdManager;

public class MainScreen extends Activity 
{
	static {
		// 初始化SDK参数 App ID 和 App Secret ,前面的是ID 后面的是Sec
		AdManager.init("YOUR_APP_ID", "YOUR_APP_SECRET", 30, false, "1.0CN");
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		bindWidgets();
	}

	private void bindWidgets()
	{
		ImageView imgNew = (ImageView) findViewById(R.id.img_new);
		ImageView imgScore = (ImageView) findViewById(R.id.img_score);
		ImageView imgAbout = (ImageView) findViewById(R.id.img_about);
		ImageView imgExit = (ImageView) findViewById(R.id.img_exit);
		ImageView imgMore = (ImageView) findViewById(R.id.img_more);
		
		imgNew.setOnClickListener(MenuButtonClick);
		imgScore.setOnClickListener(MenuButtonClick);
		imgAbout.setOnClickListener(MenuButtonClick);
		imgExit.setOnClickListener(MenuButtonClick);
		imgMore.setOnClickListener(MenuButtonClick);
	}
	
	/**
	 * One listener serves every menu button; a view id that matches no case is ignored.
	 */
	View.OnClickListener MenuButtonClick = new View.OnClickListener() 
	{
		@Override
		public void onClick(View v) 
		{
			switch (v.getId()) 
			{
				case R.id.img_new:
					//开始游戏
					Intent mainIntent = new Intent(MainScreen.this,PlayScreen.class);
					MainScreen.this.startActivity(mainIntent);
					break;
				case R.id.img_score:
					Intent mIntentScore = new Intent();
					Bundle bS = new Bundle();
					// Opens the score screen with MY_SCORE set to 0.
					bS.putInt("MY_SCORE", 0);
			        mIntentScore.putExtras(bS);
					mIntentScore.setClass(MainScreen.this,ScoreScreen.class);
					MainScreen.this.startActivity(mIntentScore);
					break;
				case R.id.img_about:
					Intent aboutIntent = new Intent(MainScreen.this,AboutScreen.class);
					MainScreen.this.startActivity(aboutIntent);
					break;
				case R.id.img_more:
					Intent moreIntent = new Intent(MainScreen.this,MoreScreen.class);
					MainScreen.this.startActivity(moreIntent);
					break;
				case R.id.img_exit:
					exitApp();
					break;							
			}
		}		
	};
	
	@Override
	public boolean onKeyDown(int keyCode,KeyEvent event)
	{
		// Back exits the process through exitApp; other keys fall through with false.
		if(keyCode == KeyEvent.KEYCODE_BACK)
		{
			exitApp();
		}
		return false;
	}
	
	private void exitApp()
	{
		 // Finishes the activity, then ends the process instead of returning to any earlier
		 // screen.
		 MainScreen.this.finish();
    	 System.exit(0);
    	 android.os.Process.killProcess(android.os.Process.myPid());
	}
}
