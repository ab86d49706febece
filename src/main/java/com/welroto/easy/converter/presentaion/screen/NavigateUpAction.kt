/*
 * Callable that navigates up on the given NavController when invoked; every variant value leads to
 * the same navigateUp call.
 */
package com.welroto.easy.converter.presentaion.screen

import androidx.navigation.NavController

class NavigateUpAction(private val navController: NavController, private val variant: Int) : () -> Unit {
    override fun invoke() {
        when (variant) {
            0 -> navController.navigateUp()
            else -> navController.navigateUp()
        }
    }
}
