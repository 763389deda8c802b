package com.tellarel.theleague.ui.waitlist

/**
 * The texts of the four pages of the waitlist info prompt: an intro, four steps, and the
 * features (chat, scout, messages, video).
 */
interface InfoPromptState {
    val introTitle: String
    val introDescription: String
    val stepsTitle: String
    val stepOneTitle: String
    val stepOneDescription: String
    val stepTwoTitle: String
    val stepTwoDescription: String
    val stepThreeTitle: String
    val stepThreeDescription: String
    val stepFourTitle: String
    val stepFourDescription: String
    val featuresTitle: String
    val chatDescription: String
    val scoutDescription: String
    val messageDescription: String
    val videoDescription: String
}
