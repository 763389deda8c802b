package com.tellarel.theleague.ui.profile

/**
 * The accounts a profile can show as verified.
 */
enum class SocialBadge { Instagram, Snapchat, Facebook, LinkedIn, Twitter, Speeddate, Apple, Google, Amazon }
