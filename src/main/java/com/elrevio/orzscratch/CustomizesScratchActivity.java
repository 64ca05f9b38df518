/*
 * Displays the picture whose content URI comes in as the launching intent's data. It loads that
 * picture through the content resolver into a bitmap and puts it in the screen's image view, all
 * within onCreate.
 */
package com.elrevio.orzscratch;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.ImageView;
import android.widget.Toast;

public class CustomizesScratchActivity extends Activity {
	private ImageView imageview;
	private String uri_str;

		
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_customizes_scratch);
		
		imageview = (ImageView)findViewById(R.id.imageview2);	
		
		Intent intent=this.getIntent();
		// Any failure, including missing data or an unreadable image, is printed, told to the user
		// and closes the screen.
		try
        {
			Uri myUri = intent.getData();
			// The picture is read once through the content resolver, and createBitmap then builds
			// the bitmap that the view shows.
			Bitmap mBitmap = Bitmap.createBitmap(MediaStore.Images.Media.getBitmap(getContentResolver(), myUri));
			imageview.setImageBitmap(mBitmap);
        }
        catch (Exception e){
        	e.printStackTrace();
        	// The toast text comes from the select_image string resource. finish runs after it is
        	// shown, so the user sees the hint as the screen closes.
        	Toast.makeText(this, R.string.select_image, Toast.LENGTH_LONG).show();
        	finish();
        }
		
		
	}

	

}
