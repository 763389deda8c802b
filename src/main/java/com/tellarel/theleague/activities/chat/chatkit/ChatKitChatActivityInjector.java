package com.tellarel.theleague.activities.chat.chatkit;

import dagger.hilt.InstallIn;

import dagger.hilt.android.components.ActivityComponent;

@InstallIn(ActivityComponent.class)
@dagger.hilt.codegen.OriginatingElement(
    topLevelClass = BaseChatKitActivity.class
)
@dagger.hilt.internal.GeneratedEntryPoint
public interface ChatKitChatActivityInjector {
    /**
     * Hilt calls this to fill the injected fields of a BaseChatKitActivity instance.
     */
    void injectChatActivity(BaseChatKitActivity activity);
}
