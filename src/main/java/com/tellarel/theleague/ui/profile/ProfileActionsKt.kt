/*
 * Builds a profile action card: a reject icon on the left, a stacked title and description in the
 * middle, and a heart icon on the right, all vertically centred in one Row. Both icons keep a
 * fixed size while the middle column takes the remaining width. Callers supply the two click
 * callbacks, and the card holds no state of its own. Title and body share one font family and
 * differ only in size, 28 sp against 16 sp.
 */
package com.tellarel.theleague.ui.profile

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.tellarel.theleague.ui.AppResources
import com.tellarel.theleague.ui.AppTheme
import com.tellarel.theleague.ui.ResourceIcon
import com.tellarel.theleague.ui.baskerVilleFontFamily

/**
 * Shared by both icons so the two buttons always match in size.
 */
private val ButtonSize = 53.dp

/**
 * Receives its modifier from ActionCard so the row weight reaches this column.
 */
@Composable
private fun DetailsColumn(
    modifier: Modifier = Modifier,
    name: String,
    description: String
) = Column(
    modifier = modifier,
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start
                                                                        ) {
    TitleText(name)
    BodyText(description)
}

@Composable
private fun BodyText(text: String) = Text(
    text = text,
    fontSize = 16.sp,
    fontStyle = FontStyle.Normal,
    fontFamily = baskerVilleFontFamily
)

@Composable
private fun TitleText(text: String) = Text(
    text = text,
    fontSize = 28.sp,
    fontFamily = baskerVilleFontFamily
)

@Composable
fun ActionCard(
    modifier: Modifier = Modifier,
    name: String,
    description: String,
    onRejectClick: () -> Unit,
    onHeartClick: () -> Unit
) = Row(
    modifier = modifier,
    horizontalArrangement = Arrangement.SpaceBetween,
    verticalAlignment = Alignment.CenterVertically
                                                                    ) {
    ResourceIcon(
        resourceId = AppResources.drawable.rejectIcon,
        modifier = Modifier.size(ButtonSize),
        onClick = onRejectClick
    )
    // Weight 1f gives the text whatever width is left after the two 53 dp icons, so a 300 dp row
    // leaves it 194 dp.
    DetailsColumn(
        modifier = Modifier.weight(1f),
        name = name,
        description = description
    )
    ResourceIcon(
        resourceId = AppResources.drawable.heartIcon,
        modifier = Modifier.size(ButtonSize),
        onClick = onHeartClick
    )
}

/**
 * Wraps the card in AppTheme and passes no-op callbacks, since the preview only needs the layout.
 */
@Preview
@Composable
private fun Preview() = AppTheme {
    ActionCard(
        name = "Name",
        description = "Description",
        onRejectClick = {},
        onHeartClick = {}
    )
}
