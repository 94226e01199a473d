/*
 * Shows the more layout; tapping the lay_more_game container only finishes this activity, which
 * returns to the screen that opened it.
 */
package obnevik.xiaoxiaotu.com;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

public class MoreScreen extends Activity
{
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.more);
		
		LinearLayout linearLayout = (LinearLayout)findViewById(R.id.lay_more_game);
		linearLayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				MoreScreen.this.finish();
			}
		});
	}
}
