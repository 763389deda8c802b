/*
 * Shows a three-step first-time speed-date prompt in an Android Dialog, with its titles and
 * messages taken from the global settings. After construction with an activity and the opt-in
 * flag, show looks up the views, fills in the text and wires the buttons. Button 1 swaps prompt 1
 * for prompt 2, and button 2 swaps prompt 2 for prompt 3; each step moves the highlighted dot and
 * places the carousel below the prompt now shown. Button 3 confirms: if the user is not opted in,
 * it ends the date, posts the dialog on the event bus and logs an opt-in, and any other dismissal
 * logs a cancel.
 */
package com.tellarel.theleague.activities.speeddate

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.TextView
import com.tellarel.theleague.LeagueApp
import com.tellarel.theleague.R
import com.tellarel.theleague.eventbus.ObjectPayloadEvent
import com.tellarel.theleague.network.CurrentSession
import com.tellarel.theleague.util.logging.AppEvent
import org.greenrobot.eventbus.EventBus

class InfoDialog  (
    activity: Activity?,
    private val optedIn: Boolean
)
{
    /**
     * A null activity fails here with a NullPointerException, so construction needs a live
     * activity.
     */
    private val dialog=Dialog(activity!!)

    init {
        // The transparent window background replaces the default dialog frame, so only the
        // layout's own drawing shows.
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setContentView(R.layout.speed_date_first_time_prompt)


    }
    /**
     * Every lookup below is forced with !!, so the layout must contain each of these ids or show
     * throws before the dialog appears.
     */
    fun show(){
        //get the views
        val prompt1 = dialog.findViewById<RelativeLayout>(R.id.speed_date_prompt1)!!
        val prompt2 = dialog.findViewById<RelativeLayout>(R.id.speed_date_prompt2)!!
        val prompt3= dialog.findViewById<RelativeLayout>(R.id.speed_date_prompt3)!!
        val carousel = dialog.findViewById<RelativeLayout>(R.id.speed_date_prompt_carousel)!!
        val dot1 = dialog.findViewById<View>(R.id.speed_date_prompt_left_dot)!!
        val dot2 = dialog.findViewById<View>(R.id.speed_date_prompt_middle_dot)!!
        val dot3 = dialog.findViewById<View>(R.id.speed_date_prompt_right_dot)!!
        val title1 = dialog.findViewById<TextView>(R.id.speed_date_prompt1_title)!!
        val text1 = dialog.findViewById<TextView>(R.id.speed_date_prompt1_text)!!
        val title2 = dialog.findViewById<TextView>(R.id.speed_date_prompt2_title)!!
        val text2a = dialog.findViewById<TextView>(R.id.speed_date_prompt2_text1)!!
        val text2b = dialog.findViewById<TextView>(R.id.speed_date_prompt2_text2)!!
        val text2c = dialog.findViewById<TextView>(R.id.speed_date_prompt2_text3)!!
        val title3 = dialog.findViewById<TextView>(R.id.speed_date_prompt3_title)!!
        val text3 = dialog.findViewById<TextView>(R.id.speed_date_prompt3_text)!!
        val button1 = dialog.findViewById<Button>(R.id.speed_date_prompt1_button)!!
        val button2 = dialog.findViewById<Button>(R.id.speed_date_prompt2_button)!!
        val button3 = dialog.findViewById<Button>(R.id.speed_date_prompt3_button)!!

        // Each line reads the global settings at show time, so the text matches the settings in
        // effect when the dialog opens.
        title1.text = CurrentSession.getGlobalSettings().speedDatePromptTitle1
        text1.text = CurrentSession.getGlobalSettings().speedDatePromptMessage1
        title2.text = CurrentSession.getGlobalSettings().speedDatePromptTitle2
        text2a.text = CurrentSession.getGlobalSettings().speedDatePromptMessage2a
        text2b.text = CurrentSession.getGlobalSettings().speedDatePromptMessage2b
        text2c.text = CurrentSession.getGlobalSettings().speedDatePromptMessage2c
        title3.text = CurrentSession.getGlobalSettings().speedDatePromptTitle3
        text3.text = CurrentSession.getGlobalSettings().speedDatePromptMessage3

        button1.setOnClickListener {v->
            showPromptTwo(prompt1,prompt2,dot1,dot2,carousel,v)
        }
        button2.setOnClickListener {v->
            showPromptThree(prompt2,prompt3,dot2,dot3,carousel,button3,this,v)
        }
        button3.setOnClickListener {v->onConfirm(this,v)}
        // Android calls this on every dismissal; onConfirm removes it before dismissing, so a
        // confirm logs no cancel event.
        dialog.setOnDismissListener { onCancelled(it) }

        dialog.show()
    }

    companion object{
        /**
         * Event category shared by the opt-in and cancel analytics events.
         */
        const val SPEED_DATE_ANALYTICS_ID="speed_date"
        /**
         * Step 1 to step 2: prompt 1 is hidden, prompt 2 is shown, dot 1 returns to the default
         * look and dot 2 turns blue.
         */
        private fun showPromptTwo(prompt1:RelativeLayout, prompt2:RelativeLayout,dot1:View,dot2:View,carousel:RelativeLayout,view: View? = null){
            prompt1.visibility = View.GONE
            prompt2.visibility = View.VISIBLE
            dot1.setBackgroundResource(R.drawable.default_dot)
            dot2.setBackgroundResource(R.drawable.blue_selected_dot)
            val params = carousel.layoutParams as RelativeLayout.LayoutParams
            // RelativeLayout keeps one anchor per rule, so adding BELOW again replaces the earlier
            // anchor and the dots now sit under prompt 2.
            params.addRule(RelativeLayout.BELOW, R.id.speed_date_prompt2)
            // Assigning the params back requests a new layout, which makes the changed rule take
            // effect.
            carousel.layoutParams = params
        }
        private fun showPromptThree(prompt2:RelativeLayout, prompt3:RelativeLayout,dot2:View,dot3:View,carousel:RelativeLayout,button3:Button,dialog:InfoDialog,v:View?=null){
            prompt2.visibility = View.GONE
            prompt3.visibility = View.VISIBLE
            dot2.setBackgroundResource(R.drawable.default_dot)
            dot3.setBackgroundResource(R.drawable.blue_selected_dot)
            val params = carousel.layoutParams as RelativeLayout.LayoutParams
            params.addRule(RelativeLayout.BELOW, R.id.speed_date_prompt3)
            carousel.layoutParams = params
            // The confirm button reads OK for an opted-in user and otherwise shows the third
            // prompt title from settings.
            button3.text=if(dialog.optedIn) "OK" else CurrentSession.getGlobalSettings().speedDatePromptTitle3
        }
        //on button 3 confirmation click//
        private fun onConfirm(dialog:InfoDialog,view: View?=null){
            // Only a user who is not opted in triggers these steps, in this order: the date ends,
            // the dialog is posted as an ObjectPayloadEvent payload for subscribers, and the
            // opt-in is logged. An opted-in user just closes the dialog.
            if(!dialog.optedIn) {
                VideoDateFragment.endDateFromStatic(true)
                EventBus.getDefault().post(ObjectPayloadEvent(dialog))
                LeagueApp.analyticsLogger.logEvent(AppEvent(SPEED_DATE_ANALYTICS_ID, "ftu_ll_opt_in"))
            }
            // The dismiss listener is removed first so that confirming does not log the cancel event.
            dialog.dialog.setOnDismissListener(null)
            dialog.dialog.dismiss()
        }

        /**
         * Runs from the dismiss listener for dismissals such as the back button and logs a cancel
         * under the speed_date id.
         */
        private fun onCancelled(di:DialogInterface?=null){
            LeagueApp.analyticsLogger.logEvent(AppEvent(SPEED_DATE_ANALYTICS_ID,  "ftu_ll_cancel"))
        }
    }
}
