/*
 * Shows the player's time and a name field, and reports the choice to the caller through the
 * activity result. The time from the TIME extra is formatted and put in place of each #TIME# token
 * in the timeText string, and the name field is filled from preferences key k52. Accept saves the
 * edited name under that key and returns result code 1, Cancel returns 0, and Back does nothing.
 */
package com.solrivo.android.main.wordsearch;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bddroid.android.somali.R;
import com.solrivo.android.main.utility.DictionaryUtils;
import com.solrivo.android.main.utility.Prefs;

import format.ScoreFormatter;

public class PlayerNameInputActivity extends AppCompatActivity
{
	   @Override
	   public final void onCreate(Bundle savedInstanceState)
	   {
		   // The theme and window feature are applied before super.onCreate and setContentView,
		   // because a window feature must be requested before content is added; any failure
		   // there, such as a missing action bar, is ignored.
		   DictionaryUtils.applyTheme(this);
		   try { requestWindowFeature(Window.FEATURE_NO_TITLE); getSupportActionBar().hide(); } catch(Exception e) {}

	       super.onCreate(savedInstanceState);

	       // Touching outside the window does not close it.
	       setFinishOnTouchOutside(false);
	       setContentView(R.layout.activity_game_score);
	       
	       TextView textView = (TextView) findViewById(R.id.timeText);
	       textView.setVisibility(View.VISIBLE);
	       
	       Resources rs = getResources();
	       String time = rs.getString(R.string.timeText);
	       
	       // A missing extra gives 0.
	       int timeval = getIntent().getIntExtra("TIME", 0);
	       String ftime = ScoreFormatter.formatScore(timeval, true);
	       
	       StringBuffer replaced = new StringBuffer();
	       if(time != null)
	       {
	       	  String replacement = ftime != null ? ftime : "";
	       	  StringBuffer matchedPortion = new StringBuffer(time.length());
	       	  int matchedLen = 0;
	       	  String origTokenString = "#TIME#";
	       	  int startPos = 0;
	       	  if(time != null && time.length() != 0  && time.trim().length() != 0)
	       	  {
		       	  if (time.length() <= 0)
		       	  {
		       	     startPos = time.length();
		       	  }
	       	  }
       	      // Scans for #TIME# one character at a time, with matchedPortion holding a partial
       	      // match of the token. On a mismatch the first held character is emitted and i steps
       	      // back by matchedLen, so the scan resumes one past where the partial match began:
       	      // '##TIME#' emits '#', rescans from index 1 and ends as '#' followed by the time.
       	      for(int i=0; i<time.length(); i++)
       	      {
       	         char ch = time.charAt(i);
       	         if(i >= startPos && ch == origTokenString.charAt(matchedLen))
       	         {
               	    matchedPortion.append(ch);
               	    if(++matchedLen != 6)
               	    {
               	       continue;
               	    }
               	    // Once all six token characters match, the held characters are dropped and the
               	    // formatted time is written in their place.
               	    matchedPortion.setLength(0);
       	            replaced.append(replacement);
       	         }
       	         else
       	         {
                   if(matchedPortion.length() > 0)
                   {
        	          replaced.append(matchedPortion.charAt(0));
        	          matchedPortion.setLength(0);
                   }
                   else
                   {
        	          replaced.append(ch);
                   }
                   // Step back to rescan the characters after the failed match start
               	   i -= matchedLen;
       	         }
       	         matchedLen = 0;
       	      }
       	      // A partial token left at the end is kept as text, so 'Time #TI' stays unchanged.
       	      if(matchedPortion.length() > 0)
       	      {
       	         replaced.append(matchedPortion);
       	      }  	
	       }
           textView.setText(replaced.toString());

	       EditText et_name = (EditText) findViewById(R.id.eNewName);
	       if(et_name != null)
	       {
	          et_name.setText(Prefs.getString(this, "k52", "NoName"));
	          et_name.requestFocus();
	       }
	   }
	   
	   public void onAcceptClick(View view)
	   {
		   EditText et_name = (EditText) findViewById(R.id.eNewName);
		   Intent data = new Intent();
		   Prefs.putString(this, "k52", et_name.getText().toString());
		   // The returned intent carries no data; the name reaches the caller only through
		   // preferences.
		   setResult(1, data);
	       finish();
	   }
	   
	   public void onCancelClick(View view)
	   {
		   setResult(0);
	       finish();
	   }
	   
	   // Back is ignored; the dialog is closed only through its buttons
	   @Override
	   public final void onBackPressed()
	   {
	   }

}
