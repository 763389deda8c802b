/*
 * Renders the code step's header and a four-cell PIN input inside AppTheme, types into the input's
 * text field, and checks both what the cells show and which values reached onPinChange. The pin
 * lives in remembered Compose state that the callback updates, so each accepted edit recomposes
 * the cells, while the list of changes records every value the input reported.
 */
package com.tellarel.theleague.ui

import android.app.Application
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performTextInput
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// The code step of the SMS sign-in: the kit's header and PIN input, as the code screen lays them out.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PinInputTest {
    @get:Rule val rule = createComposeRule()

    @Test fun typedDigitsShowInTheCellsAndReachTheCallback() {
        val changes = mutableListOf<String>()
        rule.setContent {
            var pin by remember { mutableStateOf("") }
            AppTheme {
                OnboardingHeader(header = "Enter your code", description = "We sent a code to +1 555 0100") {
                    PinInput(pin = pin, pinLength = 4, onPinChange = { pin = it; changes += it })
                }
            }
        }
        // The header is looked up in capitals, so this expects OnboardingHeader to show its text
        // upper-cased.
        rule.onNodeWithText("ENTER YOUR CODE").assertIsDisplayed()
        // onNode fails when more than one node matches, so the layout must hold exactly one node
        // that accepts text.
        val input = rule.onNode(hasSetTextAction())

        input.performTextInput("12")
        // Cells are searched in the unmerged tree, where each digit is its own text node.
        rule.onNodeWithText("1", useUnmergedTree = true).assertIsDisplayed()
        rule.onNodeWithText("2", useUnmergedTree = true).assertIsDisplayed()

        // a letter, or a fifth digit, is refused
        input.performTextInput("a")
        // Appended to "12" this would give five digits; the next line's "34" brings the pin to
        // exactly "1234".
        input.performTextInput("345")
        input.performTextInput("34")
        rule.onNodeWithText("4", useUnmergedTree = true).assertIsDisplayed()
        // Typing "12" in one call reports one change, not "1" and then "12", and the letter adds
        // no entry.
        assertEquals(listOf("12", "1234"), changes)
    }
}
