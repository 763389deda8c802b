/*
 * Gives Java callers four static composable entry points that show an image for an arbitrary model
 * object. Each one hands every argument, unchanged and in its own declared order, to the
 * same-named static method of GlideImageImpl. No state is kept here: control goes from the caller
 * into GlideImageImpl and back. The four share the model, modifier, request-builder and
 * request-options lambdas, layout, text, alpha, filter, effect, palette and placeholder resource.
 * They differ only in how loading and failure are expressed: as composable callbacks, as
 * placeholder objects or as a LoadingParams value.
 */
package com.skydoves.landscapist.glide;

import android.graphics.drawable.Drawable;

import androidx.annotation.u_2;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.b_2;
import androidx.compose.ui.graphics.i0_2;
import androidx.compose.ui.j_2;
import androidx.compose.ui.layout.d_2;

import com.bumptech.glide.l_2;
import com.bumptech.glide.request.i_2;
import com.skydoves.landscapist.ImageEffect;
import com.skydoves.landscapist.LoadingParams;
import com.skydoves.landscapist.palette.ImagePalette;

import functions.Function2;
import functions.Function3;

import kotlin.Metadata;
import kotlin.Unit;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/* Java facade that forwards every composable overload to its implementation. */
@Metadata(bv = {1, 0, 3}, d1 = "com/skydoves/landscapist/glide/f", d2 = {}, k = 4, mv = {1, 5, 1})
public final class GlideImageKt {
    // Takes a nullable LoadingParams plus success and failure callbacks, each receiving its
    // GlideImageState with a Composer and an int; this form has no loading callback.
    @Composable
    public static final void GlideImage(@NotNull Object model, @NotNull j_2 modifier, @NotNull Function2<? super Composer, ? super Integer, ? extends l_2<Drawable>> requestBuilder, @NotNull Function2<? super Composer, ? super Integer, ? extends i_2> requestOptions, @NotNull b_2 alignment, @NotNull d_2 contentScale, @NotNull String text, float alpha, @NotNull i0_2 colorFilter, @NotNull ImageEffect imageEffect, @Nullable LoadingParams loadingParams, @NotNull ImagePalette palette, @u_2 int placeholderRes, @NotNull Function3<? super GlideImageState.Success, ? super Composer, ? super Integer, Unit> success, @NotNull Function3<? super GlideImageState.Failure, ? super Composer, ? super Integer, Unit> failure, @NotNull Composer composer, int changed, int changed1, int defaults) {
        // loadingParams goes before palette here, following this method's signature rather than
        // GlideImageWithOptions', where the two are reversed.
        GlideImageImpl.GlideImage(model, modifier, requestBuilder, requestOptions, alignment, contentScale, text, alpha, colorFilter, imageEffect, loadingParams, palette, placeholderRes, success, failure, composer, changed, changed1, defaults);
    }

    // Has no LoadingParams; a third callback receives GlideImageState.Loading, so the caller
    // supplies composable content for loading, success and failure alike.
    @Composable
    public static final void GlideImageWithTransform(@NotNull Object model, @NotNull j_2 modifier, @NotNull Function2<? super Composer, ? super Integer, ? extends l_2<Drawable>> requestBuilder, @NotNull Function2<? super Composer, ? super Integer, ? extends i_2> requestOptions, @NotNull b_2 alignment, @NotNull d_2 contentScale, @NotNull String text, float alpha, @NotNull i0_2 colorFilter, @NotNull ImageEffect imageEffect, @NotNull ImagePalette palette, @u_2 int placeholderRes, @NotNull Function3<? super GlideImageState.Loading, ? super Composer, ? super Integer, Unit> loading, @NotNull Function3<? super GlideImageState.Success, ? super Composer, ? super Integer, Unit> success, @NotNull Function3<? super GlideImageState.Failure, ? super Composer, ? super Integer, Unit> failure, @NotNull Composer composer, int changed, int changed1, int defaults) {
        // The composer and the changed, changed1 and defaults ints go last and untouched, so the
        // implementation reads exactly what the caller passed.
        GlideImageImpl.GlideImageWithTransform(model, modifier, requestBuilder, requestOptions, alignment, contentScale, text, alpha, colorFilter, imageEffect, palette, placeholderRes, loading, success, failure, composer, changed, changed1, defaults);
    }

    // Expresses failure through a non-null errorPlaceholder Object next to an optional
    // LoadingParams, and accepts no callbacks.
    @Composable
    public static final void GlideImageWithOptions(@NotNull Object model, @NotNull j_2 modifier, @NotNull Function2<? super Composer, ? super Integer, ? extends l_2<Drawable>> requestBuilder, @NotNull Function2<? super Composer, ? super Integer, ? extends i_2> requestOptions, @NotNull b_2 alignment, @NotNull d_2 contentScale, @NotNull String text, float alpha, @NotNull i0_2 colorFilter, @NotNull ImageEffect imageEffect, @NotNull ImagePalette palette, @Nullable LoadingParams loadingParams, @NotNull Object errorPlaceholder, @u_2 int placeholderRes, @NotNull Composer composer, int changed, int changed1, int defaults) {
        // palette precedes loadingParams in this call, the reverse of GlideImage, because each
        // forward mirrors its own method's parameter list.
        GlideImageImpl.GlideImageWithOptions(model, modifier, requestBuilder, requestOptions, alignment, contentScale, text, alpha, colorFilter, imageEffect, palette, loadingParams, errorPlaceholder, placeholderRes, composer, changed, changed1, defaults);
    }

    // Takes two non-null Objects, loadingPlaceholder and errorPlaceholder, in place of both
    // LoadingParams and callbacks.
    @Composable
    public static final void GlideImageWithLoader(@NotNull Object model, @NotNull j_2 modifier, @NotNull Function2<? super Composer, ? super Integer, ? extends l_2<Drawable>> requestBuilder, @NotNull Function2<? super Composer, ? super Integer, ? extends i_2> requestOptions, @NotNull b_2 alignment, @NotNull d_2 contentScale, @NotNull String text, float alpha, @NotNull i0_2 colorFilter, @NotNull ImageEffect imageEffect, @NotNull ImagePalette palette, @NotNull Object loadingPlaceholder, @NotNull Object errorPlaceholder, @u_2 int placeholderRes, @NotNull Composer composer, int changed, int changed1, int defaults) {
        GlideImageImpl.GlideImageWithLoader(model, modifier, requestBuilder, requestOptions, alignment, contentScale, text, alpha, colorFilter, imageEffect, palette, loadingPlaceholder, errorPlaceholder, placeholderRes, composer, changed, changed1, defaults);
    }
}
