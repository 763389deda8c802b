package com.tellarel.theleague.util

import com.google.gson.reflect.TypeToken

object SpeedDateSettings {
    private class StringSetTypeToken : TypeToken<Set<String>>()
}
