/*
 * Supplies the what's-new page list to the shared WhatsNewViewModel base, passing the application
 * and preferences service through unchanged.
 */
package com.dalletec.ui.whats_new

import android.app.Application
import com.dalletec.posture.R
import com.dalletec.presentation.ui.whatsnew.WhatsNewViewModel
import app.model.PageParams
import app.model.WhatsNewLayoutPageParams
import app.model.WhatsNewPageParams
import com.dalletec.business.service.PreferencesService

class PostureWhatsNewViewModel(
    application: Application,
    preferencesService: PreferencesService,
) : WhatsNewViewModel(application, preferencesService) {

    /**
     * There are seven pages in list order: the first pairs a layout with its text, and each of the
     * remaining six pairs a drawable with a string.
     */
    override fun createPages(): List<PageParams> = listOf(
        WhatsNewLayoutPageParams(R.layout.page_whats_new_clouds, R.string.whats_new_first_page),
        WhatsNewPageParams(R.drawable.onboarding_section1, R.string.whats_new_second_page),
        WhatsNewPageParams(R.drawable.onboarding_section4, R.string.whats_new_third_page),
        WhatsNewPageParams(R.drawable.onboarding_section2, R.string.whats_new_forth_page),
        WhatsNewPageParams(R.drawable.onboarding_section3, R.string.whats_new_fifth_page),
        WhatsNewPageParams(R.drawable.onboarding_section5, R.string.whats_new_sixth_page),
        WhatsNewPageParams(R.drawable.onboarding_section6, R.string.whats_new_seventh_page),
    )
}
