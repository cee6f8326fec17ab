package org.telvivex.www.wsdl.parlayx.group.v2_1.service;

import javax.xml.namespace.QName;

import org.apache.axis.description.TypeDesc;
import org.apache.axis.encoding.ser.SimpleSerializer;
import org.apache.axis.encoding.ser.SimpleSerializerFactory;

/**
 * Writes a java.net.URI as the plain text of its element. Axis's simple serializer would add the
 * URI's bean properties (absolute, scheme ...) as attributes to a class without a type
 * description; an empty description leaves them out.
 */
public class URISerializerFactory extends SimpleSerializerFactory
{
    public URISerializerFactory(Class javaType, QName xmlType)
    {
        super(javaType, xmlType);
    }

    public javax.xml.rpc.encoding.Serializer getSerializerAs(String mechanismType)
    {
        return new SimpleSerializer(javaType, xmlType, new TypeDesc(javaType));
    }
}
