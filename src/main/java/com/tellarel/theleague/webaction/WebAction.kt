package com.tellarel.theleague.webaction

import android.net.Uri
import com.tellarel.theleague.util.billing.PurchaseHelper

/**
 * An action named by an app link ("league://<action>/<item>") or a mailto link, as web views, chat
 * messages and the scout screen hand them on. The screens handle back, purchase and interstitial
 * actions themselves where they need to; WebActionHandler handles the rest. The actions and their
 * parsing follow util.billing.LeagueWebAction.
 */
sealed class WebAction {

    /** "cancel": leave the web page, as the back key does. */
    object BackWebAction : WebAction()

    object LogoutAction : WebAction()

    class PurchaseAction(val purchaseType: String) : WebAction() {
        val sku: String
            get() = PurchaseHelper.toAndroidSku(purchaseType)
    }

    class TicketPurchaseAction(val productId: String) : WebAction() {
        val ticketType: String
            get() = productId
    }

    class InterstitialAction(val tag: String) : WebAction()

    /** "invite" and "vipEndorsement" share the app as a golden-ticket holder, "endorsement" does not. */
    class ShareAppAction(val withGoldenTicket: Boolean) : WebAction()

    class MailToAction(val uri: Uri) : WebAction()

    companion object {
        private const val LEAGUE_SCHEME = "league"
        private const val MAILTO_SCHEME = "mailto"

        @JvmStatic
        fun parse(payload: String): WebAction? = fromUrl(payload)

        @JvmStatic
        fun fromUrl(url: String): WebAction? {
            val uriString = if (!url.contains("league://")) url.replace("league:", "league://") else url
            return fromUri(Uri.parse(uriString))
        }

        /**
         * Null when the link is no app action, so the caller can open it as a plain link.
         */
        @JvmStatic
        fun fromUri(uri: Uri): WebAction? {
            if (uri.scheme == MAILTO_SCHEME) {
                return MailToAction(uri)
            }
            if (uri.scheme != LEAGUE_SCHEME) {
                return null
            }
            val item = uri.pathWithoutSlashes() ?: ""
            return when (uri.host) {
                "cancel" -> BackWebAction
                "logout" -> LogoutAction
                "ticketpurchase" -> TicketPurchaseAction(item)
                "purchase" -> PurchaseAction(item)
                "interstitial" -> InterstitialAction(item)
                "invite" -> ShareAppAction(true)
                "endorsement" -> ShareAppAction(false)
                "vipEndorsement" -> ShareAppAction(true)
                else -> null
            }
        }
    }
}
