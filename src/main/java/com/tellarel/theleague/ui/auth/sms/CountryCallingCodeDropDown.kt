package com.tellarel.theleague.ui.auth.sms

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupProperties
import com.tellarel.theleague.ui.LeagueMediumGrayWithAlpha

internal val PopupVerticalMargin = 48.dp

@Composable
fun CountryCallingCodeDropDown(
    expanded: Boolean,
    items: List<Country>,
    selectedItem: Country,
    onDismissRequest: () -> Unit,
    onSelect: (country: Country) -> Unit,
) {
    // This state is created outside the expanded check, so the scroll position survives closing
    // and reopening the popup.
    val listState = rememberLazyListState()


    // Keep the selected entry in view with two entries above it
    LaunchedEffect(selectedItem) {
        // The effect is keyed only on selectedItem, so a change to items alone does not scroll
        // again.
        val index = items.indexOf(selectedItem)

        // Back off two rows so the selection sits third from the top. indexOf gives -1 when
        // selectedItem is not in items, and the clamp then scrolls to the top instead of to -3.
        // Index 10 scrolls to 8, while indexes 0 and 1 scroll to 0.
        listState.animateScrollToItem(maxOf(0, index - 2))
    }

    if (expanded) {
        val popupPositionProvider = AnchoredPopupPositionProvider(
            contentOffset = DpOffset(0.dp, 0.dp),
            density = LocalDensity.current
        )

        // A focusable popup takes key input, which lets back presses reach onDismissRequest.
        Popup(
            onDismissRequest = onDismissRequest,
            popupPositionProvider = popupPositionProvider,
            properties = PopupProperties(
                focusable = true
            )
        ) {
            Surface(elevation = 4.dp) {
                Box(
                    Modifier
                        .background(Color.White)
                        .padding(horizontal = 0.dp, vertical = 10.dp)
                        .height(300.dp)
                        .fillMaxWidth(0.8f),
                    contentAlignment = Alignment.Center
                ) {
                    LazyColumn(
                        state = listState,
                    ) {
                        items(items.count()) { index ->
                            val item = items[index]
                            val backgroundColor =
                                if (item == selectedItem) LeagueMediumGrayWithAlpha else Color.Transparent

                            DropdownMenuItem(
                                onClick = {
                                    onSelect(item)
                                },
                                Modifier.background(backgroundColor)
                            ) {
                                // A calling code of 44 shows as "+44 " followed by the country
                                // name.
                                Text(
                                    text = "+${item.callingCode} ${item.name}",
                                    style = MaterialTheme.typography.body1
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}
