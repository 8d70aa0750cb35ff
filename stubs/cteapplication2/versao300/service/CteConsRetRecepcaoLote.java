/*
 * Stand-in for the CT-e client library (the tax authority's transport document web services), which no registry serves: declared with what the program's
 * files use of it, for the build.
 */
package cteapplication2.versao300.service;

import cteapplication2.versao300.model.TConsReciCTe;
import cteapplication2.versao300.model.TRetConsReciCTe;

public class CteConsRetRecepcaoLote {

    public static class EncapsuledMessageRec extends EncapsuledMessage<TConsReciCTe, TRetConsReciCTe> {
    }
}
