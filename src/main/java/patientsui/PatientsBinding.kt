package patientsui

import adapter.Item
import adapter.ItemAdapter

/** The patients list's adapter, under the name that ObserverDispatcher gives it. */
typealias PatientsBinding = ItemAdapter<Item<*>>
