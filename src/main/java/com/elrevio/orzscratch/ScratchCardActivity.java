/*
 * Deals a three-row scratch card under a scratch layer. Each row gets a prize drawn uniformly from
 * price. The row is then drawn as a win (three equal icons) or a loss (never three equal icons).
 * The win chance is looked up by the same index in Probability. onCreate wires the views and a
 * banner ad, then deals the first card. The button clears the scratch layer and deals again. Each
 * deal rewrites every row's text and icons.
 */
package com.elrevio.orzscratch;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.winsontan520.WScratchView;

import java.text.DecimalFormat;

public class ScratchCardActivity extends Activity {
	private ImageView icon1_1,icon1_2,icon1_3;
	private ImageView icon2_1,icon2_2,icon2_3;
	private ImageView icon3_1,icon3_2,icon3_3;
	private TextView txt_bonus1,txt_bonus2,txt_bonus3;
	/**
	 * There are 19 icon resources; icon indexes are drawn uniformly in 0 to 18.
	 */
	private int[] images={R.drawable.icon01,R.drawable.icon02,R.drawable.icon03,R.drawable.icon04,R.drawable.icon05,
			R.drawable.icon06,R.drawable.icon07,R.drawable.icon08,R.drawable.icon09,R.drawable.icon10,R.drawable.icon11,
			R.drawable.icon12,R.drawable.icon13,R.drawable.icon14,R.drawable.icon15,R.drawable.icon16,R.drawable.icon17,
			R.drawable.icon18,R.drawable.icon19};
	/**
	 * There are 20 prize amounts. Each is drawn by an index in 0 to 19, found from price.length,
	 * and that same index is then read from Probability.
	 */
	private int[] price={1000000,800000,500000,300000,200000,100000,50000,20000,10000,8000,5000,3000,2000,1000,500,100,50,20,10,5};
	/**
	 * These divisors run parallel to price, one per prize, so both arrays must keep the same
	 * length. A larger divisor makes that prize rarer to win: index 0 pays 1000000 with 31 chances
	 * in 1000000.
	 */
	private int[] Probability={1000000,5000000,2500000,1250000,1000000,100000,20000,10000,6666,5000,5000,4000,4000,2000,1250,1000,500,200,200,100};
	private Button button1;
	private WScratchView scratchView;
	
