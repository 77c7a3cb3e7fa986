/*
 * Declares thirty-nine numbered onboarding screens as data-free singletons under one sealed
 * parent, so a when expression can cover them exhaustively.
 */
package app.onboarding3

/**
 * Screens hold no state, so they compare by object identity.
 */
sealed class OnboardingScreen {
    /**
     * Zero-padded names sort in numeric order as text, but the class itself gives the steps no
     * order or index.
     */
    object Step01 : OnboardingScreen()
    object Step02 : OnboardingScreen()
    object Step03 : OnboardingScreen()
    object Step04 : OnboardingScreen()
    object Step05 : OnboardingScreen()
    object Step06 : OnboardingScreen()
    object Step07 : OnboardingScreen()
    object Step08 : OnboardingScreen()
    object Step09 : OnboardingScreen()
    object Step10 : OnboardingScreen()
    object Step11 : OnboardingScreen()
    object Step12 : OnboardingScreen()
    object Step13 : OnboardingScreen()
    object Step14 : OnboardingScreen()
    object Step15 : OnboardingScreen()
    object Step16 : OnboardingScreen()
    object Step17 : OnboardingScreen()
    object Step18 : OnboardingScreen()
    object Step19 : OnboardingScreen()
    object Step20 : OnboardingScreen()
    object Step21 : OnboardingScreen()
    object Step22 : OnboardingScreen()
    object Step23 : OnboardingScreen()
    object Step24 : OnboardingScreen()
    object Step25 : OnboardingScreen()
    object Step26 : OnboardingScreen()
    object Step27 : OnboardingScreen()
    object Step28 : OnboardingScreen()
    object Step29 : OnboardingScreen()
    object Step30 : OnboardingScreen()
    object Step31 : OnboardingScreen()
    object Step32 : OnboardingScreen()
    object Step33 : OnboardingScreen()
    object Step34 : OnboardingScreen()
    object Step35 : OnboardingScreen()
    object Step36 : OnboardingScreen()
    object Step37 : OnboardingScreen()
    object Step38 : OnboardingScreen()
    /**
     * Adding a screen after this one breaks every exhaustive when expression over OnboardingScreen
     * until it gains a branch.
     */
    object Step39 : OnboardingScreen()
}
