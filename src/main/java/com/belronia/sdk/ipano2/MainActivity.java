/*
 * Activity that does nothing but show the activity_main layout when it is created.
 */
package com.belronia.sdk.ipano2;

import android.app.Activity;
import android.os.Bundle;

public class MainActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
	}

}