	//Admob banner
	private AdView adView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_scratch_card);
		
		button1 = (Button)findViewById(R.id.button1);		
		txt_bonus1 = (TextView)findViewById(R.id.txt_bonus1);
		txt_bonus2 = (TextView)findViewById(R.id.txt_bonus2);
		txt_bonus3 = (TextView)findViewById(R.id.txt_bonus3);
		
		icon1_1 = (ImageView)findViewById(R.id.icon1_1);
		icon1_2 = (ImageView)findViewById(R.id.icon1_2);
		icon1_3 = (ImageView)findViewById(R.id.icon1_3);
		
		icon2_1 = (ImageView)findViewById(R.id.icon2_1);
        icon2_2 = (ImageView)findViewById(R.id.icon2_2);
        icon2_3 = (ImageView)findViewById(R.id.icon2_3);
		
		icon3_1 = (ImageView)findViewById(R.id.icon3_1);
		icon3_2 = (ImageView)findViewById(R.id.icon3_2);
		icon3_3 = (ImageView)findViewById(R.id.icon3_3);
		
		scratchView = (WScratchView)findViewById(R.id.scratch_view);
        // resetView runs before the new deal, so the fresh icons start covered again.
        button1.setOnClickListener(new View.OnClickListener() {
        	 @Override
        	 public void onClick(View view) {
        		 scratchView.resetView();
        		 CreateScratchCard();
        	 }
        });
        
        //Admob
		adView = new AdView(this, AdSize.BANNER, "YOUR_ADMOB_PUBLISHER_ID");
		// The banner goes into the LinearLayout with id adView, and only then is its ad request
		// sent.
		LinearLayout layout = (LinearLayout)findViewById(R.id.adView);
		layout.addView(adView);
		adView.loadAd(new AdRequest());
        
		// The first card is dealt here so the screen never opens blank.
		CreateScratchCard();

	}
	
	public void CreateScratchCard(){
		// The pattern groups thousands, so 1000000 shows as 1,000,000 with the locale's grouping
		// sign.
		DecimalFormat formatter = new DecimalFormat(",###");
		try{
			// a row shows three equal icons when the roll is at or below this value
			int Threshold = 30;
					
			// Math.random is below 1, so the index stays in 0 to 19.
			int priceIndex1 = (int) (Math.random() * price.length);
			txt_bonus1.setText(formatter.format(price[priceIndex1]));				
			// The roll is uniform in [0, Probability[priceIndex1]), and values 0 to 30 win. A prize with
			// Probability 100 wins 31 times in 100. One with Probability 5000000 wins 31 times in
			// 5000000.
			int rnd = (int) (Math.random() * Probability[priceIndex1]);			
			
			if (rnd<=Threshold) {
				// On a win, one icon index fills all three cells of the row.
				int iconId = (int) (Math.random() * images.length);
				icon1_1.setImageResource(images[iconId]);
				icon1_2.setImageResource(images[iconId]);
				icon1_3.setImageResource(images[iconId]);
			} else{
				
				// On a loss, the first two cells are drawn freely and may match.
				int iconId1 = (int) (Math.random() * images.length);
				icon1_1.setImageResource(images[iconId1]);
				
				int iconId2 = (int) (Math.random() * images.length);
				icon1_2.setImageResource(images[iconId2]);
				// If the first two matched, the third is redrawn until it differs from them. The
				// row then never shows three equal icons without a win.
				if(iconId1==iconId2){
					int iconId3 = (int) (Math.random() * images.length);
					while(iconId3==iconId2){
						iconId3 = (int) (Math.random() * images.length);
					}
					icon1_3.setImageResource(images[iconId3]);
				} else{
					// The first two already differ, so any third icon keeps the row from a
					// three-way match.
					int iconId3 = (int) (Math.random() * images.length);
					icon1_3.setImageResource(images[iconId3]);
				}
			}
			
			// The second row repeats the first row's steps with its own prize, roll and icons.
			int priceIndex2 = (int) (Math.random() * price.length);					
			txt_bonus2.setText(formatter.format(price[priceIndex2]));										
			int rnd2 = (int) (Math.random() * Probability[priceIndex2]);
			if (rnd2<=Threshold) {
				int iconId = (int) (Math.random() * images.length);
				icon2_1.setImageResource(images[iconId]);
				icon2_2.setImageResource(images[iconId]);
				icon2_3.setImageResource(images[iconId]);
			} else{
								
				int iconId1 = (int) (Math.random() * images.length);
				icon2_1.setImageResource(images[iconId1]);				
				
				int iconId2 = (int) (Math.random() * images.length);
				icon2_2.setImageResource(images[iconId2]);
				if(iconId1==iconId2){
					int iconId3 = (int) (Math.random() * images.length);
					while(iconId3==iconId2){
						iconId3 = (int) (Math.random() * images.length);
					}
					icon2_3.setImageResource(images[iconId3]);
				} else{
					int iconId3 = (int) (Math.random() * images.length);
					icon2_3.setImageResource(images[iconId3]);
				}								
			}
				
			// The third row works the same way, independently of the other two.
			int priceIndex3 = (int) (Math.random() * price.length);							
			txt_bonus3.setText(formatter.format(price[priceIndex3]));			
			int rnd3 = (int) (Math.random() * Probability[priceIndex3]);
			if (rnd3<=Threshold) {
				int iconId = (int) (Math.random() * images.length);
				icon3_1.setImageResource(images[iconId]);
				icon3_2.setImageResource(images[iconId]);
				icon3_3.setImageResource(images[iconId]);
			} else{
								
				int iconId1 = (int) (Math.random() * images.length);
				icon3_1.setImageResource(images[iconId1]);				
				
				int iconId2 = (int) (Math.random() * images.length);
				icon3_2.setImageResource(images[iconId2]);
				if(iconId1==iconId2){
					int iconId3 = (int) (Math.random() * images.length);
					while(iconId3==iconId2){
						iconId3 = (int) (Math.random() * images.length);
					}
					icon3_3.setImageResource(images[iconId3]);
				} else{
					int iconId3 = (int) (Math.random() * images.length);
					icon3_3.setImageResource(images[iconId3]);
				}
				
			}

		}catch(Exception e){
			e.printStackTrace();
		}
		
	}

	

}
