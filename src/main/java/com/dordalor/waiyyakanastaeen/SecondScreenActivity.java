/*
 * Shows a drawable in a zoomable ImageView and steps through neighbouring resource IDs with next
 * and previous buttons. The starting ID comes from the "ImageID" intent extra and is raised by one
 * before it is shown. Both buttons then move the shared id field by one and show that resource.
 */
package com.dordalor.waiyyakanastaeen;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.imagezoom.ImageAttacher;

public class SecondScreenActivity extends Activity {
	
	ImageView image;
	/**
	 * ID of the drawable currently shown, changed one step at a time by both buttons.
	 */
	int id;
	int currentimage;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.screen2);
		
		image = findViewById(R.id.imageView1);
		id = getIntent().getIntExtra("ImageID", 0);
		// The post-increment means the image shown is the one after the passed ID: passed X, shown
		// X+1.
		BitmapFactory.decodeResource(getResources(),id++);
		image.setImageResource(id);
		usingSimpleImage(image);
		
		
		Button btnnext = findViewById(R.id.btnNext2);
		btnnext.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg) {
				
				do{
					// At s075 the next button re-shows s075 without advancing, so s075 is its
					// upper end.
					if(id == R.drawable.s075){
						image.setImageResource(R.drawable.s075);
					}else if(id > R.drawable.s003 && id < 3){
						id=id;
					}else{
						id = id+1;
						image.setImageResource(id);
					}
				}while((id>=R.drawable.s003) && (id<=61));
			}
		});
		
		
		Button btnprev = findViewById(R.id.btnPrev); 
		btnprev.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg) {
				// At s003 the previous button stays put, making s003 its lower end.
				if(id == R.drawable.s003){
					image.setImageResource(R.drawable.s003);
				}else if(id < 3 && id > R.drawable.s003){
					id = id;
				}else{
					id = id-1;
					image.setImageResource(id);
				}
				
			}
		});

	}

	public void usingSimpleImage(ImageView imageView) {
		ImageAttacher attacher = new ImageAttacher(imageView);
        // These are class-level fields, so this 1x to 4x zoom range applies to every
        // ImageAttacher.
        ImageAttacher.MAX_ZOOM = 4.0f;
        ImageAttacher.MIN_ZOOM=1.0f;
        attacher.setOnMatrixChangeListener(new MatrixChangeListener());
        attacher.setOnPhotoTapListener(new PhotoTapListener());
    }
	
	
	 /**
	  * Tap and matrix-change callbacks are registered with empty bodies.
	  */
	 private class PhotoTapListener implements ImageAttacher.OnPhotoTapListener {

	        @Override
	        public void onPhotoTap(View view, float x, float y) {
	        }
	    }

	 private class MatrixChangeListener implements ImageAttacher.OnMatrixChangedListener {

	        @Override
	        public void onMatrixChanged(RectF rect) {
	        }
	    }
	
}
