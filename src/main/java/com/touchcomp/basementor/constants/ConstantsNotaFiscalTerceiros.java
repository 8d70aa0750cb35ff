/*
 * Holds the same NF-e namespace URI as ConstantsNotaFiscal, as a jdom2 Namespace with no prefix.
 */
package com.touchcomp.basementor.constants;

import org.jdom2.Namespace;

public class ConstantsNotaFiscalTerceiros {

    public static final Namespace NAMESPACE_XML_NFE_X1 = Namespace.getNamespace("http://www.portalfiscal.inf.br/nfe");

    private ConstantsNotaFiscalTerceiros() {
    }
}
