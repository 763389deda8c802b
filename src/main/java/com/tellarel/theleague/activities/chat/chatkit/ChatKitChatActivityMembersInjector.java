package com.tellarel.theleague.activities.chat.chatkit;

import com.tellarel.theleague.webaction.WebActionHandler;

import dagger.internal.InjectedFieldSignature;
import dagger.internal.e_2;

import inject.g_2;

import javax.inject.Provider;

@e_2
public final class ChatKitChatActivityMembersInjector implements g_2<ChatKitChatActivity> {
    /**
     * Queried on every injectMembers call, so each injection gets whatever the provider returns at
     * that moment.
     */
    private final Provider<WebActionHandler> webActionHandlerProvider;

    public ChatKitChatActivityMembersInjector(Provider<WebActionHandler> provider) {
        this.webActionHandlerProvider = provider;
    }

    public static g_2<ChatKitChatActivity> create(Provider<WebActionHandler> provider) {
        return new ChatKitChatActivityMembersInjector(provider);
    }

    /**
     * The signature string must match the activity's field name. The direct assignment needs that
     * field to be reachable from this package.
     */
    @InjectedFieldSignature("com.tellarel.theleague.activities.chat.chatkit.ChatKitChatActivity.defaultWebActionHandler")
    public static void injectWebActionHandler(ChatKitChatActivity activity, WebActionHandler handler) {
        activity.defaultWebActionHandler = handler;
    }

    @Override
    public void injectMembers(ChatKitChatActivity activity) {
        injectWebActionHandler(activity, this.webActionHandlerProvider.get());
    }
}
