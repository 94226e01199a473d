package obnevik.xiaoxiaotu.com;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

public class LogoScreen extends Activity
{
	private static final int GUI_NOTIFY = 8966;
	private Handler mHandler;
	/**
	 * Posts one notice every 2 seconds until the thread is interrupted, which EnterMainScreen does
	 * after the first notice, or onDestroy when the screen is left before it.
	 */
	private class LoopThread extends Thread{  
	    @Override  
	    public void run() {  
	        boolean mbLoop = true;  
	          
	        super.run();  
	          
	        do{  
	              
	            try {  
	                Thread.sleep(2000);  
	                  
	                Message msg = new Message();  
	                msg.what = GUI_NOTIFY;                
	                LogoScreen.this.mHandler.sendMessage(msg);   
	                // interrupted() also clears the flag; an interrupt during sleep ends the loop
	                // through the catch instead.
	                mbLoop = this.interrupted(); //判断外部调用线程是否被中断，若被中断，跳出循环，结束线程  
	            } catch (InterruptedException e) {  
	                  
	                e.printStackTrace();  
	                break;  
	            }  
	        }while(mbLoop == false);  
	    }  
	}  
	private Thread mThread;
	
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.logo);
		
		mHandler = new Handler(){@Override  
		    public void handleMessage(Message msg){  
		        switch(msg.what){  
		        case GUI_NOTIFY:  
		        	EnterMainScreen();
		            break;  
		        }  
		        super.handleMessage(msg);  
		    }  
		};  
		  
		mThread = new LoopThread();  
		mThread.start();
	}
	
	protected void EnterMainScreen()
	{
		// This runs on the UI thread, so it tests that thread's flag rather than the loop
		// thread's.
		if(false == Thread.interrupted())  
	    {  
			// Pending notices are dropped so the main screen is not opened twice.
			mHandler.removeMessages(GUI_NOTIFY);
	        mThread.interrupt();
	    }  
		 mThread = null;
		 Intent intent = new Intent(this, MainScreen.class);
	     startActivity(intent);
	     finish();
	}

	@Override
	protected void onDestroy()
	{
		// Leaving before the notice stops the thread, so the main screen is not opened afterwards.
		if (mThread != null)
		{
			mThread.interrupt();
		}
		mHandler.removeMessages(GUI_NOTIFY);
		super.onDestroy();
	}
}
