/*
 * Plays a 500 ms pulse animation, after a 10 ms delay, on a row's expire action view whenever its
 * swipe layout starts to open.
 */
package com.tellarel.theleague.activities.main.messages

import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo
import com.daimajia.swipe.SimpleSwipeListener
import com.daimajia.swipe.SwipeLayout
import com.tellarel.theleague.R

class PulseSwipeListener : SimpleSwipeListener() {
    override fun onStartOpen(layout: SwipeLayout) {
        YoYo.with(Techniques.Pulse).duration(500).delay(10).playOn(layout.findViewById(R.id.message_swipe_action_expire))
    }

}
