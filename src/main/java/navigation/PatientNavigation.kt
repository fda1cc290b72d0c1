/*
 * Patient screen changes; the selection listener is tied to a fragment, and both of them, like the
 * FragmentManager for show, may be null.
 */
package navigation

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.dalletec.presentation.commons.PatientSelectionListener

interface PatientNavigation {
    fun openPatientDetail(patientId: String)
    fun setClientSelectionListener(fragment: Fragment?, listener: PatientSelectionListener?)
    fun showNewPatientInfo()
    fun openNewPatient()
    fun show(manager: FragmentManager?)
}
