/*
 * Screen identifiers whose name strings serve as analytics values, such as the billing events'
 * screen param. toString returns a Gson JSON dump, not the name.
 */
package com.renvivo.camera.manual.analytics

import androidx.annotation.Keep
import com.google.gson.Gson

@Keep
sealed class Screen(
    val name: String
) {

    final override fun toString(): String {
        return Gson().toJson(this)
    }

    @Keep
    data object Camera : Screen("camera")

    @Keep
    data object Collection : Screen("collection")

    @Keep
    data object Darkroom : Screen("darkroom")

    @Keep
    data object Store : Screen("store")

    @Keep
    data object Settings : Screen("setting")

    @Keep
    data object Onboarding : Screen("onboarding")

    @Keep
    data object Billing : Screen("billing")

    @Keep
    data object RollFilmDetail : Screen("roll_film_detail")

    /**
     * Every instance shares one name; filmId appears only in equality and the JSON from toString.
     */
    @Keep
    data class FilmStockDetail(
        val filmId: String
    ) : Screen("film_stock_detail")



}
