/*
 * Stand-in for the web services engine's QName table (the engine is not served by any registry).
 * Only the member the project calls.
 */
package com.ibm.ws.webservices.engine.utils;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

import javax.xml.namespace.QName;

public class QNameTable
{
    private static final ConcurrentMap<QName, QName> table = new ConcurrentHashMap<QName, QName>();

    /**
     * Returns one shared instance per name, so that names can be compared by reference.
     */
    public static QName createQName(String namespaceURI, String localPart)
    {
        QName name = new QName(namespaceURI, localPart);
        QName shared = table.putIfAbsent(name, name);
        return shared == null ? name : shared;
    }
}
