/*
 * Activity that inflates the about layout in onCreate and hangs one click listener on that
 * layout's root LinearLayout.
 */
package obnevik.xiaoxiaotu.com;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

public class AboutScreen extends Activity
{
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// setContentView must run before findViewById below, or the lookup returns null and
		// setOnClickListener throws.
		setContentView(R.layout.about);
		
		// Tapping the about layout only closes this screen.
		LinearLayout linearLayout = (LinearLayout)findViewById(R.id.aboutscreen_lay);
		linearLayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// finish ends only this activity; the process keeps running.
				AboutScreen.this.finish();
			}
		});
	}
}
