package com.tellarel.theleague.activities.onboarding;

/**
 * The host of an onboarding screen, which takes over back navigation for the screens it shows
 * (EditProfileFragment in onboarding mode).
 */
public interface OnboardingStep {
    void goBack();
}
