/*
 * Shows a one-time, two-step intro and then hands off to Splash. A flag "onence" in the
 * "myprifrence" preferences records completion: when it is already 1, onCreate finishes and starts
 * Splash at once. Otherwise the button moves from "Next" to "Done", fading the news image out and
 * the entertainment image in. Pressing "Done" stores the flag, finishes and starts Splash.
 */
package com.miterix.newsultimate.newsapps;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;

public class OneTimeScreen extends Activity implements Animation.AnimationListener {
    Button button;
    ImageView ivnews;
    ImageView iventertainment;
    Animation animFadeIn ;
    Animation animFadeOut ;
SharedPreferences preferences;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.onetimescreen);
    preferences=getSharedPreferences("myprifrence", MODE_PRIVATE);
        // finish() only marks the activity to close; onCreate still continues past this block and
        // sets up the views below.
        if(preferences.getInt("onence",0)==1)
        {finish();

        // Both branches start Splash, so the outcome is the same on every API level.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT)
        {
            Intent intent = new Intent(OneTimeScreen.this, Splash.class);
            startActivity(intent);


        } else {

            Intent intent = new Intent(OneTimeScreen.this, Splash.class);
            startActivity(intent);

        }

        }



        button=findViewById(R.id.btNext);
        ivnews=findViewById(R.id.ivNews);
        iventertainment=findViewById(R.id.ivEntertainment);

         animFadeIn= AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_in);
         animFadeOut= AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_out);
        animFadeIn.setAnimationListener(this);
        animFadeOut.setAnimationListener(this);
        button.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                button.getText().toString();

               // The button's own text holds the step: "Next" means the first image is still
               // showing, and "Done" means the second one is.
               if(button.getText().toString().trim().equals("Next"))

               {
                   button.setText("Done");


                   ivnews.startAnimation(animFadeOut);
                   iventertainment.startAnimation(animFadeIn);
               }
                else if(button.getText().toString().trim().equals("Done"))


               {
                   // commit writes synchronously, so the flag is stored before Splash starts and
                   // any later launch of this screen passes straight through.
                   SharedPreferences.Editor editor=preferences.edit();
                   editor.putInt("onence",1);
                   editor.commit();

                   finish();
                   Intent intent=new Intent(OneTimeScreen.this,Splash.class);
                   startActivity(intent);


               }
            }
        });
    }

    @Override
    public void onAnimationStart(Animation animation) {


    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Both fades share this listener; only the end of the fade-out hides the news image, so it
        // stays hidden instead of reappearing when the animation ends.
        if (animation == animFadeOut){

            ivnews.setVisibility(View.INVISIBLE);

        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
