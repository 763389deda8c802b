/*
 * Builds profile detail pieces in Compose: a fixed-width gray label beside any content, plain and
 * tappable text in one 14sp font style, a bullet-joined text list that can end in a blue "more"
 * link, and a row of social badge icons. ExpandableTextList sends taps through
 * ClickableAnnotatedText and checks the tapped character offset against a string annotation before
 * calling its callback. The Preview functions wrap sample calls in appTheme.
 */
package com.tellarel.theleague.ui.profile

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.tellarel.theleague.ui.AppResources.AppDrawables
import com.tellarel.theleague.ui.AppResources.IconResources
import com.tellarel.theleague.ui.ResourceIcon
import com.tellarel.theleague.ui.appTheme
import com.tellarel.theleague.ui.leagueBlue
import com.tellarel.theleague.ui.leagueMediumGray
import com.tellarel.theleague.ui.neueHaasUnicaW1gFontFamily

private val DetailItemLabelWidth = 64.dp
private val DetailItemSpace = 20.dp
/**
 * Two spaces, a bullet, then two spaces, placed between list items and before the more link.
 */
private val DetailItemTextSeparator = "  \u2022  "
/**
 * Tag that marks the more link, so a tap offset can be matched back to it.
 */
private val MoreStringTag = "more"
private val BadgeSize = 20.dp
private val BadgeSpace = 10.dp

@Composable
fun LabeledDetailItem(label: String, content: @Composable BoxScope.() -> Unit) {
	Row(
		horizontalArrangement = Arrangement.spacedBy(DetailItemSpace),
		verticalAlignment = Alignment.CenterVertically,
	) {
		// A fixed label width lines up the content column across stacked detail rows.
		DetailText(label, Modifier.width(DetailItemLabelWidth))
		Box(contentAlignment = Alignment.CenterStart) { content() }
	}
}

@Composable
fun DetailText(text: String, modifier: Modifier = Modifier) {
	Text(
		text = text,
		modifier = modifier,
		color = leagueMediumGray,
		fontSize = 13.sp,
		fontFamily = neueHaasUnicaW1gFontFamily,
		textAlign = TextAlign.Start,
	)
}

@Composable
fun PreviewLabeledDetail() = appTheme {
	LabeledDetailItem("any") {}
}

@Composable
fun PreviewDetailText() = appTheme {
	DetailText("any")
}

@Composable
fun PreviewBadgeSet() = appTheme {
	SocialBadgeRow(setOf(SocialBadge.Apple, SocialBadge.LinkedIn)) {}
}

@Composable
fun PreviewSocialLinks() = appTheme {
	SocialBadgeRow(setOf(SocialBadge.Instagram, SocialBadge.Speeddate)) {}
}

@Composable
fun ClickableAnnotatedText(
	annotatedString: AnnotatedString,
	onClick: (offset: Int) -> Unit = {},
) {
	ClickableText(
		text = annotatedString,
		style = TextStyle(
			fontSize = 14.sp,
			fontFamily = neueHaasUnicaW1gFontFamily,
		),
		onClick = onClick,
	)
}

@Composable
fun DetailPlainText(text: String) {
	// Uses the default no-op click, so this is plain text in the same style as the tappable
	// variant.
	ClickableAnnotatedText(
		annotatedString = AnnotatedString(text.trim()),
	)
}

@Composable
fun ExpandableTextList(items: List<String>, onMoreLinkClampClick: (() -> Unit)? = null) {
	// Trimming before filtering also drops items that are only whitespace, so [" a ", " ", "b"]
	// becomes "a  •  b".
	val nonEmptyTexts = items.map { it.trim() }.filter { it.isNotEmpty() }
	val annotatedString = buildAnnotatedString {
		append(nonEmptyTexts.joinToString(DetailItemTextSeparator))
		if (onMoreLinkClampClick != null) {
			append(DetailItemTextSeparator)
			// The style and annotation are never popped, so they run from here to the end of the
			// string and cover only the more label.
			pushStyle(SpanStyle(color = leagueBlue))
			pushStringAnnotation(MoreStringTag, "")
			append(stringResource(IconResources.moreLabel))
		}
	}

	ClickableAnnotatedText(
		annotatedString = annotatedString,
		onClick = { offset ->
			if (onMoreLinkClampClick != null) {
				// A range of one offset returns only annotations that cover the tapped character,
				// so taps on the list text find nothing and do nothing.
				val annotation = annotatedString.getStringAnnotations(
					MoreStringTag, offset, offset
				).firstOrNull()
				if (annotation?.tag == MoreStringTag) {
					onMoreLinkClampClick()
				}
			}
		}
	)
}

@Composable
fun SocialBadgeRow(
	badges: Set<SocialBadge>,
	onSocialClick: (SocialBadge) -> Unit,
) {
	Row(
		horizontalArrangement = Arrangement.spacedBy(BadgeSpace),
		verticalAlignment = Alignment.CenterVertically,
	) {
		// Badges are drawn in the set's iteration order; for setOf this is the order given.
		badges.forEach {
			val resource = when (it) {
				SocialBadge.Instagram -> AppDrawables.instagram
				SocialBadge.Snapchat -> AppDrawables.snapchat
				SocialBadge.Facebook -> AppDrawables.facebook
				SocialBadge.LinkedIn -> AppDrawables.linkedIn
				SocialBadge.Twitter -> AppDrawables.twitter
				SocialBadge.Speeddate -> AppDrawables.speedDate
				SocialBadge.Apple -> AppDrawables.apple
				SocialBadge.Google -> AppDrawables.google
				SocialBadge.Amazon -> AppDrawables.amazon
			}
			// Each icon's click hands its own badge back to the caller.
			ResourceIcon(resource, Modifier.size(BadgeSize)) { onSocialClick(it) }
		}
	}
}
