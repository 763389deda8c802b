/*
 * Builds text inputs on BasicTextField with their own drawing: a PIN entry that shows one boxed
 * cell per digit, a phone field in a bordered box with an optional placeholder, and the grey hint
 * meant to fill that placeholder. None of them holds state. The caller owns the value, receives
 * each change through a callback, and must pass the new value back for the field to show it.
 */
package com.tellarel.theleague.ui

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp

/**
 * A code entry of pinLength cells, one digit each. Only digits are taken, and no more than
 * pinLength of them; each accepted change goes to onPinChange.
 */
@Composable
fun PinInput(pin: String, pinLength: Int, onPinChange: (String) -> Unit, enabled: Boolean = true) {
    // What shows is the row of cells, each reading one character of pin. The decoration box never
    // places the inner text field.
    BasicTextField(
        value = pin,
        onValueChange = { value ->
            if (value.length <= pinLength && value.all { it in '0'..'9' }) onPinChange(value)
        },
        enabled = enabled,
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.NumberPassword),
        decorationBox = {
            Row(horizontalArrangement = Arrangement.spacedBy(10.dp)) {
                // The cell count follows pinLength, not the pin. With pin "12" and pinLength 4,
                // cells 2 and 3 are drawn empty.
                repeat(pinLength) { index ->
                    Box(
                        modifier = Modifier
                            .size(50.dp, 60.dp)
                            .border(2.dp, if (enabled) leagueBlue else leagueDisabledGray, MaterialTheme.shapes.small),
                        contentAlignment = Alignment.Center
                    ) {
                        // getOrNull gives null past the end of pin, which becomes "" so the cell
                        // stays blank instead of throwing.
                        Text(text = pin.getOrNull(index)?.toString() ?: "", style = MaterialTheme.typography.h2)
                    }
                }
            }
        }
    )
}

/**
 * A phone number field drawn in a bordered box; placeholder shows while it is empty.
 */
@Composable
fun PhoneMaskText(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    readOnly: Boolean = false,
    textStyle: TextStyle = MaterialTheme.typography.body1,
    placeholder: (@Composable () -> Unit)? = null,
    keyboardOptions: KeyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone)
) {
    // The text is not filtered or formatted here. Whatever onValueChange stores is what the field
    // shows next.
    BasicTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier,
        enabled = enabled,
        readOnly = readOnly,
        textStyle = textStyle,
        keyboardOptions = keyboardOptions,
        singleLine = true,
        decorationBox = { innerTextField ->
            Box(
                modifier = Modifier
                    .height(45.dp)
                    .border(1.dp, leagueBorderGray, MaterialTheme.shapes.small)
                    .padding(horizontal = 8.dp),
                contentAlignment = Alignment.CenterStart
            ) {
                // The placeholder and the text share one CenterStart box, so the hint sits where
                // typing begins. It disappears as soon as value has a character.
                if (value.isEmpty() && placeholder != null) placeholder()
                // The inner field is drawn even while the placeholder shows, so the cursor and
                // input keep working on an empty value.
                innerTextField()
            }
        }
    )
}

/**
 * The greyed hint of a phone number field, e.g. "XXX-XXX-XXXX".
 */
@Composable
fun PhoneMask(text: String) {
    // Uses the same body1 style as PhoneMaskText's default textStyle, so the hint lines up with
    // the typed text.
    Text(text = text, color = leagueMediumGray, style = MaterialTheme.typography.body1)
}
