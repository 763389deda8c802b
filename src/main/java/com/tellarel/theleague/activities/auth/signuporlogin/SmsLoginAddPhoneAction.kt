/*
 * Exposes navigation to the smsLoginAddPhone route as a () -> Unit callback, so a screen can
 * trigger it without holding the controller.
 */
package com.tellarel.theleague.activities.auth.signuporlogin

import androidx.navigation.NavHostController

class SmsLoginAddPhoneAction(private val navController: NavHostController): () -> Unit {
    fun navigateToSmsLoginAddPhone() {
        navController.navigate("smsLoginAddPhone")
    }

    override fun invoke() {
        navigateToSmsLoginAddPhone()
    }
}
