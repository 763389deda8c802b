/*
 * Sets the webActionHandler field of a BaseChatKitActivity from a Provider. The constructor or
 * create stores the provider. Each injectMembers call asks the provider for a value at that moment
 * and passes it to the static injectWebActionHandler, which writes the field with a plain
 * assignment. The activity therefore holds whatever the provider returned during that injection.
 */
package com.tellarel.theleague.activities.chat.chatkit;

import com.tellarel.theleague.webaction.WebActionHandler;

import dagger.internal.InjectedFieldSignature;
import dagger.internal.DaggerGenerated;

import dagger.MembersInjector;

import javax.inject.Provider;

@DaggerGenerated
public final class ChatKitChatActivityMembersInjector implements MembersInjector<BaseChatKitActivity> {
    private final Provider<WebActionHandler> webActionHandlerProvider;

    public ChatKitChatActivityMembersInjector(Provider<WebActionHandler> provider) {
        this.webActionHandlerProvider = provider;
    }

    public static MembersInjector<BaseChatKitActivity> create(Provider<WebActionHandler> provider) {
        return new ChatKitChatActivityMembersInjector(provider);
    }

    @InjectedFieldSignature("com.tellarel.theleague.activities.chat.chatkit.BaseChatKitActivity.webActionHandler")
    public static void injectWebActionHandler(BaseChatKitActivity activity, WebActionHandler handler) {
        activity.webActionHandler = handler;
    }

    @Override
    public void injectMembers(BaseChatKitActivity activity) {
        injectWebActionHandler(activity, this.webActionHandlerProvider.get());
    }
}
