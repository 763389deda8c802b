package com.tellarel.theleague.db

/** The credentials of a social sign-in, kept to connect them to the stub user or log in with them. */
sealed class AuthParameters {
    abstract val type: AuthType

    class Facebook(val authToken: String?, val appId: String?) : AuthParameters() {
        override val type: AuthType get() = AuthType.FACEBOOK
    }

    class LinkedIn(val authToken: String?, val state: String?, val html: String?) : AuthParameters() {
        override val type: AuthType get() = AuthType.LINKED_IN
    }
}
