/*
 * Two constants, CIRCLE and ROUNDED_SQUARED, naming an onboarding item's shape.
 */
package com.dalletec.presentation.custom.views.tutorial;

public enum OnBoardingItemShape {
    CIRCLE,
    ROUNDED_SQUARED
}
