package com.tellarel.theleague.activities.chat.chatkit;

import dagger.hilt.InstallIn;

import h4.a_2;

@InstallIn(a_2.class)
@q4.a_2(
    topLevelClass = ChatKitChatActivity.class
)
@s4.e_2
public interface ChatKitChatActivityInjector {
    /**
     * Hilt calls this to fill the injected fields of a ChatKitChatActivity instance.
     */
    void injectChatActivity(ChatKitChatActivity activity);
}
