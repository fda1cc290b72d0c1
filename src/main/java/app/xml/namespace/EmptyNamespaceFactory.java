package app.xml.namespace;

import xml.NamespaceFactory;

/**
 * Пустая реализация NamespaceFactory
 */
public final class EmptyNamespaceFactory implements NamespaceFactory {
}
