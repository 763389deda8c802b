/*
 * Shared Compose pieces for onboarding screens: a scaffold with an optional back arrow in its top
 * bar and a vertically scrolling body, a padded header column with an optional uppercase title and
 * description, and two button wrappers. Screens place OnboardingHeader and the buttons inside
 * OnboardingScaffold's content lambda. The top-level dp values set the spacing shared across these
 * pieces. The preview functions render each piece inside appTheme for the IDE.
 */
package com.tellarel.theleague.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

/**
 * 40.dp is applied both to the header's left and right edges and below it.
 */
val OnboardingScaffoldDefaultPadding = 40.dp
val BackButtonStartPadding = 23.dp
val BackButtonTopPadding = 20.dp
@Composable
fun OnboardingScaffold(
    onBackPress: (() -> Unit)?,
    content: @Composable () -> Unit

) {
    // A null onBackPress yields an empty lambda, so Scaffold gets an empty top bar and no arrow is
    // drawn. The non-null branch captures onBackPress already smart-cast, so ShowBackButton
    // receives a non-null callback.
    val backButtonContent: @Composable () -> Unit =
        if (onBackPress != null) {
            {
                ShowBackButton(
                    modifier = Modifier
                        .padding(
                            start = BackButtonStartPadding,
                            top = BackButtonTopPadding
                        ),
                    onClick = onBackPress
                )
            }
        } else {
            {}
        }

    Scaffold(
        topBar = backButtonContent
    ) { innerPadding ->
        Box(
            modifier = Modifier.padding(innerPadding).verticalScroll(rememberScrollState())
        ) {
            // Content sits inside innerPadding so it starts below the top bar rather than under
            // the back button, and scrolls where it is taller than the screen.
            content()
        }
    }
}

@Composable
fun OnboardingHeader(
    header: String? = null,
    description: String? = null,
    content: @Composable () -> Unit
) {
    Box(
        modifier = Modifier
            .padding(horizontal = OnboardingScaffoldDefaultPadding)
            .padding(bottom = OnboardingScaffoldDefaultPadding)
    ) {
        Column {
            // Each optional part adds its own trailing spacer. With only a header, content starts
            // 20.dp below the title; with both parts null, content sits at the top of the padded
            // box.
            if (header != null) {
                DisplayCaptionLarge(header.uppercase())
                Spacer(modifier = Modifier.height(20.dp))
            }
            if (description != null) {
                DisplayCaption(description)
                Spacer(modifier = Modifier.height(35.dp))
            }
            content()
        }
    }
}

@Composable
fun OnboardingButton(
    enabled: Boolean = true,
    onClick: () -> Unit,
    content: @Composable RowScope.() -> Unit
) {
    // Fixes the button at 145.dp and passes onClick, enabled and content on unchanged,
    // positionally and in that order.
    SizedButton(145.dp, onClick, enabled, content)
}

@Composable
fun OnboardingTextButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    enabled: Boolean = true,
    content: @Composable RowScope.() -> Unit
) {
    // Start and end padding are zero while the default text-button top and bottom padding are
    // kept. The label then lines up with left-aligned text but keeps the standard touch height.
    TextButton(
        modifier = modifier,
        onClick = onClick,
        enabled = enabled,
        contentPadding = PaddingValues(
            start = 0.dp,
            top = ButtonDefaults.TextButtonContentPadding.calculateTopPadding(),
            end = 0.dp,
            bottom = ButtonDefaults.TextButtonContentPadding.calculateBottomPadding()
        ),
        content = content
    )
}

@Composable
private fun ShowBackButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    IconButton(
        onClick = onClick,
        modifier = modifier,
        content = {
            Icon(imageVector = Icons.Filled.ArrowBack, contentDescription = null)
        }
    )
}

@Preview
@Composable
fun PreviewOnboarding() {
    // Callbacks are no-ops and the content is empty, so only the scaffold and its back button
    // show.
    appTheme {
        OnboardingScaffold(onBackPress = {}) {}
    }
}

@Preview
@Composable
fun PreviewHeader() {
    appTheme {
        OnboardingHeader(header = "Header", description = "Description") {}
    }
}

@Preview
@Composable
fun PreviewButton() {
    appTheme {
        OnboardingButton(onClick = {}) {
            Text("Next")
        }
    }
}

@Preview
@Composable
private fun PreviewBackButtonContent() {
    appTheme {
        ShowBackButton(onClick = {})
    }
}
