/*
 * Shows a four-page info prompt in a full-width dialog, with text taken from InfoPromptState and
 * events sent to InfoPromptActions. ShowPagerContent opens the window, InfoPromptContent builds
 * the pager and chooses each page's content, and DialogPager wraps every page with a page
 * indicator. One PagerState, created in InfoPromptContent, drives both the pager and every
 * indicator, so they stay in step. Feature pages use PromptIcon badges next to their captions.
 */
package com.tellarel.theleague.ui.waitlist

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogProperties
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.HorizontalPagerIndicator
import com.google.accompanist.pager.PagerState
import com.google.accompanist.pager.rememberPagerState
import com.tellarel.theleague.ui.Caption
import com.tellarel.theleague.ui.ColumnCenterAligned
import com.tellarel.theleague.ui.Dialog
import com.tellarel.theleague.ui.DialogContentColumn
import com.tellarel.theleague.ui.Headline
import com.tellarel.theleague.ui.R
import com.tellarel.theleague.ui.Subtitle
import com.tellarel.theleague.ui.appTheme
import com.tellarel.theleague.ui.leagueBlue
import com.tellarel.theleague.ui.leagueDisabledGray

// Round icon badge: the drawable in white on a blue circle
@Composable
fun PromptIcon(resourceId: Int, contentDescription: String) {
    // Modifier order matters: clipping comes before the background, so the blue fill is drawn as a
    // circle; swapping them would paint a square behind a clipped child.
    Box(
        modifier = Modifier
            .size(35.dp)
            .clip(CircleShape)
            .background(leagueBlue)
    ) {
        // A 20dp icon centred in a 35dp circle leaves a 7.5dp margin on every side.
        Icon(
            painter = painterResource(id = resourceId),
            contentDescription = contentDescription,
            modifier = Modifier
                .size(20.dp)
                .align(Alignment.Center),
            tint = Color.White
        )
    }
}

/**
 * The preview wraps empty content in the theme, so it renders none of the prompt.
 */
@Composable
@Preview("Prompt Preview")
private fun ShowPreviewPrompt() {
    appTheme { }
}

// Full-width dialog hosting the paged info prompt
@Composable
fun ShowPagerContent(state: InfoPromptState, actionHandler: InfoPromptActions) {
    // Setting usePlatformDefaultWidth to false lets the content use the full window width instead
    // of the platform's narrower dialog width. Dismiss requests from this window go to the
    // handler's onDismiss.
    androidx.compose.ui.window.Dialog(
        onDismissRequest = actionHandler::onDismiss,
        properties = DialogProperties(usePlatformDefaultWidth = false)
    ) {
        InfoPromptContent(state, actionHandler)
    }
}

@OptIn(ExperimentalPagerApi::class)
@Composable
private fun InfoPromptContent(state: InfoPromptState, actionHandler: InfoPromptActions) {
    // This state is remembered across recompositions and starts on page 0. It is passed to the
    // pager and to each page's indicator.
    val pagerState = rememberPagerState()

    // Reports every page change to the action handler
    LaunchedEffect(pagerState.currentPage) {
        actionHandler.onPageChanged(pagerState.currentPage)
    }
    // The count of 4 must match the when branches 0 to 3. A page number with no branch composes
    // nothing, giving a blank page.
    HorizontalPager(
        count = 4,
        state = pagerState,
    ) { page: Int ->
        when (page) {
            // Every page is wrapped in DialogPager with the same dismiss callback and shared pager
            // state, so the indicator highlights the page being shown.
            0 -> DialogPager(onDismiss = actionHandler::onDismiss, pagerState = pagerState) {
                DialogContentColumn {
                    Headline(state.introTitle)
                    Caption(state.introDescription)
                }
            }
            // The four step blocks share one layout: a subtitle over its caption, 7dp apart.
            1 -> DialogPager(onDismiss = actionHandler::onDismiss, pagerState = pagerState) {
                DialogContentColumn {
                    Headline(state.stepsTitle)
                    ColumnCenterAligned(spacing = 7.dp) {
                        Subtitle(state.stepOneTitle)
                        Caption(state.stepOneDescription)
                    }
                    ColumnCenterAligned(spacing = 7.dp) {
                        Subtitle(state.stepTwoTitle)
                        Caption(state.stepTwoDescription)
                    }
                    ColumnCenterAligned(spacing = 7.dp) {
                        Subtitle(state.stepThreeTitle)
                        Caption(state.stepThreeDescription)
                    }
                    ColumnCenterAligned(spacing = 7.dp) {
                        Subtitle(state.stepFourTitle)
                        Caption(state.stepFourDescription)
                    }
                }
            }
            2 -> DialogPager(onDismiss = actionHandler::onDismiss, pagerState = pagerState) {
                DialogContentColumn {
                    Headline(state.featuresTitle)
                    ColumnCenterAligned(spacing = 7.dp) {
                        // The content descriptions are fixed literal strings, not values from the
                        // state.
                        PromptIcon(R.drawable.ic_chat, "Chat")
                        Caption(state.chatDescription)
                    }
                    ColumnCenterAligned(spacing = 7.dp) {
                        PromptIcon(R.drawable.ic_scout, "Scout")
                        Caption(state.scoutDescription)
                    }
                }
            }
            // The last page has no headline, only the message and video blocks.
            3 -> DialogPager(onDismiss = actionHandler::onDismiss, pagerState = pagerState) {
                DialogContentColumn {
                    ColumnCenterAligned(spacing = 7.dp) {
                        PromptIcon(R.drawable.ic_message, "Message")
                        Caption(state.messageDescription)
                    }
                    ColumnCenterAligned(spacing = 7.dp) {
                        PromptIcon(R.drawable.ic_video, "Video")
                        Caption(state.videoDescription)
                    }
                }
            }
        }
    }
}

// One pager page: the page content above the page indicator
@OptIn(ExperimentalPagerApi::class)
@Composable
fun DialogPager(onDismiss: () -> Unit, pagerState: PagerState, content: @Composable () -> Unit) {
    // The dismiss callback is passed to the project's Dialog wrapper around each page.
    Dialog(onDismiss = onDismiss) {
        // The content and the indicator are spaced 36dp apart and centred horizontally.
        Column(
            verticalArrangement = Arrangement.spacedBy(36.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            content()

            HorizontalPagerIndicator(
                pagerState = pagerState,
                modifier = Modifier.weight(1f, fill = false),
                activeColor = leagueBlue,
                inactiveColor = leagueDisabledGray
            )
        }
    }
}

/**
 * Like the other preview, this shows only the empty theme.
 */
@Composable
@Preview("Pager Preview")
private fun ShowPreviewPagerPrompt() {
    appTheme { }
}
