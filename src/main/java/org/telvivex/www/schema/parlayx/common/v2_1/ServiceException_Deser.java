/*
 * Reads ServiceException beans from XML by inheriting every behaviour from BeanDeserializer; its
 * single constructor only passes the Java class, XML type name and type description to the
 * superclass unchanged.
 */
package org.telvivex.www.schema.parlayx.common.v2_1;

import com.ibm.ws.webservices.engine.description.TypeDesc;
import com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializer;

import javax.xml.namespace.QName;

public class ServiceException_Deser
    extends BeanDeserializer
{
    public static final String COPYRIGHT = "\n\nLicensed Materials - Property of IBM \n\n5724-O05\n\n(C) Copyright IBM Corp. 2006  All Rights Reserved. \n\nUS Government Users Restricted Rights - Use, duplication, or \ndisclosure restricted by GSA ADP Schedule Contract with \nIBM Corp.\n\n";

    public ServiceException_Deser(Class _javaType, QName _xmlType, TypeDesc _typeDesc) {
        super(_javaType, _xmlType, _typeDesc);
    }
}
