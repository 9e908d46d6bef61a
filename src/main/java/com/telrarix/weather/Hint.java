/*
 * Shows a run of hint screens as backgrounds of one layout, moving to the next on each tap and
 * opening the main screen after the last one.
 */
package com.telrarix.weather;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

public class Hint extends Activity {

	/**
	 * Holds the number of taps handled plus one; the values 1 to 3 pick the next background, and
	 * any higher value leaves the screen.
	 */
	int count =1 ;
	
@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hint);
		try {
			final RelativeLayout l = (RelativeLayout) findViewById(R.id.hint_layout);
			l.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if(count == 1){
						l.setBackgroundResource(R.drawable.h2);
						count++;
					}else if(count == 2){
						l.setBackgroundResource(R.drawable.h3);
						count++;
					}else if(count == 3){
						l.setBackgroundResource(R.drawable.h4);
						count++;
					}else{
						// On the fourth tap count is 4, so the main activity starts and finish()
						// takes this screen off the back stack.
						Intent in  = new Intent(Hint.this.getBaseContext(),MainActivity.class);
						startActivity(in);
						finish();
					}
				}
			});
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
