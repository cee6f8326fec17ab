/*
 * Stand-in for the web services engine's type description (the engine is not served by any
 * registry): it is Apache Axis 1.4's, under the engine's name.
 */
package com.ibm.ws.webservices.engine.description;

public class TypeDesc extends org.apache.axis.description.TypeDesc
{
    public TypeDesc(Class javaClass)
    {
        super(javaClass);
    }
}
