/*
 * Builds four shared XML namespace events (dc, cp, dcterms, xsi) once, when the class is
 * initialized. The static block first picks a class loader. It then finds an event factory by
 * checking, in turn, a system property, the jaxp.properties file under java.home, a
 * META-INF/services entry and finally a fixed class name, stopping at the first source that yields
 * an instance. That factory is cast to XmlEventCreator and creates the constants.
 */
package app.xml.namespace;

import aavax.xml.stream.FactoryConfigurationError;

import events.XmlNamespace;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Properties;

import org.w3c.dom.Document;

import stream.FactoryLocator;
import stream.XmlEventCreator;

import xml.NamespaceFactory;

/**
 * Набор xml пространств имен
 */
public final class XmlNamespaces implements NamespaceFactory {

    public Document document = null;
    public static final XmlNamespace XSI_NAMESPACE;
    public static final XmlNamespace CP_NAMESPACE;
    public static final XmlNamespace DC_NAMESPACE;
    public static final XmlNamespace DCTERMS_NAMESPACE;

    static {
        boolean debugEnabled = FactoryLocator.debug;

        // Загрузчик классов для поиска фабрики событий
        ClassLoader loader;
        // Asks the finder class's nested ClassLoaderFinderConcrete helper for a loader. The finder
        // class is loaded once and cached in FactoryLocator.finderClass so later lookups reuse it.
        try {
            StringBuffer buffer = new StringBuffer();
            Class<?> finderClass = FactoryLocator.finderClass;
            if (finderClass == null) {
                finderClass = FactoryLocator.loadClass("aavax.xml.stream.FactoryFinder");
                FactoryLocator.finderClass = finderClass;
            }
            loader = ((FactoryLocator.ClassLoaderProvider) Class.forName(buffer.append(finderClass.getName())
                    .append("$ClassLoaderFinderConcrete").toString()).newInstance()).findClassLoader();
        } catch (LinkageError | ClassNotFoundException e) {
            // If that helper is missing or cannot link, the loader that loaded the finder class
            // itself is used, caching the finder the same way.
            Class<?> finderClass = FactoryLocator.finderClass;
            if (finderClass == null) {
                finderClass = FactoryLocator.loadClass("aavax.xml.stream.FactoryFinder");
                FactoryLocator.finderClass = finderClass;
            }
            loader = finderClass.getClassLoader();
        } catch (Exception e) {
            // Any other failure, such as the helper not being instantiable, stops initialization
            // with a FactoryConfigurationError carrying the cause.
            throw new FactoryConfigurationError(e.toString(), e);
        }

        // Поиск фабрики: системное свойство, jaxp.properties, META-INF/services, значение по умолчанию
        Object factory;
        // Each source below assigns factory and leaves this labeled block as soon as it succeeds,
        // so earlier sources override later ones.
        lookup:
        {
            try {
                // Only a SecurityException is swallowed here. A failure to instantiate the named
                // class propagates out of the initializer.
                String property = System.getProperty("aavax.xml.stream.XMLEventFactory");
                if (property != null) {
                    FactoryLocator.debugPrint(new StringBuffer().append("found system property").append(property).toString());
                    factory = FactoryLocator.newInstance(property, loader);
                    break lookup;
                }
            } catch (SecurityException e) {
                // системное свойство недоступно
            }
            // An empty value in jaxp.properties counts as absent. Any exception here, including
            // one from instantiation, is swallowed and printed only in debug mode, so the search
            // moves on.
            try {
                String javaHome = System.getProperty("java.home");
                StringBuffer buffer = new StringBuffer().append(javaHome);
                String separator = File.separator;
                String path = buffer.append(separator).append("lib").append(separator).append("jaxp.properties").toString();
                File file = new File(path);
                if (file.exists()) {
                    Properties properties = new Properties();
                    properties.load(new FileInputStream(file));
                    String factoryName = properties.getProperty("aavax.xml.stream.XMLEventFactory");
                    if (factoryName != null && factoryName.length() > 0) {
                        FactoryLocator.debugPrint(new StringBuffer().append("found java.home property ").append(factoryName).toString());
                        factory = FactoryLocator.newInstance(factoryName, loader);
                        break lookup;
                    }
                }
            } catch (Exception e) {
                if (FactoryLocator.debug) {
                    e.printStackTrace();
                }
            }
            try {
                InputStream serviceStream;
                // With no loader, the system class loader's resources are searched instead.
                if (loader == null) {
                    serviceStream = ClassLoader.getSystemResourceAsStream("META-INF/services/aavax.xml.stream.XMLEventFactory");
                } else {
                    serviceStream = loader.getResourceAsStream("META-INF/services/aavax.xml.stream.XMLEventFactory");
                }
                if (serviceStream != null) {
                    FactoryLocator.debugPrint("found META-INF/services/aavax.xml.stream.XMLEventFactory");
                    BufferedReader reader = new BufferedReader(new InputStreamReader(serviceStream, "UTF-8"));
                    // Only the first line of the service file is read and taken as the class name.
                    // It is not trimmed, and an empty or missing line means no entry.
                    String factoryName = reader.readLine();
                    reader.close();
                    if (factoryName != null && !"".equals(factoryName)) {
                        FactoryLocator.debugPrint(new StringBuffer().append("loaded from services: ").append(factoryName).toString());
                        factory = FactoryLocator.newInstance(factoryName, loader);
                        break lookup;
                    }
                }
            } catch (Exception e) {
                if (FactoryLocator.debug) {
                    e.printStackTrace();
                }
            }
            // Last resort: this default class is instantiated with no exception handling, so a
            // failure here escapes the initializer.
            FactoryLocator.debugPrint("loaded from fallback value: com.bea.xml.stream.EventFactory");
            factory = FactoryLocator.newInstance("com.bea.xml.stream.EventFactory", loader);
        }

        // The found object must implement XmlEventCreator, otherwise this cast throws
        // ClassCastException. Each constant below pairs a prefix with its namespace URI.
        XmlEventCreator eventFactory = (XmlEventCreator) factory;
        DC_NAMESPACE = eventFactory.createNamespace("dc", "http://purl.org/dc/elements/1.1/");
        CP_NAMESPACE = eventFactory.createNamespace("cp", "http://schemas.openxmlformats.org/package/2006/metadata/core-properties");
        DCTERMS_NAMESPACE = eventFactory.createNamespace("dcterms", "http://purl.org/dc/terms/");
        XSI_NAMESPACE = eventFactory.createNamespace("xsi", "http://www.w3.org/2001/XMLSchema-instance");
    }
}
