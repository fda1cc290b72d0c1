package kotlinx.android.synthetic.main.fragment_compare_postures

import androidx.fragment.app.Fragment
import com.dalletec.posture.R
import com.pelrivik.comparison.ui.custom.ComparePosturesView

// The views of fragment_compare_postures, looked up by id in the fragment's view.

val Fragment.compareView: ComparePosturesView get() = requireView().requireViewById(R.id.compareView)
