/*
 * Shows the cover and, on a tap of the next button, starts SecondScreenActivity, passing the cover
 * drawable's id as the "ImageID" extra.
 */
package com.dordalor.waiyyakanastaeen;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

public class MainActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		Button btnnext = findViewById(R.id.btnNext1);
		btnnext.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg) {
				Intent intent = new Intent(MainActivity.this, SecondScreenActivity.class);
				// The next screen starts from this id.
				intent.putExtra("ImageID", R.drawable.s001);
				startActivity(intent);
			}
		});
	}
}
