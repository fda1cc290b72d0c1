/*
 * Abstract base that holds a ListProvider of T for subclasses.
 */
package app.provider

import functions.ListProvider

abstract class ProviderHolder<T>(val provider: ListProvider<T>)
