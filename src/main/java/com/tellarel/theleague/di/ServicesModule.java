package com.tellarel.theleague.di;

/**
 * Module type named by AppComponentImpl.Builder.servicesModule, which only checks it for null; it
 * provides nothing.
 */
public final class ServicesModule {
}
