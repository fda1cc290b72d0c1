/*
 * Creates view models by matching the requested class against initializers, each of which pairs a
 * class with a creation function that receives the extras.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras

class ViewModelFactory(private vararg val initializers: ViewModelInitializer<*>) : ViewModelProvider.Factory {

	@Suppress("UNCHECKED_CAST")
	override fun <T : ViewModel> create(
		modelClass: Class<T>,
		extras: CreationExtras
	): T {
		
		// Only exact class matches count. Every matching initializer runs, and the last one's
		// result is kept.
		val viewModel = initializers.fold(null as ViewModel?) { held, initializer ->
			when {
				initializer.clazz == modelClass -> initializer.initializer(extras) as? ViewModel
				else -> held
			}
		}
		
		// Throws when nothing matches or the matching result is not a ViewModel.
		requireNotNull(viewModel) { "No initializer set for given class ${modelClass.name}" }
		
		return viewModel as T
	}
}
