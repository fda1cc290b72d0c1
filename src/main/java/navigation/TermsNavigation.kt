/*
 * Places a terms screen can send the user; the type may be null.
 */
package navigation

import com.dalletec.domain.model.TermsType

interface TermsNavigation {
    fun navigateToSubscription()
    fun navigateToSettings()
    fun showError()
    fun navigateToTerms(type: TermsType?)
    fun navigateToLogin()
}
